package zaltevo.v1153api1.sam.jal;
import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;
import zaltevo.services.sa.AddressService;
import zaltevo.services.sa.ConfigGenerationService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import zaltevo.v1153api1.jrpc.XDRint;
import zaltevo.v1153api1.jrpc.XDRlong;
import zaltevo.v1153api1.jrpc.XDRstring;
import zaltevo.v1153api1.jrpc.XDRvoid;
import zaltevo.v1153api1.sam.password.EnterPasswordDialogPanel;
import zaltevo.v1153api1.sam.password.EnterRemotePasswordDialogPanel;
import zaltevo.v1153api1.sam.password.PasswordUtil;
import zaltevo.v1153api1.sam.performancemonitor.HistoricPerformanceDataCollector;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1153api1.sam.security.PBE;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.Lock;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.AbstractVolRefList;
import zaltevo.v1153api1.symbol.AlarmControl;
import zaltevo.v1153api1.symbol.AlarmUpdateDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupActionResult;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupAddPrimaryMemberDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupAddSecondaryMemberDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectionCandidateType;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectivityTestDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectivityTestType;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupDeletionDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupFaultIndication;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupFaultIndicationClearDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupIncompleteMemberRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberFaultIndication;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberFaultIndicationClearDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberRefList;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRefList;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRemoveMemberDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupResumeDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRoleChangeCancelDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRoleChangeDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupSuspendDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupSyncProgress;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupSyncProgressListReturned;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupSynchronizeDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorRepositoryUtilization;
import zaltevo.v1153api1.symbol.AsyncMirrorRepositoryUtilizationListReturned;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncStatistics;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncStatisticsListReturned;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncStatisticsRequestDescriptor;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncStatisticsRequestType;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncStatisticsResetDescriptor;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;
import zaltevo.v1153api1.symbol.AuthenticationBundle;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.AutoConfigTemplateList;
import zaltevo.v1153api1.symbol.AutoLoadBalancingControlDescriptor;
import zaltevo.v1153api1.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.BundleKey;
import zaltevo.v1153api1.symbol.CacheMirroringProtectionInformationDescriptor;
import zaltevo.v1153api1.symbol.CandidateSelectionType;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.ChangeQueryDescriptor;
import zaltevo.v1153api1.symbol.ChangeState;
import zaltevo.v1153api1.symbol.ChannelLocation;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.CheckedPendingHost;
import zaltevo.v1153api1.symbol.CheckedPendingHostListReturned;
import zaltevo.v1153api1.symbol.ClusterRef;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisResultsReturned;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.ConcatVolumeExpansionDescriptor;
import zaltevo.v1153api1.symbol.ConcatVolumeRef;
import zaltevo.v1153api1.symbol.ConcatVolumeTrimDescriptor;
import zaltevo.v1153api1.symbol.ConsistencyGroupRef;
import zaltevo.v1153api1.symbol.ControllerChangeableProperties;
import zaltevo.v1153api1.symbol.ControllerPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.ControllerRedundancyMode;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.CopyThenReplaceDescriptor;
import zaltevo.v1153api1.symbol.CounterGroupDataLocation;
import zaltevo.v1153api1.symbol.CumulativeStatisticsBundle;
import zaltevo.v1153api1.symbol.CumulativeStatisticsBundleListReturned;
import zaltevo.v1153api1.symbol.CumulativeStatisticsListDescriptor;
import zaltevo.v1153api1.symbol.CurrentSSDWearLifeStatsDescriptor;
import zaltevo.v1153api1.symbol.CurrentSSDWearLifeStatsResults;
import zaltevo.v1153api1.symbol.DPLCoreDumpInfo;
import zaltevo.v1153api1.symbol.DPLCoreDumpInfoReturn;
import zaltevo.v1153api1.symbol.DPLCoreDumpOnDemandReturn;
import zaltevo.v1153api1.symbol.DatabaseMetadataReturned;
import zaltevo.v1153api1.symbol.DbmDatabaseLocation;
import zaltevo.v1153api1.symbol.DbmRecConfigType;
import zaltevo.v1153api1.symbol.DdcExtent;
import zaltevo.v1153api1.symbol.DdcLogDataReturned;
import zaltevo.v1153api1.symbol.DdcTag;
import zaltevo.v1153api1.symbol.DebugInfo;
import zaltevo.v1153api1.symbol.DebugInfoExtent;
import zaltevo.v1153api1.symbol.DebugInfoHandle;
import zaltevo.v1153api1.symbol.DebugInfoReturned;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.DiskPoolCreationDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolExpansionDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolMaxReservedDriveCountReturn;
import zaltevo.v1153api1.symbol.DiskPoolOperationPriority;
import zaltevo.v1153api1.symbol.DiskPoolPriorityType;
import zaltevo.v1153api1.symbol.DiskPoolPriorityUpdateDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolReductionDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolReductionDriveCountReturn;
import zaltevo.v1153api1.symbol.DiskPoolReservedDriveCountUpdateDescriptor;
import zaltevo.v1153api1.symbol.DiskPoolThresholdType;
import zaltevo.v1153api1.symbol.DiskPoolThresholdUpdateDescriptor;
import zaltevo.v1153api1.symbol.DnsAcquisitionDescriptor;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.DriveChannelList;
import zaltevo.v1153api1.symbol.DriveChannelState;
import zaltevo.v1153api1.symbol.DriveChannelStateDescriptor;
import zaltevo.v1153api1.symbol.DriveDownloadSet;
import zaltevo.v1153api1.symbol.DriveFirmwareChunkDescriptor;
import zaltevo.v1153api1.symbol.DriveFirmwareDownload;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;
import zaltevo.v1153api1.symbol.DriveFirmwareUpdateDescriptor;
import zaltevo.v1153api1.symbol.DriveLogData;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DrivePhysicalSecurityIdDescriptor;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveRefList;
import zaltevo.v1153api1.symbol.DriveReplacementDescriptor;
import zaltevo.v1153api1.symbol.ESMFirmwareUpdateDescriptor;
import zaltevo.v1153api1.symbol.EncryptedPassword;
import zaltevo.v1153api1.symbol.EncryptionType;
import zaltevo.v1153api1.symbol.EnergyStarData;
import zaltevo.v1153api1.symbol.EnergyStarDataReturn;
import zaltevo.v1153api1.symbol.EnvCardLogDataReturned;
import zaltevo.v1153api1.symbol.EthernetInterfaceChangeableProperties;
import zaltevo.v1153api1.symbol.EthernetInterfacePropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.EthernetParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.ExpansionCandidatesReturned;
import zaltevo.v1153api1.symbol.ExportDependenciesReturned;
import zaltevo.v1153api1.symbol.ExternalKMSParametersSetDescriptor;
import zaltevo.v1153api1.symbol.FactoryDefaultsDescriptor;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.FailureTypeList;
import zaltevo.v1153api1.symbol.FeatureKey;
import zaltevo.v1153api1.symbol.FeatureState;
import zaltevo.v1153api1.symbol.FirmwareUpdateDescriptor;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsReturned;
import zaltevo.v1153api1.symbol.FlashCacheCreationDescriptor;
import zaltevo.v1153api1.symbol.FlashCacheParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.FlashCacheReconfigureDrivesDescriptor;
import zaltevo.v1153api1.symbol.FlashCacheStatistics;
import zaltevo.v1153api1.symbol.FlashCacheStatisticsReturned;
import zaltevo.v1153api1.symbol.FlashCacheType;
import zaltevo.v1153api1.symbol.FruDiagDescriptor;
import zaltevo.v1153api1.symbol.FruDiagReturn;
import zaltevo.v1153api1.symbol.FruDiagTestIdentifier;
import zaltevo.v1153api1.symbol.FruDiagTestType;
import zaltevo.v1153api1.symbol.FunctionStateDescriptor;
import zaltevo.v1153api1.symbol.FunctionStateReturned;
import zaltevo.v1153api1.symbol.GetIscsiSessionsFilter;
import zaltevo.v1153api1.symbol.HealthCheckInputDescriptor;
import zaltevo.v1153api1.symbol.HealthCheckTestSuite;
import zaltevo.v1153api1.symbol.HealthCheckTestSuiteResults;
import zaltevo.v1153api1.symbol.HealthCheckTestSuiteReturnData;
import zaltevo.v1153api1.symbol.HostChangeableProperties;
import zaltevo.v1153api1.symbol.HostConnectivityReportingControlDescriptor;
import zaltevo.v1153api1.symbol.HostCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPort;
import zaltevo.v1153api1.symbol.HostPortCreateDescriptor;
import zaltevo.v1153api1.symbol.HostPortCreationDescriptor;
import zaltevo.v1153api1.symbol.HostPortMutableProperties;
import zaltevo.v1153api1.symbol.HostPortName;
import zaltevo.v1153api1.symbol.HostPortPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostPortRef;
import zaltevo.v1153api1.symbol.HostPortRenameDescriptor;
import zaltevo.v1153api1.symbol.HostPortTypeUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.HostRef;
import zaltevo.v1153api1.symbol.HostSpecificNVSRAMUpdateDescriptor;
import zaltevo.v1153api1.symbol.HotSpareCandidateList;
import zaltevo.v1153api1.symbol.HotSpareCoverageList;
import zaltevo.v1153api1.symbol.IOCDumpInfo;
import zaltevo.v1153api1.symbol.IOCDumpInfoReturn;
import zaltevo.v1153api1.symbol.IOCDumpOnDemandReturn;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IOInterfaceTypeDataList;
import zaltevo.v1153api1.symbol.EnhancedIbStatisticsReturned;
import zaltevo.v1153api1.symbol.ImportDependenciesReturned;
import zaltevo.v1153api1.symbol.Initiator;
import zaltevo.v1153api1.symbol.InitiatorChangeableProperties;
import zaltevo.v1153api1.symbol.InitiatorCreationDescriptor;
import zaltevo.v1153api1.symbol.InitiatorNodeName;
import zaltevo.v1153api1.symbol.InitiatorPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.InitiatorTargetChangeableProperties;
import zaltevo.v1153api1.symbol.InitiatorTargetInitialProperties;
import zaltevo.v1153api1.symbol.InitiatorTargetPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.InstanceReturned;
import zaltevo.v1153api1.symbol.InterfaceRef;
import zaltevo.v1153api1.symbol.InterfaceUpdateDescriptor;
import zaltevo.v1153api1.symbol.IpV4Address;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IpV6Address;
import zaltevo.v1153api1.symbol.IpV6AddressData;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.IscsiCableDiagnosticsDescriptor;
import zaltevo.v1153api1.symbol.IscsiCableDiagnosticsReturn;
import zaltevo.v1153api1.symbol.IscsiEntityChangeableProperties;
import zaltevo.v1153api1.symbol.IscsiEntityPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.IscsiInterfaceChangeableProperties;
import zaltevo.v1153api1.symbol.IscsiInterfacePropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.IscsiNegotiationDefaults;
import zaltevo.v1153api1.symbol.IscsiNegotiationDefaultsReturned;
import zaltevo.v1153api1.symbol.IscsiSession;
import zaltevo.v1153api1.symbol.IscsiSessionsReturned;
import zaltevo.v1153api1.symbol.IscsiStatisticsReportType;
import zaltevo.v1153api1.symbol.IscsiStatisticsReturned;
import zaltevo.v1153api1.symbol.KMSCertificateFileInstallDescriptor;
import zaltevo.v1153api1.symbol.KMSCertificateFileRetrieveDescriptor;
import zaltevo.v1153api1.symbol.KMSCertificateFileReturn;
import zaltevo.v1153api1.symbol.KMSCertificateFileType;
import zaltevo.v1153api1.symbol.KMSClientCSRDescriptor;
import zaltevo.v1153api1.symbol.KeyIDInfo;
import zaltevo.v1153api1.symbol.LUNMappingCreationDescriptor;
import zaltevo.v1153api1.symbol.LUNMappingRef;
import zaltevo.v1153api1.symbol.LUNMappingUpdateDescriptor;
import zaltevo.v1153api1.symbol.LegacyVolRef;
import zaltevo.v1153api1.symbol.LockDownInfoReturned;
import zaltevo.v1153api1.symbol.LockKeyBlob;
import zaltevo.v1153api1.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.MelEntryList;
import zaltevo.v1153api1.symbol.MelExtent;
import zaltevo.v1153api1.symbol.MetadataVolCreationDescriptor;
import zaltevo.v1153api1.symbol.MetadataVolType;
import zaltevo.v1153api1.symbol.MgmtClientRecordReadDescriptor;
import zaltevo.v1153api1.symbol.MgmtClientRecordReadResult;
import zaltevo.v1153api1.symbol.MgmtClientRecordWriteDescriptor;
import zaltevo.v1153api1.symbol.MirrorAutoResyncDescriptor;
import zaltevo.v1153api1.symbol.MirrorCandidateDescriptor;
import zaltevo.v1153api1.symbol.MirrorCreationDescriptor;
import zaltevo.v1153api1.symbol.MirrorProxyRef;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.MirrorProxyWriteMode;
import zaltevo.v1153api1.symbol.MirrorRoleChangeDescriptor;
import zaltevo.v1153api1.symbol.MirrorSyncPriority;
import zaltevo.v1153api1.symbol.MirrorSyncPriorityDescriptor;
import zaltevo.v1153api1.symbol.MirrorVolumeCandidate;
import zaltevo.v1153api1.symbol.MirrorVolumeCandidateList;
import zaltevo.v1153api1.symbol.MirrorVolumeList;
import zaltevo.v1153api1.symbol.MirrorWriteModeDescriptor;
import zaltevo.v1153api1.symbol.NVMeoFStatisticsReturned;
import zaltevo.v1153api1.symbol.NVSRAMRegion;
import zaltevo.v1153api1.symbol.NVSRAMRegionId;
import zaltevo.v1153api1.symbol.NVSRAMRegionIdAndHostIndex;
import zaltevo.v1153api1.symbol.NVSRAMRegionList;
import zaltevo.v1153api1.symbol.NVSRAMUpdateDescriptor;
import zaltevo.v1153api1.symbol.NetworkAddress;
import zaltevo.v1153api1.symbol.NtpAcquisitionDescriptor;
import zaltevo.v1153api1.symbol.ObjectBundle;
import zaltevo.v1153api1.symbol.ObjectReference;
import zaltevo.v1153api1.symbol.ObjectReferenceType;
import zaltevo.v1153api1.symbol.OptionalParameter;
import zaltevo.v1153api1.symbol.OptionalScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupAddMemberDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupAddMemberDescriptorList;
import zaltevo.v1153api1.symbol.PITConsistencyGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupPITDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupRemoveMemberDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupRollbackStartDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupViewCreationDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupViewDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupViewParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupViewRestartDescriptor;
import zaltevo.v1153api1.symbol.PITConsistencyGroupViewStopDescriptor;
import zaltevo.v1153api1.symbol.PITGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.PITGroupDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITGroupParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITGroupRefList;
import zaltevo.v1153api1.symbol.PITGroupRepositoryUtilization;
import zaltevo.v1153api1.symbol.PITGroupRepositoryUtilizationListReturned;
import zaltevo.v1153api1.symbol.PITGroupRollbackUtilizationEstimate;
import zaltevo.v1153api1.symbol.PITGroupRollbackUtilizationEstimateReturned;
import zaltevo.v1153api1.symbol.PITRef;
import zaltevo.v1153api1.symbol.PITRefList;
import zaltevo.v1153api1.symbol.PITRepositoryFullPolicy;
import zaltevo.v1153api1.symbol.PITViewAccessMode;
import zaltevo.v1153api1.symbol.PITViewCreationDescriptor;
import zaltevo.v1153api1.symbol.PITViewDeletionDescriptor;
import zaltevo.v1153api1.symbol.PITViewParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.PITViewRWConversionDescriptor;
import zaltevo.v1153api1.symbol.PITViewRef;
import zaltevo.v1153api1.symbol.PITViewRefList;
import zaltevo.v1153api1.symbol.PITViewRepositoryUtilization;
import zaltevo.v1153api1.symbol.PITViewRepositoryUtilizationListReturned;
import zaltevo.v1153api1.symbol.PITViewRestartDescriptor;
import zaltevo.v1153api1.symbol.PKCS5EncryptionData;
import zaltevo.v1153api1.symbol.PRegistration;
import zaltevo.v1153api1.symbol.PRegistrationList;
import zaltevo.v1153api1.symbol.PSUFirmwareUpdateDescriptor;
import zaltevo.v1153api1.symbol.PSUFirmwareUpdateStatus;
import zaltevo.v1153api1.symbol.ParityCheckOnMediaTypeDescriptor;
import zaltevo.v1153api1.symbol.ParityScanResponse;
import zaltevo.v1153api1.symbol.PendingHost;
import zaltevo.v1153api1.symbol.PersistentRegistration;
import zaltevo.v1153api1.symbol.PersistentRegistrationList;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.PowerCyclePhysicalDriveDataReturn;
import zaltevo.v1153api1.symbol.PowerCyclePhysicalDriveDescriptor;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.ProductCapabilityList;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.RLSCommand;
import zaltevo.v1153api1.symbol.RLSCommandDescriptor;
import zaltevo.v1153api1.symbol.RLSResults;
import zaltevo.v1153api1.symbol.RTRControl;
import zaltevo.v1153api1.symbol.RTRObject;
import zaltevo.v1153api1.symbol.RTRTypeRef;
import zaltevo.v1153api1.symbol.RTRUpdateDescriptor;
import zaltevo.v1153api1.symbol.RawDataRestoreContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRestoreResult;
import zaltevo.v1153api1.symbol.RawDataRestoreStartDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartResult;
import zaltevo.v1153api1.symbol.RawDataTransferCancelDesc;
import zaltevo.v1153api1.symbol.RawDataTransferType;
import zaltevo.v1153api1.symbol.RecoverVolumeDescriptor;
import zaltevo.v1153api1.symbol.RemoteArrayAuthenticator;
import zaltevo.v1153api1.symbol.RemoteCommunicationCheckDescriptor;
import zaltevo.v1153api1.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v1153api1.symbol.RepositoryFullPolicy;
import zaltevo.v1153api1.symbol.RepositoryUtilization;
import zaltevo.v1153api1.symbol.RepositoryUtilizationList;
import zaltevo.v1153api1.symbol.ReserveSupportDataReturned;
import zaltevo.v1153api1.symbol.ResetConfigType;
import zaltevo.v1153api1.symbol.ResetSuperProvisioningBoundaryDescriptor;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.ReturnCodeWithOpaqueData;
import zaltevo.v1153api1.symbol.ReturnCodeWithRef;
import zaltevo.v1153api1.symbol.ReturnCodeWithRefList;
import zaltevo.v1153api1.symbol.RloginUpdateDescriptor;
import zaltevo.v1153api1.symbol.RollbackPriority;
import zaltevo.v1153api1.symbol.RuntimeDiagDescriptor;
import zaltevo.v1153api1.symbol.RuntimeDiagResults;
import zaltevo.v1153api1.symbol.RuntimeDiagTestID;
import zaltevo.v1153api1.symbol.SACache;
import zaltevo.v1153api1.symbol.SACacheParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SAIdentifier;
import zaltevo.v1153api1.symbol.SAViewPasswordDigest;
import zaltevo.v1153api1.symbol.SAViewPasswordDigestReturned;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.SNMPCommunityAddDescriptor;
import zaltevo.v1153api1.symbol.SNMPCommunityAddDescriptorList;
import zaltevo.v1153api1.symbol.SNMPCommunityParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.SNMPCommunityParamsUpdateDescriptorList;
import zaltevo.v1153api1.symbol.SNMPCommunityPermissions;
import zaltevo.v1153api1.symbol.SNMPCommunityRef;
import zaltevo.v1153api1.symbol.SNMPCommunityRefList;
import zaltevo.v1153api1.symbol.SNMPSystemVariableValue;
import zaltevo.v1153api1.symbol.SNMPSystemVariablesUpdateDescriptor;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationAddDescriptor;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationAddDescriptorList;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationParamsUpdateDescriptorList;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationRef;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationRefList;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationTestDescriptor;
import zaltevo.v1153api1.symbol.SNMPTrapDestinationTestDescriptorList;
import zaltevo.v1153api1.symbol.SSDBlockAllocationScanStatusResults;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;
import zaltevo.v1153api1.symbol.SYMbolRVMAuthGen;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.SYMbolRefPair;
import zaltevo.v1153api1.symbol.SYMbolRefWithUAL;
import zaltevo.v1153api1.symbol.SasStatistics;
import zaltevo.v1153api1.symbol.SasStatisticsReturned;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptorList;
import zaltevo.v1153api1.symbol.ScheduleRef;
import zaltevo.v1153api1.symbol.ScheduleRefList;
import zaltevo.v1153api1.symbol.ScheduleUpdateDescriptor;
import zaltevo.v1153api1.symbol.ScheduleUpdateDescriptorList;
import zaltevo.v1153api1.symbol.ScsiAlias;
import zaltevo.v1153api1.symbol.ScsiNodeName;
import zaltevo.v1153api1.symbol.ScsiNodeRef;
import zaltevo.v1153api1.symbol.ScsiRemoteConnection;
import zaltevo.v1153api1.symbol.ScsiRemoteConnectionsReturned;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.SnapshotConversionDescriptor;
import zaltevo.v1153api1.symbol.SnapshotCreationDescriptor;
import zaltevo.v1153api1.symbol.SnapshotParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.SnapshotRef;
import zaltevo.v1153api1.symbol.SnapshotRefList;
import zaltevo.v1153api1.symbol.SocCommand;
import zaltevo.v1153api1.symbol.SocCommandDescriptor;
import zaltevo.v1153api1.symbol.SocData;
import zaltevo.v1153api1.symbol.SocStatisticsReturned;
import zaltevo.v1153api1.symbol.StartSSDBlockAllocationScanDescriptor;
import zaltevo.v1153api1.symbol.StatisticsResolutionType;
import zaltevo.v1153api1.symbol.SystemAttributeDefaultsReturned;
import zaltevo.v1153api1.symbol.TargetChangeableProperties;
import zaltevo.v1153api1.symbol.TargetPortal;
import zaltevo.v1153api1.symbol.TargetPropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.TargetSessionIdentifyingHandle;
import zaltevo.v1153api1.symbol.ThinVolumeCapacityQuotaUpdateDescriptor;
import zaltevo.v1153api1.symbol.ThinVolumeConsumedCapacity;
import zaltevo.v1153api1.symbol.ThinVolumeConsumedCapacityReturned;
import zaltevo.v1153api1.symbol.ThinVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.ThinVolumeExpansionDescriptor;
import zaltevo.v1153api1.symbol.ThinVolumeExpansionPolicyUpdateDescriptor;
import zaltevo.v1153api1.symbol.ThinVolumeRef;
import zaltevo.v1153api1.symbol.ThinVolumeRefList;
import zaltevo.v1153api1.symbol.ThinVolumeReinitializeAction;
import zaltevo.v1153api1.symbol.ThinVolumeReinitializeDescriptor;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionHistoryData;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionHistoryListReturned;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1153api1.symbol.ThinVolumeThresholdUpdateDescriptor;
import zaltevo.v1153api1.symbol.TrayAttribute;
import zaltevo.v1153api1.symbol.TrayAttributeUpdateDescriptor;
import zaltevo.v1153api1.symbol.TrayPosition;
import zaltevo.v1153api1.symbol.TrayPositionList;
import zaltevo.v1153api1.symbol.TrayRef;
import zaltevo.v1153api1.symbol.TrayRefList;
import zaltevo.v1153api1.symbol.TrayUpdateDescriptor;
import zaltevo.v1153api1.symbol.UnconfiguredInitiatorsReturned;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UnlabeledHostPorts;
import zaltevo.v1153api1.symbol.UnreadableSectorTableInfo;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.VolumeActionProgress;
import zaltevo.v1153api1.symbol.VolumeCache;
import zaltevo.v1153api1.symbol.VolumeCacheParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeCandidateList;
import zaltevo.v1153api1.symbol.VolumeCandidateRequest;
import zaltevo.v1153api1.symbol.VolumeChangeableProperties;
import zaltevo.v1153api1.symbol.VolumeCopyCandidate;
import zaltevo.v1153api1.symbol.VolumeCopyCandidateList;
import zaltevo.v1153api1.symbol.VolumeCopyCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeCopyParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeCopyPriority;
import zaltevo.v1153api1.symbol.VolumeCopyRef;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeDeletionDescriptor;
import zaltevo.v1153api1.symbol.VolumeExpansionDescriptor;
import zaltevo.v1153api1.symbol.VolumeFlashCacheDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupCreationDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupExpansionDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupLabelUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupOwnershipUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeGroupType;
import zaltevo.v1153api1.symbol.VolumeLabelUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeListReturned;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;
import zaltevo.v1153api1.symbol.VolumeMediaScanParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeOwnershipUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumePerformance;
import zaltevo.v1153api1.symbol.VolumePerformanceList;
import zaltevo.v1153api1.symbol.VolumePropertiesUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeRAIDMigrationDescriptor;
import zaltevo.v1153api1.symbol.VolumeRef;
import zaltevo.v1153api1.symbol.VolumeScanDescriptor;
import zaltevo.v1153api1.symbol.VolumeScanPriority;
import zaltevo.v1153api1.symbol.VolumeSegmentSizingDescriptor;
import zaltevo.v1153api1.symbol.WrappedLockKey;
import zaltevo.v1153api1.symbol.WrappedLockKeyReturn;
import zaltevo.v1153api1.symbol.WrappedPassPhrase;
/**
 * Facade over the SYMbol clients (SYMbolClient) of one storage array, hiding
 * the clients and the command calls from the user.
 */
public class StorageArrayFacade
{
    // A non-null system property of this name makes the CLI run with a
    // minimum of background overhead.
    private static final String CLI_LOW_OVERHEAD_MODE = "CLI_LOW_OVERHEAD_MODE";

    public static final int REBOOT_TIMEOUT_1 = 900;
    public static final int REBOOT_TIMEOUT_2 = 900;
    public static final int ACTIVATE_STAGED_FW_TIMEOUT = 480;
    
    private static final int RETRY_WAIT = 500;
    
    private static final int SALT_LENGTH = 8;
    private static final int PBE_ITERATIONS = 1000;
     
    private static final int TRY_ALTERNATE_VALUE = -2;

    private static final int REBOOT_POLL = 10000;
    private static final int SLOT_A = 1;
    private static final int SLOT_B = 2;
    private static final int SLOT_NOT_FOUND = 0;
    private static final int RVM_CREATE_RETRIES = 5;
    private static final int RVM_NO_ACTION_CONDUCTED = -1;
    private static final int DOWNLOAD_ONE_FILE_ONLY = 1;
    private static final int DOWNLOAD_TWO_FILES = 2;
    private static final int PERSISTENT_RESERVATIONS_CLEAR_MAX = 50;
    private static final int PARITY_TIMEOUT = 25;
    private String m_ManagementClassName = null;
    
    private SimpleQueue m_SymbolClientCache;
    
    private AsyncEventNotifier m_EventNotifier;
    private final java.util.List<StorageArrayCmdListener> m_StorageArrayCmdListeners = new java.util.concurrent.CopyOnWriteArrayList<StorageArrayCmdListener>();
    private StorageArrayInfo m_StorageArrayInfo = null;
    private Thread m_AENThread = null;
    private Lock m_LockDownload= new Lock();
    private Object m_LockRefresh = new Object();
    private boolean m_ManagementClassMismatch = false;
    private boolean m_NotifiedClassChangeEvent = false;
    private boolean m_SupressClassMismatchEvent = false;
    private boolean m_EnabledLazyUpdate = true;
    private SAIdentifier m_SaIdentifier = null;
    private String m_Password = "";
    private long m_LastConfigGeneration = 0;
    private PasswordEntry m_PasswordEntry = null;
    private ServiceBroker m_ServiceBroker = null;
    private ObjectBundle m_LastBundle;
    private RecoveryProfileMgr m_RecoveryProfileMgr;
    // When set, the AsyncEventNotifier thread is not started. Set from the
    // CLI_LOW_OVERHEAD_MODE system property.
    private boolean m_IsLowOverheadMode = false;
    // Creates the SYMbol client of each discovered controller.
    private SYMbolClient.Factory m_ClientFactory;
    // The SA data last fetched from the array.
    private SAData m_SaData = null;
    private boolean m_IsResponsive = true;
    // Password prompt handling.
    private static final String STRONG_PASSWORD_PATTERN = "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?!.*\\s)(?=.*[^a-zA-Z0-9\\d]).{8,30}$";
    private boolean m_ShowPasswordDialog = false;
    private Window m_ParentToPasswordDialog = null;
    private String m_BackupPassword = "";
    private ReentrantLock m_PasswordLock = new ReentrantLock();
    private boolean m_MonitorPasswordValidationDone = false;
    private boolean m_IsInstanceFromCFWDeviceCoupler = false;
    private HistoricPerformanceDataCollector m_HistoricPerformanceDataCollector = null;
    
    /**
     * Construct object - put a SYMbol client for each manageable controller into the cache
     * and start the event notifier.
     * @param discoveredControllers array of DiscoveredController objects
     */
    public StorageArrayFacade(DiscoveredController[] discoveredControllers)
        throws ManagementOperationFailedException
    {
        this(discoveredControllers, SYMbolClient.getFactory());
    }

    /**
     * Construct object with SYMbol clients made by the given factory.
     * @param discoveredControllers array of DiscoveredController objects
     * @param clientFactory creates the SYMbol client of a controller
     */
    public StorageArrayFacade(DiscoveredController[] discoveredControllers, SYMbolClient.Factory clientFactory)
        throws ManagementOperationFailedException
    {
        Object mx = null;
        {
            m_IsLowOverheadMode = (System.getProperty(CLI_LOW_OVERHEAD_MODE) != null);
            m_SymbolClientCache = new SimpleQueue();
            m_ClientFactory = clientFactory;
        
            //First, lets get the StorageArrayFacade field initialized.
            addDiscoveredControllers(discoveredControllers);
            
            Trace.println(1, "SAF Finished putting SYMbol Clients into cache");
            if (m_IsLowOverheadMode) {
            	Trace.println(0, "CLI low overhead mode is enabled");
            }
            startAsyncEventNotifier();
        }
    }

    private void startAsyncEventNotifier()
    	throws ManagementOperationFailedException
    {
        m_EventNotifier = new AsyncEventNotifier(this);
        // The SA data tells whether the array is locked down.
        fetchSAData();
        m_EventNotifier.loadObjectGraph();
        
        m_RecoveryProfileMgr = new RecoveryProfileMgr(
        		this, m_EventNotifier);
        if (!m_IsLowOverheadMode) {
	        m_AENThread = new Thread(m_EventNotifier);
	        m_AENThread.setDaemon(true);
	        try {
	        	m_AENThread.setName("AEN-"+m_AENThread.getName().substring(7));
	        }
	        catch(SecurityException ex) {
	        	Trace.println(79, "startAsyncEventNotifier unable to set thread name");
	        	Trace.printStackTrace(79, ex);
	        }
	
	        m_AENThread.start();
        }
    }
    
    public void close()
    {
        SYMbolClient symbolClient = null;
        Object mx = null;
       if (!m_IsLowOverheadMode)
       {
        m_EventNotifier.stopThread();
       }

        if (Trace.isTracing(1))
        {
            Trace.println(1, "SAF Closing " +  m_SymbolClientCache.size() + " SYMbolClient(s).");
        }
        
        
        while ((symbolClient = (SYMbolClient) m_SymbolClientCache.dequeue()) != null)
        {
            symbolClient.closeManagementPaths();
        }
    }
    
    /**
     * Returns the current storage array info.
     * @return
     */
    public StorageArrayInfo getStorageArrayInfo() 
    {
        return m_StorageArrayInfo;
    }
    /**
     * Sets the password.
     * 
     * @param password
     */
    public void specifyPassword(String password)
    {
    	m_Password = new String(password);
    }
    public void setPasswordEntry(PasswordEntry lPasswordEntry)
    {
    	m_PasswordEntry = lPasswordEntry;
    }
    /**
     * Returns the last object bundle retrieved.
     * @return
     */
    public ObjectBundle getBundle() 
    {
    	return m_LastBundle;
    }
  
    public void setServiceBroker(ServiceBroker servicebroker)
    {
    	m_ServiceBroker = servicebroker;
    }
    public ServiceBroker getServiceBroker()
    {
    	return m_ServiceBroker;
    }
    
    public long getLastKnownConfigGeneration()
    {
    	return m_LastConfigGeneration;
    }
    
    public void addDiscoveredControllers(DiscoveredController[] discoveredControllers)
    {
        SYMbolClient symbolClient = null;
        Object mx = null;
        ControllerRef ctrlRef = null;
        ManagementObjectReference controllerRef = null;
        SYMbolServerAddress[] addresses = null;
        boolean found = false;
        
        int limit = 0;
        
        Enumeration symbolClientEnumeration;
        
                
        if (Trace.isTracing(1))
        {
            Trace.println(1, "Adding " + 
                    discoveredControllers.length + " discoveredControllers");
        }
        
        for (int i = 0; i < discoveredControllers.length; i++)
        {
            // ONLY CREATE A SYMbolClient if the DiscoveredController is manageable 
            if (discoveredControllers[i].isManageable())
            {
                ctrlRef = (discoveredControllers[i].getControllerRef());
                controllerRef = new ManagementObjectReference(ctrlRef.getRefToken());
                addresses = discoveredControllers[i].getSYMbolServerAddresses();
            
                /*
                 * For each discovered controller,
                 * verify if there already exists a instance of SYMbolClient 
                 * in cache for given controller(s).
                 * To do this, grab the ControllerRef from DiscoveredController,
                 *  then see if corresponding controller exists within one of the existing
                 *  SYMbolClients.
                */
                
                found = false;
                symbolClientEnumeration = m_SymbolClientCache.elements();
                while (symbolClientEnumeration.hasMoreElements())
                {
                        symbolClient = (SYMbolClient) symbolClientEnumeration.nextElement();
                        if (symbolClient.runsOn(controllerRef))
                        {
                            found = true;
                            break;
                        }       
                }
   
                if (found)
                {
                    if (Trace.isTracing(1))
                    {
                        Trace.println(1, "SAF DiscoveredController[" + i + "] already in table, so adding new paths to it");
                    }
                    symbolClient.addAddresses(addresses);
                        
                }
                else {
                	//If the discovered controller didn't already belong to some SYMbolClient,
                    // simply add a SYMbolClient into the symbolClientCache vector
                	symbolClient = m_ClientFactory.createClient(discoveredControllers[i]);
                    m_SymbolClientCache.enqueue(symbolClient);
                
                    if (Trace.isTracing(1))
                    {
                        Trace.println(1, "SAF Created SYMbol Client for " +
                                        "controller: " + controllerRef.toString() +
                                        "- Count = " + m_SymbolClientCache.size());
                    }
                }
            }       // manageable
            else
            {
                if (Trace.isTracing(1))
                {
                    Trace.println(1,
                            "SAF DiscoveredController[" + i + "] is not manageable");
                }
            }   
        }           
    }
  
    public DiscoveryResponse discoverControllers()
        throws ManagementOperationFailedException
    {
        DiscoveryResponse responseReturnType = new DiscoveryResponse();
        
        sendCommand(1, new XDRvoid(),
                        responseReturnType, false);
            
        return responseReturnType;  
    }
    
    public ChangeState getChangeState(ChangeState state, int timeout)
    throws ManagementOperationFailedException
    {
        ChangeState changeState = new ChangeState();
        ChangeQueryDescriptor descriptor = new ChangeQueryDescriptor();
        ChangeState lastKnown = descriptor.getLastKnown();
        descriptor.setMaxWait(timeout);
        
        lastKnown.setConfigGeneration(state.getConfigGeneration());
        lastKnown.setLastCriticalMelSeqNumber(state.getLastCriticalMelSeqNumber());
        
        sendCommand(48, descriptor, changeState, false);
        
        return changeState;
    }
    
    public long refresh()
        throws ManagementOperationFailedException
    {
        ObjectBundle objectBundle = new ObjectBundle();
        StorageArrayInfo newInfo = null;
        long configGeneration = -100;
        
        Trace.println(0, "To get an object graph to compare.");
        sendCommand(40, new XDRvoid(), objectBundle, false);
        m_LastBundle = objectBundle;
        configGeneration = objectBundle.getConfigGeneration();
        
        synchronized (m_LockRefresh)
        {
	        if (configGeneration != m_LastConfigGeneration)
	        {
	            m_LastConfigGeneration = configGeneration;
	            if (Trace.isTracing(1))
	            {
	                Trace.println(1, "Object graph config generation: " + m_LastConfigGeneration );
	            }
	            
	            newInfo = new StorageArrayInfo(objectBundle);
	            loadArrayLevelData(newInfo);
	            m_SaIdentifier = newInfo.getSaData().getSaId();                
	            m_StorageArrayInfo = newInfo;
	            Trace.println(1, "SAIdentifier: " + Trace.bytesToString(m_SaIdentifier.getWorldWideName()));
	        }
	        else
	        {
	            // Config generation unchanged; keep the existing StorageArrayInfo.
	            Trace.println(1, "Object graph is not stale. Using existing version of StorageArrayInfo");
	        }
        }

        return m_LastConfigGeneration;
    }
    
    public long reloadObjectGraph()
    throws ManagementOperationFailedException
    {    
        ObjectBundle objectBundle = new ObjectBundle();
        
        StorageArrayInfo newInfo = null;
        
        Trace.println(0, "SAF About to reload object graph.");
        SYMbolClient answered = sendCommand(40, new XDRvoid(), objectBundle, false);
        m_LastBundle = objectBundle;

        synchronized (m_LockRefresh)
        {
            // A refresh on another thread may have installed a newer graph meanwhile: keep it.
            if (objectBundle.getConfigGeneration() < m_LastConfigGeneration)
            {
                return m_LastConfigGeneration;
            }
            // After retrieving the ObjectGraph, update the config generation 
	        m_LastConfigGeneration = objectBundle.getConfigGeneration();
	        if (Trace.isTracing(1))
	        {
	            Trace.println(1, "Object graph config generation: " + m_LastConfigGeneration );
	        }
	        
	        newInfo = new StorageArrayInfo(objectBundle);
	        newInfo.setControllerConnection(newInfo.getControllerInfoFor(answered.getControllerRef()));
	            loadArrayLevelData(newInfo);
	        m_SaIdentifier = newInfo.getSaData().getSaId();               
	        m_StorageArrayInfo = newInfo;
        
	        if (Trace.isTracing(1))
	        {
	            Trace.println(1, "SAIdentifier: " + Trace.bytesToString(m_SaIdentifier.getWorldWideName()));
	        }
        }        
        return (m_LastConfigGeneration);
    }
 
    
    /**
     * Reads the array-level data that is not part of the object graph (system
     * attribute defaults, product capabilities) into a new storage array info.
     */
    private void loadArrayLevelData(StorageArrayInfo info)
    {
        try
        {
            SystemAttributeDefaultsReturned defaults = new SystemAttributeDefaultsReturned();
            sendCommand(673, new XDRvoid(), defaults, false);
            info.setSystemAttributeDefaults(defaults.getDefaults());
        }
        catch (ManagementOperationFailedException mofe)
        {
            Trace.println(79, "SAF could not read the system attribute defaults: " + mofe.getMessage());
        }
        try
        {
            info.setProductCapabilities(getProductCapabilityList());
        }
        catch (ManagementOperationFailedException mofe)
        {
            Trace.println(79, "SAF could not read the product capabilities: " + mofe.getMessage());
        }
    }

    public SAData fetchSAData()
        throws ManagementOperationFailedException
    {
        SAData saData = new SAData();
        
        sendCommand(43, new XDRvoid(), saData, false);
        
        m_SaData = saData;
        if (m_StorageArrayInfo != null)
        {
            m_StorageArrayInfo.setSaData(saData);
        }
        m_SaIdentifier = saData.getSaId();
        
        return (saData);
    }
    
    /**
     * Assigns ownership of a volume group to a controller.
     * @param volumeGroup
     * @param controller
     * @throws ManagementOperationFailedException
     */
    public void assignVolumeGroupOwnership(VolumeGroupInfo volumeGroup, ControllerInfo controller)
        throws ManagementOperationFailedException
    {
        VolumeGroupOwnershipUpdateDescriptor in = new VolumeGroupOwnershipUpdateDescriptor();
        
        SYMbolRef volumeGroupRef = in.getVolumeGroupRef();
        ControllerRef ctrlRef = in.getManager();
        volumeGroupRef.setRefToken(volumeGroup.getReference().getRawRef());
        ctrlRef.setRefToken(controller.getReference().getRawRef());
        sendCommand(3,
                in, new ReturnCode(), true);
    }
    /**
     * Assigns ownership of a volume to a controller.
     * @param volume
     * @param controller
     * @throws ManagementOperationFailedException
     */
    public void assignVolumeOwnership(VolumeInfo volume, ControllerInfo controller)
    	throws ManagementOperationFailedException
    {
   		VolumeOwnershipUpdateDescriptor in = new VolumeOwnershipUpdateDescriptor();
        SYMbolRef volumeRef = in.getVolumeRef();
        ControllerRef ctrlRef = in.getManager();
        volumeRef.setRefToken(volume.getReference().getRawRef());
        ctrlRef.setRefToken(controller.getReference().getRawRef());
        sendCommand(90, in, new ReturnCode(), true);
    }
	public void assignDrivesAsHotSpares(int coverage) throws ManagementOperationFailedException
	{
		XDRint coverageXDR = new XDRint();
		coverageXDR.setValue(coverage);
		sendCommand(4, coverageXDR, new ReturnCode(), true);
	}
	
	public void autoAssignHotSpares()
			throws ManagementOperationFailedException
	{
		sendCommand(140, new XDRvoid(),
				new ReturnCode(), true);
	}

	public HotSpareCoverageList getHotSpareCoverage()
			throws ManagementOperationFailedException
	{
		HotSpareCoverageList responseReturnType = null;
		responseReturnType = new HotSpareCoverageList();
		sendCommand(141, new XDRvoid(),
				responseReturnType, false);
		return responseReturnType;
	}

	public HotSpareCandidateList getHotSpareCandidates(PhysicalDriveType pdType)
			throws ManagementOperationFailedException
	{
		HotSpareCandidateList responseReturnType = new HotSpareCandidateList();
		sendCommand(142, pdType,
				responseReturnType, false);
		return responseReturnType;
	}
    
	public void assignSpecificDrivesAsHotSpares(DriveInfo[] driveInfos)
			throws ManagementOperationFailedException
	{
		sendCommand(5,
				JALUtil.createDriveRefList(driveInfos), new ReturnCode(), true);
	}
	
	public AutoConfigCandidateList getAutoConfigCandidates(AutoConfigTemplate[] autoConfigTemplate)
			throws ManagementOperationFailedException
	{
		AutoConfigCandidateList responseReturnType = new AutoConfigCandidateList();
		AutoConfigTemplateList atl = new AutoConfigTemplateList();
		atl.setAutoConfigTemplate(autoConfigTemplate);
		
		sendCommand(138, atl,
				responseReturnType, false);
		return responseReturnType;
	}
	
	public void createAutoConfig(AutoConfigCandidate[] autoConfigCandidate)
			throws ManagementOperationFailedException
	{
		AutoConfigCandidateList acl = new AutoConfigCandidateList();
		acl.setAutoConfigCandidate(autoConfigCandidate);
		try {
			sendCommand(139, acl,
					new ReturnCode(), true);
		}
		catch (ManagementOperationFailedException mofe) {
			ReturnCode returnCode = mofe.getJALReturnCode();
			// Return code 263 is ignored; any other failure is rethrown.
			if (returnCode.getValue() != ReturnCode.RETCODE_BACKGROUND_AUTOCFG) {
                Trace.println(79, "createAutoConfig caught exception");
				throw mofe;
			}
		}
	}
 
	/**
     * Get candidate list for a new free extent volume, by RAID level.
     * @param desiredRaidLevel
     * @param currentSAInfo contains sorted drive and volume group information can donate free extents for new volume.
     * @return array of VolumeCandidateInfo objects
     * @throws ManagementOperationFailedException
     */
    public VolumeCandidateInfo[] getFreeExtentVolumeCandidates(RAIDLevel desiredRaidLevel, StorageArrayInfo currentSAInfo) 
        throws ManagementOperationFailedException
    {
    	VolumeCandidateList volumeCandidateLists = new VolumeCandidateList();
        VolumeCandidateRequest volumeCandidateRequestXDR = new VolumeCandidateRequest();
        volumeCandidateRequestXDR.getCandidateSelectionType().getCandidateSelectionType().setValue(
                CandidateSelectionType.CANDIDATE_SEL_FREE_EXTENT);
        volumeCandidateRequestXDR.setRaidLevel(desiredRaidLevel);
        volumeCandidateRequestXDR.getPhyDriveType().setValue(PhysicalDriveType.PHY_DRIVE_TYPE_ALL);

        sendCommand(6, 
                volumeCandidateRequestXDR, 
                volumeCandidateLists, false);
        
        return convertToVolumeInfos(volumeCandidateLists.getVolumeCandidate(), currentSAInfo);
    }
    
    /**
     * Get candidate list for a new free extent volume, by selected drives, and a RAID level.
     * @param drivesSelected
     * @param desiredRaidLevel
     * @param currentSAInfo
     * @return
     * @throws ManagementOperationFailedException
     */
    public VolumeCandidateInfo[] getVolumeCandidatesBySelectedDrives(DriveInfo[] drivesSelected, RAIDLevel desiredRaidLevel,
            StorageArrayInfo currentSAInfo) 
        throws ManagementOperationFailedException
    {
        VolumeCandidateList volumeCandidateLists = new VolumeCandidateList();
        VolumeCandidateRequest volumeCandidateRequestXDR = new VolumeCandidateRequest();
        volumeCandidateRequestXDR.getCandidateSelectionType().getCandidateSelectionType().setValue(
                CandidateSelectionType.CANDIDATE_SEL_MANUAL);
        volumeCandidateRequestXDR.getCandidateSelectionType().setDriveRefList(JALUtil.createDriveRefList(drivesSelected));
        volumeCandidateRequestXDR.setRaidLevel(desiredRaidLevel);

        
        sendCommand(6, 
                volumeCandidateRequestXDR, 
                volumeCandidateLists, false);
        
        return convertToVolumeInfos(volumeCandidateLists.getVolumeCandidate(), currentSAInfo);
    }

    /**
     * Get candidate list for a new free extent volume, by a new drive count, and a RAID level.
     * @param desiredRaidLevel
     * @param currentSAInfo
     * @param requestedDriveCount
     * @return
     * @throws ManagementOperationFailedException
     */
    public VolumeCandidateInfo[] getVolumeCandidatesByDriveCount(RAIDLevel desiredRaidLevel,
            StorageArrayInfo currentSAInfo, int requestedDriveCount) 
        throws ManagementOperationFailedException
    {
        VolumeCandidateList volumeCandidateLists = new VolumeCandidateList();
        VolumeCandidateRequest volumeCandidateRequestXDR = new VolumeCandidateRequest();
        volumeCandidateRequestXDR.getCandidateSelectionType().getCandidateSelectionType().setValue(
                CandidateSelectionType.CANDIDATE_SEL_COUNT);
        volumeCandidateRequestXDR.setRaidLevel(desiredRaidLevel);
        volumeCandidateRequestXDR.getPhyDriveType().setValue(requestedDriveCount);

        
        sendCommand(6, 
                volumeCandidateRequestXDR, 
                volumeCandidateLists, false);
        
        return convertToVolumeInfos(volumeCandidateLists.getVolumeCandidate(), currentSAInfo);
    }
    
    
    private VolumeCandidateInfo[] convertToVolumeInfos(
            VolumeCandidate[] volumeCandidates,
            StorageArrayInfo storageArrayInfo)
    {
        VolumeCandidateInfo vci;
        int vciCount = 0;
        VolumeCandidateInfo[] answer;
        
        
        answer = new VolumeCandidateInfo[volumeCandidates.length];
        for (int i = 0; i < volumeCandidates.length; i++)
        {
            try
            {
                vci = new VolumeCandidateInfo(volumeCandidates[i], storageArrayInfo);
                answer[vciCount++] = vci;
            }
            catch (ManagementOperationFailedException e)
            {
                Trace.println(79, "SAF convertToVolumeInfos couldn't create a volumeCandidateInfo");
                Trace.printStackTrace(79, e);
            }
        }

        if (vciCount < answer.length)
        {
            VolumeCandidateInfo[] copiedAnswer = new VolumeCandidateInfo[vciCount];
            for (int i = 0; i < vciCount; i++)
            {
                copiedAnswer[i] = answer[i];
            }
            return copiedAnswer;
        }
        else
        {
            return answer;
        }
    }

    private VolumeInterface[] convertToVolumeInterfaces (
            VolumeCopyCandidate[] volumeCopyCandidates)
    {
        VolumeInterface[] answer;
        VolumeInterface volumeInterface;
        answer = new VolumeInterface[volumeCopyCandidates.length];
        for (int i = 0; i < volumeCopyCandidates.length; i++)
        {
            volumeInterface = m_StorageArrayInfo.getVolumeInterfaceFor(volumeCopyCandidates[i].getVolumeRef());
            if (volumeInterface != null)
            {
                answer[i] = volumeInterface;
            }
        }
        
        return answer;
    }
    
    /**
     * Create a volume.
     * @param owner
     * @param volumeCandidateInfo
     * @param volumeLabel
     * @param sizeUnits
     * @param segmentSize
     * @param readAheadCacheSize
     * @param writeZeros
     * @param noHostMapping
     * @throws ManagementOperationFailedException
     */
    public void createVolume(
    		ControllerInfo owner,
            VolumeCandidate volumeCandidateInfo,
            String volumeLabel,
            long sizeUnits,
            int segmentSize,
            int readAheadCacheSize,
            boolean writeZeros,
            boolean noHostMapping)
        throws ManagementOperationFailedException
    {
        VolumeCreationDescriptor descriptor = new VolumeCreationDescriptor();
        
        VolumeCandidate volumeCandidate = descriptor.getCandidate();
        volumeCandidate.getRaidLevel().setValue(volumeCandidateInfo.getRaidLevel().getValue());
        volumeCandidate.setTrayLossProtection(volumeCandidateInfo.getTrayLossProtection());
        volumeCandidate.setRawSize(volumeCandidateInfo.getRawSize());
        volumeCandidate.setUsableSize(volumeCandidateInfo.getUsableSize());
        volumeCandidate.setDriveCount(volumeCandidateInfo.getDriveCount());
        volumeCandidate.getFreeExtentRef().setRefToken(volumeCandidateInfo.getFreeExtentRef().getRefToken());
        volumeCandidate.getDriveRefList().setDriveRef(volumeCandidateInfo.getDriveRefList().getDriveRef());
        volumeCandidate.getCandidateSelectionType().setValue(volumeCandidateInfo.getCandidateSelectionType().getValue());
        volumeCandidate.setSpindleSpeedMatch(volumeCandidateInfo.getSpindleSpeedMatch());
        volumeCandidate.setSpindleSpeed(volumeCandidateInfo.getSpindleSpeed());
        volumeCandidate.getPhyDriveType().setValue(volumeCandidateInfo.getPhyDriveType().getValue());        
        
        descriptor.setLabel(new UserAssignedLabel());
        descriptor.getLabel().setValue(UnicodeTranslator.getBytes(volumeLabel));
        descriptor.getManager().setRefToken(owner.getReference().getRawRef());
        descriptor.setCapacity(sizeUnits);
        descriptor.setSegmentSize(segmentSize);
        descriptor.setReadAhead(readAheadCacheSize);
        descriptor.setWriteZeros(writeZeros);
        descriptor.setNoMapping(noHostMapping);
        
        sendCommand(7, descriptor, new ReturnCode(), true);
    }
    


    
	public void recoverVolume(ControllerInfo controllerInfo, RAIDLevel raidLevel, 
			String volumeName, long volumeSize, long baseOffset, int readCacheLimit, 
			int segmentSize, int volumeGroupNumber, DriveRefList driveRefList) 
			throws ManagementOperationFailedException
	{
		RecoverVolumeDescriptor recoveryDescriptor = new RecoverVolumeDescriptor();
		recoveryDescriptor.getLabel().setValue(UnicodeTranslator.getBytes(volumeName));
		recoveryDescriptor.getManager().setRefToken(controllerInfo.getReference().getRawRef());
		recoveryDescriptor.setCapacity(volumeSize);
		recoveryDescriptor.setOffset(baseOffset);
		recoveryDescriptor.setSegmentSize(segmentSize);
		recoveryDescriptor.setReadAhead(readCacheLimit);
		recoveryDescriptor.setRaidLevel(raidLevel);
		recoveryDescriptor.setVolumeGroupNumber(volumeGroupNumber);
		if (driveRefList.getDriveRef() != null) {
		    recoveryDescriptor.setDriveCount(driveRefList.getDriveRef().length);
		}
		recoveryDescriptor.setDriveRefList(driveRefList); 
		
		ReturnCode retVal = new ReturnCode();
		sendCommand(151, recoveryDescriptor, retVal, true);
	}

    public void deassignDrivesAsHotSpares(DriveInfo[] driveInfo) throws ManagementOperationFailedException
    {
        ReturnCode retVal = new ReturnCode();
        
        DriveRefList driveRefList = JALUtil.createDriveRefList(driveInfo);
        sendCommand(8, driveRefList, retVal, true);
    }
    
    public void deleteVolume(VolumeInfo volume) throws ManagementOperationFailedException
    {
        SYMbolRef objRef = new VolumeRef();
        
        // Check for DRA
		if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
		{
		    throw new ManagementOperationFailedException(new JALReturnCode(10027));
		}
                
        ReturnCode retval = new ReturnCode();
        objRef.setRefToken(volume.getReference().getRawRef());
        
        sendCommand(9, objRef, retval, true);
    }
    
    public void deleteVolume(AbstractVolRef volumeRef) throws ManagementOperationFailedException
    {
        SYMbolRef objRef = new AbstractVolRef();   
        
        // Check for DRA
		if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
		{
		    if (!(volumeRef instanceof SnapshotRef)) // Only allowed to delete snapshots for DRA.
		    {
                throw new ManagementOperationFailedException(new JALReturnCode(10027));		    
		    }
		}        
               
        ReturnCode retval = new ReturnCode();
        objRef.setRefToken(volumeRef.getRefToken());
        
        sendCommand(9, objRef, retval, true);
    }
    
    public void createSnapshot(VolumeInfo baseVolume,
                               VolumeCandidate candidate,  
                               String snapshotName,  
                               String repositoryName,  
                               long repositoryCapacity,  
                               int warnThreshold,  
                               long extentStart,  
                               long extentSize,  
                               RepositoryFullPolicy repositoryFullPolicy,
                               boolean noMapping,
                               boolean protectionInformationCapable,
                               String volumeGroupLabel,
                               boolean createInStoppedState,
                               OptionalScheduleCreationDescriptor snapshotSchedule) throws ManagementOperationFailedException
    {
        StringBuffer logBuffer = new StringBuffer(100);
        // Build the creation descriptor from passed in parts
        SnapshotCreationDescriptor creationDescriptor = new SnapshotCreationDescriptor();
        
        // The snapshot creation descriptor includes a volume candidate descriptor that must be built from  
        // VolumeCandidate interface.
        VolumeCandidate descCandidate = creationDescriptor.getCandidate();

        logBuffer.append("createSnapshot");
        descCandidate.getRaidLevel().setValue(candidate.getRaidLevel().getValue());
        descCandidate.setTrayLossProtection(candidate.getTrayLossProtection());
        descCandidate.setPhyDriveType(candidate.getPhyDriveType());
        descCandidate.setRawSize(candidate.getRawSize());
        descCandidate.setUsableSize(candidate.getUsableSize());
        descCandidate.setDriveCount(candidate.getDriveCount());
        descCandidate.getFreeExtentRef().setRefToken(candidate.getFreeExtentRef().getRefToken());
        descCandidate.getDriveRefList().setDriveRef(candidate.getDriveRefList().getDriveRef());
        descCandidate.getCandidateSelectionType().setValue(candidate.getCandidateSelectionType().getValue());
     
        // The remaining info required in the descriptor creation
        creationDescriptor.setBaseVolume(baseVolume.getVolumeRef());
        
        creationDescriptor.setSnapshotLabel(new UserAssignedLabel());
        creationDescriptor.getSnapshotLabel().setValue(UnicodeTranslator.getBytes(snapshotName));
        
        creationDescriptor.setRepositoryLabel(new UserAssignedLabel());
        creationDescriptor.getRepositoryLabel().setValue(UnicodeTranslator.getBytes(repositoryName));
        
        creationDescriptor.setRepositoryCapacity(repositoryCapacity);
        creationDescriptor.setWarnThreshold(warnThreshold);
        creationDescriptor.setExtentStart(extentStart);
        creationDescriptor.setExtentSize(extentSize);
        creationDescriptor.setRepFullPolicy(repositoryFullPolicy);    
        
        creationDescriptor.setNoMapping(noMapping);
        descCandidate.setProtectionInformationCapable(protectionInformationCapable);
        if (volumeGroupLabel != null)
        {
            creationDescriptor.setVolumeGroupLabel(createLabel(volumeGroupLabel));
        }
        creationDescriptor.setCreateInStoppedState(createInStoppedState);
        creationDescriptor.setSnapshotSchedule(snapshotSchedule);
            
        if(Trace.isTracing(1))
        {
            logBuffer.append("  BaseVolume: " + baseVolume.getUserAssignedLabel());  
            logBuffer.append("  \n  Snapshot Volume: " + UnicodeTranslator.getString(creationDescriptor.getSnapshotLabel().getValue()));  
            logBuffer.append("  \n  Repository Volume: "+ UnicodeTranslator.getString(creationDescriptor.getRepositoryLabel().getValue())); 
            logBuffer.append("  \n  Repository Capacity: " + creationDescriptor.getRepositoryCapacity());
            logBuffer.append("  \n  Warning Threshold: " + creationDescriptor.getWarnThreshold()); 
            logBuffer.append("  \n  Extent Start: " + creationDescriptor.getExtentStart()); 
            logBuffer.append("  \n  Extent Size: " + creationDescriptor.getExtentSize());
            logBuffer.append("  \n  Repository Full Policy: " + creationDescriptor.getRepFullPolicy().getValue());  
            logBuffer.append("  \n  No mapping: " + creationDescriptor.getNoMapping());
            Trace.println(1, logBuffer.toString()); 
        } 
        
        ReturnCode retval = new ReturnCode();
        
        sendCommand(96, creationDescriptor, retval, true);        
    }
    
    public void disableSnapshot(SnapshotVolumeInfo snapshot) throws ManagementOperationFailedException
    {
        SYMbolRef snapRef = new SnapshotRef();
        snapRef.setRefToken(snapshot.getReference().getRawRef());
        ReturnCode retval = new ReturnCode();
        
        sendCommand(97, snapRef, retval, true);
    }
    
    public void recreateSnapshot(SnapshotVolumeInfo snapshotTemplate, 
                                 int warnThreshold, 
                                 long extentStart, 
                                 long extentSize,  
			                     RepositoryFullPolicy repositoryFullPolicy,
			                     int rollbackPriority) throws ManagementOperationFailedException
    {               
        SnapshotParamsUpdateDescriptor descriptor = new SnapshotParamsUpdateDescriptor();

        descriptor.setSnapRef(snapshotTemplate.getSnapshotRef());
        descriptor.setWarnThreshold(warnThreshold);
        descriptor.setExtentStart(extentStart);
        descriptor.setExtentSize(extentSize);
        descriptor.setRepFullPolicy(repositoryFullPolicy);
        descriptor.setRollbackPriority(rollbackPriority);
        sendCommand(98, descriptor, new ReturnCode(), true);
    }    
    
    public void setSnapshotParams(SnapshotVolumeInfo snapshotTemplate,  
                                  int warnThreshold, 
                                  long extentStart, 
                                  long extentSize,  
			                      RepositoryFullPolicy repositoryFullPolicy, 
			                      int rollbackPriority) throws ManagementOperationFailedException
    {
        SnapshotParamsUpdateDescriptor descriptor = new SnapshotParamsUpdateDescriptor();

        descriptor.setSnapRef(snapshotTemplate.getSnapshotRef());
        descriptor.setWarnThreshold(warnThreshold);
        descriptor.setExtentStart(extentStart);
        descriptor.setExtentSize(extentSize);
        descriptor.setRepFullPolicy(repositoryFullPolicy);
        descriptor.setRollbackPriority(rollbackPriority);
        sendCommand(99, descriptor, new ReturnCode(), true);
    }    
    
    public RepositoryUtilizationList getRepositoryUtilization(SnapshotVolumeInfo[] snapshots) throws ManagementOperationFailedException
    {
        RepositoryUtilizationList retList1 = null;
        RepositoryUtilizationList retList2 = null;
        SnapshotRefList snapshotRefList = new SnapshotRefList();
        m_StorageArrayInfo.getControllerInfos(); 
        
        ControllerInfo ctlA = null;
        ControllerInfo ctlB = null;


        Vector snapRefCtlA = new Vector(snapshots.length);
        Vector snapRefCtlB = new Vector(snapshots.length);
        
        for(int i = 0; i < snapshots.length; i++)
        {  
            // Make a copy of the snapshot ref
            SnapshotRef aSnapRef = new SnapshotRef(snapshots[i].getSnapshotRef());  
        
            // Determine which controller we are to send the request to
            if(snapshots[i].getCurrentManagerInfo().getControllerSlotName().equals("A"))
            {
                snapRefCtlA.addElement(aSnapRef);
                if(ctlA == null)
                {
                    ctlA = snapshots[i].getCurrentManagerInfo();
                }
            }
            else
            {
                snapRefCtlB.addElement(aSnapRef);
                if(ctlB == null)
                {
                    ctlB = snapshots[i].getCurrentManagerInfo();
                } 
            }
        }
        
        int retListLen = 0;
        
        if(ctlA != null && snapRefCtlA.size() > 0)
        {    
            SnapshotRef[] refs = new SnapshotRef[snapRefCtlA.size()];
            snapRefCtlA.copyInto(refs);
            snapshotRefList.setSnapshotRef(refs);

            retList1 = new RepositoryUtilizationList();       
            sendCommandToSpecific(ctlA, 100, 
                            snapshotRefList, retList1, true);
            
            if(retList1.getUtilization() != null)
            {
                retListLen += retList1.getUtilization().length;
            }
        }
        
        if(ctlB != null && snapRefCtlB.size() > 0)
        {
            SnapshotRef[] refs = new SnapshotRef[snapRefCtlB.size()];
            snapRefCtlB.copyInto(refs);
            snapshotRefList.setSnapshotRef(refs);

            retList2 = new RepositoryUtilizationList(); 
            sendCommandToSpecific(ctlB, 100, 
                            snapshotRefList, retList2, true);

            if(retList2.getUtilization() != null)
            {
                retListLen += retList2.getUtilization().length;
            }
        }
        
        // Serialize the return array with the 2 responses and send back.
        RepositoryUtilizationList finalRetList = new RepositoryUtilizationList();
        RepositoryUtilization[] utilVec = new RepositoryUtilization[retListLen];  
        
        int j = 0;
        
        if(retList1 != null && retList1.getUtilization() != null)
        {
            for(j = 0; j < retList1.getUtilization().length; j++)
            {  
                utilVec[j] = retList1.getUtilization()[j];
            }
        }
        
        if(retList2 != null && retList2.getUtilization() != null)
        {
            for(int i = 0; i < retList2.getUtilization().length; i++)
            {  
                utilVec[j + i] = retList2.getUtilization()[i];
            }
        }
       
        finalRetList.setUtilization(utilVec);
        return finalRetList;
    }
    
    public long getMetadataVolumeNeededCapacity() throws ManagementOperationFailedException 
    {
        MetadataVolType mdType = new MetadataVolType(MetadataVolType.REMOTE_MIRROR);
        XDRint retval = new XDRint();
        
        sendCommand(104, mdType, retval, false);
        return retval.getValue();
    }  

    public void createMetadataVolume(VolumeCandidate candidate, String volumeGroupLabel, ProtectionType protectionType)
        throws ManagementOperationFailedException
    {
        MetadataVolCreationDescriptor mdCreationDesc = new MetadataVolCreationDescriptor();
        
        mdCreationDesc.setMetadataVolType(new MetadataVolType(MetadataVolType.REMOTE_MIRROR));
        mdCreationDesc.getCtl0Label().setValue(new byte[0]);
        mdCreationDesc.getCtl1Label().setValue(new byte[0]);        
        mdCreationDesc.setCandidate(candidate);
        if (volumeGroupLabel != null)
        {
            mdCreationDesc.setVolumeGroupLabel(createLabel(volumeGroupLabel));
        }
        mdCreationDesc.setProtectionType(protectionType);
        
        sendCommand(105, mdCreationDesc, new ReturnCode(), true);        
    }
    
    public void upgradeMirrorRepository(VolumeCandidate candidate) throws ManagementOperationFailedException
    {
        createMetadataVolume(candidate, null, new ProtectionType(ProtectionType.TYPE_0_PROTECTION));
    }    
    
    public void activateMirroring() throws ManagementOperationFailedException
    {
        XDRvoid xdrVoid = new XDRvoid();
        sendCommand(106, xdrVoid, new ReturnCode(), true);
    } 

    public void deactivateMirroring() throws ManagementOperationFailedException
    {
        XDRvoid xdrVoid = new XDRvoid();
        sendCommand(107, xdrVoid, new ReturnCode(), true);
    }    
    
    public MirrorVolumeCandidate[] getVolumeListForMirroring(byte[] remoteArrayWWN, 
                                                             VolumeInfo baseVolume) 
            throws ManagementOperationFailedException
    {
        MirrorCandidateDescriptor candidateDescriptor = new MirrorCandidateDescriptor();
        MirrorVolumeCandidateList mirrorVolumeCandidateList = new MirrorVolumeCandidateList();
        
        candidateDescriptor.setRemoteNodeWWN(remoteArrayWWN);
        candidateDescriptor.setBaseVolume(baseVolume.getVolumeRef());
        
        sendCommand(109, candidateDescriptor, mirrorVolumeCandidateList, true);
        return mirrorVolumeCandidateList.getMirrorVolumeCandidate();
    }
    
    public void establishMirror(VolumeInfo localVolume,
                                DeviceCoupler remoteController,
                                byte[] remoteVolumeWWN,
                                int syncPriority,
                                int writeMode,
                                boolean autoResyncFlag,
    			                String password) throws ManagementOperationFailedException
    {
        MirrorCreationDescriptor descriptor = new MirrorCreationDescriptor();
        byte[] cryptoDigest = null;
        SAIdentifier saIdent = new SAIdentifier();
        long cfgGenNum = 0;
        int timeout = 0;
        boolean cleanStart = false;
        ManagementOperationFailedException pigoyEx = null;
        
        descriptor.setRemoteNodeWWN( ((AddressService) m_ServiceBroker.getServiceForDevice("AddressService", 
                                                                                            remoteController)).getArrayNodeWWN());
        descriptor.setRemoteVolWWN(remoteVolumeWWN);
        descriptor.setBaseVolume(localVolume.getVolumeRef());
        descriptor.setSyncPriority(new MirrorSyncPriority(syncPriority));
        descriptor.setWriteMode(new MirrorProxyWriteMode(writeMode));        
        descriptor.setAutoResyncFlag(autoResyncFlag);
        if (writeMode == 2) {
            // Write mode 2 uses the array's consistency group.
            descriptor.setConsistencyGroupRef(
                m_StorageArrayInfo.getMirrorConsistencyGroupInfos()[0].getGroupRef());
        } else {
            // Other write modes get the zero consistency group reference.
            descriptor.setConsistencyGroupRef(new ConsistencyGroupRef());
            descriptor.getConsistencyGroupRef().setRefToken(new byte[20]);
        }
        
        // Retrieve the configuration generation number and protect the 
        // remote password with it.
        ConfigGenerationService configService =
            (ConfigGenerationService) m_ServiceBroker.getServiceForDevice("ConfigGenerationService",
                                remoteController);
        saIdent.setWorldWideName(((ServiceBrokerSupport) remoteController).getDeviceID());
        
        while (timeout < 5) {
            cfgGenNum = configService.getCurrentGeneration(cleanStart);
            
            try {
                cryptoDigest = SYMbolRVMAuthGen.encodeRemoteAuthenticator(saIdent, password, cfgGenNum, remoteVolumeWWN);
                
            } catch (RPCError rpcErr) {
                Trace.println(79, 
                    "establishMirror caught encryption algorithm RPCError on setDigest");
                Trace.printStackTrace(79, rpcErr);

                // Unable to complete the encryption of the digest for 
                // establishment of the mirror.  
                throw new ManagementOperationFailedException(
                    new JALReturnCode(10002));
            }
                
        
            descriptor.getRemotePassword().setDigest(cryptoDigest);
            descriptor.getRemotePassword().setCfgGen(cfgGenNum);
            try {
                sendCommand(
                        110, descriptor, new ReturnCode(), true);
                return;
                
            } catch (ManagementOperationFailedException jalErr) {
                if (jalErr.getJALReturnCode().getValue() != ReturnCode.RETCODE_REMOTE_INVALID_CFG_GEN) 
                {        
                    throw jalErr;
                }
                // Retry with a fresh configuration generation number.
                cleanStart = true;
                pigoyEx = jalErr;
                timeout++;
            }
        }
        
        // The configuration generation number never synchronized.
        throw pigoyEx;
    }  
     
    public void roleChangeMirror(MirrorProxyVolumeInfo proxy, int toRole, boolean forceFlag) 
                throws ManagementOperationFailedException
    {
        MirrorRoleChangeDescriptor descriptor = new MirrorRoleChangeDescriptor();
        ReturnCode returnCode = new ReturnCode();
        
        descriptor.setMirrorProxy(proxy.getMirrorProxyRef());
        descriptor.setToRole(new MirrorProxyRole(toRole));
        descriptor.setForced(forceFlag);
        
        sendCommand(111, descriptor, returnCode, true);       
    }   
    
    public void setMirrorSyncPriority(MirrorProxyVolumeInfo proxy, int priority) throws ManagementOperationFailedException
    {
        MirrorSyncPriorityDescriptor descriptor = new MirrorSyncPriorityDescriptor();
        descriptor.setMirrorProxy(proxy.getMirrorProxyRef());
        descriptor.setSyncPriority(new MirrorSyncPriority(priority));
        ReturnCode retVal = new ReturnCode();
        
        sendCommand(108, descriptor, retVal, true);
    }      
    
    public void setMirrorWriteMode(MirrorProxyVolumeInfo proxy, int writeMode) 
        throws ManagementOperationFailedException
    {
        MirrorWriteModeDescriptor descriptor = new MirrorWriteModeDescriptor();
        descriptor.setMirrorProxy(proxy.getMirrorProxyRef());
        descriptor.setWriteMode(new MirrorProxyWriteMode(writeMode));
        if (writeMode == 2) {
            // Write mode 2 uses the array's consistency group.
            descriptor.setConsistencyGroupRef(
                m_StorageArrayInfo.getMirrorConsistencyGroupInfos()[0].getGroupRef());
        } else {
            // Other write modes get the zero consistency group reference.
            descriptor.setConsistencyGroupRef(new ConsistencyGroupRef());
            descriptor.getConsistencyGroupRef().setRefToken(new byte[20]);
        }
            
        sendCommand(131, descriptor, new ReturnCode(), true);
    }   
    
    public void suspendMirror(MirrorProxyVolumeInfo proxy) throws ManagementOperationFailedException
    {
        MirrorProxyRef ref = proxy.getMirrorProxyRef();
        sendCommand(132, ref, new ReturnCode(), true);
    }     
    
    public void suspendMirrorConsistencyGroup(MirrorConsistencyGroupInfo mirrorConsistencyGroupInfo) 
                throws ManagementOperationFailedException
    {
        ConsistencyGroupRef groupRef = mirrorConsistencyGroupInfo.getGroupRef();
        sendCommand(155, groupRef, new ReturnCode(), true);
    } 
    
    public void suspendMirrorList(MirrorProxyRef[] mirrorProxyRef) throws ManagementOperationFailedException
    {
        MirrorVolumeList mirrorVolumeList = new MirrorVolumeList();
        
        mirrorVolumeList.setMirrorVolume(mirrorProxyRef);
        
        try
        {        
            sendCommand(163, mirrorVolumeList, new ReturnCode(), true);
        }
        catch(ManagementOperationFailedException moeE)
        {
            if(moeE.getJALReturnCode().getValue() == JALReturnCode.RETCODE_PROC_UNAVAILABLE)
            {
                // Send them 1 by 1
                for(int i = 0; i < mirrorProxyRef.length; i++)
                {
                    sendCommand(132, mirrorProxyRef[i], new ReturnCode(), true);  
                }
            }
            else
            {
                throw moeE;
            }          
        }
    }     
    
    public void resumeMirrorList(MirrorProxyRef[] mirrorProxyRef) throws ManagementOperationFailedException
    {
        MirrorVolumeList mirrorVolumeList = new MirrorVolumeList();
        
        mirrorVolumeList.setMirrorVolume(mirrorProxyRef);
        
        try
        {        
            sendCommand(164, mirrorVolumeList, new ReturnCode(), true);
        }
        catch (ManagementOperationFailedException moeE)
        {
            // Send them 1 by 1
            if(moeE.getJALReturnCode().getValue() == JALReturnCode.RETCODE_PROC_UNAVAILABLE)
            {
                for (int i = 0; i < mirrorProxyRef.length; i++)
                {
                    sendCommand(133, mirrorProxyRef[i], new ReturnCode(), true);
                }
            }
            else
            {
                throw moeE;
            } 
        }
    }    
    
    public void resumeMirror(MirrorProxyVolumeInfo proxy) throws ManagementOperationFailedException
    {
        MirrorProxyRef ref = proxy.getMirrorProxyRef();
        sendCommand(133, ref, new ReturnCode(), true);   
    }    
    
    public void resumeMirrorConsistencyGroup(MirrorConsistencyGroupInfo mirrorConsistencyGroupInfo) throws ManagementOperationFailedException
    {
        ConsistencyGroupRef groupRef = mirrorConsistencyGroupInfo.getGroupRef();
        sendCommand(156, groupRef, new ReturnCode(), true);
    }     
    
    public void deleteMirror(MirrorProxyVolumeInfo proxy) throws ManagementOperationFailedException
    {
        MirrorProxyRef ref = proxy.getMirrorProxyRef();
        ReturnCode retVal = new ReturnCode();
        
        sendCommand(112, ref, retVal, true);   
    }     
    
    public void startSyncMirror(MirrorProxyVolumeInfo proxy) throws ManagementOperationFailedException
    {
        MirrorProxyRef ref = proxy.getMirrorProxyRef();
        ReturnCode retVal = new ReturnCode();
        
        sendCommand(113, ref, retVal, true);   
    }     




	public void setAutoResync(MirrorProxyVolumeInfo mirProxyVolInfo, boolean allowAutoResync)
							throws ManagementOperationFailedException
	{
		
		MirrorAutoResyncDescriptor MARD = new MirrorAutoResyncDescriptor();
		MARD.setMirrorProxy(mirProxyVolInfo.getMirrorProxyRef());
		MARD.setAllowFlag(allowAutoResync);
		ReturnCode ret = new ReturnCode();

		sendCommand(134, MARD, ret, true);
	}


	public void setControllerToServiceMode(ControllerInfo cntrlInfo)
							throws ManagementOperationFailedException
	{
		zaltevo.v1153api1.symbol.ControllerRef cRef = new zaltevo.v1153api1.symbol.ControllerRef();
		cRef.setRefToken(cntrlInfo.getReference().getRawRef());
		ReturnCode ret = new ReturnCode();

		sendCommand(157, cRef, ret, true);
	}	


	public void setControllerToFailed(ControllerInfo cntrlInfo)
							throws ManagementOperationFailedException
	{
		zaltevo.v1153api1.symbol.ControllerRef cRef = new zaltevo.v1153api1.symbol.ControllerRef();
		cRef.setRefToken(cntrlInfo.getReference().getRawRef());
		ReturnCode ret = new ReturnCode();

		sendCommand(10, cRef, ret, true);
	}


	public void setDriveToFailed(DriveInfo drvInfo)
							throws ManagementOperationFailedException
	{
		zaltevo.v1153api1.symbol.DriveRef dRef = new zaltevo.v1153api1.symbol.DriveRef();
		dRef.setRefToken(drvInfo.getReference().getRawRef());
		ReturnCode ret = new ReturnCode();

		sendCommand(11, dRef, ret, true);
	}


	public void startVolumeFormat(VolumeInfo volInfo)
							throws ManagementOperationFailedException
	{
		VolumeRef vRef = new VolumeRef();
		
		// formatting is refused while data retention is enabled
		if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
		{
			throw new ManagementOperationFailedException(
							new JALReturnCode(10027));		
		}
		
		vRef.setRefToken(volInfo.getReference().getRawRef());
		ReturnCode ret = new ReturnCode();
		
		sendCommand(12, vRef, ret, true);
	}


	public void initializeDrive(DriveInfo driveInfo)
							throws ManagementOperationFailedException
	{
		DriveRef dRef = new DriveRef();
		
		// formatting is refused while data retention is enabled
		if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
		{
			throw new ManagementOperationFailedException(
							new JALReturnCode(10027));		
		}
		
		dRef.setRefToken(driveInfo.getReference().getRawRef());
		ReturnCode ret = new ReturnCode();
		
		sendCommand(13, dRef, ret, true);
	}


	public RemoteCommunicationCheckSampleList performMirrorCommunicationTest(MirrorProxyVolumeInfo mirProxyInfo, int sampleCount)
							throws ManagementOperationFailedException
	{
		RemoteCommunicationCheckSampleList CClist = new RemoteCommunicationCheckSampleList();

		RemoteCommunicationCheckDescriptor CCdesc = new RemoteCommunicationCheckDescriptor();
		CCdesc.setRemoteVolume(mirProxyInfo.getRemoteVolRef());
		CCdesc.setNumSamples(sampleCount);

		sendCommand(145, CCdesc, CClist, false);

		return CClist;
	}

	public void invalidateStagedFirmware()
	                       throws ManagementOperationFailedException
	{
	  XDRvoid arg1 = new XDRvoid();
	  
	  ReturnCode ret1 = new ReturnCode();
	  sendCommand(136, arg1, ret1, true);
	}	
	
	public boolean activateStagedFirmware(byte[] firmwareVersion, DownloadEventListener listener)
   	                       throws ManagementOperationFailedException
	{
		ReturnCode ret = new ReturnCode();
		
		SYMbolClient primary = null; // Specifies the symbolclient that will make the jRPC call 
		int failedSlot = -1;			// slot of the only controller we have a path to
		int unreachableSlot = -1;
		
		SYMbolClient alternate = null;
		SAData saDataPrimary = null;
		SAData saDataAlternate = null;
        int failoverCount = 0;			// only one failover to the alternate is attempted
		
		primary = chooseSYMbolClient();
		
		// Initialize the lists for all dual controller arrays
		try
		{
			alternate = chooseAlternateSYMbolClient(primary);
		}
		catch (ManagementOperationFailedException mofe)
		{
			// We are partially managed, unable to ping one of the controllers - take only one for activation
			if (m_StorageArrayInfo.getControllerInfos().length > 1)
			{
				// We are partially managed and we could not initialize an alternate SYMbolClient
				// set the failed slot so we know which one to we have a path to.
				failedSlot = findControllerSlotFor(primary);
				
				Trace.println(1,
					"SAF The Storage Array is partially managed.  Activate will only wait for controller in slot " 
					+ failedSlot + " to reboot");
				
			}
			else
			{
				// there is only ONE controller anyway, so we don't really care
				Trace.println(1,
					"SAF There is only one symbolClient to be activated.");
			}
		}
		
		
		// get the status of the primary controller and the saData (must fetch this now, before we start the activation)
		saDataPrimary = new SAData();
		try
		{
			issueCommand(primary, 43, new XDRvoid(), saDataPrimary, true);
		}
		catch (ManagementOperationFailedException mii)
		{
			// Update the failed SlotNumber
			saDataPrimary = null;
			unreachableSlot = findControllerSlotFor(primary);
			
            if(alternate == null)
            {
                JALReturnCode rc = null;
                if (unreachableSlot == 2)
                {
                    rc = new JALReturnCode(10008);
                    if(Trace.isTracing(79))
                        Trace.println(79,
                            "SAF Activate Error " + mii.getJALReturnCode().getValue() + 
                        	" occurred getting SAData from only controller have path to, " + 
                        	"throwing exception RETCODE_CNTLR_B_UNREACHABLE");                    
                }
                else
                {
                    rc = new JALReturnCode(10007);
                    if(Trace.isTracing(79))
                        Trace.println(79, 
                            "SAF Activate Error " + mii.getJALReturnCode().getValue() + 
							" occurred getting SAData from only controller have path to, " + 
							"throwing exception RETCODE_CNTLR_A_UNREACHABLE");                    
					
                }
				
				throw new ManagementOperationFailedException(rc);
					
            }
            else
            {
                // Log the error getting SAData
                if(Trace.isTracing(0))
                    Trace.println(0, "SAF Activate Error " + 
                    mii.getJALReturnCode().getValue() + " occurred getting SAData from 1st controller.");                    
            }
		}
		
		// get the status of the alternate controller and the saData (must fetch this now, before we start the activation)
		if (alternate != null)
		{
			try
			{
				saDataAlternate = new SAData();
				issueCommand(alternate, 43, new XDRvoid(), saDataAlternate, true);
			}
			catch (ManagementOperationFailedException mii)
			{
				if (saDataPrimary == null)
				{
					// neither controller returned its SAData
					if(Trace.isTracing(79))
						Trace.println(79, "SAF Activate Error " + 
                        	mii.getJALReturnCode().getValue() + " occurred getting SAData from 2nd controller also.");                    
					
					throw mii;
				}
				else
				{
					// Log a message, getting SAData failed
					if(Trace.isTracing(79))
						Trace.println(79, "SAF Activate Error " + 
                        mii.getJALReturnCode().getValue() + " occurred getting SAData from 2nd controller.");                    
					
					// At this point we will only attempt to activate one controller
					unreachableSlot = findControllerSlotFor(alternate);
					saDataAlternate = null;
					alternate = null;
				}
			}
			
			if (saDataPrimary == null)
			{
				// second controller last resort
				Trace.println(1, "SAF will only activate the 2nd controller.");
				primary = alternate;
				alternate = null;
				saDataPrimary = saDataAlternate;
				saDataAlternate = null;
			}
		}
		
		// Now dispatch the activate command to the firmware
		m_LockDownload.setLock();
		m_SupressClassMismatchEvent = true;
		
		SYMbolClient current = primary;
		while(true)
		{
			// Dispatch the activate command
			try 				
			{				
				issueCommand(current, 135, new XDRvoid(), ret, true);
			}
			catch(ManagementOperationFailedException jioe)
			{
				if((failoverCount == 0) && (alternate != null) 
					&& (jioe.getJALReturnCode().getValue() != ReturnCode.RETCODE_INVALID_REQUEST))
				{
					// The controller is unavailable; send the activate to the alternate instead
					markSYMbolClientBad(current);
					
					current = alternate;
					failoverCount = 1;
					Trace.println(1, "Unable to send activate to 1st controller, will try the alternate");
                          
					alternate = primary;
					primary = current;
					
					SAData tempSaDAta;
					tempSaDAta = saDataAlternate;
					saDataAlternate = saDataPrimary;
					saDataPrimary = tempSaDAta;
                    continue;
				}
				
				// throw the exception 
				m_LockDownload.clearLock();
				m_SupressClassMismatchEvent = false;
				throw jioe;
			}
		
			try
			{
				waitForReboot(14, primary, alternate, saDataPrimary, saDataAlternate, listener, firmwareVersion);
			}
			catch(ManagementOperationFailedException mofe)
			{
				// Release the lock based on which controller failed to come back soon enough
				m_LockDownload.clearLock();
				m_SupressClassMismatchEvent = false;
		
				if (mofe.getJALReturnCode().getValue() == JALReturnCode.RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1)
				{
					JALReturnCode rc = new JALReturnCode(10024);
					Trace.println(79,
						"SAF waitForReboot throwing exceptn RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1");
					throw new ManagementOperationFailedException(rc);
					
				}
				else if (mofe.getJALReturnCode().getValue() == JALReturnCode.RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2)
				{
					JALReturnCode rc = new JALReturnCode(10025);
					Trace.println(79,
						"SAF waitForReboot throwing exceptn RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2");
					throw new ManagementOperationFailedException(rc);
					
				} 
				throw mofe;
			}
			break;
		}//end of while
		
        m_LockDownload.clearLock();
        m_SupressClassMismatchEvent = false;
        
        if (failedSlot != -1)
        {
            JALReturnCode rc = null;
            if (failedSlot == 1)
            {
                rc = new JALReturnCode(10017);
                Trace.println(79,
                        "SAF activateStagedFirmware throwing exception RETCODE_ACTIVATE_NO_PATH_TO_CNTLR_B");
            }
            else
            {
                rc = new JALReturnCode(10016);
                Trace.println(79, 
                        "SAF activateStagedFirmware throwing exception RETCODE_ACTIVATE_NO_PATH_TO_CNTLR_A");
            }
            throw new ManagementOperationFailedException(rc);
        }
        
        if (unreachableSlot != -1)
        {
            JALReturnCode rc = null;
            if (unreachableSlot == 2)
            {
                rc = new JALReturnCode(10015);
                Trace.println(79,
                        "SAF activateStagedFirmware throwing exception RETCODE_ACTIVATE_CNTLR_B_UNREACHABLE");
            }
            else
            {
                rc = new JALReturnCode(10014);
                Trace.println(79, 
                        "SAF downloadToController throwing exception RETCODE_ACTIVATE_CNTLR_A_UNREACHABLE");
            }
            throw new ManagementOperationFailedException(rc);
	    }
        
	    	return m_ManagementClassMismatch;
	}
		

	public boolean loadControllerFirmware(java.io.InputStream fwFile, int fileLength, byte[] firmwareVersion, DownloadEventListener listener)
	         throws java.io.IOException, ManagementOperationFailedException
	{
		return downloadToController(fwFile, fileLength, firmwareVersion, null, 0, null, listener, 14, false);		
	}

	public boolean loadControllerNVSRAM(java.io.InputStream fwFile, int fileLength, String nvsramVersion, DownloadEventListener listener)
                       throws java.io.IOException, ManagementOperationFailedException
	{
		return downloadToController(fwFile, fileLength, UnicodeTranslator.getBytes(nvsramVersion), null, 0, null, listener,  15, false);		
	}

	public boolean stagedControllerFirmwareDownload(java.io.InputStream controller1, int controller1FileSize, byte[] controller1Fwv, 
                               java.io.InputStream controller2, int controller2FileSize, String controller2Nvsram, 
                               boolean isStagedDownload, DownloadEventListener listener)
                       throws java.io.IOException, ManagementOperationFailedException
	{
		return downloadToController(controller1, controller1FileSize, controller1Fwv, controller2,
									controller2FileSize, UnicodeTranslator.getBytes(controller2Nvsram),
									listener, 14, isStagedDownload);		
	}


	private boolean downloadToController(InputStream fwFile, int fileLength, 
		byte[] firmwareVersion, 
		InputStream secondFwFile, int secondFileLength, byte[] secondNvsramVersion, 
		DownloadEventListener listener, int firmwareType, boolean isStagedDownload)
		throws java.io.IOException, ManagementOperationFailedException
	{
		FirmwareUpdateDescriptor downloadDesc = new FirmwareUpdateDescriptor();
		ReturnCode downloadReturnCode = new ReturnCode();

		SYMbolClient primary = null; // Specifies the symbolclient that will make the jRPC call 
		int failedSlot = -1;			// slot of the only controller we have a path to
		int unreachableSlot = -1;

		SYMbolClient alternate = null;
		SAData saDataPrimary = null;
		SAData saDataAlternate = null;

		byte[] firmwareChunk = new byte[32768];

        int failoverCount = 0;			// only one failover to the alternate is attempted

        int fileSize = fileLength;		// total size of all streams
        int numberOfFiles = 1;
        boolean firstFileDone = false;
        
        if (fileLength <= 0)
        {
			if(Trace.isTracing(79))
				Trace.println(79, "SAF Length to download = " + fileLength);
			throw new ManagementOperationFailedException(new JALReturnCode(71));
        }

		// See if we have a secondFile also 
        if ((secondFwFile != null) && (secondFileLength > 0))
        {
            numberOfFiles = 2;
        }

        if (numberOfFiles == 2)
        {
            fileSize += secondFileLength;
        }

		// staged and multi-file downloads need array support
		if ((isStagedDownload || numberOfFiles == 2) && !m_StorageArrayInfo.isStagedDownloadSupported())
		{
			if(Trace.isTracing(79))
				Trace.println(79,
					"SAF Staged download is not supported by the array.");
			throw new ManagementOperationFailedException(new JALReturnCode(19));
		}

		int currentFileLength = fileLength;

		primary = chooseSYMbolClient();
		
		// Initialize the lists for all dual controller arrays
		try
		{
			alternate = chooseAlternateSYMbolClient(primary);
		}
		catch (ManagementOperationFailedException mofe)
		{
			// We are partially managed, unable to ping one of the controllers - take only one for download
			if (m_StorageArrayInfo.getControllerInfos().length > 1 && !isSimplexConfiguration())
			{
				// We are partially managed and we could not initialize an alternate SYMbolClient
				// set the failed slot so we know which one to we have a path to.
				failedSlot = findControllerSlotFor(primary);
		
				Trace.println(1,
				"SAF The Storage Array is partially managed.  Download will only wait for controller in slot " 
				+ failedSlot + " to reboot");
			}
			else
			{
				Trace.println(1,
					"SAF There is only one symbolClient to download to.");
			}
		}
		
		// populate the version as well
		downloadDesc.setFirmwareVersion(firmwareVersion);

		downloadDesc.setTotalSize(fileLength);

		if (fileLength >= 32768)
		{
			downloadDesc.setFirmwareChunkImage(firmwareChunk);
		}
		else
		{
			downloadDesc.setFirmwareChunkImage(new byte[fileLength]);
		}

		downloadDesc.setOffset(0);
		
		downloadDesc.setStagedDownload(isStagedDownload);
		downloadDesc.setNumberOfFiles(numberOfFiles);
		downloadDesc.setSizeOfStream(fileSize);

		// get the status of the primary controller and the saData (must fetch this now, before we start the download)
		saDataPrimary = new SAData();
		try 
		{
			issueCommand(primary, 43, new XDRvoid(), saDataPrimary, true);
		}
		catch (ManagementOperationFailedException mii)
		{
			// Update the failed SlotNumber
			saDataPrimary = null;
			unreachableSlot = findControllerSlotFor(primary);

			if (alternate == null)
			{
				if (unreachableSlot == 2)
				{
					JALReturnCode rc = new JALReturnCode(10008);
					if(Trace.isTracing(79))
						Trace.println(79,
							"SAF Error " + mii.getJALReturnCode().getValue() + 
							" occurred getting SAData from only controller have path to, " + 
							"throwing exception RETCODE_CNTLR_B_UNREACHABLE");                    

					throw new ManagementOperationFailedException(rc);

				}
				else
				{
					JALReturnCode rc = new JALReturnCode(10007);
					if(Trace.isTracing(79))
						Trace.println(79, 
							"SAF Error " + mii.getJALReturnCode().getValue() + 
							" occurred getting SAData from only controller have path to, " + 
							"throwing exception RETCODE_CNTLR_A_UNREACHABLE");                    

					throw new ManagementOperationFailedException(rc);
				} 
			}

			// Log the error getting SAData
			if(Trace.isTracing(0))
				Trace.println(0, "SAF Error " + 
					mii.getJALReturnCode().getValue() + " occurred getting SAData from 1st controller.");                    
		}
			
		// get the status of the alternate controller and the saData (must fetch this now, before we start the download)
		if (alternate != null)
		{
			try
			{
				saDataAlternate = new SAData();
				issueCommand(alternate, 43, new XDRvoid(), saDataAlternate, true);
			}
			catch (ManagementOperationFailedException mii)
			{
				if (saDataPrimary == null)
				{
					// neither controller returned its SAData
					if(Trace.isTracing(79))
						Trace.println(79, "SAF Error " + 
							mii.getJALReturnCode().getValue() + " occurred getting SAData from 2nd controller also.");                    

					throw mii;
				}
				else
				{
					// Log a message, getting SAData failed
					if(Trace.isTracing(79))
						Trace.println(79, "SAF Error " + 
							mii.getJALReturnCode().getValue() + " occurred getting SAData from 2nd controller.");                    

					// At this point we will only attempt to download to one controller
					unreachableSlot = findControllerSlotFor(alternate);
					saDataAlternate = null;
					alternate = null;
				}
			}

			if (saDataPrimary == null)
			{
				// second controller last resort
				Trace.println(1, "SAF We will download to 2nd controller only");
				primary = alternate;
				alternate = null;
				saDataPrimary = saDataAlternate;
				saDataAlternate = null;
			}
		}//end of if(alternate !=null)
			////////////////////////////
			// begin the core download
			////////////////////////////
			if (listener != null)
			{
				listener.downloadUpdate(new DownloadEvent(0, 0, 0));
			}			

			m_LockDownload.setLock();
			m_SupressClassMismatchEvent = true;

			SYMbolClient current = primary;
			InputStream currentStream = fwFile;
			int writeLength = 0;
			while (writeLength < currentFileLength)
			{
				int chunkLength = currentFileLength - writeLength;
				if (chunkLength >= 32768)
				{
					chunkLength = 32768;
				}
				else if (writeLength > 0)
				{
					// the last, shorter chunk of the stream
					downloadDesc.setFirmwareChunkImage(new byte[chunkLength]);
				}

				// offsets of the second file follow the first file
				if (firstFileDone)
				{
					downloadDesc.setOffset(fileLength + writeLength);
				}
				else
				{
					downloadDesc.setOffset(writeLength);
				}

				int chunksRead;
				try
				{
					chunksRead = currentStream.read(downloadDesc.getFirmwareChunkImage(), 0, chunkLength);
				}
				catch (IOException ioe)
				{
					Trace.println(79, "IO Exception occurred when reading from input stream");
					currentStream.close();
					m_LockDownload.clearLock();
					m_SupressClassMismatchEvent = false;
					throw ioe;
				}

				if(Trace.isTracing(1))
					Trace.println(1,
						"SAF Issuing download to controller - offset=" + writeLength + ", length=" + chunksRead);
				
				while(true)
				{
					try 
					{
						issueCommand(current, firmwareType, downloadDesc, downloadReturnCode, true);        
					}
					catch(ManagementOperationFailedException jioe)
					{
						// only the very first chunk may fail over to the alternate controller
						if((writeLength == 0) && (failoverCount == 0) && (alternate != null) 
							&& (jioe.getJALReturnCode().getValue() != ReturnCode.RETCODE_INVALID_FILE))
						{
							markSYMbolClientBad(current);

							current = alternate;
							failoverCount = 1;
							Trace.println(1, "Unable to send firmware data to 1st controller, will try the alternate");
							
							alternate = primary;
							primary = current;
							continue;
						}
						else
						{
							m_LockDownload.clearLock();
							m_SupressClassMismatchEvent = false;

							currentStream.close();

							throw jioe;
						}
					}
					
					if (listener != null)
					{
						DownloadEvent de = new DownloadEvent(0, 0, 50);
						de.setTransferredChunkSize(chunksRead);
						listener.downloadUpdate(de);
					}
					writeLength += chunksRead;
					// switch over to the second stream once the first one is sent
					if (writeLength >= currentFileLength && numberOfFiles == 2 && !firstFileDone) {
						firstFileDone = true;
						writeLength = 0;
						currentFileLength = secondFileLength;

						if (currentFileLength >= 32768) {
							downloadDesc.setFirmwareChunkImage(firmwareChunk);
						} else {
							downloadDesc.setFirmwareChunkImage(new byte[currentFileLength]);
						}

						currentStream = secondFwFile;
						downloadDesc.setTotalSize(currentFileLength);
						downloadDesc.setFirmwareVersion(secondNvsramVersion);
					} 
					break;
				}
			}
				
			if (listener != null)
			{
				listener.downloadUpdate(new DownloadEvent(0, 0, 100));
			}

			try
			{
				fwFile.close();
			}
			catch (IOException ioe) {}
			if (secondFwFile != null)
			{
				try
				{
					secondFwFile.close();
				}
				catch (IOException ioe) {}
			}
			
			// don't reboot if performing a staged download...the activate command will reboot the controllers
			if (isStagedDownload)
			{
				m_LockDownload.clearLock();
				m_SupressClassMismatchEvent = false;
				return m_ManagementClassMismatch;
			}

			try
			{
				waitForReboot(firmwareType, primary, alternate, saDataPrimary, saDataAlternate, listener, firmwareVersion);
			}
			catch(ManagementOperationFailedException mofe)
			{
				// Release the lock based on which controller failed to come back soon enough
				m_LockDownload.clearLock();
				m_SupressClassMismatchEvent = false;

				if (mofe.getJALReturnCode().getValue() == JALReturnCode.RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1)
				{
					JALReturnCode rc = new JALReturnCode(10018);
					Trace.println(79,
						"SAF waitForReboot throwing exceptn RETCODE_DOWNLOAD_TIMEOUT_CNTLR1");
					throw new ManagementOperationFailedException(rc);

				}
				else if (mofe.getJALReturnCode().getValue() == JALReturnCode.RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2)
				{
					JALReturnCode rc = new JALReturnCode(10019);
					Trace.println(79,
						"SAF waitForReboot throwing exceptn RETCODE_DOWNLOAD_TIMEOUT_CNTLR2");
					throw new ManagementOperationFailedException(rc);

				} 
				throw mofe;
			}
				
			// Release the lock now that we are done with the download and any activation
			m_LockDownload.clearLock();
			m_SupressClassMismatchEvent = false;              
			if (failedSlot != -1)
			{
				JALReturnCode rc = null;
				if (failedSlot == 1)
				{
					rc = new JALReturnCode(10017);
					Trace.println(79,
						"SAF downloadToController throwing exception RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B");
				}
				else
				{
					rc = new JALReturnCode(10016);
					Trace.println(79, 
						"SAF downloadToController throwing exception RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A");
				}
				throw new ManagementOperationFailedException(rc);
			}

			if (unreachableSlot != -1)
			{
				JALReturnCode rc = null;
				if (unreachableSlot == 2)
				{
					rc = new JALReturnCode(10015);
					Trace.println(79,
						"SAF downloadToController throwing exception RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE");
				}
				else
				{
					rc = new JALReturnCode(10014);
					Trace.println(79, 
						"SAF downloadToController throwing exception RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE");
				}
				throw new ManagementOperationFailedException(rc);
			}

		return m_ManagementClassMismatch;
		
	} //end of method




    public void downloadESMFirmware ( TrayInfo which,
                                      InputStream fileImage,
                                      int imageSize )
            throws ManagementOperationFailedException, IOException
    {
        ESMFirmwareUpdateDescriptor esmDescriptor = new ESMFirmwareUpdateDescriptor();
        FirmwareUpdateDescriptor descriptor = new FirmwareUpdateDescriptor();
        ReturnCode returnCode = new ReturnCode();
        SYMbolClient client;
        int code = 86;
        client = chooseSYMbolClient();

        /* Set the tray reference */
        esmDescriptor.setTrayRef(which.getTrayRef());

        descriptor.setTotalSize(imageSize);

        int chunkSize, bytesLoaded = 0;
        int bytesRead = 0;

        boolean osse_transaction = false;

        m_LockDownload.setLock();

        while (bytesLoaded < imageSize)
        {
            chunkSize = imageSize - bytesLoaded;
            if (chunkSize >= 32768)
                chunkSize = 32768;

            descriptor.setFirmwareChunkImage(new byte[chunkSize]);
            descriptor.setOffset(bytesLoaded);

            try
            {
                bytesRead = fileImage.read(descriptor.getFirmwareChunkImage(), 0, chunkSize);
            }
            catch (IOException ioe)
            {
                Trace.println(79, "IO Exception occurred when reading from input stream");
                fileImage.close();
                m_LockDownload.clearLock();
                throw ioe;
            }

            if (Trace.isTracing(1)) Trace.println(1, "SAF Issuing drive download to controller - offset=" + bytesLoaded + ", length=" + bytesRead);


            esmDescriptor.setFirmwareUpdateDescriptor(descriptor);


            while (true)
            {
                try
                {
                    this.issueCommand(client, code, esmDescriptor, returnCode, true);
                    bytesLoaded += bytesRead;
                    break;  // Exit the loop
                }
                catch (ManagementOperationFailedException mofe)
                {
                    // Only allow one failure before aborting, and only while sending the
                    // first buffer of firmware data: then the alternate controller is tried.
                    if (bytesLoaded == 0 && !osse_transaction)
                    {
                        osse_transaction = true;
                        Trace.println(1, "Unable to send firmware data to 1st controller, will try the alternate");
                        try
                        {
                            client = chooseAlternateSYMbolClient(client);
                        }
                        catch (ManagementOperationFailedException mofe2)
                        {
                            m_LockDownload.clearLock();
                            fileImage.close();
                            throw mofe;
                        }
                    }
                    else
                    {
                        m_LockDownload.clearLock();
                        fileImage.close();

                        throw mofe;
                    }
                }
            }
        }

        m_LockDownload.clearLock();

        fileImage.close();
    }

    public void downloadDriveFirmware ( DriveInfo which,
                                        InputStream fileImage,
                                        int imageSize,
                                        boolean isModeSenseSelect )
            throws ManagementOperationFailedException, IOException
    {
        DriveFirmwareUpdateDescriptor driveDescriptor = new DriveFirmwareUpdateDescriptor();
        FirmwareUpdateDescriptor descriptor = new FirmwareUpdateDescriptor();
        ReturnCode returnCode = new ReturnCode();
        SYMbolClient client;
        int code = 85;
        client = chooseSYMbolClient();

        /* Set the Drive ref */
        driveDescriptor.setDriveRef(which.getDriveRef());
        driveDescriptor.setModeSelectFile(isModeSenseSelect);

        descriptor.setTotalSize(imageSize);

        int chunkSize, bytesLoaded = 0;
        int bytesRead;

        m_LockDownload.setLock();

        while (bytesLoaded < imageSize)
        {
            chunkSize = imageSize - bytesLoaded;
            if (chunkSize >= 32768)
                chunkSize = 32768;

            descriptor.setFirmwareChunkImage(new byte[chunkSize]);
            descriptor.setOffset(bytesLoaded);

            try
            {
                bytesRead = fileImage.read(descriptor.getFirmwareChunkImage(), 0, chunkSize);
            }
            catch (IOException ioe)
            {
                Trace.println(79, "IO Exception occurred when reading from input stream");
                fileImage.close();
                m_LockDownload.clearLock();

                throw ioe;
            }

            if (Trace.isTracing(1)) Trace.println(1, "SAF Issuing drive download to controller - offset=" + bytesLoaded + ", length=" + bytesRead);


            driveDescriptor.setFirmwareUpdateDescriptor(descriptor);

            try
            {
                if (bytesLoaded == 0)   // 1st time thru the loop
                    client = this.sendCommand(code, driveDescriptor, returnCode, true);
                else
                    this.issueCommand(client, code, driveDescriptor, returnCode, true);
                bytesLoaded += bytesRead;
            }
            catch (ManagementOperationFailedException mofe)
            {
                m_LockDownload.clearLock();
                fileImage.close();

                throw mofe;
            }
        }

        m_LockDownload.clearLock();

        fileImage.close();
    }

    /**
     *
     * Resets the Mel words.
     */

    public void resetMel ()
            throws ManagementOperationFailedException
    {
        ReturnCode returnCode = new ReturnCode();

        sendCommand(16, new XDRvoid(), returnCode, true);
    }

    /**
     *
     * Sets a volume group to offline.
     *
     * @param which The volume group.
     */

    public void setVolumeGroupToOffline ( VolumeGroupInfo which )
            throws ManagementOperationFailedException
    {
        SYMbolRef descriptor = new VolumeGroupRef();

        descriptor.setRefToken(which.getReference().getRawRef());
        sendCommand(17, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Sets a volume group to online.
     *
     * @param which The volume group.
     */

    public void setVolumeGroupToOnline ( VolumeGroupInfo which )
            throws ManagementOperationFailedException
    {
        SYMbolRef descriptor = new VolumeGroupRef();

        descriptor.setRefToken(which.getReference().getRawRef());
        sendCommand(18, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Starts drive reconstruction.
     *
     * @param which The drive to reconstruct.
     */

    public void startDriveReconstruction ( DriveInfo which )
            throws ManagementOperationFailedException
    {
        SYMbolRef descriptor = new DriveRef();

        descriptor.setRefToken(which.getReference().getRawRef());
        sendCommand(19, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Defragments a volume group to consolidate all free space
     * on a volume group into one contiguous chunk.
     *
     * @param which The volume group to defragment.
     */

    public void startVolumeGroupDefrag ( VolumeGroupInfo which )
            throws ManagementOperationFailedException
    {
        SYMbolRef descriptor = new VolumeGroupRef();

        descriptor.setRefToken(which.getReference().getRawRef());
        sendCommand(20, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Starts volume group expansion.
     *
     * @param which The volume group to expand.
     * @param toAdd The additional drives to add.
     */

    public void startVolumeGroupExpansion ( VolumeGroupInfo which,
                                            DriveInfo[] toAdd )
            throws ManagementOperationFailedException
    {
        VolumeGroupExpansionDescriptor descriptor = new VolumeGroupExpansionDescriptor();

        descriptor.getVolumeGroupRef().setRefToken(which.getReference().getRawRef());

        if (Trace.isTracing(0))
        {
            Trace.println(0, "Issuing Start Volume Expansion on Vol Group associated with Volume " + m_StorageArrayInfo.getVolumeInfosInVolGroup(which.getVolumeGroupRef())[0].getUserAssignedLabel());
            Trace.println(0, "Drives added: ");
        }

        descriptor.setDriveRef(JALUtil.createDriveRefArray(toAdd));

        sendCommand(21, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Starts volume expansion.
     *
     * @param which The volume to extend.
     * @param toAdd The additional drives to add.
     * @param additionalCapacity The additional capacity to add.
     */

    public void startVolumeExpansion ( VolumeInfo which,
                                       DriveInfo[] toAdd,
                                       long additionalCapacity )
            throws ManagementOperationFailedException
    {
        VolumeExpansionDescriptor descriptor = new VolumeExpansionDescriptor();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setDriveRef(JALUtil.createDriveRefArray(toAdd));
        descriptor.setNewCapacity(additionalCapacity);

        sendCommand(95, descriptor, new ReturnCode(), true);
    }

    /**
     * Calculates the dynamic virtual expansion capacity
     *
     * @param which  volume to extend
     * @param toAdd  drives to add to storage pool
     * @return  capacity of virtual volume
     */
    public long calculateDVECapacity ( VolumeInfo which,
                                       DriveInfo[] toAdd )
            throws ManagementOperationFailedException
    {
        VolumeExpansionDescriptor descriptor = new VolumeExpansionDescriptor();
        XDRlong cap = new XDRlong();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setDriveRef(JALUtil.createDriveRefArray(toAdd));

        // The new capacity is set to zero for the calculation
        descriptor.setNewCapacity(0);

        sendCommand(101, descriptor, cap, false);

        return cap.getValue();
    }

    /**
     *
     * Starts volume RAID migration.
     *
     * @param newRAIDLevel The desired RAID level.
     * @param which The volume group.
     */

    public void startVolumeRAIDMigration ( RAIDLevel newRAIDLevel,
                                           VolumeGroupInfo which )
            throws ManagementOperationFailedException
    {
        VolumeRAIDMigrationDescriptor descriptor = new VolumeRAIDMigrationDescriptor();

        descriptor.getNewRaidLevel().setValue(newRAIDLevel.getValue());
        descriptor.getVolumeGroupRef().setRefToken(which.getReference().getRawRef());
        sendCommand(22, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Starts volume segment sizing.
     *
     * @param newSegmentSize The desired segment size.
     * @param which The volume.
     */

    public void startVolumeSegmentSizing ( int newSegmentSize,
                                           VolumeInfo which )
            throws ManagementOperationFailedException
    {
        VolumeSegmentSizingDescriptor descriptor = new VolumeSegmentSizingDescriptor();

        descriptor.setNewSegmentSize(newSegmentSize);
        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        sendCommand(23, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Sets a controller to active.
     *
     * @param which The object to set.
     */
    public void setControllerToActive ( ControllerInfo which )
            throws ManagementOperationFailedException
    {
        ControllerRef descriptor;

        descriptor = new ControllerRef();
        descriptor.setRefToken(which.getReference().getRawRef());

        sendCommand(25, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Sets storage array cache parameters.
     *
     * @param set The parameters.
     */

    public void setSACacheParams ( SACache set )
            throws ManagementOperationFailedException
    {
        SACacheParamsUpdateDescriptor descriptor = new SACacheParamsUpdateDescriptor();

        descriptor.setCacheBlkSize(set.getCacheBlkSize());
        descriptor.setDemandFlushAmount(set.getDemandFlushAmount());
        descriptor.setDemandFlushThreshold(set.getDemandFlushThreshold());
        sendCommand(26, descriptor, new ReturnCode(), true);
    }

    /**
     * Sets a new name for the storage array.
     *
     * @param newLabel The new name.
     */

    public void setSAUserLabel ( String newLabel )
            throws ManagementOperationFailedException
    {
        UserAssignedLabel descriptor = new UserAssignedLabel();

        byte[] utfLabel = UnicodeTranslator.getBytes(newLabel);

        descriptor.setValue(utfLabel);
        sendCommand(27, descriptor, new ReturnCode(), true);
    }

    /**
     * Sets the controller time to the current system time on every management path.
     *
     * Fails if a controller has no management path, or if setting the time
     * fails on a path after it succeeded on another.
     */

    public void setControllerTime ()
            throws ManagementOperationFailedException
    {
        XDRlong currentTime = new XDRlong();

        Vector v = null;
        ReturnCode returnCode = new ReturnCode();

        SYMbolClient symbolClient = null;
        int numSynched = 0;
        Enumeration e = null;
        v = new Vector();
        v.setSize(m_SymbolClientCache.size());
        e = m_SymbolClientCache.elements();
        int xx = 1;
        while (e.hasMoreElements())
        {
            v.setElementAt((SYMbolClient) e.nextElement(), (v.size() - xx));
            xx++;
        }

        // Every controller needs a management path.
        ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
        int controllerIndex;
        ManagementObjectReference controllerRef = null;
        boolean areWeConnected = false;
        for (controllerIndex = 0; controllerIndex < controllerInfos.length; controllerIndex++)
        {
            controllerRef = controllerInfos[controllerIndex].getReference();
            e = v.elements();
            while (e.hasMoreElements())
            {
                symbolClient = (SYMbolClient) e.nextElement();
                if (symbolClient.runsOn(controllerRef))
                    areWeConnected = true;
            }

            if (areWeConnected == false)
            {
                if (Trace.isTracing(79)) Trace.println(79, "SAF did not have a management path for controller " + Trace.bytesToString(controllerRef.getRawRef()));

                throw new ManagementOperationFailedException(new JALReturnCode(10009));
            }

            areWeConnected = false;
        }

        currentTime.setValue(((new Date()).getTime() / 1000));

        e = v.elements();
        numSynched = 0;
        while (e.hasMoreElements())
        {
            symbolClient = (SYMbolClient) e.nextElement();
            try
            {
                issueCommand(symbolClient, 28, currentTime, returnCode, true);
                numSynched++;
            }
            catch (ManagementOperationFailedException mofe)
            {
                if (numSynched > 0)
                {
                    if (Trace.isTracing(79)) Trace.println(79, "Clocks out of sync - controller " + numSynched + " returned MOF exception, code = " + mofe.getJALReturnCode().getValue());


                    throw new ManagementOperationFailedException(new JALReturnCode(10004));
                }
                else
                    throw mofe;
            }
        }
    }

    /**
     *
     * Sets cache parameters for a volume.
     *
     * @param which The volume object.
     * @param set The cache parameters.
     */
    public void setVolumeCacheParams ( VolumeInfo which,
                                       VolumeCache set )
            throws ManagementOperationFailedException
    {
        VolumeCacheParamsUpdateDescriptor descriptor = new VolumeCacheParamsUpdateDescriptor();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setCwob(set.getCwob());
        descriptor.setMirrorEnable(set.getMirrorEnable());
        descriptor.setReadCacheEnable(set.getReadCacheEnable());
        descriptor.setWriteCacheEnable(set.getWriteCacheEnable());
        descriptor.getCacheFlushModifier().setValue(set.getCacheFlushModifier().getValue());
        descriptor.setReadAheadMultiplier(set.getReadAheadMultiplier());
        sendCommand(29, descriptor, new ReturnCode(), true);
    }

    /**
     * Sets volume parameters.
     *
     * @param which The volume object.
     * @param set the reconstruction priority.
     */
    public void setVolumeParams ( VolumeInfo which,
                                  int set )
            throws ManagementOperationFailedException
    {
        VolumeParamsUpdateDescriptor descriptor = new VolumeParamsUpdateDescriptor();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setReconPriority(set);

        sendCommand(30, descriptor, new ReturnCode(), true);

    }

    /**
     *
     * Sets the name of a volume.
     *
     * @param which The volume object.
     * @param newLabel The new name.
     */
    public void setVolumeUserLabel ( VolumeInterface which,
                                     String newLabel )
            throws ManagementOperationFailedException
    {
        VolumeLabelUpdateDescriptor descriptor = new VolumeLabelUpdateDescriptor();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setLabel(new UserAssignedLabel());

        byte[] utfLabel = UnicodeTranslator.getBytes(newLabel);

        descriptor.getLabel().setValue(utfLabel);
        sendCommand(31, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Sets the name of a snapshot volume.
     *
     * @param which The volume object.
     * @param newLabel The new name.
     */
    public void setSnapshotUserLabel ( SnapshotVolumeInfo which,
                                       String newLabel )
            throws ManagementOperationFailedException
    {
        VolumeLabelUpdateDescriptor descriptor = new VolumeLabelUpdateDescriptor();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setLabel(new UserAssignedLabel());

        byte[] utfLabel = UnicodeTranslator.getBytes(newLabel);

        descriptor.getLabel().setValue(utfLabel);
        sendCommand(31, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Starts storage array identification.
     */
    public void startSAIdentification ()
            throws ManagementOperationFailedException
    {
        stopIdentification();

        sendCommand(32, new XDRvoid(), new ReturnCode(), false);
    }

    /**
     *
     * Starts identification of drives.
     *
     * @param which The drives.
     */
    public void startDriveIdentification ( DriveInfo[] which )
            throws ManagementOperationFailedException
    {
        stopIdentification();

        sendCommand(33, JALUtil.createDriveRefList(which), new ReturnCode(), false);
    }

    /**
     *
     * Starts controller channel identification.
     *
     * @param which The channel.
     */
    public void startChannelIdentification ( int which )
            throws ManagementOperationFailedException
    {
        XDRint descriptor = new XDRint();
        descriptor.setValue(which);

        stopIdentification();

        sendCommand(114, descriptor, new ReturnCode(), false);
    }

    /**
     *
     * Starts tray identification.
     *
     * @param which The trays to identify.
     */
    public void startTrayIdentification ( TrayRef[] which )
            throws ManagementOperationFailedException
    {
        TrayRefList descriptor = new TrayRefList();
        descriptor.setTrayRef(which);

        stopIdentification();

        sendCommand(115, descriptor, new ReturnCode(), false);
    }

    /**
     *
     * Waits for a controller to reboot and verifies it's ready by
     * polling its storage array data.
     */

    private void waitForReboot ( int type,
                                 SYMbolClient client1,
                                 SYMbolClient client2,
                                 SAData origRebootTime,
                                 SAData changedRebootTime,
                                 DownloadEventListener downloadListener,
                                 byte[] fwVersion )
            throws ManagementOperationFailedException
    {
        SAData saData1 = null;
        SAData saData2 = new SAData();
        int totalCntlrs;
        long timeOut = 0;
        boolean connect = true;
        SYMbolClient symb = null;
        int proxyTimeOut = 900000;
        // When a second client is given, its controller is waited for next,
        // against its own original boot time.

        if (client2 == null)
            totalCntlrs = 1;
        else
            totalCntlrs = 2;

        saData1 = origRebootTime;
        symb = client1;

        if (Trace.isTracing(1)) Trace.println(1, "SAF Entered waitForReboot - there are " + totalCntlrs + " controllers.");


        for (int xx = 0; xx < totalCntlrs; xx++)
        {
            // Notify download listener
            if (downloadListener != null)
                downloadListener.downloadUpdate(new DownloadEvent(1, xx, 0));

            // Set timeout if it is not already set.
            if (timeOut == 0)
                timeOut = System.currentTimeMillis() + proxyTimeOut;

            while (true)
            {
                try
                {
                    issueCommand(symb, 43, new XDRvoid(), saData2, false);
                    connect = true;
                }
                catch (ManagementOperationFailedException mofe)
                {
                    Trace.printStackTrace(79, mofe);


                    if ((mofe.getJALReturnCode().getValue() == JALReturnCode.RETCODE_MANAGEMENT_CLASS_MISMATCH))
                    {
                        // Stop polling this controller.

                        // Notify download listener
                        if (downloadListener != null)
                            downloadListener.downloadUpdate(new DownloadEvent(1, xx, 100));

                        break;  // Exit while loop and wait for the next controller to come back ready for service.
                    }
                    else
                    {
                        connect = false;
                        Trace.println(1, "SAF Controller did not respond");
                    }
                }

                if (connect)
                {
                    Trace.println(1, "SAF Controller responded");

                    if (isRebootComplete(type, fwVersion, saData1, saData2))
                    {
                        Trace.println(1, "SAF Reboot is complete");
                        // Notify download listener
                        if (downloadListener != null)
                            downloadListener.downloadUpdate(new DownloadEvent(1, xx, 100));

                        break;  // Exit while loop and wait for the next controller to come back ready for service.
                    }
                }

                Trace.println(1, "SAF Reboot is not complete");
                if (System.currentTimeMillis() >= timeOut)
                {
                    // Release the download lock before failing.
                    Trace.println(0, "SAF Exceeded timeout waiting for reboot");

                    m_LockDownload.clearLock();
                    JALReturnCode jrc = null;
                    if (xx == 0)
                    {
                        jrc = new JALReturnCode(10005);
                        Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1");
                    }
                    else
                    {
                        jrc = new JALReturnCode(10006);
                        Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2");
                    }

                    throw new ManagementOperationFailedException(jrc);
                }

                try
                {
                    Thread.sleep(10000);
                }
                catch (InterruptedException ie)
                {
                }
            }

            symb = client2;
            saData1 = changedRebootTime;

            timeOut = 0;
            // Turn off the suppression once the controller has been waited for.
            m_SupressClassMismatchEvent = false;
        }

        Trace.println(1, "SAF returning from waitForReboot");
    }

    /**
     *
     * Checks to see if a reboot has completed. For download type 14
     * the controller's firmware version must also match the requested one.
     *
     * @param type The type of download event.
     * @param fwVersion The requested firmware version.
     * @param origRebootTime The original system boot time.
     * @param changedRebootTime The current system boot time.
     */
    private boolean isRebootComplete ( int type,
                                       byte[] fwVersion,
                                       SAData origRebootTime,
                                       SAData changedRebootTime )
    {
        byte[] newFwVersion = null;

        if (Trace.isTracing(1))
            Trace.println(1, "Orig boot time: " + origRebootTime.getBootTime() + ", new boot time: " + changedRebootTime.getBootTime());


        if (origRebootTime.getBootTime() == changedRebootTime.getBootTime())
        {
            Trace.println(1, "Reboot time has not changed");
            return false;
        }

        if (type != 14)
            return true;

        newFwVersion = changedRebootTime.getFwVersion();

        if (Trace.isTracing(1)) Trace.println(1, "Current version = " + Trace.bytesToString(newFwVersion) + ", Requested version = " + Trace.bytesToString(fwVersion));


        if (newFwVersion.length != fwVersion.length)
            return false;

        for (int xx = 0; xx < fwVersion.length; xx++)
            if (newFwVersion[xx] != fwVersion[xx])
                return false;
        return true;
    }




	
/*------------------------------------------------------------------------*
 * methods
 *------------------------------------------------------------------------*/

	/**
	 * startVGIdentification
	 * 
	 * Starts identification (LED blinking) for all drives in
	 * specified VolumeGroup.
	 * 
	 * @param vg							The VolumeGroupInfo object for the VolumeGroup to be identified.
	 * 
	 */
	public void startVGIdentification (VolumeGroupInfo vg)
		throws ManagementOperationFailedException 
	{	
		//	Find all drives in the VolumeGroup
		DriveInfo [] allDrives 				= null;
		
		ManagementObjectReference vgRef = vg.getReference( );
		Vector drives = new Vector( );
		
		if( null != m_StorageArrayInfo )
		{
			allDrives = m_StorageArrayInfo.getDriveInfos( );
		}
	
		if( null != allDrives )
		{	
			for( int i = 0; i < allDrives.length; ++i )
			{
				VolumeGroupInfo driveVGInfo = allDrives [i].getVolumeGroupInfo( );
				if( driveVGInfo != null )
				{
					ManagementObjectReference driveVGRef = driveVGInfo.getReference( );
					if( vgRef.equals(driveVGRef) )
					{
						drives.addElement( allDrives [i] );
						if (Trace.isTracing( 1 ))
							 Trace.println( 1, "SAF VG contains drive " + allDrives [i].getSerialNumber( ) );
					}
				}
			}
		}
		//	Send that list to Drive Identification.
		DriveInfo [] vgDrives = new DriveInfo [drives.size( )];
		drives.copyInto(vgDrives);
		startDriveIdentification( vgDrives );
	}


	/**
	 * stopIdentification
	 * 
	 * Stops identification (LED blinking) for all drives.
	 * 
	 * @throws ManagementOperationFailedException			
	 */
	public void stopIdentification ()
		throws ManagementOperationFailedException 
	{
		XDRvoid inData = new XDRvoid ();
		ReturnCode outData  = new ReturnCode ();
		int   rc;
		
		try 
		{
			sendCommandToAll (34, inData, outData, false);
		}
		catch ( ManagementOperationFailedException  ex )
		{
			rc = ex.getJALReturnCode( ).getValue();
			// controller A or B unreachable
			if( rc == 10007 ||
				rc == 10008 )
			{
				// Ignore
			}
			else
				throw ex;
		}
	}
	

	/**
	 * setHostInterfaceParams
	 * 
	 * Sets the Host Interface Parameters for a Controller.
	 *				
	 * @param controller		The ControllerInfo object for the Controller in question.
	 * @param portName			Port Name of new Host Interface Card (byte array)
	 * @param preferredID		Prefered ID of new Host Interface  Card
	 * 
	 * @throws ManagementOperationFailedException
	 */	
	public void setHostInterfaceParams ( ControllerInfo controller,
										 byte [] portName, int preferredID )
		throws ManagementOperationFailedException				
	{
		InterfaceUpdateDescriptor  inData  = new InterfaceUpdateDescriptor ();
		ReturnCode							 outData = new ReturnCode ();
		inData.getControllerRef( ).setRefToken( controller.getReference( ).getRawRef( ) );
		inData.setPortName(portName);
		inData.setPreferredID(preferredID);
		
		sendCommand (35, inData, outData, true);
	}

	/**
	 * setControllerToOptimal
	 * 
	 * Sets a controller to optimal.
	 * 
	 * After setting Controller Status, if flag is passed in,
	 * this method waits for the controller to reboot.
	 * If it times out waiting for controller to come back up       
	 * "RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1" or "RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2" 
	 * will be returned indicating on which controller the failure occurred on.
	 *				
	 * @param controller						The ControllerInfo object for the Controller to set in Optimal state.
	 * @param verifyAllControllersUpdated       Should we wait for the controller to reboot
	 * 
	 * @throws ManagementOperationFailedException
	 */	
	public void setControllerToOptimal (ControllerInfo controller, 
										boolean verifyAllControllersUpdated)
		throws ManagementOperationFailedException
	{
		ControllerRef  inData  = new ControllerRef ();
		SAData    originalSAData = new SAData ();
		ReturnCode   outData = new ReturnCode ();
		SYMbolClient  symbolClient = null;

		inData.setRefToken(controller.getReference( ).getRawRef( ) );

        /* 
         * If we want to wait for the reboot, find the client used to
         * manage the controller and get its SAData before the request,
         * so it can be compared with the SAData after the reboot.
         */
		if (verifyAllControllersUpdated)
		{
		  try
		  {
		  symbolClient = findSYMbolClientFor(controller);
		  }
		  catch(ManagementOperationFailedException ex)
		  {
			if (Trace.isTracing(1))
				Trace.println(1, "SAF setControllerToOptimal -- No management path for " + controller);
		  }
		  originalSAData = getSADataForController(controller, symbolClient);
		}
		sendCommand( 36, inData, outData, true );
		
		if (verifyAllControllersUpdated)
		{
			if (null == symbolClient)
			{
				Trace.println(79, "SAF setControllerToOptimal - No management path for checking reboot status");
				throw new ManagementOperationFailedException(new JALReturnCode(10009));
			}
			try
			{	
				//	wait for reboot
				waitForReboot ( 36, symbolClient, null, originalSAData, null, null, null );
			}
			catch (ManagementOperationFailedException ptex)
			{
				Trace.println(79, "SAF setControllerToOptimal - Wait for reboot timed out");
				if ( ptex.getJALReturnCode().getValue() == JALReturnCode.RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1  )
				{
					JALReturnCode jrc = new JALReturnCode (10022);
					Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1");
					throw new ManagementOperationFailedException(jrc);
				}
				else if (ptex.getJALReturnCode().getValue() == JALReturnCode.RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2  )
				{
					JALReturnCode jrc = new JALReturnCode (10023);
					Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2");
					throw new ManagementOperationFailedException(jrc);
				}
				else
					throw ptex;
			}
		}
	}

    /**
     * setDriveToOptimal
     * 
     * Sets a drive to optimal.
     * 
     * @param drive     The DriveInfo object for the Drive to set in optimal state.
     * @return flag indicating whether or not the target drive is already in the desired state
     * 
     * @throws ManagementOperationFailedException
     */	
    public boolean setDriveToOptimal (DriveInfo  drive)
        throws ManagementOperationFailedException
    {
        DriveRef    inData  = new DriveRef ();
        ReturnCode  outData = new ReturnCode ();
        
        inData.setRefToken (drive.getReference( ).getRawRef( ));
        
        try
        {
          sendCommand (37, inData, outData, true);
        }
        catch ( ManagementOperationFailedException ex )
        {
          int failureCode = ex.getJALReturnCode().getValue();
          // drive is already optimal
          if (failureCode == 14) {
              return true;
          } else {
              throw ex;
          }
        }
        return false;
    }
	
	/**
	 * collectDiagnosticDataForDrive
	 * 
	 * Collects the Drive Log Data for a single Drive.
	 * 
	 * @param drive			The DriveInfo object for the Drive in question.
	 * @return DriveLogData  The log data retrieved from the drive
	 * 
	 * @throws ManagementOperationFailedException
	 */	
	public DriveLogData collectDiagnosticDataForDrive (DriveInfo  drive)
		throws ManagementOperationFailedException
	{
		DriveRef		inData  = new DriveRef ();
		DriveLogData	outData = new DriveLogData ();
		
		inData.setRefToken (drive.getReference( ).getRawRef( ));
		
		sendCommand (0x89, inData, outData, false);
		return outData;
	}	

	/**
	 * forceVolumeGroupToOptimal
	 * 
	 * Sets a VolumeGroup to optimal.
	 *				
	 * @param vg					The VolumeGroupInfo for the Volume Group to set in optimal state.
	 * @return flag indicating whether or not the volume group is already optimal
	 * 
	 * @throws ManagementOperationFailedException
	 */	
	public boolean forceVolumeGroupToOptimal (VolumeGroupInfo vg)
		throws ManagementOperationFailedException
	{
		VolumeGroupRef  inData  = new VolumeGroupRef ();
		ReturnCode		outData = new ReturnCode ();
		
		inData.setRefToken( vg.getReference( ).getRawRef( ) );
		
                try
                {
                    sendCommand (38, inData, outData, true);
                }
                catch ( ManagementOperationFailedException ex )
                {
                     int failureCode = ex.getJALReturnCode().getValue();
                     // already optimal
                     if (failureCode == 14) {
                         return true;
                     } else {
                         throw ex;
                     }
                }
                return false;
	}
        
	/**
	 * getControllerHostInterfaces
	 * 
	 * Gets info about all of the Host Interface Cards for the specified Controller.
	 *				
	 * @param controller		The ControllerInfo object for the Controller in question.
	 * 
	 * @returns IOInterfaceTypeData[] for this controller.
	 *  
	 * @throws ManagementOperationFailedException	
	 */	
	public IOInterfaceTypeData [] getControllerHostInterfaces  ( ControllerInfo controller )
		throws ManagementOperationFailedException				
	{
		//	send command to the one (correct) controller only
		XDRvoid				 inData  = new XDRvoid ();
		IOInterfaceTypeDataList  outData = new IOInterfaceTypeDataList ();
		
		sendCommandToSpecific (controller, 39, inData, outData, false);
		return outData.getInterfaces( );
	}

	/**
	 * getAlternateController
	 * 
	 * Gets alternate controller in SA corresponding to input 
	 * controller; or returns null if SA has only one controller.
	 *				
	 * @param controller  The ControllerInfo object for the inputed controller.
	 * 
	 * @returns ControllerInfo object for the Controller that is not the input one.  
	 * 
	 * @throws ManagementOperationFailedException	
	 */	
	public ControllerInfo getAlternateController ( ControllerInfo controller )
		throws ManagementOperationFailedException		
	{
		ControllerInfo altController = null;
		ControllerInfo[] allControllers = m_StorageArrayInfo.getControllerInfos();
		
		for (int i=0; i<allControllers.length; i++)
		{
			if (!allControllers[i].equals(controller))
			{
				altController = allControllers[i];
				break;
			}
		}	
		
		return altController;
	}
		
	/**
	 * getVolumeActionPercentComplete
	 * 
	 * Gets the percent complete value of a selected Volume Action.
	 *				
	 * @param volumeRef		Reference of the volume
	 * 
	 * @returns VolumeActionProgress object for this Volume
	 * 
	 * @throws ManagementOperationFailedException	
	 */	
	public VolumeActionProgress getVolumeActionPercentComplete (AbstractVolRef volumeRef)
		throws ManagementOperationFailedException				
	{
		VolumeActionProgress outData = new VolumeActionProgress ();
                boolean failedFirst = false;
                boolean failedBoth = false; 
                int failureCode = 0;
                //choose org symbolClient
	        SYMbolClient symbolClient = chooseSYMbolClient( );
	        while (true) {
		  try {
		        issueCommand (symbolClient, 41, volumeRef, outData, false);
		  } catch (ManagementOperationFailedException moe) {
                        failureCode = moe.getJALReturnCode().getValue();
                        // only a lost connection is retried on the other controller
                        if (failureCode != 10000) {
                            throw moe;
                        }
                        // Mark this SYMbolClient as being bad, and try the other controller
                        markSYMbolClientBad (symbolClient);
                        if (failedFirst) {
                            // Failing the second time is Game OVer.
                            if (failedBoth) {
                              // both controllers have been tried
                              if (findControllerSlotFor(symbolClient) == 2) {
                                failureCode = 10008;   
                                Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
                              } else {
                                failureCode = 10007;   
                                 Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
                              }
                              throw new ManagementOperationFailedException (
                                           new JALReturnCode(failureCode));
                            } else {
                                Trace.println(79, "SAF getVolumeActionPercentComplete cannot reach either controller");
                                throw moe;
                            }
                        }
                        try {
	                        symbolClient = chooseAlternateSYMbolClient(symbolClient);
                        } catch (ManagementOperationFailedException maofe) {
                              // we have only tried one controller
                              if (findControllerSlotFor(symbolClient) == 2) {
                                failureCode = 10008;   
                                    Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
                              } else {
                                failureCode = 10007;   
                                    Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
                              }
                              throw new ManagementOperationFailedException (
                                           new JALReturnCode(failureCode));
                        }
                        failedFirst = true;
                        continue;
	          }

                   if (Trace.isTracing(1)) Trace.println(1, "SAF getVolumeActionPercentComplete returned " + outData.getPercentComplete( ));
                   if (outData.getPercentComplete( ) != -2) {
                       //it is good, so return the data back. otherwise continue on.
                       return outData;
                   }
                   if (failedFirst)  {
                       break;
                   }
                   symbolClient = chooseAlternateSYMbolClient(symbolClient);
                   failedFirst = true;
                   failedBoth = true;
            }
            //If we are here, the second controller tried also returned -2
            if (findControllerSlotFor(symbolClient) == 1) {
              failureCode = 10008;   
              Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
            } else {
              failureCode = 10007;   
              Trace.println(79, "SAF getVolumeActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
            }
            throw new ManagementOperationFailedException (
                         new JALReturnCode(failureCode));
	}

	/**
	 * getMirrorActionPercentComplete
	 * 
	 * Gets the percent complete value of a selected Mirror Action.
	 *				
	 * @param mirrorProxy		MirrorProxyVolumeInfo object or Volume on which Mirror Action is occurring
	 * 
	 * @returns PercentComplete value (-1 if no current action)
	 * 
	 * @throws ManagementOperationFailedException	
	 */	
	public int getMirrorActionPercentComplete (MirrorProxyVolumeInfo mirrorProxy)
		throws ManagementOperationFailedException			
	{
		VolumeActionProgress  outData = new VolumeActionProgress();
                VolumeRef priVolRef = new VolumeRef();
                boolean failedFirst = false;
                boolean failedBoth = false; 
                boolean noActionFailure = false;
                int failureCode = 0;
                //choose org symbolClient
	        SYMbolClient symbolClient = chooseSYMbolClient( );
        
		priVolRef.setRefToken(mirrorProxy.getReference().getRawRef());
                
	        while (true) {
		  try {
		        issueCommand (symbolClient, 41, priVolRef, outData, false);
		  } catch (ManagementOperationFailedException moe) {
                        failureCode = moe.getJALReturnCode().getValue();
                        // only a lost connection is retried on the other controller
                        if (failureCode != 10000) {
                            throw moe;
                        }
                        // Mark this SYMbolClient as being bad, and try the other controller
                        markSYMbolClientBad (symbolClient);
                        if (failedFirst) {
                            // Failing the second time is Game OVer.
                            if (failedBoth) {
                              // both controllers have been tried
                              if (findControllerSlotFor(symbolClient) == 2) {
                                failureCode = 10008;   
                                Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
                              } else {
                                failureCode = 10007;   
                                 Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
                              }
                              throw new ManagementOperationFailedException (
                                           new JALReturnCode(failureCode));
                            } else {
                                throw moe;
                            }
                        }
                        try {
	                        symbolClient = chooseAlternateSYMbolClient(symbolClient);
                        } catch (ManagementOperationFailedException maofe) {
                              // we have only tried one controller
                              if (findControllerSlotFor(symbolClient) == 2) {
                                failureCode = 10008;   
                                    Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
                              } else {
                                failureCode = 10007;   
                                    Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
                              }
                              throw new ManagementOperationFailedException (
                                           new JALReturnCode(failureCode));
                        }
                        failedFirst = true;
                        continue;
	          }

                   if (Trace.isTracing(1)) Trace.println(1, "SAF getMirrorActionPercentComplete: " + outData.getPercentComplete());
                   if (outData.getPercentComplete( ) != -2 && outData.getPercentComplete() != -1) {
                       //it is good, so return the data back. otherwise continue on.
                       return outData.getPercentComplete();
                   }
                   if (outData.getPercentComplete() == -1) {
                       // no current action
                       noActionFailure = true;
                   }
                   if (failedFirst)  {
                       break;
                   }
                   symbolClient = chooseAlternateSYMbolClient(symbolClient);
                   failedFirst = true;
                   failedBoth = true;
            }
            //If we are here, no controller returned a progress value
            if (noActionFailure) return -1;
            if (findControllerSlotFor(symbolClient) == 1) {
              failureCode = 10008;   
              Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_B_UNREACHABLE");
            } else {
              failureCode = 10007;   
              Trace.println(79, "SAF getMirrorActionPercentComplete throwing RETCODE_CNTLR_A_UNREACHABLE");
            }
            throw new ManagementOperationFailedException (
                         new JALReturnCode(failureCode));
	}

	/**
	 * getRecoveryFailureList
	 * 
	 * Gets the list of components that have failed.
	 * 
	 * @return	An array of FailureTypeEntry objects.
	 */
	public FailureTypeEntry [] getRecoveryFailureList ( )
		throws ManagementOperationFailedException				
	{
		FailureTypeList outData = new FailureTypeList();
		sendCommand (42,  new XDRvoid(), outData, false );
		return outData.getFailureList();
	}
		
	public VolumePerformance [] getVolumePerformance (ControllerInfo controller, VolumeInterface [] volumes )
		throws ManagementOperationFailedException
	{
		// send AbstractVolRefList to ctlr specified by controllerInfo;
		// return the ctlr perf info about those volumes in VolumePerformanceList
		AbstractVolRefList      inData  = new AbstractVolRefList ();
		VolumePerformanceList   outData = new VolumePerformanceList ();
		
		AbstractVolRef  [ ]		refArray = null;
		
		// Build up the VolumeRefArray
		refArray = new AbstractVolRef  [volumes.length];
		inData.setAbstractVolRef(refArray);
		
		for (int i = 0; i < volumes.length; ++i)
		{
			refArray [i] = volumes[i].getSymbolReference( );
		}
		
		sendCommandToSpecific (controller, 44, inData, outData, false); 
		
		return outData.getVolumePerf();
	}
	
		
	/**
	 * setSATrayPositions
	 * 
	 * Sets the SA tray position based on the selected input values.
	 * 
	 * @param newTrayPositions	An array of TrayPosition objects.
	 * 
	 * @throws ManagementOperationFailedException
	 */
	public void setSATrayPositions(TrayPosition[ ] newTrayPositions)
        throws ManagementOperationFailedException
	{
        TrayPositionList	inData  = new TrayPositionList ();
        ReturnCode		outData = new ReturnCode();
        TrayPosition [ ]	arrayOfTrayPositions = null;
        
        //	Build up array and add it to TrayPositionList
        arrayOfTrayPositions = new TrayPosition  [newTrayPositions.length];
        inData.setTrayPosition(arrayOfTrayPositions);
        for (int i=0; i<newTrayPositions.length; i++)
        {
            arrayOfTrayPositions[i] = new TrayPosition (newTrayPositions[i]);
        }
        
        sendCommand (45, inData, outData, true);
        }
		
	/**
	 * setVolumeMediaScanParams
	 *
	 * Sets the Volume media scan parameters for the given volume.
	 *
	 * @param volume                          VolumeInfo of Volume to set params on
	 * @param params                          New Media Scan params
	 *
	 * @throws ManagementOperationFailedException
	 */
	/**
	 * Sets the media scan parameters of a repository (concatenated) volume.
	 */
	public void setVolumeMediaScanParams(ConcatVolumeRef concatVolumeRef, VolumeMediaScanParams params)
             throws ManagementOperationFailedException
	{
             VolumeMediaScanParamsUpdateDescriptor inData = new VolumeMediaScanParamsUpdateDescriptor();
             inData.getVolumeRef().setRefToken(concatVolumeRef.getRefToken());
             inData.getNewParams().setEnable(params.getEnable());
             inData.getNewParams().setParityValidationEnable(params.getParityValidationEnable());
             sendCommand (46, inData, new ReturnCode(), true);
	}

	public void setVolumeMediaScanParams(VolumeInfo volume, VolumeMediaScanParams params)
             throws ManagementOperationFailedException
	{
             VolumeMediaScanParamsUpdateDescriptor inData = new VolumeMediaScanParamsUpdateDescriptor();
             ReturnCode outData = new ReturnCode();
             VolumeMediaScanParams newParams = inData.getNewParams();
        
             inData.getVolumeRef().setRefToken(volume.getReference().getRawRef());
             newParams.setEnable(params.getEnable());
             newParams.setParityValidationEnable(params.getParityValidationEnable());
             
             sendCommand (46, inData, outData, true);
	}
		
		
	/**
	 * setSAMediaScanPeriod
	 *
	 * Sets the media scan period for the controller.
	 *
	 * @param newScanPeriod                   Scan period to set
	 *
	 * @throws ManagementOperationFailedException
	 */
	public void setSAMediaScanPeriod(int newScanPeriod)
		throws ManagementOperationFailedException
	{
             XDRint inData = new XDRint();
             ReturnCode outData = new ReturnCode();

             inData.setValue(newScanPeriod);

             sendCommand (47, inData, outData, true);
	}

	/**
	 * setVolXferAlertDelayPeriod
	 *
	 * Sets the Volume Transfer Alert period for the controller.
	 *
	 * @param newDelayPeriod                   New volume transfer delay period to set in minutes
	 *
	 * @throws ManagementOperationFailedException
	 */
	public void setVolXferAlertDelayPeriod(int newDelayPeriod)
		throws ManagementOperationFailedException
	{
        //interface uses seconds
        int secsPerMin = 60;
        XDRint     inData = new XDRint();
        ReturnCode outData = new ReturnCode();
        
        inData.setValue(newDelayPeriod*secsPerMin);
        
        sendCommand(127, inData, outData, true); 
	}

	/**
	 * clearSAConfiguration
	 *
	 * This command is used to clear the configuration of the array
	 * and then wait for it to reboot.
	 *
	 * @throws ManagementOperationFailedException
	 */
	public void clearSAConfiguration(ResetConfigType resetType) throws ManagementOperationFailedException 
	{
		XDRvoid inData = new XDRvoid ();
		SYMbolClient cmd_client = null;
		SYMbolClient first_client = null;
		SYMbolClient last_client = null;
		SAData saData = null;
		SAData last_saData = null;

		/*	If there is data retention feature we stop clear SA configration
		 * 
		 */
		if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
		{
		throw new ManagementOperationFailedException(new JALReturnCode(10027));
		}
		
		
		//	see if there are 2 controllers
		first_client = chooseSYMbolClient();
		try
		{
			last_client = chooseAlternateSYMbolClient(first_client);
		}
		catch (ManagementOperationFailedException ex)
		{
			Trace.println( 1, "SAF clearSAConfiguration - There is only one symbolClient.");
		}
		
		
		//	get SA data from controller 1
                saData = new SAData();
		try
		{
			issueCommand( first_client, 43, inData, saData, true );
		}
		catch (ManagementOperationFailedException ex)
		{
			saData = null;
			if (last_client == null)
			{
				//	only one controller and is unreachable
				JALReturnCode jrc;
				if (findControllerSlotFor(first_client) == 2)
				{
					jrc = new JALReturnCode (10008);
					if (Trace.isTracing(79))
					{
						Trace.println (79,
							"SAF Error " + ex.getJALReturnCode().getValue() + " occurred getting SAData from only controller have path to, " + 
							"throwing exception RETCODE_CNTLR_B_UNREACHABLE");
					}	
				}
				else
				{
					jrc = new JALReturnCode (10007);
					if (Trace.isTracing(79))
					{
						Trace.println (79,
							"SAF Error " + ex.getJALReturnCode().getValue() + " occurred getting SAData from only controller have path to, " + 
							"throwing exception RETCODE_CNTLR_A_UNREACHABLE");
					}
				}
				
				throw new ManagementOperationFailedException(jrc);
			}
			else
				if (Trace.isTracing(79))
					Trace.println (79, "SAF Error " + ex.getJALReturnCode().getValue() + " occurred getting SAData from 1st controller.");
		}
		
		//	get SA data from controller 2 (if applicable)
		if (last_client != null)
		{
			try
			{
				last_saData = new SAData();
				issueCommand( last_client, 43, inData, last_saData, true );
			}
			catch (ManagementOperationFailedException ex)
			{
				last_saData = null;
				last_client = null;
				if (saData == null)
				{
					if (Trace.isTracing(79))
					{
						Trace.println (79,
							"SAF Error " + ex.getJALReturnCode().getValue() + 
							" occurred getting SAData from 2nd controller also.");
					}
					throw ex;
				}
				else
				{
					if (Trace.isTracing(79))
					{
						Trace.println (79,
							"SAF Error " + ex.getJALReturnCode().getValue() + 
							" occurred getting SAData from 2nd controller.");
					}
				}
			}
			
			if (saData == null)
			{
				Trace.println( 1, "SAF We will wait for 2nd controller only");
				first_client = last_client;
				last_client = null;
				saData = last_saData;
				last_saData = null;
			}
		}
		
		Trace.println( 1, "SAF clearSAConfig locking out other commands");
		m_LockDownload.setLock();

		try
		{
			//	Send the clear command
			cmd_client = sendCommand (237, resetType, new ReturnCode (), true);
		}
		catch (ManagementOperationFailedException ex)
		{
			if (ex.getJALReturnCode().getValue() != ReturnCode.RETCODE_BACKGROUND )
			{
				Trace.println( 1, "SAF clearSAConfig caught exception - clearing lock");				
				m_LockDownload.clearLock();
				throw ex;
			}
		}
		m_Password = "";
		
		try
		{
			//	Wait for reboot; the controller that did not take the command is passed first
			if (cmd_client == first_client && last_client != null)
			{
				waitForReboot ( 49, last_client, first_client,
							last_saData, saData, null, new byte [0]);			
			}
			else
			{
				waitForReboot ( 49, first_client, last_client,
							saData, last_saData, null, new byte [0]);			
			}
		}
		catch (ManagementOperationFailedException ptex)
		{
                      Trace.println( 1, "SAF clearSAConfig caught exception - clearing lock");				
			m_LockDownload.clearLock();
			if ( ptex.getJALReturnCode().getValue() == JALReturnCode.RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1  )
			{
				JALReturnCode jrc = new JALReturnCode (10012);
				Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR1");
				throw new ManagementOperationFailedException(jrc);
			}
			else if ( ptex.getJALReturnCode().getValue() == JALReturnCode.RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2 )
			{
				JALReturnCode jrc = new JALReturnCode (10013);
				Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR2");
				throw new ManagementOperationFailedException(jrc);
			}
			else
				throw ptex;
		}
		Trace.println( 1, "SAF clearSAConfig clearing lock");
		m_LockDownload.clearLock();	
	}


    /**
     * autoSAConfiguration
     *
     * This causes the controllers to automatically configure the storage array.
     *
     * @throws ManagementOperationFailedException
     */
    public void autoSAConfiguration() throws ManagementOperationFailedException
    {
        XDRvoid inData = new XDRvoid();
        ReturnCode outData = new ReturnCode();

        sendCommand (50, inData, outData, true);
    }


	/**
	 * getMelExtent
	 * 
	 * Gets the extent sizing of the MEL (Major Event Log) for the Storage Array.
	 * 
	 * @return MelExtent object
	 * 
	 */
	public MelExtent getMelExtent ()	
		throws ManagementOperationFailedException
	{
		XDRvoid inData = new XDRvoid ();
		MelExtent outData  = new MelExtent ();
		
		sendCommand (51, inData, outData, false);
		return outData;
	}


	/**
	 * getControllerTime
	 *
	 * Gets the Controller time.
	 *
	 * @return ControllerTime object
	 *
	 */
	public ControllerTime getControllerTime ()
		throws ManagementOperationFailedException
	{
		XDRvoid inData = new XDRvoid ();
		ControllerTime outData = new ControllerTime ();

		sendCommand (117, inData, outData, false);
		return outData;
	}




		
	public MelEntry[] getMelEntries(
                    zaltevo.v1153api1.symbol.MelExtent extent )
    throws ManagementOperationFailedException{
        long maxEntries = 64L;
        MelExtent tempExtent = null;
        MelEntryList tempMelEntryList = new MelEntryList();
        MelEntry melEntries[] = null;
        int count = 0;
        int realCount = 0;
        
        count = (int)(extent.getEndingSeqNum() -
                         extent.getStartingSeqNum() + 1);
        melEntries = new MelEntry[count];

        for (long i = extent.getStartingSeqNum(); 
             i <= extent.getEndingSeqNum(); i += maxEntries)
        {
            tempExtent = new MelExtent();
            tempExtent.setStartingSeqNum(i);
            tempExtent.setEndingSeqNum( i + maxEntries-1 );
            if (tempExtent.getEndingSeqNum() > extent.getEndingSeqNum())
                tempExtent.setEndingSeqNum( extent.getEndingSeqNum() );
            
            // Get the MEL
            sendCommand(52, tempExtent, tempMelEntryList, false);
            MelEntry[] currlist = tempMelEntryList.getEvents();

            for (int j = 0; j < currlist.length; j++)
                melEntries[j+realCount] = currlist[j];
            realCount += currlist.length;
        }
        
        // truncate down the size of the array
        if (realCount != (extent.getEndingSeqNum() - extent.getStartingSeqNum() + 1))
        {
            MelEntry[] tmp = new MelEntry[realCount];
            for (int j = 0; j < realCount; j++)
                tmp[j] = melEntries[j];
            return tmp;
        }
        
        return melEntries;
    }
	
    public MelEntry[]
    getCriticalMelEntries( MelExtent extent )
    throws ManagementOperationFailedException
    {
        MelExtent tempExtent = null;
        MelEntryList tempMelEntryList = new MelEntryList();
        boolean bResultsReturned = true;
        Vector melVector = new Vector();
        long startSeqNum = extent.getStartingSeqNum();
        

        // At most 64 entries come back per request, so keep asking until
        //  nothing is left. The highest sequence number seen so far is
        //  used as the starting sequence number of the next request.

        tempExtent = new MelExtent();
        tempExtent.setEndingSeqNum( extent.getEndingSeqNum() );
        while (bResultsReturned)
        {
            long tmpSequenceNum = startSeqNum;
            MelEntry[] melEntryList = null;
            tempExtent.setStartingSeqNum( startSeqNum );
            
            if (Trace.isTracing(1))
                Trace.println(1, "Calling getCriticalMelEntries() with "
                    + "start sequence number = " + startSeqNum + " and "
                    + "ending sequence number = " + tempExtent.getEndingSeqNum());
            
            // Get the MEL
            sendCommand(53, tempExtent, tempMelEntryList, false);
            melEntryList = tempMelEntryList.getEvents();
            
            // Go through the list that we got, and copy it to ourself.
            for (int i = 0; i < melEntryList.length; i++)
            {
                if (melEntryList[i] != null)
                {
                    if (melEntryList[i].getSequenceNumber() > startSeqNum)
                    {
                        startSeqNum = melEntryList[i].getSequenceNumber();
                    }
                    melVector.addElement(melEntryList[i]);
                }
            }
            
            if (melEntryList.length < 64)
                // if I got a list smaller than max entries, assume there aren't any more
                bResultsReturned = false;
            else
            {
                // Check whether the starting sequence number advanced.
                if (tmpSequenceNum == startSeqNum)
                {
                    // A full batch came back, but none of the entries had a
                    // seqNum above startSeqNum. Treat them as old and skip
                    // ahead by 64.
                    if (Trace.isTracing(79))
                        Trace.println(79,
                                      "Critical entries ALL have seqNums < starting extent! startingSeqNum="
                                      + startSeqNum);

                    if (startSeqNum > extent.getEndingSeqNum())
                        bResultsReturned = false;
                    startSeqNum += 64L;
                }
            }           
        } // End of While (bResultsReturned)
        
        MelEntry[] melEntryArray = new MelEntry[melVector.size()];
        melVector.copyInto(melEntryArray);
        melVector.removeAllElements();
        return melEntryArray;
    }
	
    public NVSRAMRegion[]
    getControllerNVSRAM( ControllerInfo controller, int nvsramId )
    throws ManagementOperationFailedException
    {
        NVSRAMRegionId region = new NVSRAMRegionId(nvsramId);
        NVSRAMRegionList regionList = new NVSRAMRegionList();
        sendCommandToSpecific(controller, 54,
                              region, regionList, false);
        return regionList.getNvsram();
    }
	
	public void
	setControllerNVSRAM( ControllerInfo controller, int nvsramId,
                         int offset, byte[] data )
	throws ManagementOperationFailedException
    {
        NVSRAMUpdateDescriptor desc = new NVSRAMUpdateDescriptor();
        desc.setRegionId(new NVSRAMRegionId(nvsramId));
        desc.setOffset(offset);
        desc.setRegionData(data);
        
        sendCommandToSpecific(controller, 55,
                              desc, new ReturnCode(), true );
    }
	
    public NVSRAMRegion[]
    getHostSpecificControllerNVSRAM( ControllerInfo controller, int hostIndex, int regionId )
    throws ManagementOperationFailedException
    {
        NVSRAMRegionId regionID = new NVSRAMRegionId(regionId);
        NVSRAMRegionIdAndHostIndex regionIdAndHostIndex = new NVSRAMRegionIdAndHostIndex();
        NVSRAMRegionList regionList = new NVSRAMRegionList();
        regionIdAndHostIndex.setRegionId( regionID );
        regionIdAndHostIndex.setHostIndex( hostIndex );
        sendCommandToSpecific(controller, 87,
                              regionIdAndHostIndex, regionList, true);
        return regionList.getNvsram();
    }
	
	public void
	setHostSpecificControllerNVSRAM( ControllerInfo controller, int hostIndex, int regionId, int offset, byte[] data)
    throws ManagementOperationFailedException
    {
        HostSpecificNVSRAMUpdateDescriptor desc = new HostSpecificNVSRAMUpdateDescriptor();
        desc.setRegionId(new NVSRAMRegionId(regionId));
        desc.setOffset( offset );
        desc.setRegionData(data);
        desc.setHostIndex( hostIndex );
        sendCommandToSpecific(controller, 88,
                                desc, new ReturnCode(), true);
    }
	
	
	public void 
	setSAPassword( String oldSAPassword, String newSAPassword )
    throws ManagementOperationFailedException
    {
        ReturnCode retCode = new ReturnCode();
        EncryptedPassword password = new EncryptedPassword();
        PKCS5EncryptionData pkcs5Data = password.getPkcs5Data();
        PBE pbe = new zaltevo.v1153api1.sam.security.PBE();
        SecureRandom rand = new SecureRandom();
        byte salt[] = new byte[8];
        byte result[] = null;
        
        String oldPassword = m_Password;
        m_Password = oldSAPassword;
        rand.nextBytes(salt);
        try{
            pbe.init(true, UnicodeTranslator.getBytes(m_Password),
                     salt, 1000);
        }catch(NoSuchAlgorithmException ex){
            Trace.println(79,"SAF setSAPassword throwing exception RETCODE_ENCRYPTION_ALGORITHM_ERROR");
            throw new ManagementOperationFailedException(new JALReturnCode(10002));
        }
        password.setType(new EncryptionType(EncryptionType.ENCRYPT_PKCS5_SHA1_DES));
        pkcs5Data.setIterations(1000);
        pkcs5Data.setSalt(salt);
        result = pbe.crypt(UnicodeTranslator.getBytes(newSAPassword));
        pkcs5Data.setCipherText(result);
        
        try{
            sendCommand(56, password, new ReturnCode(), true);
            m_Password = newSAPassword;
        } catch(ManagementOperationFailedException e){
            m_Password = oldPassword;
            throw e;
        }
    }
		
	public void pingController( ControllerInfo controller )
    throws ManagementOperationFailedException
    {
        sendCommandToSpecific(controller,57,new XDRvoid(),
                              new ReturnCode(), false);
    }
		
	public boolean
	startVolumeParityCheck( VolumeInfo volume )
    throws ManagementOperationFailedException
    {
        SYMbolRef vref = new VolumeRef();
        vref.setRefToken( volume.getReference().getRawRef() );
        try{
            sendCommand(58, vref, new ReturnCode(), true);
        }catch(ManagementOperationFailedException excep){
            // the check is already running
            if (excep.getJALReturnCode().getValue() == ReturnCode.RETCODE_BACKGROUND)
                return true;
            throw excep;
        }
            
        return false;
        
    }	

	public int
	getParityCheckProgress( VolumeInfo volume )
    throws ManagementOperationFailedException
    {
        SYMbolRef vref = new VolumeRef();
        XDRint progress = new XDRint();
        
        vref.setRefToken( volume.getReference().getRawRef() );
        sendCommandToSpecific(volume.getCurrentManagerInfo(),59,
                              vref, progress, false);
        return progress.getValue();
        
    }	
		
	public void createHost( String label, ClusterInfo host)
	throws ManagementOperationFailedException
	{
		HostCreationDescriptor desc = new HostCreationDescriptor();
		if (host!=null){
			desc.getClusterRef().setRefToken(host.getClusterRef().getRefToken());
		}else {
			desc.getClusterRef().setRefToken(new byte[20]);
		}
		desc.getLabel().setValue(UnicodeTranslator.getBytes(label));	
		sendCommand( 66, desc, new ReturnCodeWithRef(), true);
		
	}
	
	public void deleteHost( HostInfo host )
    throws ManagementOperationFailedException
    {
        SYMbolRef ref = new HostRef();
        ref.setRefToken(host.getHostRef().getRefToken());
        sendCommand(70, ref, new ReturnCode(), true);
    }
	
	public void renameHost( HostInfo host, String newName )
    throws ManagementOperationFailedException
    {
        SYMbolRefWithUAL desc = new SYMbolRefWithUAL();
        desc.getRef().setRefToken(host.getHostRef().getRefToken());
        desc.getLabel().setValue(UnicodeTranslator.getBytes(newName));
        sendCommand(71, desc, new ReturnCode(), true);
    }
	
	
	public void moveHost( HostInfo host, ClusterInfo cluster)
	throws ManagementOperationFailedException
	{
		SYMbolRefPair desc = new SYMbolRefPair();
		desc.setItemRef(host.getHostRef());
		if (cluster!=null){
			desc.getContainerRef().setRefToken(cluster.getClusterRef().getRefToken());
		}else {
			desc.getContainerRef().setRefToken(new byte[20]);
		}
		sendCommand( 72, desc, new ReturnCode(), true);
		
	}
	
	public void createCluster( String clusterName )
	throws ManagementOperationFailedException
	{
		UserAssignedLabel label = new UserAssignedLabel();
		label.setValue(UnicodeTranslator.getBytes(clusterName));
		sendCommand(67,label,new ReturnCodeWithRef(), true);
		
	}

	public void deleteCluster( ClusterInfo cluster )
    throws ManagementOperationFailedException
    {
        SYMbolRef ref = new ClusterRef();
        ref.setRefToken(cluster.getClusterRef().getRefToken());
        sendCommand(68, ref, new ReturnCode(), true);
    }
	
	public void renameCluster( ClusterInfo cluster, String newName )
    throws ManagementOperationFailedException
    {
        SYMbolRefWithUAL desc = new SYMbolRefWithUAL();
        desc.getRef().setRefToken(cluster.getClusterRef().getRefToken());
        desc.getLabel().setValue(UnicodeTranslator.getBytes(newName));
        sendCommand(69, desc, new ReturnCode(), true);
    }
	
	public void createHostPort( byte[] hostPortName, String label, int type, HostInfo host )
    throws ManagementOperationFailedException
    {
        HostPortCreationDescriptor desc = new HostPortCreationDescriptor();
        desc.setHostRef( host.getHostRef() );
        desc.getLabel().setValue(UnicodeTranslator.getBytes(label));
        desc.getHostPortName().setValue(hostPortName);
        desc.setHostPortTypeIndex(type);
        sendCommand( 73, desc, new ReturnCodeWithRef(), true);
    }
	
	public void deleteHostPort( HostPortInfo hostport )
    throws ManagementOperationFailedException
    {
        SYMbolRef ref = new HostPortRef();
        ref.setRefToken(hostport.getHostPortRef().getRefToken());
        sendCommand(74, ref, new ReturnCode(), true);
    }
	
	public void
	renameHostPort( HostPortInfo hostport, byte[] hostPortName, String newLabel )
	throws ManagementOperationFailedException
	{
		HostPortRenameDescriptor desc = new HostPortRenameDescriptor();
		desc.setHostPortRef(hostport.getHostPortRef());
		desc.getHostPortName().setValue(hostPortName);
		desc.getLabel().setValue(UnicodeTranslator.getBytes(newLabel));
		sendCommand( 75, desc, new ReturnCode(), true);
	}
	
	public void
	moveHostPort( HostPortInfo hostport, HostInfo host )
	throws ManagementOperationFailedException
	{
		SYMbolRefPair pair = new SYMbolRefPair();
		pair.setItemRef( hostport.getHostPortRef() );

		if (host!=null){	
			pair.setContainerRef( host.getHostRef() );
		}else {
			pair.getContainerRef().setRefToken(new byte[20]);
		}
		sendCommand( 76, pair, new ReturnCode(), true);
	}

	public void
	setHostPortType(HostPortInfo hostport, int hostportType)
	throws ManagementOperationFailedException
	{
		HostPortTypeUpdateDescriptor desc = new HostPortTypeUpdateDescriptor();
		desc.setHostPortTypeIndex(hostportType);
		if (hostport!=null) { 
			desc.setHostPortRef(hostport.getHostPortRef());
		}else {
			desc.getHostPortRef().setRefToken(new byte[20]);
		}
		this.sendCommand( 80,  desc, new ReturnCode(), true);
	}
	
    public void
    createLUNMapping( AbstractVolRef volRef, int lun, int accessMask,
            		  Object hostElement)
    throws ManagementOperationFailedException
    {
        LUNMappingCreationDescriptor desc = new LUNMappingCreationDescriptor();
        desc.setVolumeRef(volRef);
        desc.setLun(lun);
        desc.setPerms(accessMask);
        if (hostElement==null)
        {
            desc.getMapRef().setRefToken(new byte[20]);
        } else if (hostElement instanceof HostInfo){
            HostInfo host = (HostInfo)hostElement;
            desc.getMapRef().setRefToken(host.getReference().getRawRef());
        } else if (hostElement instanceof ClusterInfo){
            ClusterInfo cluster = (ClusterInfo)hostElement;
            desc.getMapRef().setRefToken(cluster.getReference().getRawRef());
        } else if (hostElement instanceof HostPortInfo){
            HostPortInfo hostPort = (HostPortInfo)hostElement;
            desc.getMapRef().setRefToken(hostPort.getReference().getRawRef());
        } else {
            Trace.println(79,"SAF.createLUNMapping throwing exception RETCODE_INVALID_REFERENCE");
            throw new ManagementOperationFailedException(new JALReturnCode(10001));
        }
        sendCommand( 77, desc, new ReturnCodeWithRef(), true);
    }

    public void
    createUTMLUNMapping( AccessVolumeInfo volInfo, int lun, int accessMask,
            Object hostElement)
    throws ManagementOperationFailedException
    {
        LUNMappingCreationDescriptor desc = new LUNMappingCreationDescriptor();
        desc.setVolumeRef( volInfo.getAccessVolumeRef() );
        desc.setLun(lun);
        desc.setPerms(accessMask);
        if (hostElement==null)
        {
            desc.getMapRef().setRefToken(new byte[20]);
        } else if (hostElement instanceof HostInfo){
            HostInfo host = (HostInfo)hostElement;
            desc.getMapRef().setRefToken(host.getReference().getRawRef());
        } else if (hostElement instanceof ClusterInfo){
            ClusterInfo cluster = (ClusterInfo)hostElement;
            desc.getMapRef().setRefToken(cluster.getReference().getRawRef());
        } else if (hostElement instanceof HostPortInfo){
            HostPortInfo hostPort = (HostPortInfo)hostElement;
            desc.getMapRef().setRefToken(hostPort.getReference().getRawRef());
        } else {
            Trace.println(79,"SAF.createUTMLUNMapping throwing exception RETCODE_INVALID_REFERENCE");
            throw new ManagementOperationFailedException(new JALReturnCode(10001));
        }
        sendCommand( 77, desc, new ReturnCodeWithRef(), true);
    }

    public void
    deleteLUNMapping( LunMappingInfo lunMapping )
    throws ManagementOperationFailedException
    {
        SYMbolRef ref = new LUNMappingRef();
        ref.setRefToken(lunMapping.getLunMappingRef().getRefToken());
        sendCommand(78, ref, new ReturnCode(), true);
    }
	
    public void moveLUNMapping (LunMappingInfo lunMapping, int lunNumber, TopologyElement newElement)
    throws ManagementOperationFailedException
    {
        LUNMappingUpdateDescriptor desc = new LUNMappingUpdateDescriptor();
        desc.setLunMappingRef(lunMapping.getLunMappingRef());
        desc.setLun(lunNumber);
        if (newElement!=null) { 
            desc.getMapRef().setRefToken(newElement.getReference().getRawRef());
        }else {
            desc.getMapRef().setRefToken(new byte[20]);
        }
        sendCommand(81, desc, new ReturnCode(), true );
    }
	
	
	
	public HostPortName[] getUnnamedHostPortIDs()
	throws ManagementOperationFailedException
	{
		UnlabeledHostPorts hostPorts = new UnlabeledHostPorts();
		sendCommand(79, new XDRvoid(), hostPorts, false );
		
		HostPort[] values = hostPorts.getValue();
		HostPortName[] portArray = new HostPortName[values.length];
		for(int i=0;i<values.length; i++){
			portArray[i] = values[i].getHostPortName();
		}
		
		return portArray;
	}
									
    
    public RuntimeDiagResults 
	runRunTimeDiagnostics( ControllerRef controller, RuntimeDiagTestID testID, int channel, boolean pattern, byte[] data)
    throws ManagementOperationFailedException
    {
        RuntimeDiagResults result = new RuntimeDiagResults();
        RuntimeDiagDescriptor desc = new RuntimeDiagDescriptor();
        desc.setControllerRef( controller );
        desc.setRuntimeDiagTestID( testID );
        desc.setChannel( channel );
        desc.setUsePattern( pattern );
        desc.setPattern( data );
        sendCommand( 91, desc, result, true);
        return result;
    }
    
    
    public void
    quiesceController( ControllerRef controller)
    throws ManagementOperationFailedException
    {
        sendCommand(93, controller, new ReturnCode(), true);
    }

    public void
    unQuiesceController( ControllerRef controller)
    throws ManagementOperationFailedException
    {
        sendCommand(94, controller, new ReturnCode(), true);
    }
    
    public void
    	  enableFeature( FeatureKey key )
    throws ManagementOperationFailedException
    {
        sendCommand( 82, key, new ReturnCode(), true);
    }

    public void disableFeature( Capability cap )
	throws ManagementOperationFailedException
	{
	    sendCommand( 83, cap, new ReturnCode(), true);
	}

    /**
     * Disables the feature of the given state (by its capability).
     */
    public void disableFeature( FeatureState featureState )
	throws ManagementOperationFailedException
	{
	    disableFeature( featureState.getCapability() );
	}
	
	public void
	setBatteryParams( BatteryParamsUpdateDescriptor bat )
	throws ManagementOperationFailedException
	{
		sendCommand( 89, bat, new ReturnCode(), true);
	}


        
        /**
         * Sets the ethernet parameters of a controller.
         *
         * @return true if the request was denied, false otherwise
         */
        public boolean setNetworkParameters(ControllerInfo controller, 
                                                 String iname, int port, 
                                                 int ip, int gateway, int subnet)
                throws ManagementOperationFailedException         
        {
            boolean securityLocked = false;
            
            EthernetParamsUpdateDescriptor parameters = new EthernetParamsUpdateDescriptor();
            parameters.setControllerRef(controller.getControllerRef());
            parameters.setInterfaceName(iname);
            parameters.setChannel(port);
            parameters.setIp(ip);
            parameters.setGatewayIp(gateway);
            parameters.setSubnetMask(subnet);
            try {
                sendCommand(125, parameters, new ReturnCode(), true);
            } catch (ManagementOperationFailedException moe) {
                if (moe.getJALReturnCode().getValue() == ReturnCode.RETCODE_BACKGROUND)
                    securityLocked = true;
                else
                    throw moe;
            }
            return securityLocked;
        }
        
        public void setRloginCapability(ControllerInfo controller, 
                                                 String iname, int port, 
                                                 boolean enable)
                throws ManagementOperationFailedException
        {
            RloginUpdateDescriptor parameters = new RloginUpdateDescriptor();
            parameters.setControllerRef(controller.getControllerRef());
            parameters.setInterfaceName(iname);
            parameters.setChannel(port);
            parameters.setEnableRlogin(enable);
            
            try {
                sendCommand(126, parameters, new ReturnCode(), true);
            } catch (ManagementOperationFailedException moe) {
                // A denied request is ignored
                if (moe.getJALReturnCode().getValue() == ReturnCode.RETCODE_BACKGROUND)
                    return;
                else
                    throw moe;
            }
        }
        
        public PersistentRegistration[] getPersistentRegistrations()
                throws ManagementOperationFailedException
        {
            PersistentRegistrationList registrations = new PersistentRegistrationList();
            XDRvoid noArgs = new XDRvoid();
            sendCommand(128, noArgs, registrations, false);
            return registrations.getPersistentRegistration();
        }
        
        public PersistentRegistration[] getPersistentRegistrationsForVolume(VolumeInterface volume)
                throws ManagementOperationFailedException
        {
            PersistentRegistrationList registrations = new PersistentRegistrationList();
            sendCommand(129, volume.getSymbolReference(), 
                            registrations, false);
            return registrations.getPersistentRegistration();
        }
        
        // Clears the persistent registrations of the given volumes, sent in batches of at most 50.
        public void clearPersistentRegistrations(VolumeInterface[] volumes)
                throws ManagementOperationFailedException
        {
            AbstractVolRefList volumeList = new AbstractVolRefList();
            ReturnCode rc = new ReturnCode();

            int numVolumesThisBatch = 50;
            AbstractVolRef[] volumeRefs = new AbstractVolRef[numVolumesThisBatch];
            volumeList.setAbstractVolRef(volumeRefs);
            // Run through all the volumes and clear their persistent reservations, one batch at a time.
            int i = 0;
            while (i < volumes.length)
            {            
                // If there are fewer volumes left than the max number, set up the list for just those left.
                if (( volumes.length - i) < 50)
                {
                   numVolumesThisBatch = volumes.length - i;
                   volumeRefs = new AbstractVolRef[numVolumesThisBatch];
                   volumeList.setAbstractVolRef(volumeRefs);
                }        

                // collect the references of the volumes in this batch
                for (int j = 0; j < numVolumesThisBatch; j++, i++)
                    volumeRefs[j] = volumes[i].getSymbolReference();

                // Send the current batch up to SYMbol. Throw exception if anything goes wrong.
                sendCommand(130, volumeList, rc, true);
            }
        }
      
	/**
	 * Executes a shell command on the specified controller. Returns the output of that command in a String.
	 */
	public String exeShellCommand(ControllerInfo controller, String shellCommand)
			throws ManagementOperationFailedException, UnsupportedEncodingException
	{
		ReturnCodeWithOpaqueData returnCodeWithOpaqueData = new ReturnCodeWithOpaqueData();
		
		XDRstring command = new XDRstring();
		command.setValue(shellCommand);

		sendCommandToSpecific(controller, 84, command, returnCodeWithOpaqueData, true);
		return new String(returnCodeWithOpaqueData.getData(), "ISO-8859-1");
	}
		
	/**
         * Resets a controller of the specified array. Optionally notifies 
         * listener of progress of the operation.
         *
         * @param controller ControllerInfo object
         * @param resetCntrlEventListener Object which implements the ResetCntrlEventListener interface
         * @throws ManagementOperationFailedException 
	 */
	public void resetController(ControllerInfo controller, ResetCntrlEventListener resetCntrlEventListener)
		throws ManagementOperationFailedException
	{
 		ControllerRef controllerToReset = controller.getControllerRef();
		
		SYMbolClient 	symbolClient = null;
		ReturnCode	returnCode = new ReturnCode();
		SAData		saData = new SAData();
		SAData		origSaData = null;

		Trace.println(1, "Entering SAF resetController()");
		
		//
		// Retrieve symbolclient before resetting controller.
		//
		try
		{
			symbolClient = findSYMbolClientFor(controller);
		}
		catch (ManagementOperationFailedException moe)
		{
			if (Trace.isTracing(1))
				Trace.println(1, "SAF resetController -- No management path for " + controller);
			symbolClient = null;
		}

		//
		// Get the SAData for the controller we're resetting, used to check for a reboot.
		//
		origSaData = getSADataForController(controller, symbolClient);
		
                // notify listener
                if (resetCntrlEventListener != null)
                    resetCntrlEventListener.resetUpdated(new ResetCntrlEvent(this, 0));

                try
		{
			sendCommand(92, controllerToReset, returnCode, true);
		}
		catch (ManagementOperationFailedException moe)
		{
			Trace.println(79, "SAF resetController - exception in " +
				"sending resetController commmand");
			throw moe;
		}
      
                // notify listener
                if (resetCntrlEventListener != null)
                    resetCntrlEventListener.resetUpdated(new ResetCntrlEvent(this, 3));
  
		// Now, wait for the controller to finish rebooting.
		if (null == symbolClient)
		{
			Trace.println(79, "SAF resetController - No management path for checking reboot status");
			throw new ManagementOperationFailedException(new JALReturnCode(10009));
		}
		
                // notify listener
                if (resetCntrlEventListener != null)
                    resetCntrlEventListener.resetUpdated(new ResetCntrlEvent(this, 1));

		try
		{
                    waitForReboot(92, symbolClient, null, 
							 origSaData, null, null, null);
		}
		catch (ManagementOperationFailedException moe)
		{
			Trace.println(79, "SAF resetController - Wait for reboot timed out");
			if (moe.getJALReturnCode().getValue() ==
				JALReturnCode.RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1)
			{
				ManagementOperationFailedException moe1;
				JALReturnCode jrc = new JALReturnCode(10020);
				Trace.println(79,
					"SAF waitForReboot throwing exceptn RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1");
				moe1 = new ManagementOperationFailedException(jrc);
				throw moe1;
			}
			else if (moe.getJALReturnCode().getValue() ==
				JALReturnCode.RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2)
			{
				ManagementOperationFailedException moe1;
				JALReturnCode jrc = new JALReturnCode(10021);
				Trace.println(79,
					"SAF waitForReboot throwing exceptn RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2");
				moe1 = new ManagementOperationFailedException(jrc);
				throw moe1;
			}
			else
				throw moe;
		}
                 // notify listener
                if (resetCntrlEventListener != null)
                    resetCntrlEventListener.resetUpdated(new ResetCntrlEvent(this, 2));
      
		refresh();
		
		Trace.println(1, "Exiting SAF resetController()");
	}
	
	/**
	 * Determines if any volumes on the array have DACstore in an unknown 
	 * format.
	 *
	 * @param	platformMgmtVersion - The detected or desired 
				platformMgmtVersion which will be used to 
				determine if DACstore is incompatible.
	 * @return boolean indicating whether any DACstore incompatible volumes 
	 * 		exist or not.
	 */		
	public boolean hasDacstoreIncompatibleVolumes(int platformMgmtVersion)
		throws ManagementOperationFailedException
	{
		AbstractVolRefList	incompatibleVolumes = new AbstractVolRefList();
		XDRlong			platformMgmtVersionForCommand = new XDRlong();
		
		platformMgmtVersionForCommand.setValue(platformMgmtVersion);
		
		sendCommand(116, platformMgmtVersionForCommand, 
			incompatibleVolumes, false);
		
		if (incompatibleVolumes.getAbstractVolRef().length > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Creates a volume copy. No validation is performed if this is a valid
	 * target and source volume.
	 *
	 * @param sourceVolRef Source volume reference
	 * @param targetVolRef Target volume reference
	 * @param idleTargetWriteProt Modify premissions of target volume
	 * @param priority copy priority
	 */
	public void createVolumeCopy(AbstractVolRef sourceVolRef, LegacyVolRef targetVolRef,
		boolean idleTargetWriteProt, VolumeCopyPriority priority)
		throws ManagementOperationFailedException
	{
		createVolumeCopy(sourceVolRef, targetVolRef, null, idleTargetWriteProt, priority, false);
	}

	/**
	 * Creates a volume copy, optionally through a PIT group of the source (online copy);
	 * the snapshot of the source can be disabled once the copy completes.
	 */
	public void createVolumeCopy(AbstractVolRef sourceVolRef, LegacyVolRef targetVolRef, PITGroupRef pitGroupRef,
		boolean idleTargetWriteProt, VolumeCopyPriority priority, boolean disableSnapshot)
		throws ManagementOperationFailedException
	{
		SYMbolRef volumeCopyRef = null;

		// Now execute the command.
		Trace.println(1, "Sending establishVolumeCopy");
		volumeCopyRef = establishVolumeCopy(sourceVolRef, targetVolRef, pitGroupRef, idleTargetWriteProt, priority, disableSnapshot);
		Trace.println(1, "Sending startVolumeCopy");
		startVolumeCopyWithReference(volumeCopyRef);
	}

	/**
	 * Establish a volume copy. No validation is performed if this is a valid
	 * target and source volume.
	 *
	 * @param sourceVolRef Source volume reference
	 * @param targetVolRef Target volume reference
	 * @param idleTargetWriteProt Modify premissions of target volume
	 * @param priority copy priority
	 *
	 * @return Reference to volumeCopy just created
	 */
	private SYMbolRef establishVolumeCopy(AbstractVolRef sourceVolRef, LegacyVolRef targetVolRef, PITGroupRef pitGroupRef,
		boolean idleTargetWriteProt, VolumeCopyPriority priority, boolean disableSnapshot)
		throws ManagementOperationFailedException
	{
		VolumeCopyCreationDescriptor	volumeCopyCreationDescriptor = 
			new VolumeCopyCreationDescriptor();
		ReturnCodeWithRef definedVolumeCopyRef = new ReturnCodeWithRef();

		volumeCopyCreationDescriptor.setSourceVolume(sourceVolRef);
		volumeCopyCreationDescriptor.setTargetVolume(targetVolRef);
		volumeCopyCreationDescriptor.setIdleTargetWriteProt(idleTargetWriteProt);
		volumeCopyCreationDescriptor.setCopyPriority(priority);
		volumeCopyCreationDescriptor.setDisableSnapshot(disableSnapshot);
		if (pitGroupRef != null)
		{
			volumeCopyCreationDescriptor.setPgRef(pitGroupRef);
		}
		else
		{
			volumeCopyCreationDescriptor.getPgRef().setRefToken(new byte[20]);
		}

		sendCommand(118, volumeCopyCreationDescriptor, 
			definedVolumeCopyRef, true);
		return definedVolumeCopyRef.getRef();
	}

	/**
	 * Removes the volume copy, if it exists. This method does not verify the source and target
	 * volumes are still successfully managed.
	 *
	 * @param volumeCopy Volume copy object
	 */
	public void removeVolumeCopy(VolumeCopyInfo volumeCopy)
		throws ManagementOperationFailedException
	{
		SYMbolRef volumeCopyRef = new VolumeCopyRef();
		volumeCopyRef.setRefToken(volumeCopy.getReference().getRawRef());

		// Ensure we are stopped first
		if (volumeCopy.getStatus().getValue() == VolumeCopyStatus.COPY_FAILED)
			stopVolumeCopy(volumeCopy);
		
		sendCommand(119, volumeCopyRef, new ReturnCode(), true);
	}
	
	/**
	 * Sets the params of the volume copy, specifically the I/O performance priority and idle
	 * write protection of target.
	 *
	 * @param volumeCopy Volume copy object
	 * @param copyPriority copy priority
	 * @param idleTargetWriteProt Modify premissions of target volume
	 */
	public void setVolumeCopyParams(VolumeCopyInfo volumeCopy, VolumeCopyPriority copyPriority, 
		boolean idleTargetWriteProt)
		throws ManagementOperationFailedException
	{
		VolumeCopyParamsUpdateDescriptor	volumeCopyParamsDescriptor = 
			new VolumeCopyParamsUpdateDescriptor();

		volumeCopyParamsDescriptor.setVolCopyRef(volumeCopy.getVolcopyRef());
		volumeCopyParamsDescriptor.setCopyPriority(copyPriority);
		volumeCopyParamsDescriptor.setIdleTargetWriteProt(idleTargetWriteProt);
		
		sendCommand(120, 
			volumeCopyParamsDescriptor, new ReturnCode(), true);		
	}
		
	/**
	 * Starts the volume copy, if it exists.
	 *
	 * @param volumeCopy Volume copy object
	 */	
	public void startVolumeCopy(VolumeCopyInfo volumeCopy)
		throws ManagementOperationFailedException
	{
		SYMbolRef volumeCopyRef = new VolumeCopyRef();
		volumeCopyRef.setRefToken(volumeCopy.getReference().getRawRef());
		// Ensure we are stopped first
		if (volumeCopy.getStatus().getValue() == VolumeCopyStatus.COPY_FAILED)
			stopVolumeCopy(volumeCopy);
		
		sendCommand(121, volumeCopyRef, 
			new ReturnCode(), true);		
	}
        
        public void startVolumeCopyWithReference(SYMbolRef volumeCopyReference)
                        throws ManagementOperationFailedException
        {
            sendCommand(121, volumeCopyReference, 
                            new ReturnCode(), true);		
            
        }
	
	/**
	 * Stops the volume copy, if it exists.
	 *
	 * @param volumeCopy Volume copy object
	 */	
	public void stopVolumeCopy(VolumeCopyInfo volumeCopy)
		throws ManagementOperationFailedException
	{
		SYMbolRef volumeCopyRef = new VolumeCopyRef();
		volumeCopyRef.setRefToken(volumeCopy.getReference().getRawRef());
		
		sendCommand(122, volumeCopyRef, 
			new ReturnCode(), true);				
	}
	
	/**
	 * Gets a list of target candidates for a copy.
         *
         * @return VolumeInterface list of volumes that can be targets
	 */	
	public VolumeInterface[] getVolumeCopyTargetCandidates(AbstractVolRef volume)
		throws ManagementOperationFailedException
	{
		VolumeCopyCandidateList	candidates = new VolumeCopyCandidateList();
		
		sendCommand(123, volume, candidates, false);
		
		return convertToVolumeInterfaces(candidates.getVolumeCopyCandidate());
	}
	
	/**
	 * Gets a list of source candidates for a copy.
         *
         * @return VolumeInterface list of volumes that can be sources
	 */		
	public VolumeInterface[] getVolumeCopySourceCandidates()
		throws ManagementOperationFailedException
	{
		VolumeCopyCandidateList	candidates = new VolumeCopyCandidateList();
		XDRvoid			noArgs = new XDRvoid();
		
		sendCommand(124, noArgs, candidates, false);
		return convertToVolumeInterfaces(candidates.getVolumeCopyCandidate());		
	}
	
	/**
	 * Sets the ready state of a drive channel
         *
         * @param channel Channel number
         * @param state Channel state
         *
	 */	
	public void setDriveChannelState(int channel, int state)
		throws ManagementOperationFailedException
	{
		DriveChannelStateDescriptor	channelStateDescriptor = new DriveChannelStateDescriptor();
		
		channelStateDescriptor.setChannel(channel);
		channelStateDescriptor.setState(new DriveChannelState(state));
		
		sendCommand(152, channelStateDescriptor, 
			new ReturnCode(), true);
	}
	
	/**
	 * Gets the drive channel statistics
         *
         * @return DriveChannel objects that have statistics on their channels
	 */		
	public DriveChannel[] getDriveChannelStatistics()
		throws ManagementOperationFailedException
	{
		DriveChannelList driveChannels = new DriveChannelList();
		XDRvoid noArgs = new XDRvoid();
		
		sendCommand(153, noArgs, driveChannels, false);
		return driveChannels.getDriveChannels();
	}
	
	/**
	 * Clears all drive channel statistics
         *
	 */		
	public void clearDriveChannelStatistics()
		throws ManagementOperationFailedException
	{
		XDRvoid noArgs = new XDRvoid();
		
		sendCommand(154, noArgs, new ReturnCode(), true);		
	}
	
	/**
	 * Clears data collection report log
         *
         * @param tag Error Tag ID
	 */
	public void resetDiagnosticData(DdcTag tag)
		throws ManagementOperationFailedException
	{
		if (Trace.isTracing(1))
			Trace.println(1, "SAF to clear DDC, tag: " + tag.getValue());
		sendCommand(176, tag, new ReturnCode(), true);		
	}
	
	/**
	 * Fetchs DDC log data on a per chunk basis
         *
         * @param selection Log type
         * @param chunkId chunk ID
         * @param selectedController controller object
         * @return Descriptor which has the log data
	 */
	public DdcLogDataReturned getDdcLog(DdcTag selection, int chunkId, ControllerInfo selectedController)
		throws ManagementOperationFailedException
	{
            DdcLogDataReturned ddcResults = new DdcLogDataReturned();
            DdcExtent ddcExtent = new DdcExtent();

            ddcExtent.setDdcTag(selection);
            ddcExtent.setChunkNumber(chunkId);
            ddcExtent.getControllerRef().setRefToken(selectedController.getReference().getRawRef());
		
            // Must be sent to the selected controller
            sendCommandToSpecific(selectedController, 175, ddcExtent, ddcResults, true);
            return ddcResults;
	}
        
        /**
	 * Add listener for asynchronous events
	 */
	public void addStorageArrayListener(StorageArrayListener l)
	{
		m_EventNotifier.addStorageArrayListener(l);
	}
	
	/**
	 * Remove listener for asynchronous events
	 */	
	public void removeStorageArrayListener(StorageArrayListener l)
	{
		m_EventNotifier.removeStorageArrayListener(l);
	}

	/**
	 * Add listener for command interface events
	 */
	public void addStorageArrayCmdListener(StorageArrayCmdListener l)
	{
		m_StorageArrayCmdListeners.add(l);
	}

	/**
	 * Remove listener for command interface events
	 */
	public void removeStorageArraycmdListener(StorageArrayCmdListener l)
	{
		m_StorageArrayCmdListeners.remove(l);
	}

	/**
	 * Notify the command interface listeners of an event
	 */
	public void postStorageArrayCmdEvent(StorageArrayCmdEvent event)
	{
		for (StorageArrayCmdListener l : m_StorageArrayCmdListeners)
			l.notify(event);
	}

	////////////////////////////////////////////////////////////////////
	//
	// PRIVATE MEMBER METHODS
	//
	////////////////////////////////////////////////////////////////////	
	

	
	//
	// Finds a client which can run the SYMbol commands on the specified 
	// controller.
	//
	private synchronized SYMbolClient findSYMbolClientFor(ControllerInfo controllerInfo)
		throws ManagementOperationFailedException
	{
		SYMbolClient	foundClient = null;
		
		Enumeration e = m_SymbolClientCache.elements();
		while (e.hasMoreElements())
		{
			SYMbolClient symbolClient = (SYMbolClient) e.nextElement();
			
			if (symbolClient.runsOn(controllerInfo.getReference()))
			{
				if (Trace.isTracing(1))
					Trace.println(1, "SAF Found SYMbolClient for controller in slot "
						+ controllerInfo.getControllerSlotName());
				foundClient = symbolClient;
				break;
			}
		}
		
		if (foundClient == null)
		{
			JALReturnCode jrc;
			if (controllerInfo.getControllerSlotName().equals("B"))
			{
				jrc = new JALReturnCode(10011);
				Trace.println(79, "SAF findSYMbolClientFor Could not find SYMbolClient " +
					"for controller in slot B");
			}
			else
			{
				// defaulting to slot A, when we don't have a matching slot
				jrc = new JALReturnCode(10010);
				Trace.println(79, "SAF findSYMbolClientFor Could not find SYMbolClient " +
					"for controller in slot A");
			}
			throw new ManagementOperationFailedException(jrc);
		}
		
		return foundClient;
	}
		
	//
	// Chooses which SYMbolClient to use to send the next command.
	//
	private synchronized SYMbolClient chooseSYMbolClient()
	{
		SYMbolClient	chosenClient = null;
		
		if (Trace.isTracing(1))
		{
			Trace.println(1, "SAF ChooseSYMbolClient - number of clients = " + 
				m_SymbolClientCache.size());
		}

		chosenClient = (SYMbolClient) m_SymbolClientCache.peek();

		return chosenClient;	
	}
	
	
	//
	// Chooses another SYMbol Client if one exists, otw. throw exception and teminate
	//
	private synchronized SYMbolClient chooseAlternateSYMbolClient(SYMbolClient bad_sc) 
		throws ManagementOperationFailedException 
	{ 
		SYMbolClient chosenClient = null;
		ManagementOperationFailedException moe = null;
		int controllerSlot = 0;
						
		if (Trace.isTracing(1))
		{
			Trace.println(1, "SAF ChooseAlternateSYMbolClient - number of clients = " + 
				m_SymbolClientCache.size());
		}

		// try the first
		chosenClient = (SYMbolClient) m_SymbolClientCache.peek();
		if (chosenClient != bad_sc) 
			return chosenClient;

		// try the second
		chosenClient = (SYMbolClient) m_SymbolClientCache.tail();
		if (chosenClient != bad_sc) 
			return chosenClient;

		// Neither the head nor the tail is usable.
		// throw the exception
		Trace.println(1, "SAF ChooseAlternateSYMbolClient - Head and tail are the same.");
		controllerSlot = findControllerSlotFor(bad_sc);
		if (controllerSlot == 1)
		{
			JALReturnCode jrc = new JALReturnCode(10011);
			Trace.println(79, "SAF chooseAlternateSYMbolClient throwing exception RETCODE_NO_PATH_TO_CNTLR_B");
			moe = new ManagementOperationFailedException(jrc);
		}
		else
		{
			JALReturnCode jrc = new JALReturnCode(10010);
			Trace.println(79, "SAF chooseAlternateSYMbolClient throwing exception RETCODE_NO_PATH_TO_CNTLR_A");
			moe = new ManagementOperationFailedException(jrc);
		}
		throw moe;
	}
		
	/**
	 * Marks a SYMbolClient as bad.
	 * 
	 * If sc is not the head, it has already been replaced and nothing is done.
	 *
	 * @param sc SYMbolClient to mark as bad
	 */
	private synchronized void markSYMbolClientBad(SYMbolClient sc)
	{
		SYMbolClient	chosenClient;
		
		chosenClient = (SYMbolClient) m_SymbolClientCache.peek();
		if (chosenClient == sc)
		{
			// Move it out of the queue right away.
			Trace.println(1, "SAF Shifting the SYMbolClient queue");
			m_SymbolClientCache.shift();
		}
		else
			Trace.println(1, "SAF marking SYMbolClient bad, but SYMbolClient " +
				"is not on the head of the queue");
	}
	
	private ControllerInfo findControllerInfoFor(SYMbolClient sc)
	{
		ControllerInfo rc = null;
		ControllerRef controllerRef;

		if(m_StorageArrayInfo == null)
		{
			Trace.println(1, "SAF findControllerInfoFor - m_StorageArrayInfo not initialized");
			return rc;
		}

		controllerRef = sc.getControllerRef();
		rc = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
		
		return rc;
	}
	
	private int findControllerSlotFor(SYMbolClient sc)
	{
		ControllerInfo controllerInfo = null;
		int rc = 0;

		controllerInfo = findControllerInfoFor(sc);
		
		if (controllerInfo != null)
		{
			 // Returns a number that matches the slot number.
			rc = controllerInfo.getLocationInfo().getSlot();
		}
		if (Trace.isTracing(1))
		{
			Trace.println(1, "SAF findControllerSlotFor returned " +
				rc);
		}
		
		return rc;
	}

    public void setReadLinkStatusBaseline() throws ManagementOperationFailedException 
    {
        ReturnCode parameters = new ReturnCode();
        sendCommand(103, new XDRvoid(), parameters, true);
    }

    public RLSResults getReadLinkStatusDiagnostics() throws ManagementOperationFailedException 
    {
        RLSResults results = new RLSResults();        
        RLSCommandDescriptor commandDescriptor = new RLSCommandDescriptor();
        commandDescriptor.setCommand(new RLSCommand(RLSCommand.RLS_GET_ALL));
        sendCommand(102, commandDescriptor, results, true);
        return results;
    }

	/**
    * Returns the value of property EnabledLazyUpdate
   * Getter method
   */
	public boolean isEnabledLazyUpdate()
	{
		return m_EnabledLazyUpdate;
	}

	/**
   * Setter method
   */
	public void setEnabledLazyUpdate(boolean enabledLazyUpdate)
	{
		this.m_EnabledLazyUpdate = enabledLazyUpdate;
	}



    private SYMbolClient sendCommand( int procId, XDRType args, XDRType result, boolean isSetJob ) throws ManagementOperationFailedException {
        SYMbolClient symClient = chooseSYMbolClient();
        SYMbolClient rval = null;
        boolean triedAlternate = false;
        boolean failedOverToAlternate = false;
        ManagementOperationFailedException moe = null;

        Trace.println( 1, "SAF Sending command to either controller" );
        while ( true ) {
            try {
                issueCommand( symClient, procId, args, result, isSetJob );
                rval = symClient;
                break;
            }
            catch ( ManagementOperationFailedException jre ) {
                switch ( jre.getJALReturnCode().getValue() ) {
                case 13:
                    if ( ! triedAlternate ) {

                        // The controller asks us to try the alternate controller.
                        symClient = chooseAlternateSYMbolClient( symClient );
                        failedOverToAlternate = true;
                        triedAlternate = true;
                        break;
                    }
                    else {
                        if ( findControllerSlotFor( symClient ) == 1 ) {
                            moe = new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE ) );
                            if ( Trace.isTracing( 79 ) ) {
                                Trace.println( 79, "SAF told to try alternate, but alternate has already been tried, throwing exception RETCODE_CNTLR_B_UNREACHABLE" );
                            }
                        }
                        else {
                            moe = new ManagementOperationFailedException
                                ( new JALReturnCode
                                  ( JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE ) );
                            if ( Trace.isTracing( 79 ) ) {
                                Trace.println( 79, "SAF told to try alternate, but alternate has already been tried, throwing exception RETCODE_CNTLR_A_UNREACHABLE" );
                            }
                        }
                        throw moe;
                    }
                case JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE:
                    // If the JALReturnCode is RETCODE_SYMBOL_SERVER_UNREACHABLE,
                    // mark the SYMbolClient as bad and try and alternate if there
                    // is one and we haven't tried it yet.

                    markSYMbolClientBad( symClient );
                    if ( ! triedAlternate ) {
                        try {
                            symClient = chooseAlternateSYMbolClient( symClient );
                            triedAlternate = true;
                        }
                        catch ( ManagementOperationFailedException moe2 ) {
                            // slot 2 holds controller B
                            if ( findControllerSlotFor( symClient ) == 2 ) {
                                moe = new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE ) );
                                Trace.println( 79, "SAF sendCommand throwing exception RETCODE_CNTLR_B_UNREACHABLE" );
                            }
                            else {
                                moe = new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE ) );
                                Trace.println( 79, "SAF sendCommand throwing exception RETCODE_CNTLR_A_UNREACHABLE" );
                            }
                            throw moe;
                        }
                        break;
                    }
                    else {
                        if ( Trace.isTracing(1) ) {
                            Trace.println( 1, "SAF Alternate has been tried, so both have failed - proc " +  procId );
                        }

                        if ( ! failedOverToAlternate ) {
                            Trace.println( 79, "SAF returning error - SYMBOL_SERVER_UNREACHABLE");
                            throw jre;
                        }
                        else {
                            if ( findControllerSlotFor( symClient ) == 2 ) {
                                moe = new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE ) );
                                Trace.println( 79, "SAF sendCommand throwing exception RETCODE_CNTLR_B_UNREACHABLE" );
                            }
                            else {
                                moe = new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE ) );
                                Trace.println( 79, "SAF sendCommand throwing exception RETCODE_CNTLR_A_UNREACHABLE" );
                            }
                            throw moe;
                        }
                    }

                default:
                    // If the command fails because of some error other than
                    // the JS being down, mark the SYMbolClient as bad and throw
                    // the exception upstairs.

                    markSYMbolClientBad( symClient );
                    throw jre;
                }
            }
        }

        return rval;
    }

    private void sendCommandToSpecific( ControllerInfo cntrlInfo,
                                        int procId,
                                        XDRType args,
                                        XDRType result,
                                        boolean isSetJob )
        throws ManagementOperationFailedException
    {
        SYMbolClient symClient = findSYMbolClientFor( cntrlInfo );
        if ( Trace.isTracing( 1 ) ) {
            Trace.println( 1, "Sending command " + procId + " to controller in slot " + cntrlInfo.getControllerSlotName() );
        }
        try {
            issueCommand( symClient, procId, args, result, isSetJob );
        }
        catch ( ManagementOperationFailedException moe ) {
            if ( moe.getJALReturnCode().getValue() == JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE ) {
                JALReturnCode jalReturnCode;
                if ( findControllerSlotFor( symClient ) == 2 ) {
                    jalReturnCode = new JALReturnCode( JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE );
                    Trace.println( 79, "SAF sendCommandToSpecific throwing exception RETCODE_CNTLR_B_UNREACHABLE" );
                }
                else {
                    jalReturnCode = new JALReturnCode( JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE);
                    Trace.println( 79, "SAF sendCommandToSpecific throwing exception RETCODE_CNTLR_A_UNREACHABLE");
                }
                throw new ManagementOperationFailedException( jalReturnCode );
            }
            else {
                throw moe;
            }
        }
    }

    private void sendCommandToAll( int procId,
                                   XDRType args,
                                   XDRType result,
                                   boolean isSetJob )
        throws ManagementOperationFailedException
    {
        ManagementOperationFailedException savedException = null;

        SYMbolClient symClient = null;
        SYMbolClient sc = null;
        JALReturnCode jalReturnCode;

        //
        // Obtain an Enumeration of all SYMbolClients connected to the management client.
        // if the Enumeration returns null, throw an exception.
        //

        Enumeration e = m_SymbolClientCache.elements();
        if ( null == e ) {
            Trace.println( 79, "SAF sendCommandToAll throwing exception JALReturnCode.RETCODE_NO_PATH_TO_CNTLR_A" );
            throw new ManagementOperationFailedException( new JALReturnCode( JALReturnCode.RETCODE_NO_PATH_TO_CNTLR_A ) );
        }

        //
        // Loop through the Enumeration of SYMbolClients and call issueCommand()
        // to send the procId to all SYMbolServers connected to this management client.
        //
        if ( Trace.isTracing( 1 ) ) {
            Trace.println( 1, "SAF Sending command " + procId + " to " + m_SymbolClientCache.size() + " SYMbolClient(s)" );
        }

        while ( e.hasMoreElements() ) {
            sc = ( SYMbolClient ) e.nextElement();
            try {
                issueCommand( sc, procId, args, result, isSetJob );
            }
            catch ( ManagementOperationFailedException moe ) {
                savedException = moe;
                symClient = sc;
            }
        }

        //
        // If the exception caught is RETCODE_SYMBOL_SERVER_UNREACHABLE, we need to report back
        // to the caller that this controller is not reachable by throwing a ManagementOperationFailedException
        // with the appropriate return code ( RETCODE_CNTLR_A_UNREACHABLE or RETCODE_CNTLR_B_UNREACHABLE ).
        //

        if ( savedException != null ) {
            if ( savedException.getJALReturnCode().getValue() ==
                 JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE) {
                if ( findControllerSlotFor( symClient ) == 2 ) {
                    jalReturnCode = new JALReturnCode( JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE );
                    Trace.println( 79, "SAF sendCommandToAll throwing exception RETCODE_CNTLR_B_UNREACHABLE" );
                }
                else {
                    jalReturnCode = new JALReturnCode( JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE );
                    Trace.println( 79, "SAF sendCommandToAll throwing exception RETCODE_CNTLR_A_UNREACHABLE" );
                }
                throw new ManagementOperationFailedException( jalReturnCode );
            }
            else {
                throw savedException;
            }
        }
    }

    private void issueCommand( SYMbolClient symClient,
                               int procId,
                               XDRType args,
                               XDRType result,
                               boolean isSetJob )
        throws ManagementOperationFailedException
    {
        int retryAttempts = 0;
        long configGeneration = 0;
        boolean keepTrying = true;
        boolean firstTime = true;
        m_LockDownload.waitLock();
        // Once a class mismatch is known, only the SA data request (43) is let through.
        if ( m_ManagementClassMismatch &&
             procId != 43 ) {
            throw new ManagementOperationFailedException( new JALReturnCode( 10003 ), m_ManagementClassName );
        }
        while ( keepTrying ) {
            try {
                configGeneration = m_LastConfigGeneration;
                symClient.dispatchOperation( procId,
                                             args,
                                             result,
                                             isSetJob,
                                             configGeneration,
                                             m_SaIdentifier,
                                             m_Password,
                                             null );
                keepTrying = false;
                continue;
            } catch ( ManagementOperationFailedException moe ) {
                JALReturnCode jalReturnCode = moe.getJALReturnCode();
                switch ( jalReturnCode.getValue() ) {
                case 3: // controller busy

                    retryAttempts++;
                    if ( retryAttempts == 20 ) {
                        throw moe;
                    }
                    Trace.println( 1, "SAF controller is busy. Retrying." );
                    try {
                        Thread.sleep( 500 );
                    } catch ( InterruptedException ie ) {
                    }
                    break;

                case 29: // authentication failure

                    retryAttempts++;
                    if ( retryAttempts == 20 ) {
                        throw moe;
                    }
                    if ( retryAttempts > 1 ) {
                        try {
                            Thread.sleep( 500 );
                        } catch ( InterruptedException ie ) {
                        }
                    }
                    //
                    // Go and get a new configuration generation number and try again.
                    //
                    ChangeState newChangeState = new ChangeState();
                    ChangeQueryDescriptor cqDesc = new ChangeQueryDescriptor();
                    cqDesc.setMaxWait( 0 );
                    ChangeState lastKnownChangeState = cqDesc.getLastKnown();
                    lastKnownChangeState.setConfigGeneration( m_LastConfigGeneration );
                    lastKnownChangeState.setLastCriticalMelSeqNumber( 0 );
                    //
                    // Send the configuration change query (48) to get the latest
                    // configuration generation number to work with.
                    //
                    try {
                        symClient.dispatchOperation( 48,
                                                     cqDesc,
                                                     newChangeState,
                                                     false,
                                                     m_LastConfigGeneration,
                                                     m_SaIdentifier,
                                                     m_Password,
                                                     null );
                    } catch ( ManagementOperationFailedException moe2 ) {
                        //
                        // The query failed as well; wait and retry the command by
                        // allowing the loop to go around again.
                        //
                        Trace.println( 1, "SAF Retrying command, auth failed but couldn't obtain latest gen number");
                        try {
                            Thread.sleep( 500 );
                        } catch ( InterruptedException ie ) {
                        }
                        continue;
                    }
                    //
                    // Compare the old configuration generation number with the new
                    // one and if they haven't changed, give up.
                    //
                    long newConfigurationGeneration = newChangeState.getConfigGeneration();
                    if ( Trace.isTracing( 1 ) ) {
                        Trace.println( 1, "SAF Obtained new gen number because of auth failure, old = " + configGeneration + ", new = " + newConfigurationGeneration );
                    }
                    if ( configGeneration == newConfigurationGeneration ) {
                        throw moe;
                    }
                    else {
                        m_LastConfigGeneration = newConfigurationGeneration;
                    }
                    break;

                case 30: // incorrect password

                    Trace.println( 1, "SAF Incorrect password" );
                    PasswordEntry passwordEntry = getPasswordEntry();
                    if ( passwordEntry == null ) {
                        Trace.println( 1, "SAF There has been no PasswordEntry defined" );
                        throw moe;
                    }
                    if ( procId == 56 ) {
                        throw moe;
                    }
                    passwordEntry.setParentForPasswordDialog( m_ParentToPasswordDialog );
                    String newPassword = passwordEntry.enterPassword( PasswordUtil.USERTYPE.ADMIN_TYPE );
                    if ( newPassword == null ) {
                        throw moe;
                    }
                    m_Password = newPassword;
                    firstTime = false;
                    break;
                case 10003: // management class mismatch
                {
                    Trace.println( 1, "issueCommand: class mismatch" );
                    Trace.printStackTrace( 1, moe );
                    if ( ! ( m_NotifiedClassChangeEvent || m_SupressClassMismatchEvent ) )
                    {
                        // Notify, set state
                        StorageArrayEvent ev = new StorageArrayEvent( 2, 0, moe.getMessage() );
                        m_EventNotifier.postStorageArrayEvent( ev );
                        m_NotifiedClassChangeEvent = true;
                        m_ManagementClassName = moe.getMessage();
                        m_ManagementClassMismatch = true;
                    }
                }
                    throw moe;
                default:
                    if ( jalReturnCode.getValue() == 0 ) {
                        Trace.println( 79, "issueCommand: Got an unitialized return code" );
                        Trace.printStackTrace( 79, moe );
                    }
                    throw moe;
                }
            }
        }
    }


    public RecoveryProfileMgr getRecoveryProfileMgr()
    {
	return m_RecoveryProfileMgr;
    }

    /**
     * Read the unreadable sector database.
     * @return The unreadable sector database.
     */
    public UnreadableSectorTableInfo readUnreadableSectorDatabase()
        throws ManagementOperationFailedException
    {
        XDRvoid xdrVoid = new XDRvoid();
        UnreadableSectorTableInfo info = new UnreadableSectorTableInfo();
        sendCommand( 143,
                     xdrVoid,
                     info,
                     false );
        return info;
    }

    /**
     * Clear the unreadable sector database for a given volume ref.
     * @params volumeRef The volume ref.
     */
    public void clearUnreadableSectors( AbstractVolRef volumeRef )
        throws ManagementOperationFailedException
    {
        ReturnCode r = new ReturnCode();
        sendCommand( 144,
                     volumeRef,
                     r,
                     true );
    }



    public void parallelDownloadDriveFirmware( InputStream[] isArray,
                                               DriveDownloadSet[] ddsArray,
                                               boolean online )
        throws ManagementOperationFailedException, IOException
    {
        DriveFirmwareChunkDescriptor chunkDesc = new DriveFirmwareChunkDescriptor();
        DriveFirmwareStatus dfs = new DriveFirmwareStatus();
        ReturnCode returnCode = new ReturnCode();
        byte[] dataBuffer = null;
        int bytesRead = 0;
        int filesize = 0;
        int offset = 0;
        DriveFirmwareDownload download = new DriveFirmwareDownload();
        int setId = 0;
        int bytesAvailable = 0;
        SYMbolClient symClient = null;
        XDRvoid xdrVoid = new XDRvoid();

        //
        // Starting parallel drive download.
        //
        download.setDownloadSet( ddsArray );
        download.setOnline( online );

        m_LockDownload.setLock();
        Trace.println( 1, "Sending start drive firmware download to the controller" );

        //
        // start parallel download
        //
        try {
             symClient = sendCommand( 146,
                                      download,
                                      dfs,
                                      true );
        }
        catch (  ManagementOperationFailedException jrex ) {
            Trace.println( 1, "Exception caught while StartDriveDownload. ");
            m_LockDownload.clearLock();
            throw jrex;
        }
        //
        // parallel download to each enclosure.
        //
        for ( int i = 0; i < isArray.length; i++ ) {
            // set id of this download set
            setId = i;
            chunkDesc.setSetId( setId );

            filesize = ddsArray[i].getFileSize();
            offset = 0;

            while ( offset < filesize ) {
                // setup chunk data
                bytesAvailable = filesize - offset;

                // download a chunk if there are enough bytes left.
                // otherwise, download the remaining bytes.
                if ( bytesAvailable >= 32768 ) {
                    bytesAvailable = 32768;
                }

                dataBuffer = new byte[ bytesAvailable ];
                chunkDesc.setFirmwareChunkImage( dataBuffer );
                chunkDesc.setOffset( offset );

                // read chunk data
                try {
                    bytesRead = 0;
                    bytesRead = isArray[setId].read( chunkDesc.getFirmwareChunkImage(),
                                                     0,
                                                     bytesAvailable );
                }
                catch ( IOException ioe ) {
                    Trace.println( 1, "IO Exception occurred when reading from input stream." );
                    m_LockDownload.clearLock();
                    throw ioe;
                }


                if ( Trace.isTracing( 1 ) ) {
                    Trace.println( 1, "Paralle Drive Download: Sending drive package to controller - offset=" + offset + ", length=" + bytesRead );
                }

                try {
                    issueCommand( symClient,
                                  147,
                                  chunkDesc,
                                  returnCode,
                                  true );
                }
                catch ( ManagementOperationFailedException jrex ) {
                    Trace.println( 1, " Exception caught while sending drive package to the controller. ");
                    m_LockDownload.clearLock();
                    throw jrex;
                }

                // advance past the bytes sent
                offset += bytesRead;
            }
        }
        //
        // Finishing parallel drive download.
        //
        try {
            issueCommand( symClient,
                          148,
                          xdrVoid,
                          returnCode,
                          true );
        }
        catch ( ManagementOperationFailedException jrex ) {
            Trace.println( 1, " Exception caught while updating dirve firmware. ");
            m_LockDownload.clearLock();
            throw jrex;
        }

        m_LockDownload.clearLock();
    }

    public DriveFirmwareStatus getDriveFirmwareDownloadProgress()
        throws ManagementOperationFailedException
    {
        XDRvoid xdrVoid = new XDRvoid();
        DriveFirmwareStatus status = new DriveFirmwareStatus();

        try {
            sendCommand( 150,
                         xdrVoid,
                         status,
                         false );
        }
        catch ( ManagementOperationFailedException jrex ) {
            Trace.println( 1, " Exception caught while getting parallel dirve firmware download progress. ");
            throw jrex;
        }

        return status;
    }

    public ReturnCode stopDriveFirmwareDownload()
        throws ManagementOperationFailedException
    {
        ReturnCode returnCode = new ReturnCode();
        XDRvoid xdrVoid = new XDRvoid();

        try {
            sendCommand( 149,
                         xdrVoid,
                         returnCode,
                         true );
        }
        catch ( ManagementOperationFailedException jrex ) {
            if ( Trace.isTracing( 1 ) ) {
                Trace.println( 1, " Exception caught while stopping parallel dirve firmware download. ");
            }
            throw jrex;
        }

        return returnCode;
    }

    /**
     * Does a checkParity on a given volume ref.
     * @param volRef The volume ref on which the checkParity is to take place.
     * @param startingLBA The first LBA to check.
     * @param endingLBA The last LBA to check.
     * @param scanPriority The scan priority.
     */
    public ParityScanResponse checkParity( AbstractVolRef volRef,
					   long startingLBA,
					   long endingLBA,
					   VolumeScanPriority scanPriority )
        throws ManagementOperationFailedException
    {
        VolumeScanDescriptor arg = new VolumeScanDescriptor();
        ParityScanResponse result = new ParityScanResponse();
	boolean repairMedia = false;
	boolean repairParity = false;

        arg.setVolumeRef( volRef );
	arg.setStartingLBA( startingLBA );
	arg.setEndingLBA( endingLBA );
	arg.setRepairMedia( repairMedia );
	arg.setRepairParity( repairParity );
	arg.setPriority( scanPriority );
	arg.setTimeout( 25 );
        sendCommand( 158,
                     arg,
                     result,
                     true );
        return result;
    }

    /**
     * Does a repairParity on a given volume ref.
     * @param volRef The volume ref on which the repairParity is to take place.
     * @param lbaToRepair The LBA to repair parity at
     */
    public ParityScanResponse repairParity( AbstractVolRef volRef,
                                            long lbaToRepair )
        throws ManagementOperationFailedException
    {
        VolumeScanDescriptor arg = new VolumeScanDescriptor();
        ParityScanResponse result = new ParityScanResponse();
	long startingLBA = lbaToRepair;
	long endingLBA = lbaToRepair;
	boolean repairMedia = false;
	boolean repairParity = true;
	VolumeScanPriority scanPriority = new VolumeScanPriority( VolumeScanPriority.VOLUME_SCAN_PRIORITY_0 );
	
        arg.setVolumeRef( volRef );
	arg.setStartingLBA( startingLBA );
	arg.setEndingLBA( endingLBA );
	arg.setRepairMedia( repairMedia );
	arg.setRepairParity( repairParity );
	arg.setPriority( scanPriority );
	arg.setTimeout( 25 );
        sendCommand( 158,
                     arg,
                     result,
                     true );
        return result;
    }

    /**
     * Does a repairMedia on a given volume ref.
     * @param volRef The volume ref on which the repairMedia is to take place.
     * @param lbaToRepair The LBA to repair media at
     */
    public ParityScanResponse repairMedia( AbstractVolRef volRef,
                                            long lbaToRepair )
        throws ManagementOperationFailedException
    {
        VolumeScanDescriptor arg = new VolumeScanDescriptor();
        ParityScanResponse result = new ParityScanResponse();
	long startingLBA = lbaToRepair;
	long endingLBA = lbaToRepair;
	boolean repairMedia = true;
	boolean repairParity = false;
	VolumeScanPriority scanPriority = new VolumeScanPriority( VolumeScanPriority.VOLUME_SCAN_PRIORITY_0 );
	
        arg.setVolumeRef( volRef );
	arg.setStartingLBA( startingLBA );
	arg.setEndingLBA( endingLBA );
	arg.setRepairMedia( repairMedia );
	arg.setRepairParity( repairParity );
	arg.setPriority( scanPriority );
	arg.setTimeout( 25 );
        sendCommand( 158,
                     arg,
                     result,
                     true );
        return result;
    }

    public void setRedundancyMode( ControllerRedundancyMode mode )
        throws ManagementOperationFailedException
    {
        ReturnCode returnCode = new ReturnCode();

        sendCommand( 170,
                     mode,
                     returnCode,
                     true );
    }

    /**
     * @return true if this StorageArray is a simplex configuration, false otherwise
     */
    public boolean isSimplexConfiguration()
    {
        ControllerInfo[] cntlrInfoArray = m_StorageArrayInfo.getControllerInfos();
        NVSRAMRegion[] region = null;
        boolean isSinglePath= false;

        for ( int i = 0; i < cntlrInfoArray.length; i++ ) {
            try {
                region = getControllerNVSRAM( cntlrInfoArray[i], 238 );
            }
            catch ( ManagementOperationFailedException moe ) {
                Trace.println( 1, "Failed to get NVSRAM while checking for single controller configuration. " +
                               "This is expected behavior on one of the controllers if this is a simplex (i.e. single controller) configuration." );
                Trace.printStackTrace( 1, moe );
                continue;
            }

            // the first controller that answers decides
            byte value = ( byte ) ( region[0].getRegionData()[53] & 0x40 );
            if ( value != (byte) 0 ) {
                isSinglePath = true;
            }
            break;
        }

        return isSinglePath;
    }

    private SAData getSADataForController( ControllerInfo ci,
                                           SYMbolClient symClient )
        throws ManagementOperationFailedException
    {
        SYMbolClient sc = null;
        SAData saData = new SAData();
        ControllerInfo[] cntlrInfoArray = m_StorageArrayInfo.getControllerInfos();
        ControllerInfo otherClient = ci;

        //
        // If the symClient is not null, then try talking to that controller first
        //
        if ( null != symClient ) {
            try {
                issueCommand( symClient,
                              43,
                              new XDRvoid(),
                              saData,
                              false );
            }
            catch ( ManagementOperationFailedException moe ) {
                Trace.println( 1, "SAF getSADataForController - exception in getting SAData from preferred SYMbolclient" );
                ManagementOperationFailedException origException = moe;
                //
                // Try talking to the other controller
                //
                if ( cntlrInfoArray.length != 2 ) {
                    if ( Trace.isTracing( 79 ) ) {
                        Trace.println( 79, "SAF getSADataForController - Cannot talk to the preferred controller and the storage array has only one controller" );
                    }
                    throw moe;
                }

                if ( ci.getReference().equals( cntlrInfoArray[0].getReference() ) ) {
                    otherClient = cntlrInfoArray[1];
                }
                else {
                    otherClient = cntlrInfoArray[0];
                }

                //
                // get a SYMbolClient to the other controller
                //
                SYMbolClient otherSymClient;
                try {
                    otherSymClient = findSYMbolClientFor( otherClient );
                }
                catch ( ManagementOperationFailedException moe2 ) {
                    Trace.println( 79, "SAF getSADataForController - exception in getting the other SYMbolclient" );
                    throw origException;
                }

                try {
                    issueCommand( otherSymClient,
                                  43,
                                  new XDRvoid(),
                                  saData,
                                  false );
                }
                catch ( ManagementOperationFailedException moe2 ) {
                    Trace.println( 79, "SAF getSADataForController - exception in getting SAData from the other SYMbolclient" );
                    throw moe2;
                }
            }
        }
        else {
            sc = chooseSYMbolClient();
            try {
                issueCommand( sc, 43,
                              new XDRvoid(),
                              saData,
                              false );
            }
            catch ( ManagementOperationFailedException moe ) {
                Trace.println( 79, "SAF getSADataForController - exception in getting SAData from the other SYMbolclient" );
                throw moe;
            }
        }

        return saData;
    }

    /*------------------------------------------------------------------------*
     * Facade state: SA data, lockdown, responsiveness and password handling
     *------------------------------------------------------------------------*/

    /**
     * Returns the SA data last fetched from the array.
     */
    public SAData getSaData()
    {
        return m_SaData;
    }

    /**
     * Returns true when the controllers are locked down; then only the SA data
     * can be read and the object graph is not loaded.
     */
    public boolean isLockedDown()
    {
        return hasArrayAttribute(3);
    }

    /**
     * Returns true while the array runs in configuration database recovery mode.
     */
    public boolean isInRecoveryMode()
    {
        return hasArrayAttribute(4);
    }

    /**
     * Tells whether the SA data carries the given array attribute; the attributes
     * are stored as (key, value) pairs.
     */
    private boolean hasArrayAttribute(int key)
    {
        if (m_SaData == null || m_SaData.getArrayAttributes() == null)
        {
            return false;
        }
        int[] attributes = m_SaData.getArrayAttributes();
        for (int i = 0; i + 1 < attributes.length; i += 2)
        {
            if (attributes[i] == key)
            {
                return attributes[i + 1] != 0;
            }
        }
        return false;
    }

    /**
     * Returns the controller in T10 PI service mode, or null.
     */
    public ControllerInfo getControllerInPIServiceMode()
    {
        return findControllerInErrorMode(2);
    }

    /**
     * Returns the controller in T10 PI lockdown, or null.
     */
    public ControllerInfo getControllerInPILockDown()
    {
        return findControllerInErrorMode(3);
    }

    private ControllerInfo findControllerInErrorMode(int errorMode)
    {
        if (m_StorageArrayInfo == null)
        {
            return null;
        }
        ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
        for (int i = 0; i < controllers.length; i++)
        {
            if (controllers[i].getControllerErrorMode().getValue() == errorMode)
            {
                return controllers[i];
            }
        }
        return null;
    }

    /**
     * Returns the board and submodel id a locked-down controller reports,
     * keyed "CONTROLLER_BOARD_ID" and "CONTROLLER_SUBMODEL_ID".
     */
    public Map getLockdownInfo() throws ManagementOperationFailedException
    {
        LockDownInfoReturned lockDownInfoReturned = new LockDownInfoReturned();
        sendCommand(414, new XDRvoid(), lockDownInfoReturned, false);

        Map lockdownInfo = new HashMap();
        lockdownInfo.put("CONTROLLER_BOARD_ID", lockDownInfoReturned.getLockDownInfo().getBoardID());
        lockdownInfo.put("CONTROLLER_SUBMODEL_ID", Integer.valueOf(lockDownInfoReturned.getLockDownInfo().getBoardSubmodelID()));
        return lockdownInfo;
    }

    public boolean isResponsive()
    {
        return m_IsResponsive;
    }

    public void setResponsive(boolean responsive)
    {
        m_IsResponsive = responsive;
    }

    /**
     * Returns true while at least one SYMbol client manages this array.
     */
    public boolean hasSymbolClients()
    {
        return m_SymbolClientCache.size() > 0;
    }

    /**
     * Reloads the object graph (forced) or refreshes it when the configuration changed.
     */
    public void refreshCachedObjects(boolean forceReload) throws ManagementOperationFailedException
    {
        if (isLockedDown())
        {
            fetchSAData();
        }
        else if (forceReload)
        {
            reloadObjectGraph();
        }
        else
        {
            refresh();
        }
    }

    /**
     * Returns the object graph as seen by the given controller.
     */
    public ObjectBundle getObjectBundleForController(ControllerInfo controller) throws ManagementOperationFailedException
    {
        ObjectBundle objectBundle = new ObjectBundle();
        sendCommandToSpecific(controller, 40, new XDRvoid(), objectBundle, false);
        return objectBundle;
    }

    public boolean isInstanceFromCFWDeviceCoupler()
    {
        return m_IsInstanceFromCFWDeviceCoupler;
    }

    public void setIsInstanceFromCFWDeviceCoupler(boolean isInstanceFromCFWDeviceCoupler)
    {
        m_IsInstanceFromCFWDeviceCoupler = isInstanceFromCFWDeviceCoupler;
    }

    public HistoricPerformanceDataCollector getHistoricPerformanceDataCollector()
    {
        return m_HistoricPerformanceDataCollector;
    }

    public void setHistoricPerformanceDataCollector(HistoricPerformanceDataCollector collector)
    {
        m_HistoricPerformanceDataCollector = collector;
    }

    public String getPassword()
    {
        return m_Password;
    }

    /**
     * Returns the password prompt, or null while password dialogs are turned off; the prompt is
     * created when first needed (not under the callers' locks that turn it on).
     */
    public PasswordEntry getPasswordEntry()
    {
        if (m_ShowPasswordDialog && m_PasswordEntry == null)
        {
            m_PasswordEntry = new EnterPasswordDialogPanel(this);
            if (m_ParentToPasswordDialog != null)
            {
                m_PasswordEntry.setParentForPasswordDialog(m_ParentToPasswordDialog);
            }
        }
        return m_ShowPasswordDialog ? m_PasswordEntry : null;
    }

    public ReentrantLock getPasswordLock()
    {
        return m_PasswordLock;
    }

    public boolean isShowPasswordDialog()
    {
        return m_ShowPasswordDialog;
    }

    /**
     * Turns the password prompt on or off.
     */
    public void setShowPasswordDialog(boolean showPasswordDialog)
    {
        m_ShowPasswordDialog = showPasswordDialog;
    }

    public void setParentToPasswordDialog(Window parent)
    {
        m_ParentToPasswordDialog = parent;
        if (m_PasswordEntry != null)
        {
            m_PasswordEntry.setParentForPasswordDialog(parent);
        }
    }

    public void setParentToPasswordDialog(Window parent, boolean showPasswordDialog)
    {
        setShowPasswordDialog(showPasswordDialog);
        setParentToPasswordDialog(parent);
    }

    public void backUpPassword()
    {
        m_BackupPassword = m_Password;
    }

    public void restorePassword()
    {
        m_Password = m_BackupPassword;
    }

    public void clearAdminPasswordInCache()
    {
        m_Password = "";
    }

    public boolean isMonitorPasswordValidationAlreadyDone()
    {
        return m_MonitorPasswordValidationDone;
    }

    public void setMonitorPasswordValidationDone(boolean done)
    {
        m_MonitorPasswordValidationDone = done;
    }

    /**
     * Checks the cached administrator password against the array.
     */
    public void validatePassword() throws ManagementOperationFailedException
    {
        sendCommand(202, new XDRvoid(), new ReturnCode(), true);
    }

    /**
     * Returns the state of the administrator password: 0 not set, 1 weak,
     * 2 strong, 3 the cached password is wrong.
     */
    public int checkAdminPasswordStatus() throws ManagementOperationFailedException
    {
        // a wrong password is reported (3), not prompted for again
        boolean showPasswordDialog = m_ShowPasswordDialog;
        m_ShowPasswordDialog = false;
        try
        {
            validatePassword();
        }
        catch (ManagementOperationFailedException mofe)
        {
            if (mofe.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
            {
                return 3;
            }
            throw mofe;
        }
        finally
        {
            m_ShowPasswordDialog = showPasswordDialog;
        }
        if (m_Password.isEmpty())
        {
            return 0;
        }
        return JALUtil.validateSecret(m_Password, STRONG_PASSWORD_PATTERN) ? 2 : 1;
    }

    /**
     * Returns the state of the monitor (read-only) password checked against the
     * given one: 0 not set, 1 weak, 2 strong, 3 wrong.
     */
    public int checkMonitorPasswordStatus(String password)
        throws ManagementOperationFailedException, NoSuchAlgorithmException
    {
        SAViewPasswordDigestReturned digestReturned = new SAViewPasswordDigestReturned();
        sendCommand(697, new XDRvoid(), digestReturned, false);

        SAViewPasswordDigest viewDigest = digestReturned.getViewPasswordDigest();
        if (viewDigest.getDigest() == null || JALUtil.isSymbolReferenceNull(viewDigest.getDigest()))
        {
            // no monitor password: the empty one is it; callers read 0 as no administrator password
            if (checkAdminPasswordStatus() == 0)
            {
                return 0;
            }
            return password.isEmpty() ? 1 : 3;
        }

        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
        messageDigest.update(viewDigest.getSalt());
        messageDigest.update(UnicodeTranslator.getBytes(password));
        if (!MessageDigest.isEqual(messageDigest.digest(), viewDigest.getDigest()))
        {
            return 3;
        }
        return JALUtil.validateSecret(password, STRONG_PASSWORD_PATTERN) ? 2 : 1;
    }

    /**
     * Sets the monitor (read-only) password of the array.
     */
    public void setSAMonitorPassword(String newMonitorPassword) throws ManagementOperationFailedException
    {
        sendCommand(696, encryptPassword(m_Password, newMonitorPassword), new ReturnCode(), true);
    }

    /**
     * Encrypts a new password with a key derived from the given (current) password.
     */
    private EncryptedPassword encryptPassword(String keyPassword, String newPassword) throws ManagementOperationFailedException
    {
        EncryptedPassword password = new EncryptedPassword();
        PKCS5EncryptionData pkcs5Data = password.getPkcs5Data();
        PBE pbe = new PBE();
        byte salt[] = new byte[SALT_LENGTH];

        new SecureRandom().nextBytes(salt);
        try
        {
            pbe.init(true, UnicodeTranslator.getBytes(keyPassword), salt, PBE_ITERATIONS);
        }
        catch (NoSuchAlgorithmException ex)
        {
            Trace.println(79, "SAF encryptPassword throwing exception RETCODE_ENCRYPTION_ALGORITHM_ERROR");
            throw new ManagementOperationFailedException(new JALReturnCode(10002));
        }
        password.setType(new EncryptionType(EncryptionType.ENCRYPT_PKCS5_SHA1_DES));
        pkcs5Data.setIterations(PBE_ITERATIONS);
        pkcs5Data.setSalt(salt);
        pkcs5Data.setCipherText(pbe.crypt(UnicodeTranslator.getBytes(newPassword)));
        return password;
    }

    /**
     * Logs in to the array with a user name and password (role based access).
     */
    public boolean login(String userName, String password) throws ManagementOperationFailedException
    {
        SYMbolClient symbolClient = chooseSYMbolClient();
        if (symbolClient == null)
        {
            throw new ManagementOperationFailedException(new JALReturnCode(10009));
        }
        boolean credentials = symbolClient.validateCredentials(userName, password);
        if (credentials)
        {
            m_Password = password;
        }
        return credentials;
    }

    /*------------------------------------------------------------------------*
     * Hosts, host ports and initiators
     *------------------------------------------------------------------------*/

    public void activatePort(HostPortInfo hostPort) throws ManagementOperationFailedException
    {
        HostPortRef ref = new HostPortRef();
        ref.setRefToken(hostPort.getReference().getRawRef());
        sendCommand(510, ref, new ReturnCode(), true);
    }

    public void activatePort(InitiatorInfo initiator) throws ManagementOperationFailedException
    {
        ScsiNodeRef ref = new ScsiNodeRef();
        ref.setRefToken(initiator.getReference().getRawRef());
        sendCommand(511, ref, new ReturnCode(), true);
    }

    public void configurePendingHost(PendingHost pendingHost) throws ManagementOperationFailedException
    {
        sendCommand(180, pendingHost, new ReturnCode(), true);
    }

    /**
     * Creates a host port of the given interface type for a host.
     */
    public void createAHostPort(HostInfo host, String label, byte[] portName, IOInterfaceType type)
        throws ManagementOperationFailedException
    {
        HostPortCreateDescriptor descriptor = new HostPortCreateDescriptor();
        HostPortMutableProperties settings = descriptor.getSettings();
        UserAssignedLabel portLabel = new UserAssignedLabel();
        portLabel.setValue(UnicodeTranslator.getBytes(label));
        settings.setLabel(new UserAssignedLabel[] { portLabel });
        settings.setHostRef(new HostRef[] { host.getHostRef() });

        SCSIInitiatorPortId portId = new SCSIInitiatorPortId();
        portId.setIoInterfaceType(type);
        switch (type.getValue())
        {
            case IOInterfaceType.IO_IF_SAS:
                portId.getSasPortName().setValue(portName);
                break;
            case IOInterfaceType.IO_IF_IB:
                portId.getIbPortName().setValue(portName);
                break;
            default:
                portId.setPortName(portName);
                break;
        }
        settings.setPortId(new SCSIInitiatorPortId[] { portId });

        sendCommand(405, descriptor, new InstanceReturned(), true);
    }


    /**
     * Creates an iSCSI (or other SCSI node) initiator for a host.
     */
    public void createInitiator(HostInfo host, IOInterfaceType interfaceType, AuthenticationBundle authentication,
                                String label, String nodeName)
        throws ManagementOperationFailedException
    {
        InitiatorCreationDescriptor descriptor = new InitiatorCreationDescriptor();
        InitiatorChangeableProperties settings = descriptor.getSettings();

        ScsiNodeName scsiNodeName = new ScsiNodeName();
        scsiNodeName.setIoInterfaceType(interfaceType);
        scsiNodeName.getIscsiNodeName().setValue(UnicodeTranslator.getBytes(nodeName));
        settings.setNodeName(new ScsiNodeName[] { scsiNodeName });

        UserAssignedLabel initiatorLabel = new UserAssignedLabel();
        initiatorLabel.setValue(UnicodeTranslator.getBytes(label));
        settings.setLabel(new UserAssignedLabel[] { initiatorLabel });
        settings.setConfiguredAuthMethods(new AuthenticationBundle[] { authentication });
        settings.setHostRef(new HostRef[] { host.getHostRef() });

        sendCommand(188, descriptor, new InstanceReturned(), true);
    }

    public void deleteInitiator(Initiator initiator) throws ManagementOperationFailedException
    {
        sendCommand(189, initiator.getInitiatorRef(), new ReturnCode(), true);
    }

    public void deleteInitiator(InitiatorInfo initiator) throws ManagementOperationFailedException
    {
        deleteInitiator((Initiator) initiator);
    }

    /*------------------------------------------------------------------------*
     * Asynchronous mirroring
     *------------------------------------------------------------------------*/

    public void activateAsyncRemoteVolumeMirroring() throws ManagementOperationFailedException
    {
        sendCommand(649, new XDRvoid(), new ReturnCode(), true);
    }

    public void deactivateAsyncRemoteVolumeMirroring() throws ManagementOperationFailedException
    {
        sendCommand(648, new XDRvoid(), new ReturnCode(), true);
    }

    public void cancelAsyncMirrorGroupPendingRoleChange(AsyncMirrorGroupInfo mirrorGroup) throws ManagementOperationFailedException
    {
        AsyncMirrorGroupRoleChangeCancelDescriptor descriptor = new AsyncMirrorGroupRoleChangeCancelDescriptor();
        descriptor.setGroupRef(mirrorGroup.getGroupRef());
        sendCommand(683, descriptor, new ReturnCode(), true);
    }

    public void changeAsyncMirrorGroupRole(AsyncMirrorGroupRef groupRef, AsyncMirrorGroupRole newRole,
                                           boolean force, boolean noSync)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupRoleChangeDescriptor descriptor = new AsyncMirrorGroupRoleChangeDescriptor();
        descriptor.setGroupRef(groupRef);
        descriptor.setToRole(newRole);
        descriptor.setForce(force);
        descriptor.setNoSync(noSync);
        sendCommand(642, descriptor, new ReturnCode(), true);
    }

    public void clearAsyncMirrorGroupFault(FailureTypeEntry failure, AsyncMirrorGroupFaultIndication fault)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupFaultIndicationClearDescriptor descriptor = new AsyncMirrorGroupFaultIndicationClearDescriptor();
        descriptor.setMirrorGroup(fault.getMirrorGroup());
        descriptor.setIndication(failure.getRecFailureType());
        sendCommand(643, descriptor, new ReturnCode(), true);
    }

    public void clearAsyncMirrorMemberFault(FailureTypeEntry failure, AsyncMirrorGroupMemberFaultIndication fault)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupMemberFaultIndicationClearDescriptor descriptor = new AsyncMirrorGroupMemberFaultIndicationClearDescriptor();
        descriptor.setMember(fault.getMirrorMember());
        descriptor.setIndication(failure.getRecFailureType());
        sendCommand(644, descriptor, new ReturnCode(), true);
    }

    /**
     * Completes an incomplete mirror member on the secondary array with a local volume.
     */
    public void createAsyncMirrorSecondaryMember(AsyncMirrorGroupIncompleteMemberRef memberRef, VolumeInfo localVolume,
                                                 ConcatVolumeCandidate repositoryCandidate, boolean mediaScanEnable,
                                                 boolean parityValidationEnable)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupAddSecondaryMemberDescriptor descriptor = new AsyncMirrorGroupAddSecondaryMemberDescriptor();
        descriptor.setIncompleteMemberRef(memberRef);
        descriptor.getLocalVolume().setRefToken(localVolume.getReference().getRawRef());
        descriptor.getRepositoryCandidate().setCandidate(repositoryCandidate);
        descriptor.getRepositoryCandidate().getMediaScanParams().setEnable(mediaScanEnable);
        descriptor.getRepositoryCandidate().getMediaScanParams().setParityValidationEnable(parityValidationEnable);
        sendCommand(640, descriptor, new ReturnCode(), true);
    }

    public void deleteAsyncMirrorGroup(AsyncMirrorGroupInfo mirrorGroup, boolean force) throws ManagementOperationFailedException
    {
        AsyncMirrorGroupDeletionDescriptor descriptor = new AsyncMirrorGroupDeletionDescriptor();
        descriptor.setGroupRef(mirrorGroup.getGroupRef());
        descriptor.setForce(force);
        sendCommand(646, descriptor, new ReturnCode(), true);
    }

    public ScsiRemoteConnection[] getAsyncMirrorGroupRemoteConnections(AsyncMirrorGroupInfo mirrorGroup)
        throws ManagementOperationFailedException
    {
        ScsiRemoteConnectionsReturned connections = new ScsiRemoteConnectionsReturned();
        sendCommand(692, mirrorGroup.getGroupRef(), connections, false);
        return connections.getRemoteConnections();
    }

    public AsyncMirrorGroupSyncProgress[] getAsyncMirrorGroupSyncProgress(AsyncMirrorGroupRef[] groupRefs)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupRefList refList = new AsyncMirrorGroupRefList();
        AsyncMirrorGroupSyncProgressListReturned progress = new AsyncMirrorGroupSyncProgressListReturned();
        refList.setGroupRef(groupRefs);
        sendCommand(650, refList, progress, false);
        return progress.getProgress().getSyncProgress();
    }

    public AsyncMirrorRepositoryUtilization getAsyncMirrorRepositoryUtilization(AsyncMirrorGroupMemberInfo member)
        throws ManagementOperationFailedException
    {
        return getAsyncMirrorRepositoryUtilization(new AsyncMirrorGroupMemberInfo[] { member })[0];
    }

    public AsyncMirrorRepositoryUtilization[] getAsyncMirrorRepositoryUtilization(AsyncMirrorGroupMemberInfo[] members)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupMemberRefList refList = new AsyncMirrorGroupMemberRefList();
        AsyncMirrorRepositoryUtilizationListReturned utilization = new AsyncMirrorRepositoryUtilizationListReturned();
        AsyncMirrorGroupMemberRef[] refs = new AsyncMirrorGroupMemberRef[members.length];
        for (int i = 0; i < members.length; i++)
        {
            refs[i] = members[i].getMemberRef();
        }
        refList.setMirrorRef(refs);
        sendCommand(651, refList, utilization, false);
        return utilization.getUtilization().getRepositoryUtilization();
    }

    /**
     * Reads the synchronization statistics of mirror members from the controller owning them.
     */
    public AsyncMirrorSyncStatistics[] getAsyncMirrorSyncStatistics(List<AsyncMirrorGroupMemberInfo> members,
                                                                    ControllerInfo controller, int sampleLimit,
                                                                    AsyncMirrorSyncStatisticsRequestType requestType)
        throws ManagementOperationFailedException
    {
        AsyncMirrorSyncStatisticsRequestDescriptor descriptor = new AsyncMirrorSyncStatisticsRequestDescriptor();
        AsyncMirrorSyncStatisticsListReturned statistics = new AsyncMirrorSyncStatisticsListReturned();
        descriptor.setStatsRequestType(requestType);
        descriptor.setMemberList(createMemberRefList(members));
        descriptor.setSampleLimit(sampleLimit);
        sendCommandToSpecific(controller, 693, descriptor, statistics, false);
        return statistics.getSyncStats().getSyncStats();
    }

    public void resetAsyncMirrorSyncStatistics(List<AsyncMirrorGroupMemberInfo> members, ControllerInfo controller,
                                               AsyncMirrorSyncStatisticsRequestType requestType)
        throws ManagementOperationFailedException
    {
        AsyncMirrorSyncStatisticsResetDescriptor descriptor = new AsyncMirrorSyncStatisticsResetDescriptor();
        descriptor.setStatsRequestType(requestType);
        descriptor.setMemberList(createMemberRefList(members));
        sendCommandToSpecific(controller, 695, descriptor, new ReturnCode(), true);
    }

    private AsyncMirrorGroupMemberRefList createMemberRefList(List<AsyncMirrorGroupMemberInfo> members)
    {
        AsyncMirrorGroupMemberRefList refList = new AsyncMirrorGroupMemberRefList();
        AsyncMirrorGroupMemberRef[] refs = new AsyncMirrorGroupMemberRef[members.size()];
        for (int i = 0; i < refs.length; i++)
        {
            refs[i] = members.get(i).getMemberRef();
        }
        refList.setMirrorRef(refs);
        return refList;
    }

    public void removeAsyncMirrorGroupIncompleteMember(AsyncMirrorGroupIncompleteMemberRef memberRef)
        throws ManagementOperationFailedException
    {
        sendCommand(647, memberRef, new ReturnCode(), true);
    }

    public void removeAsyncMirrorGroupMember(AsyncMirrorGroupMemberInfo member, boolean retainRepositoryMembers)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupRemoveMemberDescriptor descriptor = new AsyncMirrorGroupRemoveMemberDescriptor();
        descriptor.setGroupRef(member.getMirrorGroup());
        descriptor.setMemberRef(member.getMemberRef());
        descriptor.setRetainRepositoryMembers(retainRepositoryMembers);
        sendCommand(654, descriptor, new ReturnCode(), true);
    }

    public void resumeAsyncMirrorGroup(AsyncMirrorGroupRef groupRef, boolean deleteRecoveryPointIfNecessary)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupResumeDescriptor descriptor = new AsyncMirrorGroupResumeDescriptor();
        descriptor.setGroupRef(groupRef);
        descriptor.setDeleteRecoveryPointIfNecessary(deleteRecoveryPointIfNecessary);
        sendCommand(655, descriptor, new AsyncMirrorGroupActionResult(), true);
    }

    public void suspendAsyncMirrorGroup(AsyncMirrorGroupRef groupRef) throws ManagementOperationFailedException
    {
        AsyncMirrorGroupSuspendDescriptor descriptor = new AsyncMirrorGroupSuspendDescriptor();
        descriptor.setGroupRef(groupRef);
        sendCommand(657, descriptor, new AsyncMirrorGroupActionResult(), true);
    }

    public void synchronizeAsyncMirrorGroup(AsyncMirrorGroupRef groupRef, boolean deleteRecoveryPointIfNecessary)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupSynchronizeDescriptor descriptor = new AsyncMirrorGroupSynchronizeDescriptor();
        descriptor.setGroupRef(groupRef);
        descriptor.setDeleteRecoveryPointIfNecessary(deleteRecoveryPointIfNecessary);
        sendCommand(658, descriptor, new AsyncMirrorGroupActionResult(), true);
    }

    /**
     * Tests the link to the remote array of a mirror group from the given controller;
     * the results are stored in the given result object.
     */
    public void testCommunicationLink(ControllerInfo controller, AsyncMirrorGroupRef groupRef,
                                      AsyncMirrorGroupConnectivityTestType testType, int iterations, int timeout,
                                      AsyncMirrorGroupConnectivityTestResultsReturned results)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupConnectivityTestDescriptor descriptor = new AsyncMirrorGroupConnectivityTestDescriptor();
        descriptor.setGroupRef(groupRef);
        descriptor.setRequestedTestType(testType);
        descriptor.setTestIterations(iterations);
        descriptor.setTimeout(timeout);
        sendCommandToSpecific(controller, 684, descriptor, results, false);
    }

    /*------------------------------------------------------------------------*
     * Flash cache
     *------------------------------------------------------------------------*/

    public void createFlashCache(String label, FlashCacheType type, VolumeCandidate candidate, boolean enableExisting)
        throws ManagementOperationFailedException
    {
        FlashCacheCreationDescriptor descriptor = new FlashCacheCreationDescriptor();
        descriptor.setFlashCacheType(type);
        descriptor.setCandidate(candidate);
        descriptor.setFlashCacheLabel(new UserAssignedLabel());
        descriptor.getFlashCacheLabel().setValue(UnicodeTranslator.getBytes(label));
        descriptor.setEnableExisting(enableExisting);
        sendCommand(585, descriptor, new ReturnCode(), true);
    }

    public void deleteFlashCache(FlashCacheInfo flashCache) throws ManagementOperationFailedException
    {
        sendCommand(586, flashCache.getFlashCacheRef(), new ReturnCode(), true);
    }

    public void addDrivesToFlashCache(FlashCacheInfo flashCache, DriveInfo[] drives) throws ManagementOperationFailedException
    {
        FlashCacheReconfigureDrivesDescriptor descriptor = new FlashCacheReconfigureDrivesDescriptor();
        descriptor.setFlashCacheRef(flashCache.getFlashCacheRef());
        descriptor.setDriveRef(JALUtil.createDriveRefArray(drives));
        sendCommand(590, descriptor, new ReturnCode(), true);
    }

    public void removeDrivesFromFlashCache(FlashCacheInfo flashCache, DriveInfo[] drives) throws ManagementOperationFailedException
    {
        FlashCacheReconfigureDrivesDescriptor descriptor = new FlashCacheReconfigureDrivesDescriptor();
        descriptor.setFlashCacheRef(flashCache.getFlashCacheRef());
        descriptor.setDriveRef(JALUtil.createDriveRefArray(drives));
        sendCommand(591, descriptor, new ReturnCode(), true);
    }

    public void enableFlashCache(AbstractVolRef volumeRef, FlashCacheInfo flashCache) throws ManagementOperationFailedException
    {
        VolumeFlashCacheDescriptor descriptor = new VolumeFlashCacheDescriptor();
        descriptor.getVolumeRef().setRefToken(volumeRef.getRefToken());
        descriptor.setFlashCacheRef(flashCache.getFlashCacheRef());
        sendCommand(587, descriptor, new ReturnCode(), true);
    }

    public void enableFlashCacheOnVolume(VolumeInfo volume, FlashCacheInfo flashCache) throws ManagementOperationFailedException
    {
        enableFlashCache(volume.getSymbolReference(), flashCache);
    }

    public void disableFlashCacheOnVolume(AbstractVolRef volumeRef) throws ManagementOperationFailedException
    {
        AbstractVolRef ref = new AbstractVolRef();
        ref.setRefToken(volumeRef.getRefToken());
        sendCommand(588, ref, new ReturnCode(), true);
    }

    public void disableFlashCacheOnVolume(VolumeInfo volume) throws ManagementOperationFailedException
    {
        disableFlashCacheOnVolume(volume.getSymbolReference());
    }

    public void suspendFlashCache(FlashCacheInfo flashCache) throws ManagementOperationFailedException
    {
        sendCommand(589, flashCache.getFlashCacheRef(), new ReturnCode(), true);
    }

    public void resumeFlashCache(FlashCacheInfo flashCache) throws ManagementOperationFailedException
    {
        sendCommand(593, flashCache.getFlashCacheRef(), new ReturnCode(), true);
    }

    public void startFlashCacheAnalytics(FlashCacheInfo flashCache) throws ManagementOperationFailedException
    {
        sendCommand(676, flashCache.getFlashCacheRef(), new ReturnCode(), true);
    }

    public void stopFlashCacheAnalytics(FlashCacheInfo flashCache) throws ManagementOperationFailedException
    {
        sendCommand(677, flashCache.getFlashCacheRef(), new ReturnCode(), true);
    }

    public FlashCacheAnalyticsReturned getFlashCacheAnalytics(FlashCacheInfo flashCache) throws ManagementOperationFailedException
    {
        FlashCacheAnalyticsReturned analytics = new FlashCacheAnalyticsReturned();
        sendCommand(678, flashCache.getFlashCacheRef(), analytics, false);
        return analytics;
    }

    public FlashCacheStatistics getFlashCacheStatistics(ControllerInfo controller, FlashCacheInfo flashCache)
        throws ManagementOperationFailedException
    {
        FlashCacheStatisticsReturned statistics = new FlashCacheStatisticsReturned();
        sendCommandToSpecific(controller, 685, flashCache.getFlashCacheRef(), statistics, false);
        return statistics.getFlashCacheStatistics();
    }

    /**
     * Changes the configuration type and/or the name of a flash cache.
     */
    public void setFlashCacheParams(FlashCacheInfo flashCache, int configType, String label)
        throws ManagementOperationFailedException
    {
        FlashCacheParamsUpdateDescriptor descriptor = new FlashCacheParamsUpdateDescriptor();
        descriptor.setFlashCacheRef(flashCache.getFlashCacheRef());
        descriptor.getConfigType().setValue(configType);
        descriptor.setUserLabel(new UserAssignedLabel());
        descriptor.getUserLabel().setValue(UnicodeTranslator.getBytes(label));
        sendCommand(592, descriptor, new ReturnCode(), true);
    }

    /*------------------------------------------------------------------------*
     * Drives and volume groups
     *------------------------------------------------------------------------*/

    public void adoptAllDrives() throws ManagementOperationFailedException
    {
        sendCommand(260, new XDRvoid(), new ReturnCode(), true);
    }

    public void adoptDrive(DriveInfo drive) throws ManagementOperationFailedException
    {
        DriveRef ref = new DriveRef();
        ref.setRefToken(drive.getReference().getRawRef());
        sendCommand(261, ref, new ReturnCode(), true);
    }

    public void cancelEvacuation(DriveInfo drive) throws ManagementOperationFailedException
    {
        DriveRef ref = new DriveRef();
        ref.setRefToken(drive.getReference().getRawRef());
        sendCommand(717, ref, new ReturnCode(), true);
    }

    /**
     * Copies the data of a drive to a spare, then fails the drive.
     */
    public void copyThenFail(DriveInfo drive) throws ManagementOperationFailedException
    {
        DriveRef ref = new DriveRef();
        ref.setRefToken(drive.getReference().getRawRef());
        sendCommand(718, ref, new ReturnCode(), true);
    }

    /**
     * Copies the data of a drive to its replacement, then (optionally) fails the replaced drive.
     */
    public void copyThenReplace(DriveInfo driveToReplace, DriveInfo replacementDrive, boolean failAfterEvacuate)
        throws ManagementOperationFailedException
    {
        CopyThenReplaceDescriptor descriptor = new CopyThenReplaceDescriptor();
        descriptor.getDriveToReplace().setRefToken(driveToReplace.getReference().getRawRef());
        descriptor.getReplacementDrive().setRefToken(replacementDrive.getReference().getRawRef());
        descriptor.setFailAfterEvacuate(failAfterEvacuate);
        sendCommand(719, descriptor, new ReturnCode(), true);
    }

    public void replaceDrive(DriveRef driveToReplace, DriveRef replacementDrive) throws ManagementOperationFailedException
    {
        DriveReplacementDescriptor descriptor = new DriveReplacementDescriptor();
        descriptor.setDriveToReplace(driveToReplace);
        descriptor.setReplacementDrive(replacementDrive);
        sendCommand(239, descriptor, new ReturnCode(), true);
    }

    public void reprovisionDrive(DriveRefList drives) throws ManagementOperationFailedException
    {
        sendCommand(507, drives, new ReturnCode(), true);
    }

    public void powerCycleDrive(DriveInfo drive) throws ManagementOperationFailedException
    {
        PowerCyclePhysicalDriveDescriptor descriptor = new PowerCyclePhysicalDriveDescriptor();
        descriptor.getDriveRef().setRefToken(drive.getReference().getRawRef());
        sendCommand(716, descriptor, new PowerCyclePhysicalDriveDataReturn(), true);
    }

    /**
     * Returns the drives whose reserved (DACstore) region is smaller than the
     * given size in megabytes.
     */
    public DriveInfo[] getDacstoreIncompatibleDrives(int dacStoreRegionSize) throws ManagementOperationFailedException
    {
        Vector incompatibleDrives = new Vector();
        refreshCachedObjects(false);
        DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();
        long minimumRegion = ((long) dacStoreRegionSize) * 1024L * 1024L;

        for (int i = 0; i < drives.length; i++)
        {
            if (drives[i].getRawCapacity() - drives[i].getUsableCapacity() < minimumRegion)
            {
                incompatibleDrives.addElement(drives[i]);
            }
        }
        DriveInfo[] answer = new DriveInfo[incompatibleDrives.size()];
        incompatibleDrives.copyInto(answer);
        return answer;
    }

    public CurrentSSDWearLifeStatsResults getCurrentSsdWearLifeStatistics(DriveInfo[] drives)
        throws ManagementOperationFailedException
    {
        CurrentSSDWearLifeStatsDescriptor descriptor = new CurrentSSDWearLifeStatsDescriptor();
        CurrentSSDWearLifeStatsResults results = new CurrentSSDWearLifeStatsResults();
        descriptor.setDriveRefs(JALUtil.createDriveRefList(drives));
        sendCommand(788, descriptor, results, false);
        return results;
    }

    public void resetSuperProvisioningBoundary(DriveInfo[] drives) throws ManagementOperationFailedException
    {
        ResetSuperProvisioningBoundaryDescriptor descriptor = new ResetSuperProvisioningBoundaryDescriptor();
        descriptor.setDriveRefs(JALUtil.createDriveRefList(drives));
        sendCommand(789, descriptor, new ReturnCode(), true);
    }

    public void startSsdBlockAllocationScan(DriveInfo[] drives, boolean allBlocks) throws ManagementOperationFailedException
    {
        StartSSDBlockAllocationScanDescriptor descriptor = new StartSSDBlockAllocationScanDescriptor();
        descriptor.setDriveRefs(JALUtil.createDriveRefList(drives));
        descriptor.setAllBlocks(allBlocks);
        sendCommand(790, descriptor, new ReturnCode(), true);
    }

    public SSDBlockAllocationScanStatusResults getSsdBlockAllocationScanStatus() throws ManagementOperationFailedException
    {
        SSDBlockAllocationScanStatusResults results = new SSDBlockAllocationScanStatusResults();
        sendCommand(791, new XDRvoid(), results, false);
        return results;
    }

    public void createVolumeGroup(VolumeCandidate candidate, String label) throws ManagementOperationFailedException
    {
        VolumeGroupCreationDescriptor descriptor = new VolumeGroupCreationDescriptor();
        descriptor.setCandidate(candidate);
        descriptor.setLabel(new UserAssignedLabel());
        descriptor.getLabel().setValue(UnicodeTranslator.getBytes(label));
        sendCommand(235, descriptor, new ReturnCode(), true);
    }

    public void deleteVolumeGroup(VolumeGroupInfo volumeGroup) throws ManagementOperationFailedException
    {
        sendCommand(236, volumeGroup.getVolumeGroupRef(), new ReturnCode(), true);
    }

    public void setVolumeGroupUserLabel(VolumeGroupInfo volumeGroup, String label) throws ManagementOperationFailedException
    {
        VolumeGroupLabelUpdateDescriptor descriptor = new VolumeGroupLabelUpdateDescriptor();
        descriptor.setVolumeGroupRef(volumeGroup.getVolumeGroupRef());
        descriptor.setLabel(new UserAssignedLabel());
        descriptor.getLabel().setValue(UnicodeTranslator.getBytes(label));
        sendCommand(238, descriptor, new ReturnCode(), true);
    }

    public ExpansionCandidatesReturned getVolumeGroupExpansionCandidates(VolumeGroupInfo volumeGroup)
        throws ManagementOperationFailedException
    {
        ExpansionCandidatesReturned candidates = new ExpansionCandidatesReturned();
        sendCommand(240, volumeGroup.getVolumeGroupRef(), candidates, false);
        return candidates;
    }

    public void exportVolumeGroup(VolumeGroupInfo volumeGroup) throws ManagementOperationFailedException
    {
        sendCommand(241, volumeGroup.getVolumeGroupRef(), new ReturnCode(), true);
    }

    public void forceVolumeGroup(VolumeGroupInfo volumeGroup) throws ManagementOperationFailedException
    {
        sendCommand(242, volumeGroup.getVolumeGroupRef(), new ReturnCode(), true);
    }

    public void importVolumeGroup(VolumeGroupInfo volumeGroup) throws ManagementOperationFailedException
    {
        sendCommand(243, volumeGroup.getVolumeGroupRef(), new ReturnCode(), true);
    }

    public void cancelImport(VolumeGroupInfo volumeGroup) throws ManagementOperationFailedException
    {
        sendCommand(257, volumeGroup.getVolumeGroupRef(), new ReturnCode(), true);
    }

    public ExportDependenciesReturned getExportDependencies(VolumeGroupInfo volumeGroup) throws ManagementOperationFailedException
    {
        ExportDependenciesReturned dependencies = new ExportDependenciesReturned();
        sendCommand(254, volumeGroup.getVolumeGroupRef(), dependencies, false);
        return dependencies;
    }

    public ImportDependenciesReturned getImportDependencies(VolumeGroupInfo volumeGroup) throws ManagementOperationFailedException
    {
        ImportDependenciesReturned dependencies = new ImportDependenciesReturned();
        sendCommand(258, volumeGroup.getVolumeGroupRef(), dependencies, false);
        return dependencies;
    }

    /**
     * Secures a volume group or disk pool so that its drives use drive security.
     */
    public void secureVolumeGroup(VolumeGroupInfo volumeGroup) throws ManagementOperationFailedException
    {
        sendCommand(volumeGroup.isDiskPool() ? 689 : 508, volumeGroup.getVolumeGroupRef(), new ReturnCode(), true);
    }

    /*------------------------------------------------------------------------*
     * Disk pools
     *------------------------------------------------------------------------*/

    /**
     * Creates a disk pool; null priorities and thresholds take the array defaults.
     */
    public void createDiskPool(VolumeCandidate candidate, String label, Integer backgroundPriority,
                               Integer criticalPriority, Integer degradedPriority, Integer criticalThreshold,
                               Integer warningThreshold)
        throws ManagementOperationFailedException
    {
        DiskPoolCreationDescriptor descriptor = new DiskPoolCreationDescriptor();
        descriptor.setCandidate(candidate);
        descriptor.setLabel(new UserAssignedLabel());
        descriptor.getLabel().setValue(UnicodeTranslator.getBytes(label));
        descriptor.setBackgroundOperationPriority(new DiskPoolOperationPriority(valueOrDefault(backgroundPriority)));
        descriptor.setCriticalReconstructPriority(new DiskPoolOperationPriority(valueOrDefault(criticalPriority)));
        descriptor.setDegradedReconstructPriority(new DiskPoolOperationPriority(valueOrDefault(degradedPriority)));
        descriptor.setPoolUtilizationCriticalThreshold(valueOrDefault(criticalThreshold));
        descriptor.setPoolUtilizationWarningThreshold(valueOrDefault(warningThreshold));
        sendCommand(581, descriptor, new ReturnCode(), true);
    }

    private static int valueOrDefault(Integer value)
    {
        return (value == null) ? SYMbolAPIConstants.DISK_POOL_USE_DEFAULTS : value.intValue();
    }

    public void deleteDiskPool(VolumeGroupInfo diskPool) throws ManagementOperationFailedException
    {
        sendCommand(582, diskPool.getVolumeGroupRef(), new ReturnCode(), true);
    }

    public void assignDiskPoolOwnership(VolumeGroupInfo diskPool, ControllerInfo controller) throws ManagementOperationFailedException
    {
        VolumeGroupOwnershipUpdateDescriptor descriptor = new VolumeGroupOwnershipUpdateDescriptor();
        descriptor.setVolumeGroupRef(diskPool.getVolumeGroupRef());
        descriptor.getManager().setRefToken(controller.getReference().getRawRef());
        sendCommand(583, descriptor, new ReturnCode(), true);
    }

    public void setDiskPoolUserLabel(VolumeGroupInfo diskPool, String label) throws ManagementOperationFailedException
    {
        VolumeGroupLabelUpdateDescriptor descriptor = new VolumeGroupLabelUpdateDescriptor();
        descriptor.setVolumeGroupRef(diskPool.getVolumeGroupRef());
        descriptor.setLabel(new UserAssignedLabel());
        descriptor.getLabel().setValue(UnicodeTranslator.getBytes(label));
        sendCommand(584, descriptor, new ReturnCode(), true);
    }

    public void setDiskPoolReservedDriveCount(Integer driveCount, VolumeGroupInfo diskPool) throws ManagementOperationFailedException
    {
        DiskPoolReservedDriveCountUpdateDescriptor descriptor = new DiskPoolReservedDriveCountUpdateDescriptor();
        descriptor.setVolumeGroupRef(diskPool.getVolumeGroupRef());
        descriptor.setNewDriveCount(driveCount.intValue());
        sendCommand(624, descriptor, new ReturnCode(), true);
    }

    public void setDiskPoolThreshold(DiskPoolThresholdType thresholdType, int threshold, VolumeGroupInfo diskPool)
        throws ManagementOperationFailedException
    {
        DiskPoolThresholdUpdateDescriptor descriptor = new DiskPoolThresholdUpdateDescriptor();
        descriptor.setVolumeGroupRef(diskPool.getVolumeGroupRef());
        descriptor.setThresholdType(thresholdType);
        descriptor.setNewThresholdValue(threshold);
        sendCommand(625, descriptor, new ReturnCode(), true);
    }

    private void setDiskPoolPriority(int priorityType, int priority, VolumeGroupInfo diskPool)
        throws ManagementOperationFailedException
    {
        DiskPoolPriorityUpdateDescriptor descriptor = new DiskPoolPriorityUpdateDescriptor();
        descriptor.setVolumeGroupRef(diskPool.getVolumeGroupRef());
        descriptor.setPriorityType(new DiskPoolPriorityType(priorityType));
        descriptor.setNewPriorityValue(new DiskPoolOperationPriority(priority));
        sendCommand(626, descriptor, new ReturnCode(), true);
    }

    public void setDiskPoolBackgroundOpPriority(int priority, VolumeGroupInfo diskPool) throws ManagementOperationFailedException
    {
        setDiskPoolPriority(3, priority, diskPool);
    }

    public void setDiskPoolCriticalOpPriority(int priority, VolumeGroupInfo diskPool) throws ManagementOperationFailedException
    {
        setDiskPoolPriority(2, priority, diskPool);
    }

    public void setDiskPoolDegradedOpPriority(int priority, VolumeGroupInfo diskPool) throws ManagementOperationFailedException
    {
        setDiskPoolPriority(1, priority, diskPool);
    }

    /**
     * Sets the given (non-null) priorities of a disk pool.
     */
    public void setDiskPoolPrioritySettings(VolumeGroupInfo diskPool, Integer degradedPriority, Integer criticalPriority,
                                            Integer backgroundPriority)
        throws ManagementOperationFailedException
    {
        if (degradedPriority != null)
        {
            setDiskPoolDegradedOpPriority(degradedPriority.intValue(), diskPool);
        }
        if (criticalPriority != null)
        {
            setDiskPoolCriticalOpPriority(criticalPriority.intValue(), diskPool);
        }
        if (backgroundPriority != null)
        {
            setDiskPoolBackgroundOpPriority(backgroundPriority.intValue(), diskPool);
        }
    }

    public ExpansionCandidatesReturned getDiskPoolExpansionCandidates(VolumeGroupInfo diskPool) throws ManagementOperationFailedException
    {
        ExpansionCandidatesReturned candidates = new ExpansionCandidatesReturned();
        sendCommand(628, diskPool.getVolumeGroupRef(), candidates, false);
        return candidates;
    }

    public void startDiskPoolExpansion(VolumeGroupInfo diskPool, DriveInfo[] drives) throws ManagementOperationFailedException
    {
        DiskPoolExpansionDescriptor descriptor = new DiskPoolExpansionDescriptor();
        descriptor.setVolumeGroupRef(diskPool.getVolumeGroupRef());
        descriptor.setDriveRef(JALUtil.createDriveRefArray(drives));
        sendCommand(629, descriptor, new ReturnCode(), true);
    }

    public DiskPoolMaxReservedDriveCountReturn getDiskPoolMaxReservedDriveCount(VolumeGroupInfo diskPool) throws ManagementOperationFailedException
    {
        DiskPoolMaxReservedDriveCountReturn count = new DiskPoolMaxReservedDriveCountReturn();
        sendCommand(659, diskPool.getVolumeGroupRef(), count, false);
        return count;
    }

    public void startDiskPoolReduction(VolumeGroupRef diskPoolRef, DriveInfo[] drives) throws ManagementOperationFailedException
    {
        DiskPoolReductionDescriptor descriptor = new DiskPoolReductionDescriptor();
        descriptor.setVolumeGroupRef(diskPoolRef);
        descriptor.setDriveRef(JALUtil.createDriveRefArray(drives));
        sendCommand(705, descriptor, new ReturnCode(), true);
    }

    public int getDiskPoolReductionDriveCount(VolumeGroupRef diskPoolRef) throws ManagementOperationFailedException
    {
        DiskPoolReductionDriveCountReturn count = new DiskPoolReductionDriveCountReturn();
        sendCommand(706, diskPoolRef, count, false);
        return count.getCount();
    }


    /*------------------------------------------------------------------------*
     * Raw data transfers (support data, DBM, core dumps) and diagnostics
     *------------------------------------------------------------------------*/

    public RawDataRetrieveStartResult startRawDataRetrieve(ControllerInfo controller, RawDataRetrieveStartDesc descriptor)
        throws ManagementOperationFailedException
    {
        RawDataRetrieveStartResult result = new RawDataRetrieveStartResult();
        sendCommandToSpecific(controller, 549, descriptor, result, false);
        return result;
    }

    public RawDataRetrieveResult continueRawDataRetrieve(ControllerInfo controller, RawDataRetrieveContinueDesc descriptor)
        throws ManagementOperationFailedException
    {
        RawDataRetrieveResult result = new RawDataRetrieveResult();
        sendCommandToSpecific(controller, 550, descriptor, result, false);
        return result;
    }

    public void cancelRawDataRetrieve(ControllerInfo controller, RawDataTransferCancelDesc descriptor)
        throws ManagementOperationFailedException
    {
        sendCommandToSpecific(controller, 551, descriptor, new ReturnCode(), false);
    }

    public RawDataRestoreResult startRawDataRestore(ControllerInfo controller, RawDataRestoreStartDesc descriptor)
        throws ManagementOperationFailedException
    {
        RawDataRestoreResult result = new RawDataRestoreResult();
        sendCommandToSpecific(controller, 552, descriptor, result, true);
        return result;
    }

    public RawDataRestoreResult continueRawDataRestore(ControllerInfo controller, RawDataRestoreContinueDesc descriptor)
        throws ManagementOperationFailedException
    {
        RawDataRestoreResult result = new RawDataRestoreResult();
        sendCommandToSpecific(controller, 553, descriptor, result, true);
        return result;
    }

    /**
     * Starts reading the configuration database (DBM records) from a controller.
     */
    public RawDataRetrieveStartResult startRawDBMRecDataRetrieve(boolean skipStructureIntegrityCheck, int sourceLocation,
                                                                 int configType, ControllerInfo controller)
        throws ManagementOperationFailedException
    {
        RawDataRetrieveStartDesc descriptor = new RawDataRetrieveStartDesc();
        RawDataRetrieveStartDetails details = descriptor.getDetails();
        details.getRawDataTransferType().setValue(RawDataTransferType.RAWDATA_DBMREC);
        details.getDbmRec().setSkipStructureIntegrityCheck(skipStructureIntegrityCheck);
        details.getDbmRec().setSourceLocation(new DbmDatabaseLocation(sourceLocation));
        details.getDbmRec().setConfigType(new DbmRecConfigType(configType));
        descriptor.setControllerRef(controller.getControllerRef());
        return startRawDataRetrieve(controller, descriptor);
    }

    public RawDataRetrieveResult continueRawDBMRecDataRetrieve(ControllerInfo controller, int sequenceNumber)
        throws ManagementOperationFailedException
    {
        RawDataRetrieveContinueDesc descriptor = new RawDataRetrieveContinueDesc();
        descriptor.getType().setValue(RawDataTransferType.RAWDATA_DBMREC);
        descriptor.setSequenceNumber(sequenceNumber);
        descriptor.setControllerRef(controller.getControllerRef());
        return continueRawDataRetrieve(controller, descriptor);
    }

    public DatabaseMetadataReturned getDatabaseBackupMetaData() throws ManagementOperationFailedException
    {
        DatabaseMetadataReturned metadata = new DatabaseMetadataReturned();
        sendCommand(681, new XDRvoid(), metadata, false);
        return metadata;
    }

    public void cancelDatabaseRecoveryMode() throws ManagementOperationFailedException
    {
        sendCommand(682, new XDRvoid(), new ReturnCode(), true);
    }

    public ReserveSupportDataReturned reserveForSupportDataCollection() throws ManagementOperationFailedException
    {
        ReserveSupportDataReturned reservation = new ReserveSupportDataReturned();
        sendCommand(579, new XDRvoid(), reservation, false);
        return reservation;
    }

    public ReturnCode releaseSupportDataReservation(int lockKey) throws ManagementOperationFailedException
    {
        XDRint key = new XDRint();
        ReturnCode returnCode = new ReturnCode();
        key.setValue(lockKey);
        sendCommand(580, key, returnCode, false);
        return returnCode;
    }

    public void triggerDPLCoreDumpOnDemand(ControllerInfo controller) throws ManagementOperationFailedException
    {
        sendCommandToSpecific(controller, 633, new XDRvoid(), new DPLCoreDumpOnDemandReturn(), true);
    }

    public DPLCoreDumpInfo getDPLCoreDumpInformation(int coreDumpTag) throws ManagementOperationFailedException
    {
        XDRint tag = new XDRint();
        DPLCoreDumpInfoReturn info = new DPLCoreDumpInfoReturn();
        tag.setValue(coreDumpTag);
        sendCommand(634, tag, info, false);
        return info.getInfo();
    }

    public DPLCoreDumpInfo getDPLCoreDumpInformation(ControllerInfo controller, int coreDumpTag) throws ManagementOperationFailedException
    {
        XDRint tag = new XDRint();
        DPLCoreDumpInfoReturn info = new DPLCoreDumpInfoReturn();
        tag.setValue(coreDumpTag);
        sendCommandToSpecific(controller, 634, tag, info, false);
        return info.getInfo();
    }

    public void clearDPLCoreDumpNeedsRetrieved() throws ManagementOperationFailedException
    {
        sendCommand(635, new XDRvoid(), new ReturnCode(), true);
    }

    /**
     * Triggers a dump of an I/O controller of a channel of the given controller; returns the dump tag.
     */
    public int triggerIOCDumpOnDemand(ControllerInfo controller, int channelIndex, ChannelType channelType)
        throws ManagementOperationFailedException
    {
        ChannelLocation location = new ChannelLocation();
        IOCDumpOnDemandReturn result = new IOCDumpOnDemandReturn();
        location.setChannelType(channelType);
        location.setIndex(channelIndex);
        location.setControllerSlot(controller.getLocationInfo().getSlot());
        sendCommandToSpecific(controller, 711, location, result, true);
        return result.getIocDumpTag();
    }

    public IOCDumpInfo getIOCDumpInformation(ControllerInfo controller, int iocDumpTag) throws ManagementOperationFailedException
    {
        XDRint tag = new XDRint();
        IOCDumpInfoReturn info = new IOCDumpInfoReturn();
        tag.setValue(iocDumpTag);
        sendCommandToSpecific(controller, 712, tag, info, false);
        return info.getInfo();
    }

    /**
     * Reads a chunk of the debug (state capture) information of a controller.
     */
    public DebugInfo getControllerDebugInformation(ControllerInfo controller, DebugInfoHandle handle, int chunkNumber)
        throws ManagementOperationFailedException
    {
        DebugInfoExtent extent = new DebugInfoExtent();
        DebugInfoReturned debugInfo = new DebugInfoReturned();
        extent.setController(controller.getControllerRef());
        if (handle != null)
        {
            extent.setHandle(handle);
        }
        extent.setChunkNumber(chunkNumber);
        sendCommandToSpecific(controller, 262, extent, debugInfo, false);
        return debugInfo.getDebugInfo();
    }

    private void startFruDiagnostic(int procId, ControllerInfo controller, FruDiagTestType testType,
                                    FruDiagTestIdentifier testIdentifier, int slot)
        throws ManagementOperationFailedException
    {
        FruDiagDescriptor descriptor = new FruDiagDescriptor();
        descriptor.setFruDiagTestType(testType);
        descriptor.setFruDiagTestIdentifier(testIdentifier);
        descriptor.setSlot(slot);
        sendCommandToSpecific(controller, procId, descriptor, new ReturnCode(), true);
    }

    private FruDiagReturn getFruDiagnostic(int procId, ControllerInfo controller) throws ManagementOperationFailedException
    {
        FruDiagReturn fruDiagReturn = new FruDiagReturn();
        sendCommandToSpecific(controller, procId, new XDRvoid(), fruDiagReturn, false);
        return fruDiagReturn;
    }

    public void startCacheMemoryDiagnostic(ControllerInfo controller, FruDiagTestType testType,
                                           FruDiagTestIdentifier testIdentifier)
        throws ManagementOperationFailedException
    {
        startFruDiagnostic(520, controller, testType, testIdentifier, 0);
    }

    public FruDiagReturn getCacheMemoryDiagnosticStatus(ControllerInfo controller) throws ManagementOperationFailedException
    {
        return getFruDiagnostic(521, controller);
    }

    public FruDiagReturn cancelCacheMemoryDiagnostic(ControllerInfo controller) throws ManagementOperationFailedException
    {
        return getFruDiagnostic(522, controller);
    }

    public void startCacheBackupDeviceDiagnostic(ControllerInfo controller, FruDiagTestType testType,
                                                 FruDiagTestIdentifier testIdentifier, int slot)
        throws ManagementOperationFailedException
    {
        startFruDiagnostic(523, controller, testType, testIdentifier, slot);
    }

    public FruDiagReturn getCacheBackupDeviceDiagnosticStatus(ControllerInfo controller) throws ManagementOperationFailedException
    {
        return getFruDiagnostic(524, controller);
    }

    public FruDiagReturn cancelCacheBackupDeviceDiagnostic(ControllerInfo controller) throws ManagementOperationFailedException
    {
        return getFruDiagnostic(525, controller);
    }

    public void startHostCardDiagnostic(ControllerInfo controller, FruDiagTestType testType,
                                        FruDiagTestIdentifier testIdentifier, int slot)
        throws ManagementOperationFailedException
    {
        startFruDiagnostic(526, controller, testType, testIdentifier, slot);
    }

    public FruDiagReturn getHostCardDiagnosticStatus(ControllerInfo controller) throws ManagementOperationFailedException
    {
        return getFruDiagnostic(527, controller);
    }

    public FruDiagReturn cancelHostCardDiagnostic(ControllerInfo controller) throws ManagementOperationFailedException
    {
        return getFruDiagnostic(528, controller);
    }

    public void startBaseControllerDiagnostic(ControllerInfo controller, FruDiagTestType testType,
                                              FruDiagTestIdentifier testIdentifier)
        throws ManagementOperationFailedException
    {
        startFruDiagnostic(529, controller, testType, testIdentifier, 0);
    }

    public FruDiagReturn getBaseControllerDiagnosticStatus(ControllerInfo controller) throws ManagementOperationFailedException
    {
        return getFruDiagnostic(530, controller);
    }

    public FruDiagReturn cancelBaseControllerDiagnostic(ControllerInfo controller) throws ManagementOperationFailedException
    {
        return getFruDiagnostic(531, controller);
    }

    /*------------------------------------------------------------------------*
     * Point-in-time images (PIT groups, PITs, views, consistency groups)
     *------------------------------------------------------------------------*/

    /**
     * Builds an optional schedule; a null schedule leaves it absent.
     */
    private static OptionalScheduleCreationDescriptor createOptionalSchedule(ScheduleCreationDescriptor schedule)
    {
        OptionalScheduleCreationDescriptor optionalSchedule = new OptionalScheduleCreationDescriptor();
        if (schedule != null)
        {
            optionalSchedule.setOption(new OptionalParameter(OptionalParameter.PARAMETER_PRESENT));
            optionalSchedule.setDescriptor(schedule);
        }
        else
        {
            optionalSchedule.setOption(new OptionalParameter(OptionalParameter.PARAMETER_ABSENT));
        }
        return optionalSchedule;
    }

    private static UserAssignedLabel createLabel(String label)
    {
        UserAssignedLabel userAssignedLabel = new UserAssignedLabel();
        userAssignedLabel.setValue(UnicodeTranslator.getBytes(label));
        return userAssignedLabel;
    }

    public ReturnCodeWithRef createPITGroup(VolumeInfo baseVolume, String label, ConcatVolumeCreationDescriptor repository,
                                            PITRepositoryFullPolicy repositoryFullPolicy, int fullWarnThreshold,
                                            int autoDeleteLimit, RollbackPriority rollbackPriority,
                                            ScheduleCreationDescriptor schedule)
        throws ManagementOperationFailedException
    {
        PITGroupCreationDescriptor descriptor = new PITGroupCreationDescriptor();
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        descriptor.getBaseVolume().setRefToken(baseVolume.getReference().getRawRef());
        descriptor.setPitGroupLabel(createLabel(label));
        descriptor.setRepositoryCandidate(repository);
        descriptor.setRepFullPolicy(repositoryFullPolicy);
        descriptor.setFullWarnThreshold(fullWarnThreshold);
        descriptor.setAutoDeleteLimit(autoDeleteLimit);
        descriptor.setRollbackPriority(rollbackPriority);
        descriptor.setPitSchedule(createOptionalSchedule(schedule));
        sendCommand(594, descriptor, result, true);
        return result;
    }

    public void deletePITGroup(PITGroupInfo pitGroup, boolean retainRepositoryMembers) throws ManagementOperationFailedException
    {
        PITGroupDeletionDescriptor descriptor = new PITGroupDeletionDescriptor();
        descriptor.setPitGroupRef(pitGroup.getPitGroupRef());
        descriptor.setRetainRepositoryMembers(retainRepositoryMembers);
        sendCommand(595, descriptor, new ReturnCode(), true);
    }

    /**
     * Changes the parameters of a PIT group; a null label or rollback priority keeps the current one.
     */
    public void setPITGroupParams(PITGroupInfo pitGroup, String label, PITRepositoryFullPolicy repositoryFullPolicy,
                                  int fullWarnThreshold, int autoDeleteLimit, RollbackPriority rollbackPriority)
        throws ManagementOperationFailedException
    {
        PITGroupParamsUpdateDescriptor descriptor = new PITGroupParamsUpdateDescriptor();
        descriptor.setPitGroupRef(pitGroup.getPitGroupRef());
        descriptor.setPitGroupLabel((label != null) ? createLabel(label) : pitGroup.getLabel());
        descriptor.setRepFullPolicy((repositoryFullPolicy != null) ? repositoryFullPolicy : pitGroup.getRepFullPolicy());
        descriptor.setFullWarnThreshold((fullWarnThreshold != -1) ? fullWarnThreshold : pitGroup.getFullWarnThreshold());
        descriptor.setAutoDeleteLimit((autoDeleteLimit != -1) ? autoDeleteLimit : pitGroup.getAutoDeleteLimit());
        descriptor.setRollbackPriority((rollbackPriority != null) ? rollbackPriority : pitGroup.getRollbackPriority());
        sendCommand(596, descriptor, new ReturnCode(), true);
    }

    public ReturnCodeWithRefList createPIT(PITGroupInfo pitGroup) throws ManagementOperationFailedException
    {
        return createPIT(new PITGroupInfo[] { pitGroup });
    }

    public ReturnCodeWithRefList createPIT(PITGroupInfo[] pitGroups) throws ManagementOperationFailedException
    {
        PITGroupRefList refList = new PITGroupRefList();
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        PITGroupRef[] refs = new PITGroupRef[pitGroups.length];
        for (int i = 0; i < pitGroups.length; i++)
        {
            refs[i] = pitGroups[i].getPitGroupRef();
        }
        refList.setPitGroupRef(refs);
        sendCommand(597, refList, result, true);
        return result;
    }

    public void deletePIT(PITInfo pit) throws ManagementOperationFailedException
    {
        deletePIT(new PITInfo[] { pit });
    }

    public void deletePIT(PITInfo[] pits) throws ManagementOperationFailedException
    {
        sendCommand(598, createPITRefList(pits), new ReturnCode(), true);
    }

    private static PITRefList createPITRefList(PITInfo[] pits)
    {
        PITRefList refList = new PITRefList();
        PITRef[] refs = new PITRef[pits.length];
        for (int i = 0; i < pits.length; i++)
        {
            refs[i] = pits[i].getPitRef();
        }
        refList.setPitRef(refs);
        return refList;
    }

    public ReturnCodeWithRefList createCGPIT(PITConsistencyGroupInfo consistencyGroup) throws ManagementOperationFailedException
    {
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        sendCommand(599, consistencyGroup.getCgRef(), result, true);
        return result;
    }

    public void deleteCGPIT(PITConsistencyGroupInfo consistencyGroup, long[] pitSequenceNumbers)
        throws ManagementOperationFailedException
    {
        PITConsistencyGroupPITDeletionDescriptor descriptor = new PITConsistencyGroupPITDeletionDescriptor();
        descriptor.setCgRef(consistencyGroup.getCgRef());
        descriptor.setPitSequenceNumber(pitSequenceNumbers);
        sendCommand(600, descriptor, new ReturnCode(), true);
    }

    public void deleteCGPIT(ConsistencyGroupPITInfo consistencyGroupPIT) throws ManagementOperationFailedException
    {
        PITInfo[] pits = consistencyGroupPIT.getAssociatedPITInfos();
        long[] sequenceNumbers = new long[] { pits[0].getPitSequenceNumber() };
        deleteCGPIT(consistencyGroupPIT.getAssociatedConsistencyGroup(), sequenceNumbers);
    }

    /**
     * Creates a view of a PIT; without a repository the view is read-only.
     */
    public ReturnCodeWithRef createPITView(PITInfo pit, String label, int fullWarnThreshold,
                                           ConcatVolumeCreationDescriptor repository)
        throws ManagementOperationFailedException
    {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        sendCommand(601, createPITViewDescriptor(pit, label, fullWarnThreshold, repository), result, true);
        return result;
    }

    private static PITViewCreationDescriptor createPITViewDescriptor(PITInfo pit, String label, int fullWarnThreshold,
                                                                     ConcatVolumeCreationDescriptor repository)
    {
        PITViewCreationDescriptor descriptor = new PITViewCreationDescriptor();
        descriptor.setBasePIT(pit.getPitRef());
        descriptor.setViewLabel(createLabel(label));
        descriptor.setFullWarnThreshold(fullWarnThreshold);
        if (repository != null)
        {
            descriptor.getRepositoryDescriptor().setAccessMode(new PITViewAccessMode(PITViewAccessMode.VIEW_READ_WRITE));
            descriptor.getRepositoryDescriptor().setRepositoryCandidate(repository);
        }
        else
        {
            descriptor.getRepositoryDescriptor().setAccessMode(new PITViewAccessMode(PITViewAccessMode.VIEW_READ_ONLY));
        }
        return descriptor;
    }

    public void deletePITView(PITViewInfo view, boolean retainRepositoryMembers) throws ManagementOperationFailedException
    {
        PITViewDeletionDescriptor descriptor = new PITViewDeletionDescriptor();
        descriptor.setViewRef(view.getViewRef());
        descriptor.setRetainRepositoryMembers(retainRepositoryMembers);
        sendCommand(602, descriptor, new ReturnCode(), true);
    }

    public void stopPITView(PITViewInfo view) throws ManagementOperationFailedException
    {
        sendCommand(603, view.getViewRef(), new ReturnCode(), true);
    }

    /**
     * Changes the warning threshold and/or the name of a PIT view; a null label keeps the current one.
     */
    public void setPITViewParams(PITViewInfo view, int fullWarnThreshold, String label) throws ManagementOperationFailedException
    {
        PITViewParamsUpdateDescriptor descriptor = new PITViewParamsUpdateDescriptor();
        descriptor.setViewRef(view.getViewRef());
        descriptor.setFullWarnThreshold(fullWarnThreshold);
        descriptor.setViewLabel((label != null) ? createLabel(label) : view.getLabel());
        sendCommand(604, descriptor, new ReturnCode(), true);
    }

    public void restartPITView(PITViewInfo view, PITInfo pit) throws ManagementOperationFailedException
    {
        PITViewRestartDescriptor descriptor = new PITViewRestartDescriptor();
        descriptor.setViewRef(view.getViewRef());
        descriptor.setBasePIT(pit.getPitRef());
        sendCommand(636, descriptor, new ReturnCode(), true);
    }

    public void revivePITView(PITViewInfo view) throws ManagementOperationFailedException
    {
        sendCommand(663, view.getViewRef(), new ReturnCode(), true);
    }

    public void revivePITGroup(PITGroupInfo pitGroup) throws ManagementOperationFailedException
    {
        sendCommand(662, pitGroup.getPitGroupRef(), new ReturnCode(), true);
    }

    public void convertReadOnlyPITViewToReadWrite(PITViewInfo view, ConcatVolumeCreationDescriptor repository,
                                                  int fullWarnThreshold)
        throws ManagementOperationFailedException
    {
        PITViewRWConversionDescriptor descriptor = new PITViewRWConversionDescriptor();
        descriptor.setViewRef(view.getViewRef());
        descriptor.setRepositoryCandidate(repository);
        descriptor.setFullWarnThreshold(fullWarnThreshold);
        sendCommand(620, descriptor, new ReturnCode(), true);
    }

    public ReturnCodeWithRef createPITConsistencyGroup(String label, PITRepositoryFullPolicy repositoryFullPolicy,
                                                       int fullWarnThreshold, int autoDeleteLimit,
                                                       RollbackPriority rollbackPriority,
                                                       ScheduleCreationDescriptor schedule)
        throws ManagementOperationFailedException
    {
        PITConsistencyGroupCreationDescriptor descriptor = new PITConsistencyGroupCreationDescriptor();
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        descriptor.setLabel(createLabel(label));
        descriptor.setRepFullPolicy(repositoryFullPolicy);
        descriptor.setFullWarnThreshold(fullWarnThreshold);
        descriptor.setAutoDeleteLimit(autoDeleteLimit);
        descriptor.setRollbackPriority(rollbackPriority);
        descriptor.setCgSchedule(createOptionalSchedule(schedule));
        sendCommand(605, descriptor, result, true);
        return result;
    }

    public void deletePITConsistencyGroup(PITConsistencyGroupInfo consistencyGroup, boolean retainRepositoryMembers)
        throws ManagementOperationFailedException
    {
        PITConsistencyGroupDeletionDescriptor descriptor = new PITConsistencyGroupDeletionDescriptor();
        descriptor.setCgRef(consistencyGroup.getCgRef());
        descriptor.setRetainRepositoryMembers(retainRepositoryMembers);
        sendCommand(606, descriptor, new ReturnCode(), true);
    }

    public ReturnCodeWithRefList addPITConsistencyGroupMember(PITConsistencyGroupInfo consistencyGroup, VolumeInfo baseVolume,
                                                              ConcatVolumeCreationDescriptor repository)
        throws ManagementOperationFailedException
    {
        return addPITConsistencyGroupMember(new PITConsistencyGroupInfo[] { consistencyGroup },
                                            new VolumeInfo[] { baseVolume },
                                            new ConcatVolumeCreationDescriptor[] { repository });
    }

    /**
     * Adds base volumes (each with its repository) to consistency groups; the arrays run in parallel.
     */
    public ReturnCodeWithRefList addPITConsistencyGroupMember(PITConsistencyGroupInfo[] consistencyGroups, VolumeInfo[] baseVolumes,
                                                              ConcatVolumeCreationDescriptor[] repositories)
        throws ManagementOperationFailedException
    {
        PITConsistencyGroupAddMemberDescriptorList descriptorList = new PITConsistencyGroupAddMemberDescriptorList();
        PITConsistencyGroupAddMemberDescriptor[] descriptors = new PITConsistencyGroupAddMemberDescriptor[baseVolumes.length];
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        for (int i = 0; i < baseVolumes.length; i++)
        {
            descriptors[i] = new PITConsistencyGroupAddMemberDescriptor();
            descriptors[i].setCgRef(consistencyGroups[i].getCgRef());
            descriptors[i].getBaseVolume().setRefToken(baseVolumes[i].getReference().getRawRef());
            descriptors[i].setRepositoryCandidate(repositories[i]);
        }
        descriptorList.setAddMember(descriptors);
        sendCommand(607, descriptorList, result, true);
        return result;
    }

    public void removePITConsistencyGroupMember(PITConsistencyGroupInfo consistencyGroup, PITGroupInfo member,
                                                boolean retainRepositoryMembers)
        throws ManagementOperationFailedException
    {
        PITConsistencyGroupRemoveMemberDescriptor descriptor = new PITConsistencyGroupRemoveMemberDescriptor();
        descriptor.setCgRef(consistencyGroup.getCgRef());
        descriptor.setMemberRef(member.getPitGroupRef());
        descriptor.setRetainRepositoryMembers(retainRepositoryMembers);
        sendCommand(608, descriptor, new ReturnCode(), true);
    }

    public void setPITConsistencyGroupParams(PITConsistencyGroupInfo consistencyGroup, String label,
                                             PITRepositoryFullPolicy repositoryFullPolicy, int fullWarnThreshold,
                                             int autoDeleteLimit, RollbackPriority rollbackPriority)
        throws ManagementOperationFailedException
    {
        PITConsistencyGroupParamsUpdateDescriptor descriptor = new PITConsistencyGroupParamsUpdateDescriptor();
        descriptor.setCgRef(consistencyGroup.getCgRef());
        descriptor.setLabel((label != null) ? createLabel(label) : consistencyGroup.getLabel());
        descriptor.setRepFullPolicy((repositoryFullPolicy != null) ? repositoryFullPolicy : consistencyGroup.getRepFullPolicy());
        descriptor.setFullWarnThreshold((fullWarnThreshold != -1) ? fullWarnThreshold : consistencyGroup.getFullWarnThreshold());
        descriptor.setAutoDeleteLimit((autoDeleteLimit != -1) ? autoDeleteLimit : consistencyGroup.getAutoDeleteLimit());
        descriptor.setRollbackPriority((rollbackPriority != null) ? rollbackPriority : consistencyGroup.getRollbackPriority());
        sendCommand(609, descriptor, new ReturnCode(), true);
    }

    public void cancelPendingCGPITCreation(PITConsistencyGroupInfo consistencyGroup) throws ManagementOperationFailedException
    {
        sendCommand(660, consistencyGroup.getCgRef(), new ReturnCode(), true);
    }

    public void cancelPendingPITCreation(PITGroupInfo pitGroup) throws ManagementOperationFailedException
    {
        sendCommand(661, pitGroup.getPitGroupRef(), new ReturnCode(), true);
    }

    /**
     * Creates a consistency group view: one view per PIT of the given sequence number.
     */
    public ReturnCodeWithRef createPITConsistencyGroupView(PITConsistencyGroupInfo consistencyGroup, long pitSequenceNumber,
                                                           String label, PITInfo[] pits,
                                                           ConcatVolumeCreationDescriptor[] repositories,
                                                           int[] fullWarnThresholds)
        throws ManagementOperationFailedException
    {
        PITConsistencyGroupViewCreationDescriptor descriptor = new PITConsistencyGroupViewCreationDescriptor();
        PITViewCreationDescriptor[] viewDescriptors = new PITViewCreationDescriptor[pits.length];
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        for (int i = 0; i < pits.length; i++)
        {
            viewDescriptors[i] = createPITViewDescriptor(pits[i], label + "_" + (i + 1), fullWarnThresholds[i],
                                                         (repositories != null) ? repositories[i] : null);
        }
        descriptor.setCgRef(consistencyGroup.getCgRef());
        descriptor.setPitSequenceNumber(pitSequenceNumber);
        descriptor.setViewCreationDescriptor(viewDescriptors);
        descriptor.setLabel(createLabel(label));
        sendCommand(621, descriptor, result, true);
        return result;
    }

    public void deletePITConsistencyGroupView(PITConsistencyGroupViewInfo consistencyGroupView, boolean retainRepositoryMembers)
        throws ManagementOperationFailedException
    {
        PITConsistencyGroupViewDeletionDescriptor descriptor = new PITConsistencyGroupViewDeletionDescriptor();
        descriptor.setCgViewRef(consistencyGroupView.getCgViewRef());
        descriptor.setRetainRepositoryMembers(retainRepositoryMembers);
        sendCommand(622, descriptor, new ReturnCode(), true);
    }

    public void stopPITConsistencyGroupView(PITConsistencyGroupViewInfo consistencyGroupView) throws ManagementOperationFailedException
    {
        PITConsistencyGroupViewStopDescriptor descriptor = new PITConsistencyGroupViewStopDescriptor();
        descriptor.setCgViewRef(consistencyGroupView.getCgViewRef());
        sendCommand(623, descriptor, new ReturnCode(), true);
    }

    public void restartPITConsistencyGroupView(PITConsistencyGroupViewInfo consistencyGroupView, long pitSequenceNumber)
        throws ManagementOperationFailedException
    {
        PITConsistencyGroupViewRestartDescriptor descriptor = new PITConsistencyGroupViewRestartDescriptor();
        descriptor.setCgViewRef(consistencyGroupView.getCgViewRef());
        descriptor.setPitSequenceNumber(pitSequenceNumber);
        sendCommand(637, descriptor, new ReturnCode(), true);
    }

    public void setPITConsistencyGroupViewParams(PITConsistencyGroupViewInfo consistencyGroupView, String label)
        throws ManagementOperationFailedException
    {
        PITConsistencyGroupViewParamsUpdateDescriptor descriptor = new PITConsistencyGroupViewParamsUpdateDescriptor();
        descriptor.setCgViewRef(consistencyGroupView.getCgViewRef());
        descriptor.setNewLabel(createLabel(label));
        sendCommand(664, descriptor, new ReturnCode(), true);
    }

    public void startPITRollback(PITInfo pit) throws ManagementOperationFailedException
    {
        startPITRollback(new PITInfo[] { pit });
    }

    public void startPITRollback(PITInfo[] pits) throws ManagementOperationFailedException
    {
        sendCommand(610, createPITRefList(pits), new ReturnCode(), true);
    }

    public void startCGRollback(PITConsistencyGroupInfo consistencyGroup, long pitSequenceNumber) throws ManagementOperationFailedException
    {
        PITConsistencyGroupRollbackStartDescriptor descriptor = new PITConsistencyGroupRollbackStartDescriptor();
        descriptor.setCgRef(consistencyGroup.getCgRef());
        descriptor.setPitSequenceNumber(pitSequenceNumber);
        sendCommand(611, descriptor, new ReturnCode(), true);
    }

    public void resumePITRollback(PITInfo pit) throws ManagementOperationFailedException
    {
        sendCommand(612, pit.getPitRef(), new ReturnCode(), true);
    }

    public void cancelPITRollback(PITInfo pit) throws ManagementOperationFailedException
    {
        sendCommand(613, pit.getPitRef(), new ReturnCode(), true);
    }

    public PITGroupRollbackUtilizationEstimate estimatePITRollbackRepositoryUtilization(PITInfo pit)
        throws ManagementOperationFailedException
    {
        PITGroupRollbackUtilizationEstimateReturned estimate = new PITGroupRollbackUtilizationEstimateReturned();
        sendCommand(619, pit.getPitRef(), estimate, false);
        return estimate.getEstimate();
    }

    public PITGroupRepositoryUtilization getPITGroupRepositoryUtilization(PITGroupInfo pitGroup) throws ManagementOperationFailedException
    {
        return getPITGroupRepositoryUtilization(new PITGroupInfo[] { pitGroup })[0];
    }

    public PITGroupRepositoryUtilization[] getPITGroupRepositoryUtilization(PITGroupInfo[] pitGroups)
        throws ManagementOperationFailedException
    {
        PITGroupRefList refList = new PITGroupRefList();
        PITGroupRepositoryUtilizationListReturned utilization = new PITGroupRepositoryUtilizationListReturned();
        PITGroupRef[] refs = new PITGroupRef[pitGroups.length];
        for (int i = 0; i < pitGroups.length; i++)
        {
            refs[i] = pitGroups[i].getPitGroupRef();
        }
        refList.setPitGroupRef(refs);
        sendCommand(617, refList, utilization, false);
        return utilization.getUtilization().getRepositoryUtilization();
    }

    public PITViewRepositoryUtilization getPITViewRepositoryUtilization(PITViewInfo view) throws ManagementOperationFailedException
    {
        return getPITViewRepositoryUtilization(new PITViewInfo[] { view })[0];
    }

    public PITViewRepositoryUtilization[] getPITViewRepositoryUtilization(PITViewInfo[] views)
        throws ManagementOperationFailedException
    {
        PITViewRefList refList = new PITViewRefList();
        PITViewRepositoryUtilizationListReturned utilization = new PITViewRepositoryUtilizationListReturned();
        PITViewRef[] refs = new PITViewRef[views.length];
        for (int i = 0; i < views.length; i++)
        {
            refs[i] = views[i].getViewRef();
        }
        refList.setPitViewRef(refs);
        sendCommand(618, refList, utilization, false);
        return utilization.getUtilization().getRepositoryUtilization();
    }

    /*------------------------------------------------------------------------*
     * Legacy snapshots and schedules
     *------------------------------------------------------------------------*/

    public void deleteSnapshot(SnapshotRef snapshotRef) throws ManagementOperationFailedException
    {
        sendCommand(255, snapshotRef, new ReturnCode(), true);
    }

    private static SnapshotRefList createSnapshotRefList(SnapshotVolumeInfo[] snapshots)
    {
        SnapshotRefList refList = new SnapshotRefList();
        SnapshotRef[] refs = new SnapshotRef[snapshots.length];
        for (int i = 0; i < snapshots.length; i++)
        {
            refs[i] = snapshots[i].getSnapshotRef();
        }
        refList.setSnapshotRef(refs);
        return refList;
    }

    public void disableSnapshotGroup(SnapshotVolumeInfo[] snapshots) throws ManagementOperationFailedException
    {
        sendCommand(225, createSnapshotRefList(snapshots), new ReturnCode(), true);
    }

    public void recreateSnapshotGroup(SnapshotVolumeInfo[] snapshots) throws ManagementOperationFailedException
    {
        sendCommand(226, createSnapshotRefList(snapshots), new ReturnCode(), true);
    }

    public void startSnapshotRollback(SnapshotVolumeInfo[] snapshots, int rollbackPriority) throws ManagementOperationFailedException
    {
        for (int i = 0; i < snapshots.length; i++)
        {
            setSnapshotParams(snapshots[i], snapshots[i].getFullWarnThreshold(), 0, 0,
                              snapshots[i].getRepFullPolicy(), rollbackPriority);
        }
        sendCommand(567, createSnapshotRefList(snapshots), new ReturnCode(), true);
    }

    public void cancelSnapshotRollback(SnapshotVolumeInfo snapshot) throws ManagementOperationFailedException
    {
        sendCommand(568, snapshot.getSnapshotRef(), new ReturnCode(), true);
    }

    public void resumeSnapshotRollback(SnapshotVolumeInfo snapshot) throws ManagementOperationFailedException
    {
        sendCommand(569, snapshot.getSnapshotRef(), new ReturnCode(), true);
    }

    public void convertSnapshotsToPITGroups(SnapshotConversionDescriptor descriptor) throws ManagementOperationFailedException
    {
        sendCommand(679, descriptor, new ReturnCode(), true);
    }

    public ReturnCodeWithRefList createScheduleList(ScheduleCreationDescriptor[] schedules) throws ManagementOperationFailedException
    {
        ScheduleCreationDescriptorList descriptorList = new ScheduleCreationDescriptorList();
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        descriptorList.setScheduleCreationDescriptor(schedules);
        sendCommand(570, descriptorList, result, true);
        return result;
    }

    public void modifySnapshotScheduleList(ScheduleUpdateDescriptor[] schedules) throws ManagementOperationFailedException
    {
        ScheduleUpdateDescriptorList descriptorList = new ScheduleUpdateDescriptorList();
        descriptorList.setScheduleUpdateDescriptor(schedules);
        sendCommand(571, descriptorList, new ReturnCode(), true);
    }

    public void deleteScheduleList(ScheduleInstanceInfo[] schedules) throws ManagementOperationFailedException
    {
        ScheduleRefList refList = new ScheduleRefList();
        ScheduleRef[] refs = new ScheduleRef[schedules.length];
        for (int i = 0; i < schedules.length; i++)
        {
            refs[i] = schedules[i].getSchedRef();
        }
        refList.setScheduleRef(refs);
        sendCommand(572, refList, new ReturnCode(), true);
    }

    private void enableSnapshotSchedule(SnapshotVolumeInfo snapshot, boolean enabled) throws ManagementOperationFailedException
    {
        ScheduleInstanceInfo schedule = snapshot.getScheduleInstanceInfo();
        if (schedule == null)
        {
            return;
        }
        ScheduleUpdateDescriptor descriptor = new ScheduleUpdateDescriptor();
        descriptor.setSchedRef(schedule.getSchedRef());
        descriptor.setSchedule(schedule.getSchedule());
        descriptor.setEnabled(enabled);
        modifySnapshotScheduleList(new ScheduleUpdateDescriptor[] { descriptor });
    }

    public void activateSnapshotSchedule(SnapshotVolumeInfo snapshot) throws ManagementOperationFailedException
    {
        enableSnapshotSchedule(snapshot, true);
    }

    public void deactivateSnapshotSchedule(SnapshotVolumeInfo snapshot) throws ManagementOperationFailedException
    {
        enableSnapshotSchedule(snapshot, false);
    }

    /*------------------------------------------------------------------------*
     * SNMP agent
     *------------------------------------------------------------------------*/

    public ReturnCodeWithRefList registerSNMPCommunities(String[] names, SNMPCommunityPermissions[] permissions)
        throws ManagementOperationFailedException
    {
        SNMPCommunityAddDescriptorList descriptorList = new SNMPCommunityAddDescriptorList();
        SNMPCommunityAddDescriptor[] descriptors = new SNMPCommunityAddDescriptor[names.length];
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        for (int i = 0; i < names.length; i++)
        {
            descriptors[i] = new SNMPCommunityAddDescriptor();
            descriptors[i].setCommunityName(names[i]);
            descriptors[i].setCommunityPermissions(permissions[i]);
        }
        descriptorList.setCommunityAddDescriptor(descriptors);
        sendCommand(698, descriptorList, result, true);
        return result;
    }

    public ReturnCodeWithRefList registerSNMPTrapDestinations(SNMPCommunityRef[] communities, IpVxAddress[] addresses,
                                                              boolean[] sendAuthenticationFailureTraps)
        throws ManagementOperationFailedException
    {
        SNMPTrapDestinationAddDescriptorList descriptorList = new SNMPTrapDestinationAddDescriptorList();
        SNMPTrapDestinationAddDescriptor[] descriptors = new SNMPTrapDestinationAddDescriptor[addresses.length];
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        for (int i = 0; i < addresses.length; i++)
        {
            descriptors[i] = new SNMPTrapDestinationAddDescriptor();
            descriptors[i].setTrapReceiverIpAddress(addresses[i]);
            descriptors[i].setCommunityRef(communities[i]);
            descriptors[i].setSendAuthenticationFailureTraps(sendAuthenticationFailureTraps[i]);
        }
        descriptorList.setTrapDestinationAddDescriptor(descriptors);
        sendCommand(699, descriptorList, result, true);
        return result;
    }

    public void unregisterSNMPCommunities(SNMPCommunityRef[] communities) throws ManagementOperationFailedException
    {
        SNMPCommunityRefList refList = new SNMPCommunityRefList();
        refList.setCommunityRef(communities);
        sendCommand(700, refList, new ReturnCode(), true);
    }

    public void unregisterSNMPTrapDestinations(SNMPTrapDestinationRef[] destinations) throws ManagementOperationFailedException
    {
        SNMPTrapDestinationRefList refList = new SNMPTrapDestinationRefList();
        refList.setTrapDestinationRef(destinations);
        sendCommand(701, refList, new ReturnCode(), true);
    }

    public void updateSNMPCommunities(SNMPCommunityRef[] communities, String[] names, SNMPCommunityPermissions[] permissions)
        throws ManagementOperationFailedException
    {
        SNMPCommunityParamsUpdateDescriptorList descriptorList = new SNMPCommunityParamsUpdateDescriptorList();
        SNMPCommunityParamsUpdateDescriptor[] descriptors = new SNMPCommunityParamsUpdateDescriptor[communities.length];
        for (int i = 0; i < communities.length; i++)
        {
            descriptors[i] = new SNMPCommunityParamsUpdateDescriptor();
            descriptors[i].setCommunityRef(communities[i]);
            descriptors[i].setCommunityName(names[i]);
            descriptors[i].setCommunityPermissions(permissions[i]);
        }
        descriptorList.setCommunityUpdateDescriptor(descriptors);
        sendCommand(702, descriptorList, new ReturnCode(), true);
    }

    public void updateSNMPSystemGroupVariables(SNMPSystemVariableValue[] values) throws ManagementOperationFailedException
    {
        SNMPSystemVariablesUpdateDescriptor descriptor = new SNMPSystemVariablesUpdateDescriptor();
        descriptor.setNewValues(values);
        sendCommand(703, descriptor, new ReturnCode(), true);
    }

    public void updateSNMPTrapDestinations(SNMPTrapDestinationRef[] destinations, SNMPCommunityRef[] communities,
                                           boolean[] sendAuthenticationFailureTraps)
        throws ManagementOperationFailedException
    {
        SNMPTrapDestinationParamsUpdateDescriptorList descriptorList = new SNMPTrapDestinationParamsUpdateDescriptorList();
        SNMPTrapDestinationParamsUpdateDescriptor[] descriptors = new SNMPTrapDestinationParamsUpdateDescriptor[destinations.length];
        for (int i = 0; i < destinations.length; i++)
        {
            descriptors[i] = new SNMPTrapDestinationParamsUpdateDescriptor();
            descriptors[i].setTrapDestinationRef(destinations[i]);
            descriptors[i].setCommunityRef(communities[i]);
            descriptors[i].setSendAuthenticationFailureTraps(sendAuthenticationFailureTraps[i]);
        }
        descriptorList.setTrapDestinationUpdateDescriptor(descriptors);
        sendCommand(704, descriptorList, new ReturnCode(), true);
    }

    public void testSNMPTrapDestinations(IpVxAddress[] addresses, String[] communityNames) throws ManagementOperationFailedException
    {
        SNMPTrapDestinationTestDescriptorList descriptorList = new SNMPTrapDestinationTestDescriptorList();
        SNMPTrapDestinationTestDescriptor[] descriptors = new SNMPTrapDestinationTestDescriptor[addresses.length];
        for (int i = 0; i < addresses.length; i++)
        {
            descriptors[i] = new SNMPTrapDestinationTestDescriptor();
            descriptors[i].setTrapReceiverIpAddress(addresses[i]);
            descriptors[i].setCommunityName(communityNames[i]);
        }
        descriptorList.setTrapDestinationTestDescriptor(descriptors);
        sendCommand(707, descriptorList, new ReturnCode(), true);
    }


    /*------------------------------------------------------------------------*
     * Volumes, thin volumes and concatenated (repository) volumes
     *------------------------------------------------------------------------*/

    /**
     * Asks the array for volume candidates and resolves them against the current object graph.
     */
    public VolumeCandidateInfo[] getVolumeCandidatesByDriveCount(VolumeCandidateRequest request)
        throws ManagementOperationFailedException
    {
        VolumeCandidateList volumeCandidateLists = new VolumeCandidateList();
        sendCommand(6, request, volumeCandidateLists, false);
        return convertToVolumeInfos(volumeCandidateLists.getVolumeCandidate(), m_StorageArrayInfo);
    }

    private static VolumeCandidateRequest createCandidateRequest(int selectionType, RAIDLevel raidLevel, int physicalDriveType,
                                                                 boolean dssPreallocEnabled, SecurityType securityType,
                                                                 DriveMediaType driveMediaType,
                                                                 boolean onlyProtectionInformationCapable)
    {
        VolumeCandidateRequest request = new VolumeCandidateRequest();
        request.getCandidateSelectionType().getCandidateSelectionType().setValue(selectionType);
        request.setRaidLevel(raidLevel);
        request.getPhyDriveType().setValue(physicalDriveType);
        request.setDssPreallocEnabled(dssPreallocEnabled);
        request.setSecurityType(securityType);
        request.setDriveMediaType(driveMediaType != null ? driveMediaType : new DriveMediaType(DriveMediaType.DRIVE_MEDIA_ALL)); // not given: all media
        request.setOnlyProtectionInformationCapable(onlyProtectionInformationCapable);
        request.getVolumeCandidateRequestData().getType().setValue(VolumeGroupType.VG_TYPE_TRADITIONAL);
        return request;
    }

    public VolumeCandidateInfo[] getVolumeCandidatesByDriveCount(RAIDLevel raidLevel, int physicalDriveType,
                                                                 boolean dssPreallocEnabled, SecurityType securityType,
                                                                 DriveMediaType driveMediaType,
                                                                 boolean onlyProtectionInformationCapable)
        throws ManagementOperationFailedException
    {
        return getVolumeCandidatesByDriveCount(createCandidateRequest(3, raidLevel, physicalDriveType, dssPreallocEnabled,
                                                                      securityType, driveMediaType,
                                                                      onlyProtectionInformationCapable));
    }

    public VolumeCandidateInfo[] getVolumeCandidatesByDriveCount(RAIDLevel raidLevel, int physicalDriveType,
                                                                 boolean dssPreallocEnabled, SecurityType securityType,
                                                                 DriveMediaType driveMediaType)
        throws ManagementOperationFailedException
    {
        return getVolumeCandidatesByDriveCount(raidLevel, physicalDriveType, dssPreallocEnabled, securityType,
                                               driveMediaType, false);
    }

    /**
     * Returns the disk pool candidates; the drive count is the number of drives reserved for reconstruction.
     */
    public VolumeCandidateInfo[] getDiskPoolVolumeCandidatesByDriveCount(RAIDLevel raidLevel, int physicalDriveType,
                                                                         boolean dssPreallocEnabled, SecurityType securityType,
                                                                         DriveMediaType driveMediaType,
                                                                         boolean onlyProtectionInformationCapable,
                                                                         Integer reservedDriveCount)
        throws ManagementOperationFailedException
    {
        VolumeCandidateRequest request = createCandidateRequest(3, raidLevel, physicalDriveType, dssPreallocEnabled,
                                                                securityType, driveMediaType,
                                                                onlyProtectionInformationCapable);
        request.getVolumeCandidateRequestData().getType().setValue(VolumeGroupType.VG_TYPE_DISK_POOL);
        request.getVolumeCandidateRequestData().getDiskPoolVolumeCandidateRequestData()
            .setReconstructionReservedDriveCount(valueOrDefault(reservedDriveCount));
        return getVolumeCandidatesByDriveCount(request);
    }

    public VolumeCandidateInfo[] getVolumeCandidatesBySelectedDrives(DriveInfo[] drivesSelected, RAIDLevel raidLevel,
                                                                     boolean dssPreallocEnabled, SecurityType securityType,
                                                                     DriveMediaType driveMediaType,
                                                                     boolean onlyProtectionInformationCapable)
        throws ManagementOperationFailedException
    {
        VolumeCandidateRequest request = createCandidateRequest(2, raidLevel, 0, dssPreallocEnabled, securityType,
                                                                driveMediaType, onlyProtectionInformationCapable);
        request.getCandidateSelectionType().setDriveRefList(JALUtil.createDriveRefList(drivesSelected));
        return getVolumeCandidatesByDriveCount(request);
    }

    public VolumeCandidateInfo[] getFreeExtentVolumeCandidates(RAIDLevel raidLevel, boolean dssPreallocEnabled,
                                                               SecurityType securityType, DriveMediaType driveMediaType,
                                                               boolean onlyProtectionInformationCapable)
        throws ManagementOperationFailedException
    {
        return getVolumeCandidatesByDriveCount(createCandidateRequest(1, raidLevel, 0, dssPreallocEnabled, securityType,
                                                                      driveMediaType, onlyProtectionInformationCapable));
    }

    public VolumeCandidateInfo[] getFreeExtentVolumeCandidates(RAIDLevel raidLevel, boolean dssPreallocEnabled,
                                                               SecurityType securityType, DriveMediaType driveMediaType)
        throws ManagementOperationFailedException
    {
        return getFreeExtentVolumeCandidates(raidLevel, dssPreallocEnabled, securityType, driveMediaType, false);
    }

    /**
     * Creates a standard volume in a new or existing volume group.
     */
    public void createVolume(ControllerInfo owner, VolumeCandidate candidate, String volumeLabel, String volumeGroupLabel,
                             long capacity, int segmentSize, boolean readAhead, boolean writeZeros, boolean noMapping,
                             boolean protectionInformationCapable, ProtectionType protectionType)
        throws ManagementOperationFailedException
    {
        VolumeCreationDescriptor descriptor = new VolumeCreationDescriptor();
        VolumeCandidate volumeCandidate = new VolumeCandidate(candidate);
        volumeCandidate.setProtectionInformationCapable(protectionInformationCapable);
        descriptor.setCandidate(volumeCandidate);
        descriptor.setLabel(createLabel(volumeLabel));
        descriptor.getManager().setRefToken(owner.getReference().getRawRef());
        descriptor.setCapacity(capacity);
        descriptor.setSegmentSize(segmentSize);
        descriptor.setReadAhead(readAhead ? 1 : 0);
        descriptor.setWriteZeros(writeZeros);
        descriptor.setNoMapping(noMapping);
        descriptor.setVolumeGroupLabel(createLabel(volumeGroupLabel));
        descriptor.setProtectionType(protectionType);
        sendCommand(7, descriptor, new ReturnCode(), true);
    }

    /**
     * Deletes a volume; the volume group goes with its last volume when asked.
     */
    public void deleteVolumeFromGroup(AbstractVolRef volumeRef, boolean deleteGroupOnLastVolumeDeletion)
        throws ManagementOperationFailedException
    {
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
        {
            throw new ManagementOperationFailedException(new JALReturnCode(10027));
        }
        VolumeDeletionDescriptor descriptor = new VolumeDeletionDescriptor();
        descriptor.getVolumeRef().setRefToken(volumeRef.getRefToken());
        descriptor.setDeleteGroupOnLastVolDeletion(deleteGroupOnLastVolumeDeletion);
        sendCommand(256, descriptor, new ReturnCode(), true);
    }

    public void setVolumeProperties(VolumeInfo volume, VolumeChangeableProperties properties)
        throws ManagementOperationFailedException
    {
        VolumePropertiesUpdateDescriptor descriptor = new VolumePropertiesUpdateDescriptor();
        descriptor.getVolumeRef().setRefToken(volume.getReference().getRawRef());
        descriptor.setSettings(properties);
        sendCommand(259, descriptor, new ReturnCode(), true);
    }

    public VolumeListReturned setVolumeListOnline(VolumeInfo[] volumes) throws ManagementOperationFailedException
    {
        AbstractVolRefList refList = new AbstractVolRefList();
        VolumeListReturned result = new VolumeListReturned();
        AbstractVolRef[] refs = new AbstractVolRef[volumes.length];
        for (int i = 0; i < volumes.length; i++)
        {
            refs[i] = volumes[i].getSymbolReference();
        }
        refList.setAbstractVolRef(refs);
        sendCommand(548, refList, result, true);
        return result;
    }

    /**
     * Sets the cache parameters of a volume, PIT view or PIT group (given by its reference).
     */
    public void setVolumeCache(AbstractVolRef volumeRef, VolumeCache cache) throws ManagementOperationFailedException
    {
        VolumeCacheParamsUpdateDescriptor descriptor = new VolumeCacheParamsUpdateDescriptor();
        descriptor.getVolumeRef().setRefToken(volumeRef.getRefToken());
        descriptor.setCwob(cache.getCwob());
        descriptor.setMirrorEnable(cache.getMirrorEnable());
        descriptor.setReadCacheEnable(cache.getReadCacheEnable());
        descriptor.setWriteCacheEnable(cache.getWriteCacheEnable());
        descriptor.getCacheFlushModifier().setValue(cache.getCacheFlushModifier().getValue());
        descriptor.setReadAheadMultiplier(cache.getReadAheadMultiplier());
        sendCommand(29, descriptor, new ReturnCode(), true);
    }

    public void disableVolumeProtection(VolumeInfo volume) throws ManagementOperationFailedException
    {
        VolumeRef ref = new VolumeRef();
        ref.setRefToken(volume.getReference().getRawRef());
        sendCommand(416, ref, new ReturnCode(), true);
    }

    public void setPqValidateOnReconstruct(ParityCheckOnMediaTypeDescriptor descriptor) throws ManagementOperationFailedException
    {
        sendCommand(796, descriptor, new ReturnCode(), true);
    }

    public void createThinVolume(ControllerInfo owner, ConcatVolumeCreationDescriptor repository, String label,
                                 long virtualCapacity, long provisionedCapacityQuota, boolean readAhead,
                                 boolean noMapping, ThinVolumeRepositoryExpansionPolicy expansionPolicy,
                                 int growthAlertThreshold, ProtectionType protectionType)
        throws ManagementOperationFailedException
    {
        ThinVolumeCreationDescriptor descriptor = new ThinVolumeCreationDescriptor();
        descriptor.setRepositoryCreationDescriptor(repository);
        descriptor.setVolumeLabel(createLabel(label));
        descriptor.getManager().setRefToken(owner.getReference().getRawRef());
        descriptor.setVirtualCapacity(virtualCapacity);
        descriptor.setProvisionedCapacityQuota(provisionedCapacityQuota);
        descriptor.setReadAhead(readAhead ? 1 : 0);
        descriptor.setNoMapping(noMapping);
        descriptor.setRepositoryExpansionPolicy(expansionPolicy);
        descriptor.setGrowthAlertThreshold(growthAlertThreshold);
        descriptor.setProtectionType(protectionType);
        sendCommand(665, descriptor, new ReturnCode(), true);
    }

    public void expandThinVolumeVirtualCapacity(ThinVolumeInfo volume, long capacity) throws ManagementOperationFailedException
    {
        ThinVolumeExpansionDescriptor descriptor = new ThinVolumeExpansionDescriptor();
        descriptor.setVolumeRef(volume.getThinVolumeRef());
        descriptor.setCapacity(capacity);
        sendCommand(666, descriptor, new ReturnCode(), true);
    }

    public ThinVolumeConsumedCapacity[] getThinVolumeConsumedCapacity(ThinVolumeInfo[] volumes) throws ManagementOperationFailedException
    {
        ThinVolumeRefList refList = new ThinVolumeRefList();
        ThinVolumeConsumedCapacityReturned capacities = new ThinVolumeConsumedCapacityReturned();
        ThinVolumeRef[] refs = new ThinVolumeRef[volumes.length];
        for (int i = 0; i < volumes.length; i++)
        {
            refs[i] = volumes[i].getThinVolumeRef();
        }
        refList.setThinRef(refs);
        sendCommand(667, refList, capacities, false);
        return capacities.getCapacity();
    }

    public ThinVolumeRepositoryExpansionHistoryData[] getThinVolumeExpansionHistory(ThinVolumeInfo volume)
        throws ManagementOperationFailedException
    {
        ThinVolumeRepositoryExpansionHistoryListReturned history = new ThinVolumeRepositoryExpansionHistoryListReturned();
        sendCommand(668, volume.getThinVolumeRef(), history, false);
        return history.getData();
    }

    /**
     * Reinitializes a thin volume on its existing repository.
     */
    public void reinitialializeThinVolume(ThinVolumeInfo volume) throws ManagementOperationFailedException
    {
        ThinVolumeReinitializeDescriptor descriptor = new ThinVolumeReinitializeDescriptor();
        descriptor.setThinVol(volume.getThinVolumeRef());
        descriptor.getInitParams().getInitAction().setValue(ThinVolumeReinitializeAction.THIN_VOL_REINIT_ONLY);
        sendCommand(669, descriptor, new ReturnCode(), true);
    }

    /**
     * Reinitializes a thin volume on a new repository.
     */
    public void reinitialializeThinVolume(ThinVolumeInfo volume, ConcatVolumeCreationDescriptor repository)
        throws ManagementOperationFailedException
    {
        ThinVolumeReinitializeDescriptor descriptor = new ThinVolumeReinitializeDescriptor();
        descriptor.setThinVol(volume.getThinVolumeRef());
        descriptor.getInitParams().getInitAction().setValue(ThinVolumeReinitializeAction.THIN_VOL_REINIT_NEW_REPOSITORY);
        descriptor.getInitParams().setNewRepositoryCandidate(repository);
        sendCommand(669, descriptor, new ReturnCode(), true);
    }

    public void setThinVolumeCapacityThreshold(ThinVolumeInfo volume, int threshold) throws ManagementOperationFailedException
    {
        ThinVolumeThresholdUpdateDescriptor descriptor = new ThinVolumeThresholdUpdateDescriptor();
        descriptor.setVolumeRef(volume.getThinVolumeRef());
        descriptor.setThreshold(threshold);
        sendCommand(670, descriptor, new ReturnCode(), true);
    }

    public void setThinVolumeExpansionPolicy(ThinVolumeInfo volume, ThinVolumeRepositoryExpansionPolicy policy)
        throws ManagementOperationFailedException
    {
        ThinVolumeExpansionPolicyUpdateDescriptor descriptor = new ThinVolumeExpansionPolicyUpdateDescriptor();
        descriptor.setVolumeRef(volume.getThinVolumeRef());
        descriptor.setPolicy(policy);
        sendCommand(671, descriptor, new ReturnCode(), true);
    }

    public void setThinVolumeProvisionedCapacityQuota(ThinVolumeInfo volume, long quota) throws ManagementOperationFailedException
    {
        ThinVolumeCapacityQuotaUpdateDescriptor descriptor = new ThinVolumeCapacityQuotaUpdateDescriptor();
        descriptor.setVolumeRef(volume.getThinVolumeRef());
        descriptor.setQuota(quota);
        sendCommand(672, descriptor, new ReturnCode(), true);
    }

    public ReturnCodeWithRef expandConcatVolume(ConcatVolumeInfo concatVolume, ConcatVolumeCandidate candidate)
        throws ManagementOperationFailedException
    {
        ConcatVolumeExpansionDescriptor descriptor = new ConcatVolumeExpansionDescriptor();
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        descriptor.setConcatVol(concatVolume.getConcatVolRef());
        descriptor.setExpandCandidate(candidate);
        sendCommand(614, descriptor, result, true);
        return result;
    }

    public void trimConcatVolume(ConcatVolumeInfo concatVolume, int trimCount, boolean retainRepositoryMembers)
        throws ManagementOperationFailedException
    {
        ConcatVolumeTrimDescriptor descriptor = new ConcatVolumeTrimDescriptor();
        descriptor.setConcatVol(concatVolume.getConcatVolRef());
        descriptor.setTrimCount(trimCount);
        descriptor.setRetainRepositoryMembers(retainRepositoryMembers);
        sendCommand(615, descriptor, new ReturnCode(), true);
    }

    /*------------------------------------------------------------------------*
     * Hosts, initiators and targets (continued)
     *------------------------------------------------------------------------*/

    /**
     * Creates a host of the given host type, optionally in a cluster (host group).
     */
    public void createHost(String label, ClusterInfo cluster, int hostTypeIndex) throws ManagementOperationFailedException
    {
        HostCreationDescriptor descriptor = new HostCreationDescriptor();
        if (cluster != null)
        {
            descriptor.getClusterRef().setRefToken(cluster.getClusterRef().getRefToken());
        }
        else
        {
            descriptor.getClusterRef().setRefToken(new byte[20]);
        }
        descriptor.setLabel(createLabel(label));
        descriptor.getSettings().setHostTypeIndex(new int[] { hostTypeIndex });
        sendCommand(66, descriptor, new ReturnCodeWithRef(), true);
    }

    /**
     * Changes name, host type and (when asked) the host group of a host; a null
     * cluster moves the host out of its group.
     */
    public void setHostProperties(HostInfo host, String label, boolean setCluster, ClusterInfo cluster, int hostTypeIndex)
        throws ManagementOperationFailedException
    {
        HostPropertiesUpdateDescriptor descriptor = new HostPropertiesUpdateDescriptor();
        HostChangeableProperties settings = descriptor.getSettings();
        descriptor.setHostRef(host.getHostRef());
        settings.setLabel(new UserAssignedLabel[] { createLabel(label) });
        settings.setHostTypeIndex(new int[] { hostTypeIndex });
        if (setCluster)
        {
            ClusterRef clusterRef = new ClusterRef();
            clusterRef.setRefToken((cluster != null) ? cluster.getClusterRef().getRefToken() : new byte[20]);
            settings.setClusterRef(new ClusterRef[] { clusterRef });
        }
        else
        {
            settings.setClusterRef(new ClusterRef[0]);
        }
        sendCommand(193, descriptor, new ReturnCode(), true);
    }

    public void setHostType(HostInfo host, int hostTypeIndex) throws ManagementOperationFailedException
    {
        HostPropertiesUpdateDescriptor descriptor = new HostPropertiesUpdateDescriptor();
        descriptor.setHostRef(host.getHostRef());
        descriptor.getSettings().setHostTypeIndex(new int[] { hostTypeIndex });
        descriptor.getSettings().setLabel(new UserAssignedLabel[0]);
        descriptor.getSettings().setClusterRef(new ClusterRef[0]);
        sendCommand(193, descriptor, new ReturnCode(), true);
    }

    /**
     * Changes a host port; a null host or port id leaves that property unchanged.
     */
    public void setHostPortProperties(HostPortInfo hostPort, HostInfo host, String label, SCSIInitiatorPortId portId)
        throws ManagementOperationFailedException
    {
        HostPortPropertiesUpdateDescriptor descriptor = new HostPortPropertiesUpdateDescriptor();
        HostPortMutableProperties settings = descriptor.getSettings();
        descriptor.setHostPortRef(hostPort.getHostPortRef());
        settings.setLabel((label != null) ? new UserAssignedLabel[] { createLabel(label) } : new UserAssignedLabel[0]);
        settings.setHostRef((host != null) ? new HostRef[] { host.getHostRef() } : new HostRef[0]);
        settings.setPortId((portId != null) ? new SCSIInitiatorPortId[] { portId } : new SCSIInitiatorPortId[0]);
        sendCommand(408, descriptor, new ReturnCode(), true);
    }

    /**
     * Changes an initiator; null arguments leave the property unchanged.
     */
    public void setInitiatorProperties(InitiatorInfo initiator, HostInfo host, AuthMethodTypeData[] authMethods,
                                       String label, String nodeName)
        throws ManagementOperationFailedException
    {
        InitiatorPropertiesUpdateDescriptor descriptor = new InitiatorPropertiesUpdateDescriptor();
        InitiatorChangeableProperties settings = descriptor.getSettings();
        descriptor.setInitiatorRef(initiator.getInitiatorRef());
        settings.setHostRef((host != null) ? new HostRef[] { host.getHostRef() } : new HostRef[0]);
        if (authMethods != null)
        {
            AuthenticationBundle bundle = new AuthenticationBundle();
            bundle.setAuthMethodData(authMethods);
            settings.setConfiguredAuthMethods(new AuthenticationBundle[] { bundle });
        }
        else
        {
            settings.setConfiguredAuthMethods(new AuthenticationBundle[0]);
        }
        settings.setLabel((label != null) ? new UserAssignedLabel[] { createLabel(label) } : new UserAssignedLabel[0]);
        if (nodeName != null)
        {
            ScsiNodeName scsiNodeName = new ScsiNodeName(initiator.getNodeName());
            scsiNodeName.getIscsiNodeName().setValue(UnicodeTranslator.getBytes(nodeName));
            settings.setNodeName(new ScsiNodeName[] { scsiNodeName });
        }
        else
        {
            settings.setNodeName(new ScsiNodeName[0]);
        }
        sendCommand(194, descriptor, new ReturnCode(), true);
    }

    /**
     * Changes the alias and/or the authentication methods of the array's iSCSI target.
     */
    public void setTargetProperties(TargetInfo target, String alias, AuthMethodTypeData[] authMethods)
        throws ManagementOperationFailedException
    {
        TargetPropertiesUpdateDescriptor descriptor = new TargetPropertiesUpdateDescriptor();
        TargetChangeableProperties settings = descriptor.getSettings();
        descriptor.setTarget(target.getTargetRef());
        if (alias != null)
        {
            ScsiAlias scsiAlias = new ScsiAlias(target.getAlias());
            scsiAlias.getIscsiAlias().setValue(alias.getBytes(java.nio.charset.StandardCharsets.UTF_8)); // iSCSI aliases are UTF-8, as the profile reads them
            settings.setAlias(new ScsiAlias[] { scsiAlias });
        }
        else
        {
            settings.setAlias(new ScsiAlias[0]);
        }
        if (authMethods != null)
        {
            AuthenticationBundle bundle = new AuthenticationBundle();
            bundle.setAuthMethodData(authMethods);
            settings.setConfiguredAuthMethods(new AuthenticationBundle[] { bundle });
        }
        else
        {
            settings.setConfiguredAuthMethods(new AuthenticationBundle[0]);
        }
        sendCommand(197, descriptor, new ReturnCode(), true);
    }

    /**
     * Sets the portals (addresses) the array uses to reach a remote iSCSI target.
     */
    public void setRemoteTargetProperties(RemoteTargetInfo remoteTarget, TargetPortal[] portals)
        throws ManagementOperationFailedException
    {
        InitiatorTargetPropertiesUpdateDescriptor descriptor = new InitiatorTargetPropertiesUpdateDescriptor();
        InitiatorTargetChangeableProperties settings = descriptor.getRemoteTargetSettings();
        descriptor.setRemoteRef(remoteTarget.getRemoteRef());
        settings.getIoInterfaceType().setValue(IOInterfaceType.IO_IF_ISCSI);
        settings.getISCSIInitiatorTargetBaseParameters().setPortals(portals);
        settings.setNodeName(new ScsiNodeName[0]);
        sendCommand(556, descriptor, new ReturnCode(), true);
    }

    public ScsiRemoteConnection[] getRemoteConnections(ControllerInfo controller, InitiatorTargetInitialProperties targetProperties)
        throws ManagementOperationFailedException
    {
        ScsiRemoteConnectionsReturned connections = new ScsiRemoteConnectionsReturned();
        sendCommandToSpecific(controller, 694, targetProperties, connections, false);
        return connections.getRemoteConnections();
    }

    public CheckedPendingHost[] getPendingHosts() throws ManagementOperationFailedException
    {
        CheckedPendingHostListReturned pendingHosts = new CheckedPendingHostListReturned();
        sendCommand(181, new XDRvoid(), pendingHosts, false);
        return pendingHosts.getCheckedPendingHostList().getValue();
    }

    /**
     * Returns the initiators that log in to the array but are not defined in its topology.
     */
    public InitiatorNodeName[] getUnconfiguredInitiators() throws ManagementOperationFailedException
    {
        UnconfiguredInitiatorsReturned initiators = new UnconfiguredInitiatorsReturned();
        sendCommand(192, new XDRvoid(), initiators, false);

        ScsiNodeName[] nodeNames = initiators.getUnconfiguredInitiators();
        InitiatorNodeName[] initiatorNodeNames = new InitiatorNodeName[nodeNames.length];
        for (int i = 0; i < nodeNames.length; i++)
        {
            initiatorNodeNames[i] = new InitiatorNodeName();
            initiatorNodeNames[i].setNodeName(nodeNames[i]);
            initiatorNodeNames[i].setInterfaceType(nodeNames[i].getIoInterfaceType());
        }
        return initiatorNodeNames;
    }

    /**
     * Returns the ids of the host ports that log in to the array but have no label.
     */
    public SCSIInitiatorPortId[] getUnlabeledHostPortIDs() throws ManagementOperationFailedException
    {
        UnlabeledHostPorts hostPorts = new UnlabeledHostPorts();
        sendCommand(79, new XDRvoid(), hostPorts, false);

        HostPort[] values = hostPorts.getValue();
        SCSIInitiatorPortId[] portIds = new SCSIInitiatorPortId[values.length];
        for (int i = 0; i < values.length; i++)
        {
            portIds[i] = values[i].getPortId();
        }
        return portIds;
    }

    /*------------------------------------------------------------------------*
     * iSCSI, InfiniBand, NVMe-oF, SAS and SOC statistics and settings
     *------------------------------------------------------------------------*/

    public IscsiNegotiationDefaults getIscsiNegotiationDefaults() throws ManagementOperationFailedException
    {
        IscsiNegotiationDefaultsReturned defaults = new IscsiNegotiationDefaultsReturned();
        sendCommand(191, new XDRvoid(), defaults, false);
        return defaults.getDefaults();
    }

    /**
     * Returns the iSCSI sessions: all, or those of an initiator or of a target (the filter type).
     */
    public IscsiSessionInfo[] getIscsiSessionInfos(InitiatorInfo initiator, TargetInfo target, int filterType)
        throws ManagementOperationFailedException
    {
        GetIscsiSessionsFilter filter = new GetIscsiSessionsFilter();
        IscsiSessionsReturned sessions = new IscsiSessionsReturned();
        filter.getType().setValue(filterType);
        if (initiator != null)
        {
            filter.setInitiatorRef(initiator.getInitiatorRef());
        }
        if (target != null)
        {
            filter.getTargetRef().setRefToken(target.getReference().getRawRef());
        }
        sendCommand(190, filter, sessions, false);

        IscsiSession[] iscsiSessions = sessions.getSessions();
        IscsiSessionInfo[] sessionInfos = new IscsiSessionInfo[iscsiSessions.length];
        for (int i = 0; i < iscsiSessions.length; i++)
        {
            sessionInfos[i] = new IscsiSessionInfo(iscsiSessions[i]);
        }
        return sessionInfos;
    }

    public void stopIscsiSession(TargetSessionIdentifyingHandle handle) throws ManagementOperationFailedException
    {
        sendCommand(198, handle, new ReturnCode(), true);
    }

    /**
     * Returns the raw (0) or baseline-relative (1) iSCSI statistics.
     */
    public IscsiStatisticsReturned getIscsiStatistics(int reportType) throws ManagementOperationFailedException
    {
        IscsiStatisticsReturned statistics = new IscsiStatisticsReturned();
        sendCommand(199, new IscsiStatisticsReportType(reportType), statistics, false);
        return statistics;
    }

    public void setIscsiStatisticsBaseline() throws ManagementOperationFailedException
    {
        sendCommand(200, new XDRvoid(), new ReturnCode(), true);
    }

    public void refreshIscsiDhcpParameters(InterfaceRef interfaceRef) throws ManagementOperationFailedException
    {
        sendCommand(203, interfaceRef, new ReturnCode(), true);
    }

    public void refreshIsnsServerLocation() throws ManagementOperationFailedException
    {
        sendCommand(204, new XDRvoid(), new ReturnCode(), true);
    }

    /**
     * Changes the array-wide iSCSI settings; null arguments leave the property unchanged.
     */
    public void setIscsiEntityProperties(Boolean icmpPingResponse, IpV4ConfigMethod isnsConfigMethod,
                                         Inet4Address isnsIpv4Address, Inet6Address isnsIpv6Address, Integer isnsPort,
                                         Boolean unnamedDiscoverySessions, Boolean isnsRegistration)
        throws ManagementOperationFailedException
    {
        IscsiEntityPropertiesUpdateDescriptor descriptor = new IscsiEntityPropertiesUpdateDescriptor();
        IscsiEntityChangeableProperties settings = descriptor.getSettings();
        settings.setIcmpPingResponseEnabled((icmpPingResponse != null) ? new boolean[] { icmpPingResponse.booleanValue() } : new boolean[0]);
        settings.setIpv4IsnsServerAddressConfigMethod((isnsConfigMethod != null) ? new IpV4ConfigMethod[] { isnsConfigMethod } : new IpV4ConfigMethod[0]);
        settings.setIpv4IsnsServerAddress((isnsIpv4Address != null) ? new IpV4Address[] { JALUtil.getSYMbolIPv4Address(isnsIpv4Address) } : new IpV4Address[0]);
        settings.setIpv6IsnsServerAddress((isnsIpv6Address != null) ? new IpV6Address[] { JALUtil.getSYMbolIPv6Address(isnsIpv6Address) } : new IpV6Address[0]);
        settings.setIsnsServerTcpListenPort((isnsPort != null) ? new int[] { isnsPort.intValue() } : new int[0]);
        settings.setUnnamedDiscoverySessionsEnabled((unnamedDiscoverySessions != null) ? new boolean[] { unnamedDiscoverySessions.booleanValue() } : new boolean[0]);
        settings.setIsnsServerRegistrationEnabled((isnsRegistration != null) ? new boolean[] { isnsRegistration.booleanValue() } : new boolean[0]);
        sendCommand(195, descriptor, new ReturnCode(), true);
    }

    public void setIscsiInterfaceProperties(IscsiInterfaceInfo iscsiInterface, IscsiInterfaceChangeableProperties properties)
        throws ManagementOperationFailedException
    {
        IscsiInterfacePropertiesUpdateDescriptor descriptor = new IscsiInterfacePropertiesUpdateDescriptor();
        descriptor.setIscsiInterface(iscsiInterface.getInterfaceRef());
        descriptor.setSettings(properties);
        sendCommand(196, descriptor, new ReturnCode(), true);
    }

    /**
     * Runs the copper cable diagnostics of an iSCSI port on the controller in the given slot ("A" or "B").
     */
    public IscsiCableDiagnosticsReturn runIscsiCopperCableDiagnostics(String controllerSlot, IOInterfaceTypeData port)
        throws ManagementOperationFailedException
    {
        IscsiCableDiagnosticsDescriptor descriptor = new IscsiCableDiagnosticsDescriptor();
        IscsiCableDiagnosticsReturn result = new IscsiCableDiagnosticsReturn();
        descriptor.setInterfaceRef(port.getIscsi().getInterfaceRef());

        ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
        for (int i = 0; i < controllers.length; i++)
        {
            if (controllers[i].getControllerSlotName().equals(controllerSlot))
            {
                sendCommandToSpecific(controllers[i], 573, descriptor, result, false);
                return result;
            }
        }
        sendCommand(573, descriptor, result, false);
        return result;
    }

    public EnhancedIbStatisticsReturned getIbStatistics() throws ManagementOperationFailedException
    {
        EnhancedIbStatisticsReturned statistics = new EnhancedIbStatisticsReturned();
        sendCommand(720, new XDRvoid(), statistics, false);
        return statistics;
    }

    public void setIbStatisticsBaseline() throws ManagementOperationFailedException
    {
        sendCommand(404, new XDRvoid(), new ReturnCode(), true);
    }

    /**
     * iSER runs over InfiniBand: its baseline is the InfiniBand statistics baseline.
     */
    public void setIserStatisticsBaseline() throws ManagementOperationFailedException
    {
        setIbStatisticsBaseline();
    }

    public NVMeoFStatisticsReturned getNvmeofStatistics() throws ManagementOperationFailedException
    {
        NVMeoFStatisticsReturned statistics = new NVMeoFStatisticsReturned();
        sendCommand(785, new XDRvoid(), statistics, false);
        return statistics;
    }

    public void setNvmeofStatisticsBaseline() throws ManagementOperationFailedException
    {
        sendCommand(786, new XDRvoid(), new ReturnCode(), true);
    }

    public SasStatistics getSasErrorStatistics() throws ManagementOperationFailedException
    {
        SasStatisticsReturned statistics = new SasStatisticsReturned();
        sendCommand(184, new XDRvoid(), statistics, false);
        return statistics.getSasStatistics();
    }

    public void clearSasPhyStatistics() throws ManagementOperationFailedException
    {
        sendCommand(185, new XDRvoid(), new ReturnCode(), true);
    }

    /**
     * Reads the switch-on-chip error statistics of the controller and expansion trays from every controller.
     */
    public SocData[] getSOCDiagnostics() throws ManagementOperationFailedException
    {
        Vector socData = new Vector();
        ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
        for (int i = 0; i < controllers.length; i++)
        {
            for (int command = 1; command <= 2; command++)
            {
                SocCommandDescriptor descriptor = new SocCommandDescriptor();
                SocStatisticsReturned statistics = new SocStatisticsReturned();
                descriptor.setCommand(new SocCommand(command));
                descriptor.setLocalController(controllers[i].getControllerRef());
                sendCommandToSpecific(controllers[i], 173, descriptor, statistics, false);

                SocData[] data = statistics.getSocStatistics().getSocData();
                for (int j = 0; (data != null) && (j < data.length); j++)
                {
                    socData.addElement(data[j]);
                }
            }
        }
        SocData[] answer = new SocData[socData.size()];
        socData.copyInto(answer);
        return answer;
    }

    public void setSOCBaseline() throws ManagementOperationFailedException
    {
        ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
        for (int i = 0; i < controllers.length; i++)
        {
            sendCommandToSpecific(controllers[i], 174, controllers[i].getControllerRef(), new ReturnCode(), true);
        }
    }

    /**
     * Reads the cumulative statistics of the given objects (drives or volumes) of one counter group.
     */
    private CumulativeStatisticsBundle[] getCumulativeStatisticsBundles(SYMbolRef[] refs, int counterGroup)
        throws ManagementOperationFailedException
    {
        CumulativeStatisticsListDescriptor descriptor = new CumulativeStatisticsListDescriptor();
        CumulativeStatisticsBundleListReturned bundles = new CumulativeStatisticsBundleListReturned();
        ObjectReference[] objectRefs = new ObjectReference[refs.length];
        for (int i = 0; i < refs.length; i++)
        {
            objectRefs[i] = new ObjectReference();
            objectRefs[i].getRefType().setValue(ObjectReferenceType.OBJ_REF_GENERIC);
            objectRefs[i].getSymbolRef().setRefToken(refs[i].getRefToken());
        }
        descriptor.getGroupType().setValue(counterGroup);
        descriptor.setObjectRef(objectRefs);
        descriptor.getDataLocation().setValue(CounterGroupDataLocation.COUNTER_GROUP_ALL);
        descriptor.getStatisticsResolution().setValue(StatisticsResolutionType.STATISTICS_RESOLUTION_LOW);
        sendCommand(674, descriptor, bundles, false);
        return bundles.getStatBundle();
    }

    public CumulativeStatisticsBundle[] getDriveStatisticsBundle(DriveInfo[] drives) throws ManagementOperationFailedException
    {
        return getCumulativeStatisticsBundles(JALUtil.createDriveRefArray(drives), 0);
    }

    public CumulativeStatisticsBundle[] getVolumeStatisticsBundle(VolumeInterface[] volumes) throws ManagementOperationFailedException
    {
        SYMbolRef[] refs = new SYMbolRef[volumes.length];
        for (int i = 0; i < volumes.length; i++)
        {
            refs[i] = volumes[i].getSymbolReference();
        }
        return getCumulativeStatisticsBundles(refs, 3);
    }

    /*------------------------------------------------------------------------*
     * Controllers and network
     *------------------------------------------------------------------------*/

    /**
     * Changes controller-wide settings; null arguments leave the property unchanged.
     */
    public void setControllerProperties(ControllerInfo controller, Inet4Address ipv4Router, Inet6Address ipv6Router,
                                        Boolean remoteAccessEnabled, DnsAcquisitionDescriptor dnsAcquisition,
                                        NtpAcquisitionDescriptor ntpAcquisition)
        throws ManagementOperationFailedException
    {
        ControllerPropertiesUpdateDescriptor descriptor = new ControllerPropertiesUpdateDescriptor();
        ControllerChangeableProperties settings = descriptor.getSettings();
        descriptor.setController(controller.getControllerRef());
        settings.setIpv4DefaultRouterAddress((ipv4Router != null) ? new IpV4Address[] { JALUtil.getSYMbolIPv4Address(ipv4Router) } : new IpV4Address[0]);
        if (ipv6Router != null)
        {
            IpV6AddressData routerAddress = new IpV6AddressData();
            routerAddress.setAddress(JALUtil.getSYMbolIPv6Address(ipv6Router));
            settings.setIpv6DefaultRouterAddress(new IpV6AddressData[] { routerAddress });
        }
        else
        {
            settings.setIpv6DefaultRouterAddress(new IpV6AddressData[0]);
        }
        settings.setRemoteAccessEnabled((remoteAccessEnabled != null) ? new boolean[] { remoteAccessEnabled.booleanValue() } : new boolean[0]);
        settings.setDnsAcquisitionProperties((dnsAcquisition != null) ? new DnsAcquisitionDescriptor[] { dnsAcquisition } : new DnsAcquisitionDescriptor[0]);
        settings.setNtpAcquisitionProperties((ntpAcquisition != null) ? new NtpAcquisitionDescriptor[] { ntpAcquisition } : new NtpAcquisitionDescriptor[0]);
        sendCommandToSpecific(controller, 409, descriptor, new ReturnCode(), true);
    }

    public void setEthernetInterfaceProperties(InterfaceRef ethernetInterface, EthernetInterfaceChangeableProperties properties)
        throws ManagementOperationFailedException
    {
        EthernetInterfacePropertiesUpdateDescriptor descriptor = new EthernetInterfacePropertiesUpdateDescriptor();
        descriptor.setEthernetInterface(ethernetInterface);
        descriptor.setSettings(properties);
        sendCommand(407, descriptor, new ReturnCode(), true);
    }

    public ReturnCode runDiscreteLinesTest(ControllerInfo controller) throws ManagementOperationFailedException
    {
        ReturnCode returnCode = new ReturnCode();
        sendCommandToSpecific(controller, 168, new XDRvoid(), returnCode, true);
        return returnCode;
    }

    /**
     * Resets a controller; while the array is locked down there is no controller
     * object and the controller is given by its reference.
     */
    public void resetController(ControllerInfo controller, ResetCntrlEventListener listener, ControllerRef controllerRef)
        throws ManagementOperationFailedException
    {
        if (controller != null)
        {
            resetController(controller, listener);
            return;
        }
        if (listener != null)
        {
            listener.resetUpdated(new ResetCntrlEvent(this, 0));
        }
        sendCommand(92, controllerRef, new ReturnCode(), true);
        if (listener != null)
        {
            listener.resetUpdated(new ResetCntrlEvent(this, 3));
            listener.resetUpdated(new ResetCntrlEvent(this, 2));
        }
    }

    /**
     * Sets the clock of every controller to the given time (milliseconds since 1970).
     */
    public void setControllerTime(long currentTimeMillis) throws ManagementOperationFailedException
    {
        XDRlong currentTime = new XDRlong();
        Enumeration e = m_SymbolClientCache.elements();
        int numSynched = 0;

        currentTime.setValue(currentTimeMillis / 1000);
        while (e.hasMoreElements())
        {
            SYMbolClient symbolClient = (SYMbolClient) e.nextElement();
            try
            {
                issueCommand(symbolClient, 28, currentTime, new ReturnCode(), true);
                numSynched++;
            }
            catch (ManagementOperationFailedException mofe)
            {
                if (numSynched > 0)
                {
                    throw new ManagementOperationFailedException(new JALReturnCode(10004));
                }
                throw mofe;
            }
        }
    }

    /**
     * Reads the SA data through the management path of the given controller.
     */
    public SAData fetchSAData(ControllerInfo controller) throws ManagementOperationFailedException
    {
        SAData saData = new SAData();
        sendCommandToSpecific(controller, 43, new XDRvoid(), saData, false);
        return saData;
    }

    public SAData getSADataForController(ControllerInfo controller) throws ManagementOperationFailedException
    {
        return fetchSAData(controller);
    }

    public ControllerTime getControllerTime(ControllerInfo controller) throws ManagementOperationFailedException
    {
        ControllerTime controllerTime = new ControllerTime();
        sendCommandToSpecific(controller, 117, new XDRvoid(), controllerTime, false);
        return controllerTime;
    }

    /*------------------------------------------------------------------------*
     * Trays, components and firmware of components
     *------------------------------------------------------------------------*/

    public void setAlarm(ComponentRef alarmRef, int alarmControl) throws ManagementOperationFailedException
    {
        AlarmUpdateDescriptor descriptor = new AlarmUpdateDescriptor();
        descriptor.setAlarmRef(alarmRef);
        descriptor.setAlarmControl(new AlarmControl(alarmControl));
        sendCommand(167, descriptor, new ReturnCode(), true);
    }

    /**
     * Turns the ready-to-remove indicator of a component on, off or refreshes it.
     */
    public void setReadyToRemoveIndicator(RTRObject rtrObject, int rtrControl) throws ManagementOperationFailedException
    {
        RTRUpdateDescriptor descriptor = new RTRUpdateDescriptor();
        RTRTypeRef rtrRef = descriptor.getRtrRef();
        rtrRef.setRtrType(rtrObject.getRtrType());
        rtrRef.setBatteryRef(rtrObject.getBatteryRef());
        rtrRef.setControllerRef(rtrObject.getControllerRef());
        rtrRef.setDriveRef(rtrObject.getDriveRef());
        rtrRef.setEsmRef(rtrObject.getEsmRef());
        rtrRef.setFanRef(rtrObject.getFanRef());
        rtrRef.setInterconnectRef(rtrObject.getInterconnectRef());
        rtrRef.setMinihubRef(rtrObject.getMinihubRef());
        rtrRef.setPowerSupplyRef(rtrObject.getPowerSupplyRef());
        rtrRef.setSupportCruRef(rtrObject.getSupportCruRef());
        descriptor.setRtrControl(new RTRControl(rtrControl));
        sendCommand(169, descriptor, new ReturnCode(), true);
    }

    public void setTrayAttributes(TrayRef trayRef, TrayAttribute[] attributes) throws ManagementOperationFailedException
    {
        TrayAttributeUpdateDescriptor descriptor = new TrayAttributeUpdateDescriptor();
        descriptor.setTrayRef(trayRef);
        descriptor.setTrayAttributes(attributes);
        sendCommand(182, descriptor, new ReturnCode(), true);
    }

    public void setTrayId(TrayRef trayRef, int trayId) throws ManagementOperationFailedException
    {
        TrayUpdateDescriptor descriptor = new TrayUpdateDescriptor();
        descriptor.setRef(trayRef);
        descriptor.setTrayID(trayId);
        sendCommand(166, descriptor, new ReturnCode(), true);
    }

    /**
     * Sends a firmware image in chunks with the given procedure; the descriptor
     * holding the chunk is filled in for each one.
     */
    private void sendFirmwareChunks(int procId, XDRType arg, FirmwareUpdateDescriptor descriptor,
                                    InputStream image, int imageSize)
        throws ManagementOperationFailedException, IOException
    {
        SYMbolClient client = null;
        int bytesLoaded = 0;

        descriptor.setTotalSize(imageSize);
        m_LockDownload.setLock();
        try
        {
            while (bytesLoaded < imageSize)
            {
                int chunkSize = Math.min(imageSize - bytesLoaded, 32768);
                descriptor.setFirmwareChunkImage(new byte[chunkSize]);
                descriptor.setOffset(bytesLoaded);

                int bytesRead = image.read(descriptor.getFirmwareChunkImage(), 0, chunkSize);
                if (bytesRead <= 0)
                {
                    throw new IOException("Unexpected end of firmware image at offset " + bytesLoaded);
                }
                if (client == null)
                {
                    client = sendCommand(procId, arg, new ReturnCode(), true);
                }
                else
                {
                    issueCommand(client, procId, arg, new ReturnCode(), true);
                }
                bytesLoaded += bytesRead;
            }
        }
        finally
        {
            m_LockDownload.clearLock();
            image.close();
        }
    }

    /**
     * Loads ESM firmware to a tray whose ESMs run mismatched firmware versions.
     */
    public void downloadESMFirmwareOnMismatch(TrayInfo tray, InputStream image, int imageSize)
        throws ManagementOperationFailedException, IOException
    {
        ESMFirmwareUpdateDescriptor esmDescriptor = new ESMFirmwareUpdateDescriptor();
        esmDescriptor.setTrayRef(tray.getTrayRef());
        sendFirmwareChunks(178, esmDescriptor, esmDescriptor.getFirmwareUpdateDescriptor(), image, imageSize);
    }

    /**
     * Loads the factory default settings (ESM NVSRAM) of a tray.
     */
    public void loadFactoryDefaults(TrayInfo tray, InputStream image, int imageSize)
        throws ManagementOperationFailedException, IOException
    {
        FactoryDefaultsDescriptor descriptor = new FactoryDefaultsDescriptor();
        descriptor.setTray(tray.getTrayRef());
        sendFirmwareChunks(562, descriptor, descriptor.getFactoryDefaultsData(), image, imageSize);
    }

    public void downloadPowerSupplyFirmware(ComponentRef[] powerSupplies, InputStream image, int imageSize,
                                            boolean forceUpdate, byte[] firmwareVersion)
        throws ManagementOperationFailedException, IOException
    {
        PSUFirmwareUpdateDescriptor descriptor = new PSUFirmwareUpdateDescriptor();
        descriptor.setForceUpdate(forceUpdate);
        descriptor.setPowerSupplyRef(powerSupplies);
        descriptor.getFirmwareUpdateDescriptor().setFirmwareVersion(firmwareVersion);
        sendFirmwareChunks(574, descriptor, descriptor.getFirmwareUpdateDescriptor(), image, imageSize);
    }

    public PSUFirmwareUpdateStatus getPSUFirmwareUpdateProgress() throws ManagementOperationFailedException
    {
        PSUFirmwareUpdateStatus status = new PSUFirmwareUpdateStatus();
        sendCommand(575, new XDRvoid(), status, false);
        return status;
    }

    public void setDrivePhysicalSecurityID(DrivePhysicalSecurityIdDescriptor descriptor) throws ManagementOperationFailedException
    {
        sendCommand(760, descriptor, new ReturnCode(), true);
    }

    /*------------------------------------------------------------------------*
     * Drive security (lock keys) and external key management
     *------------------------------------------------------------------------*/

    /**
     * Encrypts a pass phrase with the cached array password, for the lock key procedures.
     */
    public byte[] encryptPassPhrase(String passPhrase) throws ManagementOperationFailedException
    {
        EncryptedPassword encrypted = encryptPassword(m_Password, passPhrase);
        XDROutputStream stream = new XDROutputStream();
        try
        {
            encrypted.xdrEncode(stream);
        }
        catch (RPCError e)
        {
            throw new ManagementOperationFailedException(new JALReturnCode(10002));
        }
        return stream.getMessage().getContiguousBuffer();
    }

    /**
     * Encrypts a CHAP secret with the cached array password.
     */
    public EncryptedPassword encryptCHAPSecret(String secret) throws ManagementOperationFailedException
    {
        return encryptPassword(m_Password, secret);
    }

    private WrappedLockKey sendWrappedPassPhrase(int procId, byte[] passPhrase) throws ManagementOperationFailedException
    {
        WrappedPassPhrase wrappedPassPhrase = new WrappedPassPhrase();
        WrappedLockKeyReturn lockKey = new WrappedLockKeyReturn();
        wrappedPassPhrase.setValue(passPhrase);
        sendCommand(procId, wrappedPassPhrase, lockKey, true);
        return lockKey.getLockKey();
    }

    public WrappedLockKey createLockKey(KeyIDInfo keyIdInfo) throws ManagementOperationFailedException
    {
        WrappedLockKeyReturn lockKey = new WrappedLockKeyReturn();
        sendCommand(509, keyIdInfo, lockKey, true);
        return lockKey.getLockKey();
    }

    public WrappedLockKey exportLockKey(byte[] passPhrase) throws ManagementOperationFailedException
    {
        return sendWrappedPassPhrase(506, passPhrase);
    }

    public WrappedLockKey enableExternalKMS(byte[] passPhrase) throws ManagementOperationFailedException
    {
        return sendWrappedPassPhrase(517, passPhrase);
    }

    public WrappedLockKey disableExternalKMS(byte[] passPhrase) throws ManagementOperationFailedException
    {
        return sendWrappedPassPhrase(516, passPhrase);
    }

    public WrappedLockKey externalKMSReKey(byte[] passPhrase) throws ManagementOperationFailedException
    {
        return sendWrappedPassPhrase(543, passPhrase);
    }

    public void setLockKey() throws ManagementOperationFailedException
    {
        sendCommand(504, new XDRvoid(), new ReturnCode(), true);
    }

    public void importLockKey(LockKeyBlob lockKeyBlob) throws ManagementOperationFailedException
    {
        sendCommand(505, lockKeyBlob, new ReturnCode(), true);
    }

    public void validateLockKey(LockKeyBlob lockKeyBlob) throws ManagementOperationFailedException
    {
        sendCommand(544, lockKeyBlob, new ReturnCode(), true);
    }

    public KMSCertificateFileReturn generateCertificateSigningRequest(String commonName, String organization,
                                                                      String organizationalUnit, String locality,
                                                                      String stateProvince, String country)
        throws ManagementOperationFailedException
    {
        KMSClientCSRDescriptor descriptor = new KMSClientCSRDescriptor();
        KMSCertificateFileReturn certificate = new KMSCertificateFileReturn();
        descriptor.setCommonName(UnicodeTranslator.getBytes(commonName));
        descriptor.setOrganizationName(UnicodeTranslator.getBytes(organization));
        descriptor.setOrganizationalUnitName(UnicodeTranslator.getBytes(organizationalUnit));
        descriptor.setLocalityName(UnicodeTranslator.getBytes(locality));
        descriptor.setStateProvinceName(UnicodeTranslator.getBytes(stateProvince));
        descriptor.setCountryName(UnicodeTranslator.getBytes(country));
        sendCommand(774, descriptor, certificate, true);
        return certificate;
    }

    public ReturnCode installKMSCertificateFile(byte[] certificateFile, KMSCertificateFileType type)
        throws ManagementOperationFailedException
    {
        KMSCertificateFileInstallDescriptor descriptor = new KMSCertificateFileInstallDescriptor();
        ReturnCode returnCode = new ReturnCode();
        descriptor.setKmsCertificateFileType(type);
        descriptor.setKmsCertificateFile(certificateFile);
        sendCommand(775, descriptor, returnCode, true);
        return returnCode;
    }

    public KMSCertificateFileReturn retrieveKMSCertificateFile(KMSCertificateFileType type) throws ManagementOperationFailedException
    {
        KMSCertificateFileRetrieveDescriptor descriptor = new KMSCertificateFileRetrieveDescriptor();
        KMSCertificateFileReturn certificate = new KMSCertificateFileReturn();
        descriptor.setKmsCertificateFileType(type);
        sendCommand(776, descriptor, certificate, false);
        return certificate;
    }

    public ReturnCode removeInstalledKMSCertificateFiles(KMSCertificateFileType type) throws ManagementOperationFailedException
    {
        ReturnCode returnCode = new ReturnCode();
        sendCommand(778, type, returnCode, true);
        return returnCode;
    }

    public ReturnCode setExternalKMSParameters(NetworkAddress serverAddress, int serverPort) throws ManagementOperationFailedException
    {
        ExternalKMSParametersSetDescriptor descriptor = new ExternalKMSParametersSetDescriptor();
        ReturnCode returnCode = new ReturnCode();
        descriptor.getKmsEndpoint().setKmsAddress(serverAddress);
        descriptor.getKmsEndpoint().setKmsPort(serverPort);
        sendCommand(780, descriptor, returnCode, true);
        return returnCode;
    }

    public ReturnCode verifyExternalKMSCommunication() throws ManagementOperationFailedException
    {
        ReturnCode returnCode = new ReturnCode();
        sendCommand(781, new XDRvoid(), returnCode, false);
        return returnCode;
    }

    /*------------------------------------------------------------------------*
     * Features, AutoSupport and array-wide settings
     *------------------------------------------------------------------------*/

    public void applyBundleKey(BundleKey bundleKey) throws ManagementOperationFailedException
    {
        sendCommand(186, bundleKey, new ReturnCode(), true);
    }

    public void removeAllBundleKeys() throws ManagementOperationFailedException
    {
        sendCommand(187, new XDRvoid(), new ReturnCode(), true);
    }

    public void enableFeatureEvaluation(Capability capability) throws ManagementOperationFailedException
    {
        sendCommand(542, capability, new ReturnCode(), true);
    }

    public ProductCapability[] getProductCapabilityList() throws ManagementOperationFailedException
    {
        ProductCapabilityList capabilities = new ProductCapabilityList();
        sendCommand(513, new XDRvoid(), capabilities, false);
        return capabilities.getProductCapabilities();
    }

    public void enableASUP() throws ManagementOperationFailedException
    {
        sendCommand(690, new XDRvoid(), new ReturnCode(), true);
    }

    public void disableASUP() throws ManagementOperationFailedException
    {
        sendCommand(691, new XDRvoid(), new ReturnCode(), true);
    }

    public FunctionStateReturned setFunctionState(FunctionStateDescriptor descriptor) throws ManagementOperationFailedException
    {
        FunctionStateReturned functionState = new FunctionStateReturned();
        sendCommand(715, descriptor, functionState, true);
        return functionState;
    }

    public void setAutoLoadBalancingEnabled(boolean enable) throws ManagementOperationFailedException
    {
        AutoLoadBalancingControlDescriptor descriptor = new AutoLoadBalancingControlDescriptor();
        descriptor.setEnableAutoLoadBalancing(enable);
        sendCommand(751, descriptor, new ReturnCode(), true);
    }

    public void setCacheMirrorDataAssuranaceCheckEnabled(boolean enable) throws ManagementOperationFailedException
    {
        CacheMirroringProtectionInformationDescriptor descriptor = new CacheMirroringProtectionInformationDescriptor();
        descriptor.setEnableCacheMirroringProtectionInformation(enable);
        sendCommand(787, descriptor, new ReturnCode(), true);
    }

    public void setHostConnectivityReporting(boolean enable) throws ManagementOperationFailedException
    {
        HostConnectivityReportingControlDescriptor descriptor = new HostConnectivityReportingControlDescriptor();
        descriptor.setEnableHostConnectivityReporting(enable);
        sendCommand(795, descriptor, new ReturnCode(), true);
    }

    public void recoverFromMiswire() throws ManagementOperationFailedException
    {
        sendCommand(713, new XDRvoid(), new ReturnCode(), true);
    }

    public EnergyStarData getEnergyStarData() throws ManagementOperationFailedException
    {
        EnergyStarDataReturn data = new EnergyStarDataReturn();
        sendCommand(714, new XDRvoid(), data, false);
        return data.getEnergyStarData();
    }

    public LongLivedOpsProgressReturn getLongLivedOpsProgress() throws ManagementOperationFailedException
    {
        LongLivedOpsProgressReturn progress = new LongLivedOpsProgressReturn();
        sendCommand(566, new XDRvoid(), progress, false);
        return progress;
    }

    public HealthCheckTestSuiteReturnData runPreUpgradeHealthCheck() throws ManagementOperationFailedException
    {
        HealthCheckInputDescriptor descriptor = new HealthCheckInputDescriptor();
        HealthCheckTestSuiteResults results = new HealthCheckTestSuiteResults();
        descriptor.getInputData().getTestSuite().setValue(HealthCheckTestSuite.HEALTH_CHECK_TEST_SUITE_PRE_UPGRADE_TEST);
        sendCommand(792, descriptor, results, false);
        return results.getTestReturnData();
    }

    public MgmtClientRecordReadResult readMgmtClientRecords(MgmtClientRecordReadDescriptor descriptor)
        throws ManagementOperationFailedException
    {
        MgmtClientRecordReadResult result = new MgmtClientRecordReadResult();
        sendCommand(161, descriptor, result, false);
        return result;
    }

    public void writeClientMgmtRecordsNoPassword(MgmtClientRecordWriteDescriptor descriptor) throws ManagementOperationFailedException
    {
        sendCommand(559, descriptor, new ReturnCode(), false);
    }

    public PRegistrationList getPRegistrations() throws ManagementOperationFailedException
    {
        PRegistrationList registrations = new PRegistrationList();
        sendCommand(165, new XDRvoid(), registrations, false);
        return registrations;
    }

    public PRegistration[] getPRegistrationsForVolume(VolumeInterface volume) throws ManagementOperationFailedException
    {
        PRegistrationList registrations = new PRegistrationList();
        sendCommand(171, volume.getSymbolReference(), registrations, false);
        return registrations.getPersistentRegistration();
    }

    /**
     * Returns the critical (alertable) MEL entries of the extent, 64 at a time.
     */
    public MelEntry[] getAlertableMelEntries(MelExtent extent) throws ManagementOperationFailedException
    {
        Vector melVector = new Vector();
        for (long start = extent.getStartingSeqNum(); start <= extent.getEndingSeqNum(); start += 64L)
        {
            MelExtent tempExtent = new MelExtent();
            MelEntryList melEntryList = new MelEntryList();
            tempExtent.setStartingSeqNum(start);
            tempExtent.setEndingSeqNum(Math.min(start + 63L, extent.getEndingSeqNum()));
            sendCommand(565, tempExtent, melEntryList, false);

            MelEntry[] entries = melEntryList.getEvents();
            for (int i = 0; (entries != null) && (i < entries.length); i++)
            {
                melVector.addElement(entries[i]);
            }
        }
        MelEntry[] melEntryArray = new MelEntry[melVector.size()];
        melVector.copyInto(melEntryArray);
        return melEntryArray;
    }

    /*------------------------------------------------------------------------*
     * Asynchronous mirror groups with a remote array
     *------------------------------------------------------------------------*/

    /**
     * Returns a password prompt for the remote array of a mirror.
     */
    public PasswordEntry getRemoteArrayPasswordEntry(DeviceCoupler remoteArray, boolean isLegacyRVM)
    {
        return new EnterRemotePasswordDialogPanel(((ServiceBrokerSupport) remoteArray).getDeviceName(), isLegacyRVM);
    }

    /**
     * Sends a procedure that carries an authenticator of the remote array's password.
     * The authenticator is built from the remote array's current configuration
     * generation; it is rebuilt when the generation moved on (173) and, with a
     * prompt, a wrong remote password (177) is asked for again.
     */
    private void sendWithRemoteAuthenticator(int procId, XDRType descriptor, RemoteArrayAuthenticator authenticator,
                                             DeviceCoupler remoteArray, UserAssignedLabel operationLabel,
                                             String password, PasswordEntry remotePasswordEntry)
        throws ManagementOperationFailedException
    {
        ConfigGenerationService configService =
            (ConfigGenerationService) m_ServiceBroker.getServiceForDevice("ConfigGenerationService", remoteArray);
        SAIdentifier remoteId = new SAIdentifier();
        remoteId.setWorldWideName(((ServiceBrokerSupport) remoteArray).getDeviceID());
        boolean cleanStart = false;
        ManagementOperationFailedException lastFailure = null;

        for (int attempt = 0; attempt < RVM_CREATE_RETRIES; attempt++)
        {
            long configGeneration = configService.getCurrentGeneration(cleanStart);
            try
            {
                authenticator.setDigest(SYMbolRVMAuthGen.encodeRemoteAuthenticator(remoteId, configGeneration,
                                                                                   operationLabel, password));
            }
            catch (RPCError rpcErr)
            {
                Trace.printStackTrace(79, rpcErr);
                throw new ManagementOperationFailedException(new JALReturnCode(10002));
            }
            authenticator.setCfgGen(configGeneration);
            try
            {
                sendCommand(procId, descriptor, new ReturnCode(), true);
                return;
            }
            catch (ManagementOperationFailedException mofe)
            {
                lastFailure = mofe;
                int code = mofe.getJALReturnCode().getValue();
                if (code == 173)
                {
                    cleanStart = true;
                }
                else if (code == 177 && remotePasswordEntry != null)
                {
                    password = remotePasswordEntry.enterPassword(PasswordUtil.USERTYPE.ADMIN_TYPE);
                    if (password == null)
                    {
                        throw mofe;
                    }
                }
                else
                {
                    throw mofe;
                }
            }
        }
        throw lastFailure;
    }

    private void createAsyncMirrorGroup(DeviceCoupler remoteArray, InitiatorTargetInitialProperties remoteTarget,
                                        UserAssignedLabel label, int syncIntervalMinutes, int syncWarnThresholdMinutes,
                                        int recoveryWarnThresholdMinutes, int repositoryWarnThreshold,
                                        String password, PasswordEntry remotePasswordEntry)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupCreationDescriptor descriptor = new AsyncMirrorGroupCreationDescriptor();
        descriptor.getConnectionDescriptor().getCandidateType().setValue(AsyncMirrorGroupConnectionCandidateType.ASYNC_MIRROR_CONNECTION_NEW_REMOTE_TARGET);
        descriptor.getConnectionDescriptor().getNewRemoteTarget().setRemoteTargetSettings(remoteTarget);
        descriptor.setGroupLabel(label);
        descriptor.setSyncIntervalMinutes(syncIntervalMinutes);
        descriptor.setSyncCompletionTimeAlertThresholdMinutes(syncWarnThresholdMinutes);
        descriptor.setRecoveryPointAgeAlertThresholdMinutes(recoveryWarnThresholdMinutes);
        descriptor.setRepositoryUtilizationWarnThreshold(repositoryWarnThreshold);
        sendWithRemoteAuthenticator(645, descriptor, descriptor.getRemotePassword(), remoteArray,
                                    descriptor.getGroupLabel(), password, remotePasswordEntry);
    }

    /**
     * Creates a mirror group with a remote array reached over Fibre Channel (by its node WWN).
     */
    public void createAsyncMirrorGroup(DeviceCoupler remoteArray, byte[] remoteNodeWWN, UserAssignedLabel label,
                                       int syncIntervalMinutes, int syncWarnThresholdMinutes,
                                       int recoveryWarnThresholdMinutes, int repositoryWarnThreshold,
                                       String password, PasswordEntry remotePasswordEntry)
        throws ManagementOperationFailedException
    {
        InitiatorTargetInitialProperties remoteTarget = new InitiatorTargetInitialProperties();
        ScsiNodeName nodeName = new ScsiNodeName();
        nodeName.getIoInterfaceType().setValue(IOInterfaceType.IO_IF_FC);
        nodeName.setRemoteNodeWWN(remoteNodeWWN);
        remoteTarget.setNodeName(new ScsiNodeName[] { nodeName });
        remoteTarget.getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().setValue(IOInterfaceType.IO_IF_FC);
        createAsyncMirrorGroup(remoteArray, remoteTarget, label, syncIntervalMinutes, syncWarnThresholdMinutes,
                               recoveryWarnThresholdMinutes, repositoryWarnThreshold, password, remotePasswordEntry);
    }

    /**
     * Creates a mirror group with a remote array reached over iSCSI (its target name and portals).
     */
    public void createAsyncMirrorGroup(DeviceCoupler remoteArray, byte[] remoteTargetName, List<TargetPortal> portals,
                                       UserAssignedLabel label, int syncIntervalMinutes, int syncWarnThresholdMinutes,
                                       int recoveryWarnThresholdMinutes, int repositoryWarnThreshold,
                                       String password, PasswordEntry remotePasswordEntry)
        throws ManagementOperationFailedException
    {
        InitiatorTargetInitialProperties remoteTarget = new InitiatorTargetInitialProperties();
        ScsiNodeName nodeName = new ScsiNodeName();
        nodeName.getIoInterfaceType().setValue(IOInterfaceType.IO_IF_ISCSI);
        nodeName.getIscsiNodeName().setValue(remoteTargetName);
        remoteTarget.setNodeName(new ScsiNodeName[] { nodeName });
        remoteTarget.getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().setValue(IOInterfaceType.IO_IF_ISCSI);
        remoteTarget.getSCSIInitiatorTargetBaseProperties().getISCSIInitiatorTargetBaseParameters()
            .setPortals(portals.toArray(new TargetPortal[portals.size()]));
        createAsyncMirrorGroup(remoteArray, remoteTarget, label, syncIntervalMinutes, syncWarnThresholdMinutes,
                               recoveryWarnThresholdMinutes, repositoryWarnThreshold, password, remotePasswordEntry);
    }

    /**
     * Adds a local volume as primary of a new mirror pair; the remote array completes the pair.
     */
    public void createAsyncMirrorPrimaryMember(DeviceCoupler remoteArray, AsyncMirrorGroupRef groupRef,
                                               VolumeInfo localVolume, UserAssignedLabel groupLabel,
                                               ConcatVolumeCandidate repositoryCandidate, boolean mediaScanEnable,
                                               boolean parityValidationEnable, String password,
                                               PasswordEntry remotePasswordEntry)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupAddPrimaryMemberDescriptor descriptor = new AsyncMirrorGroupAddPrimaryMemberDescriptor();
        descriptor.setGroupRef(groupRef);
        descriptor.getLocalVolume().setRefToken(localVolume.getReference().getRawRef());
        descriptor.getRepositoryCandidate().setCandidate(repositoryCandidate);
        descriptor.getRepositoryCandidate().getMediaScanParams().setEnable(mediaScanEnable);
        descriptor.getRepositoryCandidate().getMediaScanParams().setParityValidationEnable(parityValidationEnable);
        sendWithRemoteAuthenticator(639, descriptor, descriptor.getRemotePassword(), remoteArray, groupLabel,
                                    password, remotePasswordEntry);
    }

    /**
     * Changes the name and the synchronization settings of a mirror group.
     */
    public void changeSynchronizationSettings(AsyncMirrorGroupInfo mirrorGroup, UserAssignedLabel label, int syncIntervalMinutes,
                                              int syncWarnThresholdMinutes, int recoveryWarnThresholdMinutes,
                                              int repositoryWarnThreshold)
        throws ManagementOperationFailedException
    {
        AsyncMirrorGroupParamsUpdateDescriptor descriptor = new AsyncMirrorGroupParamsUpdateDescriptor();
        descriptor.setGroupRef(mirrorGroup.getGroupRef());
        descriptor.setGroupLabel((label != null) ? label : mirrorGroup.getLabel());
        descriptor.setSyncIntervalMinutes(syncIntervalMinutes);
        descriptor.setSyncCompletionTimeAlertThresholdMinutes(syncWarnThresholdMinutes);
        descriptor.setRecoveryPointAgeAlertThresholdMinutes(recoveryWarnThresholdMinutes);
        descriptor.setRepositoryUtilizationWarnThreshold(repositoryWarnThreshold);
        sendCommand(656, descriptor, new ReturnCode(), true);
    }

    /*------------------------------------------------------------------------*
     * Miscellaneous
     *------------------------------------------------------------------------*/

    public CoWRepositoryAnalysisResultsReturned analyzeCopyOnWriteRepository(CoWRepositoryAnalysisRequest request)
        throws ManagementOperationFailedException
    {
        CoWRepositoryAnalysisResultsReturned results = new CoWRepositoryAnalysisResultsReturned();
        sendCommand(680, request, results, false);
        return results;
    }

    public EnvCardLogDataReturned getEnvCardLogDataReturned(ComponentRef esmRef) throws ManagementOperationFailedException
    {
        EnvCardLogDataReturned logData = new EnvCardLogDataReturned();
        sendCommand(183, esmRef, logData, false);
        return logData;
    }

    /**
     * Runs the copper cable diagnostics of an iSCSI interface of the given controller.
     */
    public IscsiCableDiagnosticsReturn getIscsiCopperCableDiagnostics(ControllerInfo controller, IscsiInterface iscsiInterface)
        throws ManagementOperationFailedException
    {
        IscsiCableDiagnosticsDescriptor descriptor = new IscsiCableDiagnosticsDescriptor();
        IscsiCableDiagnosticsReturn result = new IscsiCableDiagnosticsReturn();
        descriptor.setInterfaceRef(iscsiInterface.getInterfaceRef());
        sendCommandToSpecific(controller, 573, descriptor, result, false);
        return result;
    }

    /**
     * Returns the addresses this facade manages the array through.
     */
    public ArrayList<String> getMgmtIpAddressList()
    {
        ArrayList<String> addressList = new ArrayList<String>();
        Enumeration e = m_SymbolClientCache.elements();
        while (e.hasMoreElements())
        {
            SYMbolServerAddress[] addresses = ((SYMbolClient) e.nextElement()).getAddresses();
            for (int i = 0; i < addresses.length; i++)
            {
                addressList.add(addresses[i].getInetAddress().getHostAddress());
            }
        }
        return addressList;
    }

    public VolumeCandidateInfo[] getDiskPoolVolumeCandidatesBySelectedDrives(DriveInfo[] drivesSelected, RAIDLevel raidLevel,
                                                                             boolean dssPreallocEnabled, SecurityType securityType,
                                                                             DriveMediaType driveMediaType,
                                                                             boolean onlyProtectionInformationCapable,
                                                                             Integer reservedDriveCount)
        throws ManagementOperationFailedException
    {
        VolumeCandidateRequest request = createCandidateRequest(2, raidLevel, 0, dssPreallocEnabled, securityType,
                                                                driveMediaType, onlyProtectionInformationCapable);
        request.getCandidateSelectionType().setDriveRefList(JALUtil.createDriveRefList(drivesSelected));
        request.getVolumeCandidateRequestData().getType().setValue(VolumeGroupType.VG_TYPE_DISK_POOL);
        request.getVolumeCandidateRequestData().getDiskPoolVolumeCandidateRequestData()
            .setReconstructionReservedDriveCount(valueOrDefault(reservedDriveCount));
        return getVolumeCandidatesByDriveCount(request);
    }

    public VolumeCandidateInfo[] getVolumeCandidatesBySelectedDrives(DriveInfo[] drivesSelected, RAIDLevel raidLevel,
                                                                     StorageArrayInfo currentSAInfo, boolean dssPreallocEnabled,
                                                                     SecurityType securityType)
        throws ManagementOperationFailedException
    {
        VolumeCandidateRequest request = createCandidateRequest(2, raidLevel, 0, dssPreallocEnabled, securityType,
                                                                new DriveMediaType(DriveMediaType.DRIVE_MEDIA_ALL), false);
        VolumeCandidateList volumeCandidateLists = new VolumeCandidateList();
        request.getCandidateSelectionType().setDriveRefList(JALUtil.createDriveRefList(drivesSelected));
        sendCommand(6, request, volumeCandidateLists, false);
        return convertToVolumeInfos(volumeCandidateLists.getVolumeCandidate(), currentSAInfo);
    }

}
