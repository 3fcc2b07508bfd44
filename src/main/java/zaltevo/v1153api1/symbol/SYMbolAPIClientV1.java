/*
 * Typed client for one remote RPC program whose methods each run a single numbered remote
 * procedure. Both constructors hand RPCClient the fixed PROGRAM_NUMBER and PROGRAM_VERSION along
 * with the caller's host, port, stream flag and client type. After that, every method follows one
 * path: choose its PROC_ constant, wrap a primitive or absent argument in an XDR holder, build an
 * empty result object, and pass all three to the inherited call. The method then returns that
 * result object, or the primitive inside it. The class keeps no instance fields of its own, so all
 * connection state belongs to RPCClient. No exception is caught anywhere here, so every RPCError
 * or IOException reaches the caller as thrown.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCClient;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRint;
import zaltevo.v1153api1.jrpc.XDRlong;
import zaltevo.v1153api1.jrpc.XDRstring;
import zaltevo.v1153api1.jrpc.XDRvoid;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Extending RPCClient supplies the connection and the call method that every method below relies
 * on. Implementing SYMbolAPIConstants lets any constants declared in that interface be used here
 * without qualification.
 */
public class SYMbolAPIClientV1 extends RPCClient implements SYMbolAPIConstants {
    
    /**
     * This value goes to the base constructor as the RPC program identifier. Together with
     * PROGRAM_VERSION it picks the remote program that every PROC_ number below is read against,
     * so changing either one retargets every method in the class at once.
     */
    public static final int PROGRAM_NUMBER = 1398361410;
    /**
     * This is the program version sent with PROGRAM_NUMBER in both constructors. The procedure
     * numbers in this class mean something only within this program and version pair.
     */
    public static final int PROGRAM_VERSION = 1;

    /**
     * Procedure numbers go to call as its first argument. Each method below uses exactly one of
     * them, and the constant's suffix matches the method name. The values are part of the wire
     * contract with the server, so editing one makes its method reach a different remote procedure
     * with no compile error.
     */
    public static final int PROC_discoverControllers = 1;
    public static final int PROC_bindToController = 2;
    public static final int PROC_assignVolumeGroupOwnership = 3;
    public static final int PROC_assignDrivesAsHotSpares = 4;
    public static final int PROC_assignSpecificDrivesAsHotSpares = 5;
    public static final int PROC_getVolumeCandidates = 6;
    public static final int PROC_createVolume = 7;
    public static final int PROC_deassignDrivesAsHotSpares = 8;
    public static final int PROC_deleteVolume = 9;
    public static final int PROC_setControllerToFailed = 10;
    public static final int PROC_setDriveToFailed = 11;
    public static final int PROC_startVolumeFormat = 12;
    public static final int PROC_initializeDrive = 13;
    public static final int PROC_loadControllerFirmware = 14;
    public static final int PROC_loadControllerNVSRAM = 15;
    public static final int PROC_resetMel = 16;
    public static final int PROC_setVolumeGroupToOffline = 17;
    public static final int PROC_setVolumeGroupToOnline = 18;
    public static final int PROC_startDriveReconstruction = 19;
    public static final int PROC_startVolumeGroupDefrag = 20;
    public static final int PROC_startVolumeGroupExpansion = 21;
    public static final int PROC_startVolumeRAIDMigration = 22;
    public static final int PROC_startVolumeSegmentSizing = 23;
    public static final int PROC_setControllerToPassive = 24;
    public static final int PROC_setControllerToActive = 25;
    public static final int PROC_setSACacheParams = 26;
    public static final int PROC_setSAUserLabel = 27;
    public static final int PROC_setControllerTime = 28;
    public static final int PROC_setVolumeCacheParams = 29;
    public static final int PROC_setVolumeParams = 30;
    public static final int PROC_setVolumeUserLabel = 31;
    public static final int PROC_startSAIdentification = 32;
    public static final int PROC_startDriveIdentification = 33;
    public static final int PROC_stopIdentification = 34;
    public static final int PROC_setHostInterfaceParams = 35;
    public static final int PROC_setControllerToOptimal = 36;
    public static final int PROC_setDriveToOptimal = 37;
    public static final int PROC_forceVolumeGroupToOptimal = 38;
    public static final int PROC_getControllerHostInterfaces = 39;
    public static final int PROC_getObjectGraph = 40;
    public static final int PROC_getVolumeActionProgress = 41;
    public static final int PROC_getRecoveryFailureList = 42;
    public static final int PROC_getSAData = 43;
    public static final int PROC_getVolumePerformance = 44;
    public static final int PROC_setSATrayPositions = 45;
    public static final int PROC_setVolumeMediaScanParams = 46;
    public static final int PROC_setSAMediaScanPeriod = 47;
    public static final int PROC_getChangeState = 48;
    public static final int PROC_clearSAConfiguration = 49;
    public static final int PROC_autoSAConfiguration = 50;
    public static final int PROC_getMelExtent = 51;
    public static final int PROC_getMelEntries = 52;
    public static final int PROC_getCriticalMelEntries = 53;
    public static final int PROC_getControllerNVSRAM = 54;
    public static final int PROC_setControllerNVSRAM = 55;
    public static final int PROC_setSAPassword = 56;
    public static final int PROC_pingController = 57;
    public static final int PROC_startVolumeParityCheck = 58;
    public static final int PROC_getParityCheckProgress = 59;
    /**
     * The values jump from 59 to 61 here, so the list is not contiguous. A procedure's number
     * cannot be worked out by counting entries from the top; read it from the constant itself.
     */
    public static final int PROC_getLUNMappings = 61;
    public static final int PROC_createSAPortGroup = 62;
    public static final int PROC_deleteSAPortGroup = 63;
    public static final int PROC_moveSAPort = 64;
    public static final int PROC_getSAPort = 65;
    public static final int PROC_createHost = 66;
    public static final int PROC_createCluster = 67;
    public static final int PROC_deleteCluster = 68;
    public static final int PROC_renameCluster = 69;
    public static final int PROC_deleteHost = 70;
    public static final int PROC_renameHost = 71;
    public static final int PROC_moveHost = 72;
    public static final int PROC_createHostPort = 73;
    public static final int PROC_deleteHostPort = 74;
    public static final int PROC_renameHostPort = 75;
    public static final int PROC_moveHostPort = 76;
    public static final int PROC_createLUNMapping = 77;
    public static final int PROC_deleteLUNMapping = 78;
    public static final int PROC_getUnlabeledHostPorts = 79;
    public static final int PROC_setHostPortType = 80;
    public static final int PROC_moveLUNMapping = 81;
    public static final int PROC_enableFeature = 82;
    public static final int PROC_disableFeature = 83;
    public static final int PROC_stateCapture = 84;
    public static final int PROC_loadDriveFirmware = 85;
    public static final int PROC_loadESMFirmware = 86;
    public static final int PROC_getHostSpecificNVSRAM = 87;
    public static final int PROC_setHostSpecificNVSRAM = 88;
    public static final int PROC_setBatteryParams = 89;
    public static final int PROC_assignVolumeOwnership = 90;
    public static final int PROC_issueRuntimeDiagnostics = 91;
    public static final int PROC_resetController = 92;
    public static final int PROC_quiesceController = 93;
    public static final int PROC_unquiesceController = 94;
    public static final int PROC_startVolumeExpansion = 95;
    public static final int PROC_createSnapshot = 96;
    public static final int PROC_disableSnapshot = 97;
    public static final int PROC_recreateSnapshot = 98;
    public static final int PROC_setSnapshotParams = 99;
    public static final int PROC_getRepositoryUtilization = 100;
    public static final int PROC_calculateDVECapacity = 101;
    public static final int PROC_getReadLinkStatus = 102;
    public static final int PROC_setRLSBaseline = 103;
    public static final int PROC_getMetadataVolumeCapacity = 104;
    public static final int PROC_createMetadataVolume = 105;
    public static final int PROC_activateMirroring = 106;
    public static final int PROC_deactivateMirroring = 107;
    public static final int PROC_changeSynchronizationPriority = 108;
    public static final int PROC_getVolumeListForMirroring = 109;
    public static final int PROC_createMirror = 110;
    public static final int PROC_roleChange = 111;
    public static final int PROC_removeMirror = 112;
    public static final int PROC_startSyncMirror = 113;
    public static final int PROC_startChannelIdentification = 114;
    public static final int PROC_startTrayIdentification = 115;
    public static final int PROC_getDacstoreIncompatibleVolumes = 116;
    public static final int PROC_getControllerTime = 117;
    public static final int PROC_establishVolumeCopy = 118;
    public static final int PROC_removeVolumeCopy = 119;
    public static final int PROC_setVolumeCopyParams = 120;
    public static final int PROC_startVolumeCopy = 121;
    public static final int PROC_stopVolumeCopy = 122;
    public static final int PROC_getVolumeCopyTargetCandidates = 123;
    public static final int PROC_getVolumeCopySourceCandidates = 124;
    public static final int PROC_setNetworkParameters = 125;
    public static final int PROC_setRloginCapability = 126;
    public static final int PROC_setVolXferAlertDelayPeriod = 127;
    public static final int PROC_getPersistentRegistrations = 128;
    public static final int PROC_getPersistentRegistrationsForVolume = 129;
    public static final int PROC_clearPersistentRegistrations = 130;
    public static final int PROC_changeMirrorWriteMode = 131;
    public static final int PROC_suspendMirror = 132;
    public static final int PROC_resumeMirror = 133;
    public static final int PROC_setAutoResync = 134;
    public static final int PROC_activateStagedControllerFirmware = 135;
    public static final int PROC_invalidateStagedControllerFirmware = 136;
    public static final int PROC_getDriveLogData = 137;
    public static final int PROC_getAutoConfigCandidates = 138;
    public static final int PROC_createAutoConfig = 139;
    public static final int PROC_autoAssignHotSpares = 140;
    public static final int PROC_getHotSpareCoverage = 141;
    public static final int PROC_getHotSpareCandidates = 142;
    public static final int PROC_readUnreadableSectorDatabase = 143;
    public static final int PROC_clearUnreadableSectors = 144;
    public static final int PROC_communicationCheck = 145;
    public static final int PROC_startDriveFirmwareDownload = 146;
    public static final int PROC_sendDriveFirmware = 147;
    public static final int PROC_updateDriveFirmware = 148;
    public static final int PROC_stopDriveFirmwareDownload = 149;
    public static final int PROC_getDriveFirmwareDownloadProgress = 150;
    public static final int PROC_recoverVolume = 151;
    public static final int PROC_setDriveChannelState = 152;
    public static final int PROC_getDriveChannelStatistics = 153;
    public static final int PROC_clearDriveChannelStatistics = 154;
    public static final int PROC_suspendConsistencyGroup = 155;
    public static final int PROC_resumeConsistencyGroup = 156;
    public static final int PROC_setControllerServiceMode = 157;
    public static final int PROC_scanVolume = 158;
    public static final int PROC_updateVolumeAttribute = 159;
    public static final int PROC_writeMgmtClientRecords = 160;
    public static final int PROC_readMgmtClientRecords = 161;
    public static final int PROC_deleteMgmtClientRecords = 162;
    public static final int PROC_suspendMirrorList = 163;
    public static final int PROC_resumeMirrorList = 164;
    public static final int PROC_getPRegistrations = 165;
    public static final int PROC_updateTray = 166;
    public static final int PROC_setAlarm = 167;
    public static final int PROC_issueDiscreteLinesTest = 168;
    public static final int PROC_requestToRemove = 169;
    public static final int PROC_setSimplexMode = 170;
    public static final int PROC_getPRegistrationsForVolume = 171;
    public static final int PROC_requestRemoval = 172;
    public static final int PROC_getSocErrorStatistics = 173;
    public static final int PROC_clearSocErrorStatistics = 174;
    public static final int PROC_getDdcLog = 175;
    public static final int PROC_clearDdcNeedsAttention = 176;
    public static final int PROC_powerDownArray = 177;
    public static final int PROC_loadEsmFirmwareOnMismatch = 178;
    public static final int PROC_addPendingHost = 179;
    public static final int PROC_configurePendingHost = 180;
    public static final int PROC_getPendingHosts = 181;
    public static final int PROC_setTrayAttributes = 182;
    public static final int PROC_getEnvCardLogData = 183;
    public static final int PROC_getSasErrorStatistics = 184;
    public static final int PROC_clearSasErrorStatistics = 185;
    public static final int PROC_applyBundleKey = 186;
    public static final int PROC_removeBundleKeys = 187;
    public static final int PROC_createInitiator = 188;
    public static final int PROC_deleteInitiator = 189;
    public static final int PROC_getIscsiSessions = 190;
    public static final int PROC_getIscsiNegotiationDefaults = 191;
    public static final int PROC_getUnconfiguredInitiators = 192;
    public static final int PROC_setHostProperties = 193;
    public static final int PROC_setInitiatorProperties = 194;
    public static final int PROC_setIscsiEntityProperties = 195;
    public static final int PROC_setIscsiInterfaceProperties = 196;
    public static final int PROC_setTargetProperties = 197;
    public static final int PROC_stopIscsiSession = 198;
    public static final int PROC_getIscsiStatistics = 199;
    public static final int PROC_setIscsiStatisticsBaseline = 200;
    public static final int PROC_setStorageArrayProperties = 201;
    public static final int PROC_validatePassword = 202;
    public static final int PROC_refreshIscsiDhcpParameters = 203;
    public static final int PROC_refreshIsnsServerLocation = 204;
    /**
     * The numbering leaps from 204 to 225 at this point, and jumps again from 226 to 235 two
     * entries later.
     */
    public static final int PROC_disableSnapshotCollection = 225;
    public static final int PROC_recreateSnapshotCollection = 226;
    public static final int PROC_createVolumeGroup = 235;
    public static final int PROC_deleteVolumeGroup = 236;
    public static final int PROC_resetSAConfiguration = 237;
    public static final int PROC_setVolumeGroupUserLabel = 238;
    public static final int PROC_replaceDrive = 239;
    public static final int PROC_getVolumeGroupExpansionCandidates = 240;
    public static final int PROC_exportVolumeGroup = 241;
    public static final int PROC_forceVolumeGroup = 242;
    public static final int PROC_importVolumeGroup = 243;
    public static final int PROC_activateDiscreteTimeSeries = 244;
    public static final int PROC_deactivateDiscreteTimeSeries = 245;
    public static final int PROC_getDiscreteTimeSeriesBundle = 246;
    public static final int PROC_resetDiscreteTimeSeries = 247;
    public static final int PROC_getHistogramBundle = 248;
    public static final int PROC_activateHistogram = 249;
    public static final int PROC_deactivateHistogram = 250;
    public static final int PROC_resetHistogram = 251;
    public static final int PROC_getCumulativeStatisticsBundle = 252;
    public static final int PROC_resetCumulativeStatistics = 253;
    public static final int PROC_getExportDependencies = 254;
    public static final int PROC_deleteSnapshot = 255;
    public static final int PROC_deleteVolumeFromGroup = 256;
    public static final int PROC_cancelImport = 257;
    public static final int PROC_getImportDependencies = 258;
    public static final int PROC_setVolumeProperties = 259;
    public static final int PROC_adoptAllDrives = 260;
    public static final int PROC_adoptDrive = 261;
    public static final int PROC_getControllerDebugInformation = 262;
    /**
     * A new block starts at 400 after 262. The value of one constant says nothing about the values
     * of its neighbours in this list.
     */
    public static final int PROC_getIbIocAttributes = 400;
    public static final int PROC_getIbPortPartitionTables = 401;
    public static final int PROC_getIbRdmaChannels = 402;
    public static final int PROC_getIbStatistics = 403;
    public static final int PROC_setIbStatisticsBaseline = 404;
    public static final int PROC_createAHostPort = 405;
    /**
     * The value 406 is skipped between createAHostPort and this entry.
     */
    public static final int PROC_setEthernetInterfaceProperties = 407;
    public static final int PROC_setHostPortProperties = 408;
    public static final int PROC_setControllerProperties = 409;
    public static final int PROC_startChannelDiagnostics = 410;
    public static final int PROC_stopChannelDiagnostics = 411;
    public static final int PROC_getChannelDiagnosticsResults = 412;
    public static final int PROC_getControllerHostIoInterfaces = 413;
    public static final int PROC_getCtlLockDownInfo = 414;
    public static final int PROC_loadControllerFirmwareOnLockdown = 415;
    public static final int PROC_disableVolumeProtectionInformation = 416;
    /**
     * The next block begins at 504, well past the 416 that ends the block above.
     */
    public static final int PROC_setLockKey = 504;
    public static final int PROC_importLockKey = 505;
    public static final int PROC_exportLockKey = 506;
    public static final int PROC_reprovisionDrive = 507;
    public static final int PROC_secureVolumeGroup = 508;
    public static final int PROC_createLockKey = 509;
    public static final int PROC_activateHostPort = 510;
    public static final int PROC_activateInitiator = 511;
    /**
     * The value 512 is not used, so 513 follows 511 directly.
     */
    public static final int PROC_getProductCapabilities = 513;
    public static final int PROC_disableExternalKMS = 516;
    public static final int PROC_enableExternalKMS = 517;
    public static final int PROC_installLockKey = 518;
    public static final int PROC_installNewLockKey = 519;
    public static final int PROC_startCacheMemoryDiagnostic = 520;
    public static final int PROC_getCacheMemoryDiagnosticStatus = 521;
    public static final int PROC_cancelCacheMemoryDiagnostic = 522;
    public static final int PROC_startCacheBackupDeviceDiagnostic = 523;
    public static final int PROC_getCacheBackupDeviceDiagnosticStatus = 524;
    public static final int PROC_cancelCacheBackupDeviceDiagnostic = 525;
    public static final int PROC_startHostCardDiagnostic = 526;
    public static final int PROC_getHostCardDiagnosticStatus = 527;
    public static final int PROC_cancelHostCardDiagnostic = 528;
    public static final int PROC_startBaseControllerDiagnostic = 529;
    public static final int PROC_getBaseControllerDiagnosticStatus = 530;
    public static final int PROC_cancelBaseControllerDiagnostic = 531;
    /**
     * After the diagnostic constants end at 531, the values resume at 541.
     */
    public static final int PROC_loadControllerFirmwareNoPassword = 541;
    public static final int PROC_enableFeatureEvaluation = 542;
    public static final int PROC_externalKMSReKey = 543;
    public static final int PROC_validateLockKey = 544;
    public static final int PROC_setVolumeListOnline = 548;
    public static final int PROC_startRawDataRetrieve = 549;
    public static final int PROC_continueRawDataRetrieve = 550;
    public static final int PROC_cancelRawDataRetrieve = 551;
    public static final int PROC_startRawDataRestore = 552;
    public static final int PROC_continueRawDataRestore = 553;
    public static final int PROC_cancelRawDataRestore = 554;
    /**
     * The value 555 is skipped before this entry, and 557 and 558 are skipped after it.
     */
    public static final int PROC_setRemoteTargetProperties = 556;
    public static final int PROC_writeClientMgmtRecordsNoPassword = 559;
    public static final int PROC_deleteClientMgmtRecordsNoPassword = 560;
    public static final int PROC_loadFactoryDefaults = 562;
    public static final int PROC_getEnclosureStateCaptureData = 563;
    public static final int PROC_getAlertableMelEntries = 565;
    public static final int PROC_getLongLivedOpsProgress = 566;
    public static final int PROC_startSnapshotRollback = 567;
    public static final int PROC_cancelSnapshotRollback = 568;
    public static final int PROC_resumeSnapshotRollback = 569;
    public static final int PROC_createScheduleList = 570;
    public static final int PROC_modifyScheduleList = 571;
    public static final int PROC_deleteScheduleList = 572;
    public static final int PROC_getIscsiCopperCableDiagnostics = 573;
    public static final int PROC_updatePSUFirmware = 574;
    public static final int PROC_getPSUFirmwareUpdateProgress = 575;
    public static final int PROC_getEnclosureTemperatures = 576;
    public static final int PROC_getDriveTemperatures = 577;
    public static final int PROC_setDriveTemperaturePollingInterval = 578;
    public static final int PROC_reserveSupportData = 579;
    public static final int PROC_releaseSupportData = 580;
    public static final int PROC_createDiskPool = 581;
    public static final int PROC_deleteDiskPool = 582;
    public static final int PROC_assignDiskPoolOwnership = 583;
    public static final int PROC_setDiskPoolUserLabel = 584;
    public static final int PROC_createFlashCache = 585;
    public static final int PROC_deleteFlashCache = 586;
    public static final int PROC_enableFlashCacheVolume = 587;
    public static final int PROC_disableFlashCacheVolume = 588;
    public static final int PROC_suspendFlashCache = 589;
    public static final int PROC_addDrivesToFlashCache = 590;
    public static final int PROC_removeDrivesFromFlashCache = 591;
    public static final int PROC_setFlashCacheParams = 592;
    public static final int PROC_resumeFlashCache = 593;
    public static final int PROC_createPITGroup = 594;
    public static final int PROC_deletePITGroup = 595;
    public static final int PROC_setPITGroupParams = 596;
    public static final int PROC_createPIT = 597;
    public static final int PROC_deletePIT = 598;
    public static final int PROC_createCGPIT = 599;
    public static final int PROC_deleteCGPIT = 600;
    public static final int PROC_createPITView = 601;
    public static final int PROC_deletePITView = 602;
    public static final int PROC_stopPITView = 603;
    public static final int PROC_setPITViewParams = 604;
    public static final int PROC_createPITConsistencyGroup = 605;
    public static final int PROC_deletePITConsistencyGroup = 606;
    public static final int PROC_addPITConsistencyGroupMember = 607;
    public static final int PROC_removePITConsistencyGroupMember = 608;
    public static final int PROC_setPITConsistencyGroupParams = 609;
    public static final int PROC_startPITRollback = 610;
    public static final int PROC_startCGRollback = 611;
    public static final int PROC_resumePITRollback = 612;
    public static final int PROC_cancelPITRollback = 613;
    public static final int PROC_expandConcatVolume = 614;
    public static final int PROC_trimConcatVolume = 615;
    /**
     * The value 616 is skipped between trimConcatVolume and this entry.
     */
    public static final int PROC_getPITGroupRepositoryUtilization = 617;
    public static final int PROC_getPITViewRepositoryUtilization = 618;
    public static final int PROC_estimatePITRollbackRepositoryUtilization = 619;
    public static final int PROC_convertReadOnlyPITViewToReadWrite = 620;
    public static final int PROC_createPITConsistencyGroupView = 621;
    public static final int PROC_deletePITConsistencyGroupView = 622;
    public static final int PROC_stopPITConsistencyGroupView = 623;
    public static final int PROC_setDiskPoolReservedDriveCount = 624;
    public static final int PROC_setDiskPoolThreshold = 625;
    public static final int PROC_setDiskPoolPriority = 626;
    public static final int PROC_setDiskPoolToComplete = 627;
    public static final int PROC_getDiskPoolExpansionCandidates = 628;
    public static final int PROC_startDiskPoolExpansion = 629;
    /**
     * Values 630 to 632 are skipped before this entry.
     */
    public static final int PROC_triggerDPLCoreDumpOnDemand = 633;
    public static final int PROC_getDPLCoreDumpInformation = 634;
    public static final int PROC_clearDPLCoreDumpNeedsRetrieved = 635;
    public static final int PROC_restartPITView = 636;
    public static final int PROC_restartPITConsistencyGroupView = 637;
    public static final int PROC_disableFeatureByRef = 638;
    public static final int PROC_addAsyncMirrorGroupPrimaryMember = 639;
    public static final int PROC_addAsyncMirrorGroupSecondaryMember = 640;
    public static final int PROC_changeAsyncMirrorGroupRole = 642;
    public static final int PROC_clearAsyncMirrorGroupFaultIndication = 643;
    public static final int PROC_clearAsyncMirrorGroupMemberFaultIndication = 644;
    public static final int PROC_createAsyncMirrorGroup = 645;
    public static final int PROC_deleteAsyncMirrorGroup = 646;
    public static final int PROC_deleteAsyncMirrorGroupIncompleteMember = 647;
    public static final int PROC_deactivateFibreChannelCheckPointBasedAsyncMirroring = 648;
    public static final int PROC_activateFibreChannelCheckPointBasedAsyncMirroring = 649;
    public static final int PROC_getAsyncMirrorGroupSyncProgress = 650;
    public static final int PROC_getAsyncMirrorRepositoryUtilization = 651;
    /**
     * The values 652 and 653 are skipped between the two repository and member entries around this
     * line.
     */
    public static final int PROC_removeAsyncMirrorGroupMember = 654;
    public static final int PROC_resumeAsyncMirrorGroup = 655;
    public static final int PROC_setAsyncMirrorGroupParams = 656;
    public static final int PROC_suspendAsyncMirrorGroup = 657;
    public static final int PROC_synchronizeAsyncMirrorGroup = 658;
    public static final int PROC_getDiskPoolMaxReservedDriveCount = 659;
    public static final int PROC_cancelPendingCGPITCreation = 660;
    public static final int PROC_cancelPendingPITCreation = 661;
    public static final int PROC_revivePITGroup = 662;
    public static final int PROC_revivePITView = 663;
    public static final int PROC_setPITConsistencyGroupViewParams = 664;
    public static final int PROC_createThinVolume = 665;
    public static final int PROC_expandThinVolumeVirtualCapacity = 666;
    public static final int PROC_getThinVolumeConsumedCapacity = 667;
    public static final int PROC_getThinVolumeExpansionHistory = 668;
    public static final int PROC_reinitializeThinVolume = 669;
    public static final int PROC_setThinVolumeCapacityThreshold = 670;
    public static final int PROC_setThinVolumeExpansionPolicy = 671;
    public static final int PROC_setThinVolumeProvisionedCapacityQuota = 672;
    public static final int PROC_getSystemAttributeDefaults = 673;
    public static final int PROC_getCumulativeStatisticsBundles = 674;
    public static final int PROC_createFlashCacheAnalytics = 675;
    public static final int PROC_startFlashCacheAnalytics = 676;
    public static final int PROC_stopFlashCacheAnalytics = 677;
    public static final int PROC_getFlashCacheAnalytics = 678;
    public static final int PROC_convertSnapshotsToPITGroups = 679;
    public static final int PROC_analyzeCopyOnWriteRepository = 680;
    public static final int PROC_getDatabaseMetadata = 681;
    public static final int PROC_cancelDatabaseRecoveryMode = 682;
    public static final int PROC_cancelAsyncMirrorGroupRoleChange = 683;
    public static final int PROC_testAsyncMirrorGroupConnectivity = 684;
    public static final int PROC_getFlashCacheStatistics = 685;
    public static final int PROC_loadControllerNVSRAMNoPassword = 686;
    public static final int PROC_recoverAsyncMirrorGroupMember = 687;
    public static final int PROC_forceDiskPoolToOptimal = 688;
    public static final int PROC_secureDiskPool = 689;
    public static final int PROC_enableASUP = 690;
    public static final int PROC_disableASUP = 691;
    public static final int PROC_getAsyncMirrorGroupRemoteConnections = 692;
    public static final int PROC_getAsyncMirrorSyncStatistics = 693;
    public static final int PROC_getRemoteConnections = 694;
    public static final int PROC_resetAsyncMirrorSyncStatistics = 695;
    public static final int PROC_setSAViewPassword = 696;
    public static final int PROC_getSAViewPasswordDigest = 697;
    public static final int PROC_addSNMPCommunity = 698;
    public static final int PROC_addSNMPTrapDestination = 699;
    public static final int PROC_removeSNMPCommunity = 700;
    public static final int PROC_removeSNMPTrapDestination = 701;
    public static final int PROC_setSNMPCommunityParams = 702;
    public static final int PROC_setSNMPSystemVariables = 703;
    public static final int PROC_setSNMPTrapDestinationParams = 704;
    public static final int PROC_startDiskPoolReduction = 705;
    public static final int PROC_getDiskPoolReductionDriveCount = 706;
    public static final int PROC_testSNMPTrapDestination = 707;
    public static final int PROC_recoverAsyncMirrorGroupMemberDeleteRecoveryPoint = 708;
    public static final int PROC_getAsupStatus = 709;
    public static final int PROC_setAsupStatus = 710;
    public static final int PROC_triggerIOCDumpOnDemand = 711;
    public static final int PROC_getIOCDumpInformation = 712;
    public static final int PROC_recoverFromMiswire = 713;
    public static final int PROC_getEnergyStarData = 714;
    public static final int PROC_setFunctionState = 715;
    public static final int PROC_powerCyclePhysicalDrive = 716;
    public static final int PROC_cancelEvacuation = 717;
    public static final int PROC_copyDriveThenFail = 718;
    public static final int PROC_copyDriveThenReplace = 719;
    public static final int PROC_getEnhancedIbStatistics = 720;
    public static final int PROC_startPerformanceMonitor = 721;
    public static final int PROC_stopPerformanceMonitor = 722;
    /**
     * The values jump from 722 to 728 here, and from 728 to 751 on the next line.
     */
    public static final int PROC_setHighResolutionSampling = 728;
    public static final int PROC_setAutoLoadBalancing = 751;
    public static final int PROC_failBackVolumeOwnership = 755;
    public static final int PROC_autoLoadBalanceRequest = 756;
    public static final int PROC_setDrivePhysicalSecurityID = 760;
    public static final int PROC_setThinVolumeReportingPolicy = 761;
    public static final int PROC_setClusterPerformanceLimitationValues = 763;
    public static final int PROC_getClusterPerformanceLimitationValues = 764;
    public static final int PROC_createKeyValueTag = 765;
    public static final int PROC_deleteKeyValueTag = 766;
    public static final int PROC_setKeyValueTagMapping = 768;
    public static final int PROC_deleteKeyValueTagMapping = 769;
    public static final int PROC_createWorkload = 770;
    public static final int PROC_deleteWorkload = 771;
    public static final int PROC_createWorkloadVolumeMapping = 772;
    public static final int PROC_deleteWorkloadVolumeMapping = 773;
    public static final int PROC_generateCertificateSigningRequest = 774;
    public static final int PROC_installKMSCertificateFile = 775;
    public static final int PROC_retrieveKMSCertificateFile = 776;
    /**
     * The value 777 is skipped. The last constant in the list is 799, which shows how sparse the
     * range above 700 is.
     */
    public static final int PROC_removeInstalledKMSCertificateFiles = 778;
    public static final int PROC_setHostPortsAttributes = 779;
    public static final int PROC_setExternalKMSParameters = 780;
    public static final int PROC_verifyExternalKMSCommunication = 781;
    public static final int PROC_tunnelHttpCall = 782;
    public static final int PROC_setNVMeHostInterfaceProperties = 783;
    public static final int PROC_handleInternalMessage = 784;
    public static final int PROC_getNVMeoFStatistics = 785;
    public static final int PROC_setNVMeoFStatisticsBaseline = 786;
    public static final int PROC_setCacheMirroringProtectionInformation = 787;
    public static final int PROC_getCurrentSSDWearLifeStats = 788;
    public static final int PROC_resetSuperProvisioningBoundary = 789;
    public static final int PROC_startSSDBlockAllocationScan = 790;
    public static final int PROC_getSSDBlockAllocationScanStatus = 791;
    public static final int PROC_performHealthCheck = 792;
    public static final int PROC_setCertificateRevocationSettings = 794;
    public static final int PROC_setHostConnectivityReporting = 795;
    public static final int PROC_setPQParityCheck = 796;
    public static final int PROC_getExtendedUnconfiguredInitiators = 797;
    public static final int PROC_setTrayVPD = 798;
    public static final int PROC_getASUPCollectionFileList = 799;


    /**
     * This constructor has been made deprecated.  Please use the constructor that takes a
     * clientType.
     */
    @Deprecated
    public SYMbolAPIClientV1(
            InetAddress host,
            int port,
            boolean stream)
    throws RPCError, IOException {
        // Delegates to the four-argument constructor with an empty string for clientType. Both
        // constructors therefore reach the same base-class call with the same program number and
        // version.
        this(host,port,stream, "");
    }
    
    
    /**
     * Create a new SYMbolAPIClientV1 that connects to the specified port.
     * 
     * @param host the host to connect to
     * @param port the port to connect to
     * @param stream passed on to the RPC client
     * @param clientType The type of client that is connecting to the server.
     */
    public SYMbolAPIClientV1(
            InetAddress host,
            int port,
            boolean stream,
            String clientType)
    throws RPCError, IOException {
        // Passes the caller's host, port, stream flag and clientType to RPCClient, together with
        // this class's fixed program number and version. An RPCError or IOException from the base
        // constructor is not caught, so no instance is produced when it fails.
        super(
                host,
                PROGRAM_NUMBER,
                PROGRAM_VERSION,
                port,
                stream,
                clientType);       
    }


    /**
     * The request body is a new XDRvoid because this procedure takes no argument.
     * DiscoveryResponse is created empty, handed to call under procedure 1, and returned as the
     * same object. If call throws, that object is dropped and never reaches the caller.
     */
    public DiscoveryResponse discoverControllers()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        DiscoveryResponse result = new DiscoveryResponse();
        call(PROC_discoverControllers,argWrap,result);
        return result;
    }
    
    /**
     * An argument that already has its own encodable type goes to call as is, with no wrapper, and
     * only the result holder is built here. This method neither copies nor checks the
     * ControllerDescriptor it is given.
     */
    public ReturnCode bindToController(ControllerDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_bindToController,arg,result);
        return result;
    }
    
    /**
     * Shares its argument type with assignDiskPoolOwnership (procedure 583). The two differ only
     * in the procedure number, so picking the wrong method sends identical content to a different
     * remote procedure.
     */
    public ReturnCode assignVolumeGroupOwnership(VolumeGroupOwnershipUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_assignVolumeGroupOwnership,arg,result);
        return result;
    }
    
    /**
     * A bare int has no encoding of its own here, so it is first placed in a new XDRint. For
     * example, assignDrivesAsHotSpares(2) sends an XDRint holding 2 under procedure 4.
     */
    public ReturnCode assignDrivesAsHotSpares(int arg)
    throws RPCError, IOException {
        XDRint argWrap = new XDRint();
        // setValue must run before call, because call is what sends the holder. Moved after call,
        // the request would carry whatever the fresh XDRint held before the assignment.
        argWrap.setValue(arg);
        ReturnCode result = new ReturnCode();
        call(PROC_assignDrivesAsHotSpares,argWrap,result);
        return result;
    }
    
    /**
     * DriveRefList is also the argument of deassignDrivesAsHotSpares, startDriveIdentification and
     * reprovisionDrive, so one list object can be handed to any of them. Only the procedure
     * number, 5 here, tells them apart.
     */
    public ReturnCode assignSpecificDrivesAsHotSpares(DriveRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_assignSpecificDrivesAsHotSpares,arg,result);
        return result;
    }
    
    /**
     * This is a query-style call. The request descriptor goes out unchanged and the reply lands in
     * a VolumeCandidateList, so the method returns no separate ReturnCode.
     */
    public VolumeCandidateList getVolumeCandidates(VolumeCandidateRequest arg)
    throws RPCError, IOException {
        VolumeCandidateList result = new VolumeCandidateList();
        call(PROC_getVolumeCandidates,arg,result);
        return result;
    }
    
    /**
     * Replies with a plain ReturnCode, not the ReturnCodeWithRef used by createHost or
     * createLUNMapping. This method therefore hands back no reference to what it created.
     */
    public ReturnCode createVolume(VolumeCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createVolume,arg,result);
        return result;
    }
    
    /**
     * Procedure 8 takes the same DriveRefList shape as procedure 5. Which way the hot-spare change
     * goes is fixed by the number, not by any value set in this method.
     */
    public ReturnCode deassignDrivesAsHotSpares(DriveRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deassignDrivesAsHotSpares,arg,result);
        return result;
    }
    
    /**
     * AbstractVolRef is the volume handle that many methods here accept, including format, parity
     * check, action progress, copy targets and flash-cache disabling. A ref obtained once can
     * therefore be reused across all of them.
     */
    public ReturnCode deleteVolume(AbstractVolRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteVolume,arg,result);
        return result;
    }
    
    /**
     * ControllerRef alone selects the controller, and the requested state is carried entirely by
     * procedure 10. Procedures 24, 25 and 36 take the same argument for the passive, active and
     * optimal states.
     */
    public ReturnCode setControllerToFailed(ControllerRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setControllerToFailed,arg,result);
        return result;
    }
    
    /**
     * Drive state changes follow the same pattern: procedure 11 here and procedure 37 in
     * setDriveToOptimal both take only a DriveRef.
     */
    public ReturnCode setDriveToFailed(DriveRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setDriveToFailed,arg,result);
        return result;
    }
    
    /**
     * Starting the format returns only a ReturnCode. getVolumeActionProgress, with the same
     * AbstractVolRef, is the method here that returns a progress object for a volume.
     */
    public ReturnCode startVolumeFormat(AbstractVolRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startVolumeFormat,arg,result);
        return result;
    }
    
    /**
     * Takes the same DriveRef type as setDriveToFailed, adoptDrive and cancelEvacuation. The
     * caller must pick the method deliberately, since the argument gives the compiler no way to
     * tell them apart.
     */
    public ReturnCode initializeDrive(DriveRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_initializeDrive,arg,result);
        return result;
    }
    
    /**
     * FirmwareUpdateDescriptor is also the argument of procedures 15, 415, 541 and 686. All five
     * methods send the same encoded descriptor and differ only in the number chosen here.
     */
    public ReturnCode loadControllerFirmware(FirmwareUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_loadControllerFirmware,arg,result);
        return result;
    }
    
    /**
     * Identical to loadControllerFirmware except for procedure 15. This method neither sets nor
     * reads anything in the descriptor that would mark it as NVSRAM.
     */
    public ReturnCode loadControllerNVSRAM(FirmwareUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_loadControllerNVSRAM,arg,result);
        return result;
    }
    
    /**
     * A new XDRvoid is built on every invocation rather than kept in a field. Calls with no
     * argument therefore share no request object between them.
     */
    public ReturnCode resetMel()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_resetMel,argWrap,result);
        return result;
    }
    
    /**
     * Offline and online for a volume group are procedures 17 and 18, and both take a
     * VolumeGroupRef. Nothing in this class records which state was last requested.
     */
    public ReturnCode setVolumeGroupToOffline(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setVolumeGroupToOffline,arg,result);
        return result;
    }
    
    public ReturnCode setVolumeGroupToOnline(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setVolumeGroupToOnline,arg,result);
        return result;
    }
    
    /**
     * A DriveRef selects the drive for procedure 19. The reply is a ReturnCode only, with no
     * progress value returned by this method.
     */
    public ReturnCode startDriveReconstruction(DriveRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startDriveReconstruction,arg,result);
        return result;
    }
    
    /**
     * Defragmentation is started by VolumeGroupRef alone, with no tuning values in the request.
     */
    public ReturnCode startVolumeGroupDefrag(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startVolumeGroupDefrag,arg,result);
        return result;
    }
    
    /**
     * Each kind of expansion has its own descriptor: VolumeGroupExpansionDescriptor here (21),
     * VolumeExpansionDescriptor for startVolumeExpansion (95) and calculateDVECapacity (101), and
     * DiskPoolExpansionDescriptor for startDiskPoolExpansion (629).
     */
    public ReturnCode startVolumeGroupExpansion(VolumeGroupExpansionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startVolumeGroupExpansion,arg,result);
        return result;
    }
    
    /**
     * Migration (22) and segment sizing (23) each take their own descriptor type. This method
     * passes the descriptor on without reading it.
     */
    public ReturnCode startVolumeRAIDMigration(VolumeRAIDMigrationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startVolumeRAIDMigration,arg,result);
        return result;
    }
    
    public ReturnCode startVolumeSegmentSizing(VolumeSegmentSizingDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startVolumeSegmentSizing,arg,result);
        return result;
    }
    
    /**
     * Passive (24) and active (25) are separate procedures with an identical ControllerRef
     * argument. This class does not check one against the other.
     */
    public ReturnCode setControllerToPassive(ControllerRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setControllerToPassive,arg,result);
        return result;
    }
    
    public ReturnCode setControllerToActive(ControllerRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setControllerToActive,arg,result);
        return result;
    }
    
    /**
     * Array-wide cache settings go out in one SACacheParamsUpdateDescriptor. Per-volume cache
     * settings use setVolumeCacheParams (29) with a different descriptor type.
     */
    public ReturnCode setSACacheParams(SACacheParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setSACacheParams,arg,result);
        return result;
    }
    
    /**
     * UserAssignedLabel is also the sole argument of createSAPortGroup and createCluster. Here it
     * goes to procedure 27, and the reply is only a ReturnCode.
     */
    public ReturnCode setSAUserLabel(UserAssignedLabel arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setSAUserLabel,arg,result);
        return result;
    }
    
    /**
     * A long is wrapped in XDRlong before sending. setControllerTime(1000L), for instance, sends
     * an XDRlong holding 1000 under procedure 28. The read side, getControllerTime, returns a
     * ControllerTime object, not a long.
     */
    public ReturnCode setControllerTime(long arg)
    throws RPCError, IOException {
        XDRlong argWrap = new XDRlong();
        argWrap.setValue(arg);
        ReturnCode result = new ReturnCode();
        call(PROC_setControllerTime,argWrap,result);
        return result;
    }
    
    /**
     * Volume cache parameters (29), general parameters (30) and the user label (31) are three
     * separate procedures, each with its own update descriptor.
     */
    public ReturnCode setVolumeCacheParams(VolumeCacheParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setVolumeCacheParams,arg,result);
        return result;
    }
    
    public ReturnCode setVolumeParams(VolumeParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setVolumeParams,arg,result);
        return result;
    }
    
    public ReturnCode setVolumeUserLabel(VolumeLabelUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setVolumeUserLabel,arg,result);
        return result;
    }
    
    /**
     * Array identification takes no argument. Drive, channel and tray identification (33, 114,
     * 115) take a DriveRefList, an int and a TrayRefList. stopIdentification (34) sends only an
     * XDRvoid, so its request does not say which of these it ends.
     */
    public ReturnCode startSAIdentification()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_startSAIdentification,argWrap,result);
        return result;
    }
    
    public ReturnCode startDriveIdentification(DriveRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startDriveIdentification,arg,result);
        return result;
    }
    
    public ReturnCode stopIdentification()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_stopIdentification,argWrap,result);
        return result;
    }
    
    /**
     * The InterfaceUpdateDescriptor is passed through unchanged to procedure 35.
     */
    public ReturnCode setHostInterfaceParams(InterfaceUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setHostInterfaceParams,arg,result);
        return result;
    }
    
    public ReturnCode setControllerToOptimal(ControllerRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setControllerToOptimal,arg,result);
        return result;
    }
    
    public ReturnCode setDriveToOptimal(DriveRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setDriveToOptimal,arg,result);
        return result;
    }
    
    /**
     * Procedure 38 applies to volume groups. forceDiskPoolToOptimal (688) takes the same
     * VolumeGroupRef type, so the ref's type alone does not decide which procedure applies.
     */
    public ReturnCode forceVolumeGroupToOptimal(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_forceVolumeGroupToOptimal,arg,result);
        return result;
    }
    
    /**
     * Takes nothing and returns IOInterfaceTypeDataList. getControllerHostIoInterfaces (413)
     * instead takes a ControllerRef and returns ControllerHostIoInterfacesReturned. The two names
     * differ by two letters, but their procedures and types do not overlap.
     */
    public IOInterfaceTypeDataList getControllerHostInterfaces()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        IOInterfaceTypeDataList result = new IOInterfaceTypeDataList();
        call(PROC_getControllerHostInterfaces,argWrap,result);
        return result;
    }
    
    /**
     * The whole reply comes back as one ObjectBundle. Nothing here splits it across calls or
     * limits its size, so the reply is as large as what call decodes.
     */
    public ObjectBundle getObjectGraph()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ObjectBundle result = new ObjectBundle();
        call(PROC_getObjectGraph,argWrap,result);
        return result;
    }
    
    /**
     * Returns a VolumeActionProgress for one volume per round trip. Polling several volumes means
     * one call per ref.
     */
    public VolumeActionProgress getVolumeActionProgress(AbstractVolRef arg)
    throws RPCError, IOException {
        VolumeActionProgress result = new VolumeActionProgress();
        call(PROC_getVolumeActionProgress,arg,result);
        return result;
    }
    
    /**
     * No argument is sent, and the reply type is FailureTypeList.
     */
    public FailureTypeList getRecoveryFailureList()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        FailureTypeList result = new FailureTypeList();
        call(PROC_getRecoveryFailureList,argWrap,result);
        return result;
    }
    
    /**
     * A no-argument read that returns SAData under procedure 43.
     */
    public SAData getSAData()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        SAData result = new SAData();
        call(PROC_getSAData,argWrap,result);
        return result;
    }
    
    /**
     * One round trip carries a list of volume refs and returns a list of performance entries. An
     * empty AbstractVolRefList is still sent; this method has no short cut for it.
     */
    public VolumePerformanceList getVolumePerformance(AbstractVolRefList arg)
    throws RPCError, IOException {
        VolumePerformanceList result = new VolumePerformanceList();
        call(PROC_getVolumePerformance,arg,result);
        return result;
    }
    
    /**
     * The full TrayPositionList goes out in a single request under procedure 45.
     */
    public ReturnCode setSATrayPositions(TrayPositionList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setSATrayPositions,arg,result);
        return result;
    }
    
    /**
     * Per-volume media-scan settings use this descriptor. The array-wide scan period is set
     * separately through setSAMediaScanPeriod with a bare int.
     */
    public ReturnCode setVolumeMediaScanParams(VolumeMediaScanParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setVolumeMediaScanParams,arg,result);
        return result;
    }
    
    /**
     * setSAMediaScanPeriod(30) sends an XDRint holding 30 under procedure 47. This class defines
     * no unit for the value and makes no range check before sending.
     */
    public ReturnCode setSAMediaScanPeriod(int arg)
    throws RPCError, IOException {
        XDRint argWrap = new XDRint();
        argWrap.setValue(arg);
        ReturnCode result = new ReturnCode();
        call(PROC_setSAMediaScanPeriod,argWrap,result);
        return result;
    }
    
    /**
     * The ChangeQueryDescriptor shapes the query, and the reply is a ChangeState object, not a
     * ReturnCode.
     */
    public ChangeState getChangeState(ChangeQueryDescriptor arg)
    throws RPCError, IOException {
        ChangeState result = new ChangeState();
        call(PROC_getChangeState,arg,result);
        return result;
    }
    
    /**
     * No confirmation step or guard exists in this layer, so procedure 49 is sent as soon as the
     * method runs. resetSAConfiguration (237) is a separate procedure that takes a
     * ResetConfigType.
     */
    public ReturnCode clearSAConfiguration()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_clearSAConfiguration,argWrap,result);
        return result;
    }
    
    /**
     * Takes no argument and returns only a ReturnCode under procedure 50. Candidate-driven
     * configuration goes through getAutoConfigCandidates and createAutoConfig instead.
     */
    public ReturnCode autoSAConfiguration()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_autoSAConfiguration,argWrap,result);
        return result;
    }
    
    /**
     * Returns a MelExtent, the same type that getMelEntries, getCriticalMelEntries and
     * getAlertableMelEntries take. Its result can therefore be passed straight to them.
     */
    public MelExtent getMelExtent()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        MelExtent result = new MelExtent();
        call(PROC_getMelExtent,argWrap,result);
        return result;
    }
    
    /**
     * Procedures 52, 53 and 565 all take a MelExtent and return a MelEntryList. Only the number
     * decides which entries the server selects.
     */
    public MelEntryList getMelEntries(MelExtent arg)
    throws RPCError, IOException {
        MelEntryList result = new MelEntryList();
        call(PROC_getMelEntries,arg,result);
        return result;
    }
    
    public MelEntryList getCriticalMelEntries(MelExtent arg)
    throws RPCError, IOException {
        MelEntryList result = new MelEntryList();
        call(PROC_getCriticalMelEntries,arg,result);
        return result;
    }
    
    /**
     * The read side is keyed by NVSRAMRegionId and returns an NVSRAMRegionList.
     * setControllerNVSRAM takes a different NVSRAMUpdateDescriptor, so a read result cannot be
     * sent back as it stands.
     */
    public NVSRAMRegionList getControllerNVSRAM(NVSRAMRegionId arg)
    throws RPCError, IOException {
        NVSRAMRegionList result = new NVSRAMRegionList();
        call(PROC_getControllerNVSRAM,arg,result);
        return result;
    }
    
    public ReturnCode setControllerNVSRAM(NVSRAMUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setControllerNVSRAM,arg,result);
        return result;
    }
    
    /**
     * The EncryptedPassword is forwarded as given; no encryption or hashing happens in this
     * method. setSAViewPassword (696) takes the same type.
     */
    public ReturnCode setSAPassword(EncryptedPassword arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setSAPassword,arg,result);
        return result;
    }
    
    /**
     * Same shape as resetMel and stopIdentification: an XDRvoid out and a ReturnCode back. Only
     * procedure 57 sets it apart.
     */
    public ReturnCode pingController()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_pingController,argWrap,result);
        return result;
    }
    
    /**
     * Starting a parity check takes an AbstractVolRef. getParityCheckProgress takes the same ref
     * type and returns a bare int.
     */
    public ReturnCode startVolumeParityCheck(AbstractVolRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startVolumeParityCheck,arg,result);
        return result;
    }
    
    /**
     * Unlike most methods, this one returns a bare int. An XDRint serves as the result holder and
     * its value is unwrapped before returning. If the reply decodes to 75, the method returns 75,
     * and the XDRint itself is never exposed.
     */
    public int getParityCheckProgress(AbstractVolRef arg)
    throws RPCError, IOException {
        XDRint result = new XDRint();
        call(PROC_getParityCheckProgress,arg,result);
        return result.getValue();
    }
    
    /**
     * Takes a generic SYMbolRef rather than a specific ref type, so the object the mappings are
     * scoped to is whatever that ref points at.
     */
    public LUNMappings getLUNMappings(SYMbolRef arg)
    throws RPCError, IOException {
        LUNMappings result = new LUNMappings();
        call(PROC_getLUNMappings,arg,result);
        return result;
    }
    
    /**
     * ReturnCodeWithRef is the reply used by the create calls that return a reference, such as
     * createHost, createCluster, createHostPort, createLUNMapping and establishVolumeCopy. Calls
     * like createVolume use a plain ReturnCode instead.
     */
    public ReturnCodeWithRef createSAPortGroup(UserAssignedLabel arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_createSAPortGroup,arg,result);
        return result;
    }
    
    /**
     * Deletion takes the dedicated SAPortGroupRef type, while creation used a UserAssignedLabel.
     */
    public ReturnCode deleteSAPortGroup(SAPortGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteSAPortGroup,arg,result);
        return result;
    }
    
    /**
     * SYMbolRefPair carries two refs. moveHost (72) and moveHostPort (76) take the same type, so a
     * pair built for one can be passed to another with no type error.
     */
    public ReturnCode moveSAPort(SYMbolRefPair arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_moveSAPort,arg,result);
        return result;
    }
    
    /**
     * A getter whose reply uses the same ReturnCodeWithRef type as the create calls, not a
     * dedicated data type.
     */
    public ReturnCodeWithRef getSAPort(SAPortGetDescriptor arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_getSAPort,arg,result);
        return result;
    }
    
    /**
     * HostCreationDescriptor goes to procedure 66, and the reply is a ReturnCodeWithRef.
     */
    public ReturnCodeWithRef createHost(HostCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_createHost,arg,result);
        return result;
    }
    
    /**
     * Uses the same argument type and reply type as createSAPortGroup. The two calls differ only
     * in procedure number, 67 against 62.
     */
    public ReturnCodeWithRef createCluster(UserAssignedLabel arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_createCluster,arg,result);
        return result;
    }
    
    public ReturnCode deleteCluster(ClusterRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteCluster,arg,result);
        return result;
    }
    
    /**
     * SYMbolRefWithUAL is also the argument of renameHost (71). renameHostPort (75) instead takes
     * its own HostPortRenameDescriptor.
     */
    public ReturnCode renameCluster(SYMbolRefWithUAL arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_renameCluster,arg,result);
        return result;
    }
    
    /**
     * HostRef selects the host for procedure 70. This method performs no cascade over the host's
     * ports or mappings; only the single request is sent.
     */
    public ReturnCode deleteHost(HostRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteHost,arg,result);
        return result;
    }
    
    public ReturnCode renameHost(SYMbolRefWithUAL arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_renameHost,arg,result);
        return result;
    }
    
    public ReturnCode moveHost(SYMbolRefPair arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_moveHost,arg,result);
        return result;
    }
    
    /**
     * Creates through procedure 73 with a HostPortCreationDescriptor and replies with
     * ReturnCodeWithRef. createAHostPort (405) uses a differently named HostPortCreateDescriptor
     * and replies with InstanceReturned.
     */
    public ReturnCodeWithRef createHostPort(HostPortCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_createHostPort,arg,result);
        return result;
    }
    
    public ReturnCode deleteHostPort(HostPortRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteHostPort,arg,result);
        return result;
    }
    
    public ReturnCode renameHostPort(HostPortRenameDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_renameHostPort,arg,result);
        return result;
    }
    
    public ReturnCode moveHostPort(SYMbolRefPair arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_moveHostPort,arg,result);
        return result;
    }
    
    /**
     * Returns ReturnCodeWithRef. deleteLUNMapping then takes a LUNMappingRef, and getLUNMappings
     * reads mappings through a SYMbolRef.
     */
    public ReturnCodeWithRef createLUNMapping(LUNMappingCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_createLUNMapping,arg,result);
        return result;
    }
    
    public ReturnCode deleteLUNMapping(LUNMappingRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteLUNMapping,arg,result);
        return result;
    }
    
    /**
     * Takes no argument and returns the UnlabeledHostPorts collection under procedure 79.
     */
    public UnlabeledHostPorts getUnlabeledHostPorts()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        UnlabeledHostPorts result = new UnlabeledHostPorts();
        call(PROC_getUnlabeledHostPorts,argWrap,result);
        return result;
    }
    
    public ReturnCode setHostPortType(HostPortTypeUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setHostPortType,arg,result);
        return result;
    }
    
    /**
     * Procedure 81 takes a LUNMappingUpdateDescriptor, not the SYMbolRefPair used by the other
     * move calls.
     */
    public ReturnCode moveLUNMapping(LUNMappingUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_moveLUNMapping,arg,result);
        return result;
    }
    
    /**
     * Enabling and disabling take different argument types: enableFeature sends a FeatureKey,
     * disableFeature (83) a Capability, and disableFeatureByRef (638) a FeatureRef.
     * enableFeatureEvaluation (542) also takes a Capability.
     */
    public ReturnCode enableFeature(FeatureKey arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_enableFeature,arg,result);
        return result;
    }
    
    public ReturnCode disableFeature(Capability arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_disableFeature,arg,result);
        return result;
    }
    
    /**
     * The only method here that takes a String. The string is placed in an XDRstring and sent
     * under procedure 84, and the reply is a ReturnCodeWithOpaqueData, the same type
     * getEnclosureStateCaptureData returns. The string is not inspected here.
     */
    public ReturnCodeWithOpaqueData stateCapture(String arg)
    throws RPCError, IOException {
        XDRstring argWrap = new XDRstring();
        argWrap.setValue(arg);
        ReturnCodeWithOpaqueData result = new ReturnCodeWithOpaqueData();
        call(PROC_stateCapture,argWrap,result);
        return result;
    }
    
    /**
     * The DriveFirmwareUpdateDescriptor goes out in a single call. The chunked drive-firmware path
     * through procedures 146 to 150 is a separate set of methods.
     */
    public ReturnCode loadDriveFirmware(DriveFirmwareUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_loadDriveFirmware,arg,result);
        return result;
    }
    
    /**
     * ESMFirmwareUpdateDescriptor is also the argument of loadEsmFirmwareOnMismatch (178). Only
     * the procedure number separates the two.
     */
    public ReturnCode loadESMFirmware(ESMFirmwareUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_loadESMFirmware,arg,result);
        return result;
    }
    
    /**
     * The argument pairs an NVSRAM region id with a host index, and the reply is the same
     * NVSRAMRegionList type that getControllerNVSRAM returns.
     */
    public NVSRAMRegionList getHostSpecificNVSRAM(NVSRAMRegionIdAndHostIndex arg)
    throws RPCError, IOException {
        NVSRAMRegionList result = new NVSRAMRegionList();
        call(PROC_getHostSpecificNVSRAM,arg,result);
        return result;
    }
    
    /**
     * The write counterpart of getHostSpecificNVSRAM. It takes its own update descriptor, not the
     * region list that the read returns.
     */
    public ReturnCode setHostSpecificNVSRAM(HostSpecificNVSRAMUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setHostSpecificNVSRAM,arg,result);
        return result;
    }
    
    /**
     * The BatteryParamsUpdateDescriptor is passed to procedure 89 unchanged.
     */
    public ReturnCode setBatteryParams(BatteryParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setBatteryParams,arg,result);
        return result;
    }
    
    /**
     * Per-volume ownership goes through procedure 90. Group-level ownership uses
     * assignVolumeGroupOwnership (3) with a different descriptor.
     */
    public ReturnCode assignVolumeOwnership(VolumeOwnershipUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_assignVolumeOwnership,arg,result);
        return result;
    }
    
    /**
     * Returns RuntimeDiagResults directly. The FRU diagnostics further down instead start with one
     * call and report status through another.
     */
    public RuntimeDiagResults issueRuntimeDiagnostics(RuntimeDiagDescriptor arg)
    throws RPCError, IOException {
        RuntimeDiagResults result = new RuntimeDiagResults();
        call(PROC_issueRuntimeDiagnostics,arg,result);
        return result;
    }
    
    /**
     * ControllerRef selects the controller for procedure 92. This method does not wait for the
     * controller to come back, so it returns as soon as call does.
     */
    public ReturnCode resetController(ControllerRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resetController,arg,result);
        return result;
    }
    
    /**
     * Quiesce (93) and unquiesce (94) are separate procedures with the same ControllerRef. This
     * class does not pair them or remember that a quiesce is outstanding.
     */
    public ReturnCode quiesceController(ControllerRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_quiesceController,arg,result);
        return result;
    }
    
    public ReturnCode unquiesceController(ControllerRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_unquiesceController,arg,result);
        return result;
    }
    
    /**
     * VolumeExpansionDescriptor is also the argument of calculateDVECapacity, so the same
     * descriptor object can be sent to both.
     */
    public ReturnCode startVolumeExpansion(VolumeExpansionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startVolumeExpansion,arg,result);
        return result;
    }
    
    /**
     * Snapshot creation returns only a ReturnCode. disableSnapshot, deleteSnapshot and the
     * rollback calls then take a SnapshotRef.
     */
    public ReturnCode createSnapshot(SnapshotCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createSnapshot,arg,result);
        return result;
    }
    
    public ReturnCode disableSnapshot(SnapshotRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_disableSnapshot,arg,result);
        return result;
    }
    
    /**
     * Takes the same SnapshotParamsUpdateDescriptor as setSnapshotParams (99). Procedure 98 is
     * what marks this request as a recreate.
     */
    public ReturnCode recreateSnapshot(SnapshotParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_recreateSnapshot,arg,result);
        return result;
    }
    
    public ReturnCode setSnapshotParams(SnapshotParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setSnapshotParams,arg,result);
        return result;
    }
    
    /**
     * One SnapshotRefList in, one RepositoryUtilizationList out, in a single round trip.
     */
    public RepositoryUtilizationList getRepositoryUtilization(SnapshotRefList arg)
    throws RPCError, IOException {
        RepositoryUtilizationList result = new RepositoryUtilizationList();
        call(PROC_getRepositoryUtilization,arg,result);
        return result;
    }
    
    /**
     * Returns a long unwrapped from the XDRlong result holder; a reply that decodes to 5000 yields
     * 5000. No descriptor wrapping is needed, since VolumeExpansionDescriptor has its own
     * encoding.
     */
    public long calculateDVECapacity(VolumeExpansionDescriptor arg)
    throws RPCError, IOException {
        XDRlong result = new XDRlong();
        call(PROC_calculateDVECapacity,arg,result);
        return result.getValue();
    }
    
    /**
     * RLS results come back as RLSResults for the given command descriptor. setRLSBaseline (103)
     * takes no argument.
     */
    public RLSResults getReadLinkStatus(RLSCommandDescriptor arg)
    throws RPCError, IOException {
        RLSResults result = new RLSResults();
        call(PROC_getReadLinkStatus,arg,result);
        return result;
    }
    
    /**
     * Shares the no-argument baseline pattern with setIscsiStatisticsBaseline,
     * setIbStatisticsBaseline and setNVMeoFStatisticsBaseline. Each of these differs only in its
     * procedure number.
     */
    public ReturnCode setRLSBaseline()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_setRLSBaseline,argWrap,result);
        return result;
    }
    
    /**
     * Replies with a bare int in an XDRint holder. The MetadataVolType argument has its own
     * encoding and needs no wrapper.
     */
    public int getMetadataVolumeCapacity(MetadataVolType arg)
    throws RPCError, IOException {
        XDRint result = new XDRint();
        call(PROC_getMetadataVolumeCapacity,arg,result);
        return result.getValue();
    }
    
    /**
     * The MetadataVolCreationDescriptor goes to procedure 105, and only a ReturnCode comes back.
     */
    public ReturnCode createMetadataVolume(MetadataVolCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createMetadataVolume,arg,result);
        return result;
    }
    
    /**
     * Activation (106) and deactivation (107) both send an XDRvoid. Neither request names a volume
     * or mirror.
     */
    public ReturnCode activateMirroring()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_activateMirroring,argWrap,result);
        return result;
    }
    
    public ReturnCode deactivateMirroring()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_deactivateMirroring,argWrap,result);
        return result;
    }
    
    /**
     * Synchronization priority is set through a MirrorSyncPriorityDescriptor under procedure 108.
     */
    public ReturnCode changeSynchronizationPriority(MirrorSyncPriorityDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_changeSynchronizationPriority,arg,result);
        return result;
    }
    
    /**
     * The candidate query takes a MirrorCandidateDescriptor and returns a
     * MirrorVolumeCandidateList. createMirror then takes a separate MirrorCreationDescriptor.
     */
    public MirrorVolumeCandidateList getVolumeListForMirroring(MirrorCandidateDescriptor arg)
    throws RPCError, IOException {
        MirrorVolumeCandidateList result = new MirrorVolumeCandidateList();
        call(PROC_getVolumeListForMirroring,arg,result);
        return result;
    }
    
    public ReturnCode createMirror(MirrorCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createMirror,arg,result);
        return result;
    }
    
    /**
     * The role change uses a MirrorRoleChangeDescriptor. Async mirror groups use
     * changeAsyncMirrorGroupRole (642) with their own descriptor.
     */
    public ReturnCode roleChange(MirrorRoleChangeDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_roleChange,arg,result);
        return result;
    }
    
    /**
     * MirrorProxyRef is shared by removeMirror, startSyncMirror, suspendMirror and resumeMirror
     * (112, 113, 132, 133). The list forms, suspendMirrorList and resumeMirrorList, take a
     * MirrorVolumeList instead.
     */
    public ReturnCode removeMirror(MirrorProxyRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_removeMirror,arg,result);
        return result;
    }
    
    public ReturnCode startSyncMirror(MirrorProxyRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startSyncMirror,arg,result);
        return result;
    }
    
    /**
     * The channel is given as a bare int wrapped in XDRint, unlike drive and tray identification,
     * which take ref lists. startChannelIdentification(1) sends 1 under procedure 114.
     */
    public ReturnCode startChannelIdentification(int arg)
    throws RPCError, IOException {
        XDRint argWrap = new XDRint();
        argWrap.setValue(arg);
        ReturnCode result = new ReturnCode();
        call(PROC_startChannelIdentification,argWrap,result);
        return result;
    }
    
    /**
     * A TrayRefList selects the trays. stopIdentification is the no-argument call that pairs with
     * the identification starts.
     */
    public ReturnCode startTrayIdentification(TrayRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startTrayIdentification,arg,result);
        return result;
    }
    
    /**
     * The long argument is wrapped in XDRlong, and the reply is an AbstractVolRefList that can be
     * passed to methods taking volume ref lists.
     */
    public AbstractVolRefList getDacstoreIncompatibleVolumes(long arg)
    throws RPCError, IOException {
        XDRlong argWrap = new XDRlong();
        argWrap.setValue(arg);
        AbstractVolRefList result = new AbstractVolRefList();
        call(PROC_getDacstoreIncompatibleVolumes,argWrap,result);
        return result;
    }
    
    /**
     * Returns a ControllerTime object, while setControllerTime sends a bare long, so the read
     * result is not directly the write argument.
     */
    public ControllerTime getControllerTime()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ControllerTime result = new ControllerTime();
        call(PROC_getControllerTime,argWrap,result);
        return result;
    }
    
    /**
     * Establishing a copy is separate from starting it. startVolumeCopy (121) and stopVolumeCopy
     * (122) are later calls that take a VolumeCopyRef.
     */
    public ReturnCodeWithRef establishVolumeCopy(VolumeCopyCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_establishVolumeCopy,arg,result);
        return result;
    }
    
    /**
     * Removal, start and stop all take a VolumeCopyRef. setVolumeCopyParams takes a descriptor
     * instead.
     */
    public ReturnCode removeVolumeCopy(VolumeCopyRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_removeVolumeCopy,arg,result);
        return result;
    }
    
    public ReturnCode setVolumeCopyParams(VolumeCopyParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setVolumeCopyParams,arg,result);
        return result;
    }
    
    public ReturnCode startVolumeCopy(VolumeCopyRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startVolumeCopy,arg,result);
        return result;
    }
    
    public ReturnCode stopVolumeCopy(VolumeCopyRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_stopVolumeCopy,arg,result);
        return result;
    }
    
    /**
     * Target candidates are scoped by a source AbstractVolRef. Source candidates (124) take no
     * argument. Both return VolumeCopyCandidateList.
     */
    public VolumeCopyCandidateList getVolumeCopyTargetCandidates(AbstractVolRef arg)
    throws RPCError, IOException {
        VolumeCopyCandidateList result = new VolumeCopyCandidateList();
        call(PROC_getVolumeCopyTargetCandidates,arg,result);
        return result;
    }
    
    public VolumeCopyCandidateList getVolumeCopySourceCandidates()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        VolumeCopyCandidateList result = new VolumeCopyCandidateList();
        call(PROC_getVolumeCopySourceCandidates,argWrap,result);
        return result;
    }
    
    /**
     * The EthernetParamsUpdateDescriptor is forwarded to procedure 125.
     * setEthernetInterfaceProperties (407) is a separate procedure with its own descriptor type.
     */
    public ReturnCode setNetworkParameters(EthernetParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setNetworkParameters,arg,result);
        return result;
    }
    
    /**
     * The RloginUpdateDescriptor goes out unchanged under procedure 126.
     */
    public ReturnCode setRloginCapability(RloginUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setRloginCapability,arg,result);
        return result;
    }
    
    /**
     * The period is a bare int wrapped in XDRint. setVolXferAlertDelayPeriod(10) sends 10 under
     * procedure 127, with no unit defined in this class.
     */
    public ReturnCode setVolXferAlertDelayPeriod(int arg)
    throws RPCError, IOException {
        XDRint argWrap = new XDRint();
        argWrap.setValue(arg);
        ReturnCode result = new ReturnCode();
        call(PROC_setVolXferAlertDelayPeriod,argWrap,result);
        return result;
    }
    
    /**
     * Two families return registration lists: getPersistentRegistrations and its per-volume form
     * return PersistentRegistrationList (128, 129), while getPRegistrations and its per-volume
     * form return PRegistrationList (165, 171).
     */
    public PersistentRegistrationList getPersistentRegistrations()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        PersistentRegistrationList result = new PersistentRegistrationList();
        call(PROC_getPersistentRegistrations,argWrap,result);
        return result;
    }
    
    public PersistentRegistrationList getPersistentRegistrationsForVolume(AbstractVolRef arg)
    throws RPCError, IOException {
        PersistentRegistrationList result = new PersistentRegistrationList();
        call(PROC_getPersistentRegistrationsForVolume,arg,result);
        return result;
    }
    
    /**
     * Clears registrations for every volume in the given list in one request. An empty list is
     * sent as is.
     */
    public ReturnCode clearPersistentRegistrations(AbstractVolRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_clearPersistentRegistrations,arg,result);
        return result;
    }
    
    /**
     * The MirrorWriteModeDescriptor is passed unchanged to procedure 131.
     */
    public ReturnCode changeMirrorWriteMode(MirrorWriteModeDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_changeMirrorWriteMode,arg,result);
        return result;
    }
    
    public ReturnCode suspendMirror(MirrorProxyRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_suspendMirror,arg,result);
        return result;
    }
    
    public ReturnCode resumeMirror(MirrorProxyRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resumeMirror,arg,result);
        return result;
    }
    
    /**
     * Auto-resync for mirrors is set through procedure 134 with a MirrorAutoResyncDescriptor.
     */
    public ReturnCode setAutoResync(MirrorAutoResyncDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setAutoResync,arg,result);
        return result;
    }
    
    /**
     * Activating (135) and invalidating (136) staged firmware send only an XDRvoid, so nothing in
     * the request names an image.
     */
    public ReturnCode activateStagedControllerFirmware()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_activateStagedControllerFirmware,argWrap,result);
        return result;
    }
    
    public ReturnCode invalidateStagedControllerFirmware()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_invalidateStagedControllerFirmware,argWrap,result);
        return result;
    }
    
    /**
     * A DriveRef in, DriveLogData out, with no other parameters in the request.
     */
    public DriveLogData getDriveLogData(DriveRef arg)
    throws RPCError, IOException {
        DriveLogData result = new DriveLogData();
        call(PROC_getDriveLogData,arg,result);
        return result;
    }
    
    /**
     * Returns an AutoConfigCandidateList, the exact type createAutoConfig takes, so candidates can
     * be passed back unchanged.
     */
    public AutoConfigCandidateList getAutoConfigCandidates(AutoConfigTemplateList arg)
    throws RPCError, IOException {
        AutoConfigCandidateList result = new AutoConfigCandidateList();
        call(PROC_getAutoConfigCandidates,arg,result);
        return result;
    }
    
    public ReturnCode createAutoConfig(AutoConfigCandidateList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createAutoConfig,arg,result);
        return result;
    }
    
    /**
     * Takes no argument, unlike assignDrivesAsHotSpares (int) and assignSpecificDrivesAsHotSpares
     * (DriveRefList).
     */
    public ReturnCode autoAssignHotSpares()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_autoAssignHotSpares,argWrap,result);
        return result;
    }
    
    /**
     * Coverage takes no argument. Candidates (142) are filtered by a PhysicalDriveType.
     */
    public HotSpareCoverageList getHotSpareCoverage()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        HotSpareCoverageList result = new HotSpareCoverageList();
        call(PROC_getHotSpareCoverage,argWrap,result);
        return result;
    }
    
    public HotSpareCandidateList getHotSpareCandidates(PhysicalDriveType arg)
    throws RPCError, IOException {
        HotSpareCandidateList result = new HotSpareCandidateList();
        call(PROC_getHotSpareCandidates,arg,result);
        return result;
    }
    
    /**
     * The read takes no argument and returns UnreadableSectorTableInfo. Clearing (144) is scoped
     * to a single AbstractVolRef.
     */
    public UnreadableSectorTableInfo readUnreadableSectorDatabase()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        UnreadableSectorTableInfo result = new UnreadableSectorTableInfo();
        call(PROC_readUnreadableSectorDatabase,argWrap,result);
        return result;
    }
    
    public ReturnCode clearUnreadableSectors(AbstractVolRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_clearUnreadableSectors,arg,result);
        return result;
    }
    
    /**
     * One request returns a list of samples in RemoteCommunicationCheckSampleList. This method
     * does not repeat the check or add timing of its own.
     */
    public RemoteCommunicationCheckSampleList communicationCheck(RemoteCommunicationCheckDescriptor arg)
    throws RPCError, IOException {
        RemoteCommunicationCheckSampleList result = new RemoteCommunicationCheckSampleList();
        call(PROC_communicationCheck,arg,result);
        return result;
    }
    
    /**
     * Starts the chunked drive-firmware sequence (146 to 150). The start call and the progress
     * call both return DriveFirmwareStatus, and the chunk, update and stop calls return
     * ReturnCode.
     */
    public DriveFirmwareStatus startDriveFirmwareDownload(DriveFirmwareDownload arg)
    throws RPCError, IOException {
        DriveFirmwareStatus result = new DriveFirmwareStatus();
        call(PROC_startDriveFirmwareDownload,arg,result);
        return result;
    }
    
    /**
     * Each chunk is one call carrying one DriveFirmwareChunkDescriptor. This class does no
     * splitting, ordering or retrying, so the caller drives the whole sequence.
     */
    public ReturnCode sendDriveFirmware(DriveFirmwareChunkDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_sendDriveFirmware,arg,result);
        return result;
    }
    
    /**
     * Sends only an XDRvoid under procedure 148, so the request itself does not name which
     * download to apply.
     */
    public ReturnCode updateDriveFirmware()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_updateDriveFirmware,argWrap,result);
        return result;
    }
    
    /**
     * Stops the download through an XDRvoid under procedure 149, carrying no identifier.
     */
    public ReturnCode stopDriveFirmwareDownload()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_stopDriveFirmwareDownload,argWrap,result);
        return result;
    }
    
    /**
     * Returns the same DriveFirmwareStatus type as startDriveFirmwareDownload. There is no
     * argument to pick a particular download.
     */
    public DriveFirmwareStatus getDriveFirmwareDownloadProgress()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        DriveFirmwareStatus result = new DriveFirmwareStatus();
        call(PROC_getDriveFirmwareDownloadProgress,argWrap,result);
        return result;
    }
    
    /**
     * The RecoverVolumeDescriptor goes to procedure 151, and the reply is a ReturnCode.
     */
    public ReturnCode recoverVolume(RecoverVolumeDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_recoverVolume,arg,result);
        return result;
    }
    
    /**
     * Channel state is set by descriptor. Statistics are read (153) and cleared (154) with no
     * argument.
     */
    public ReturnCode setDriveChannelState(DriveChannelStateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setDriveChannelState,arg,result);
        return result;
    }
    
    public DriveChannelList getDriveChannelStatistics()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        DriveChannelList result = new DriveChannelList();
        call(PROC_getDriveChannelStatistics,argWrap,result);
        return result;
    }
    
    public ReturnCode clearDriveChannelStatistics()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_clearDriveChannelStatistics,argWrap,result);
        return result;
    }
    
    /**
     * Suspend (155) and resume (156) take the same ConsistencyGroupRef. This class does not track
     * whether a group is currently suspended.
     */
    public ReturnCode suspendConsistencyGroup(ConsistencyGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_suspendConsistencyGroup,arg,result);
        return result;
    }
    
    public ReturnCode resumeConsistencyGroup(ConsistencyGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resumeConsistencyGroup,arg,result);
        return result;
    }
    
    /**
     * Takes only a ControllerRef, with no flag for entering or leaving, so the request carries no
     * on or off value.
     */
    public ReturnCode setControllerServiceMode(ControllerRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setControllerServiceMode,arg,result);
        return result;
    }
    
    /**
     * The reply type is ParityScanResponse, not ReturnCode, so scan results come back in this
     * single call.
     */
    public ParityScanResponse scanVolume(VolumeScanDescriptor arg)
    throws RPCError, IOException {
        ParityScanResponse result = new ParityScanResponse();
        call(PROC_scanVolume,arg,result);
        return result;
    }
    
    /**
     * The VolumeAttributeUpdateDescriptor is sent unchanged to procedure 159.
     */
    public ReturnCode updateVolumeAttribute(VolumeAttributeUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_updateVolumeAttribute,arg,result);
        return result;
    }
    
    /**
     * Write (160) and delete (162) have NoPassword variants (559, 560) that take the same
     * descriptor types. Only the chosen method decides which procedure receives the request.
     */
    public ReturnCode writeMgmtClientRecords(MgmtClientRecordWriteDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_writeMgmtClientRecords,arg,result);
        return result;
    }
    
    /**
     * Reads take a MgmtClientRecordReadDescriptor and return a MgmtClientRecordReadResult. There
     * is no NoPassword variant of the read in this class.
     */
    public MgmtClientRecordReadResult readMgmtClientRecords(MgmtClientRecordReadDescriptor arg)
    throws RPCError, IOException {
        MgmtClientRecordReadResult result = new MgmtClientRecordReadResult();
        call(PROC_readMgmtClientRecords,arg,result);
        return result;
    }
    
    public ReturnCode deleteMgmtClientRecords(MgmtClientRecordDeleteDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteMgmtClientRecords,arg,result);
        return result;
    }
    
    /**
     * List form of suspendMirror: one MirrorVolumeList, one request, one ReturnCode for the whole
     * list.
     */
    public ReturnCode suspendMirrorList(MirrorVolumeList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_suspendMirrorList,arg,result);
        return result;
    }
    
    public ReturnCode resumeMirrorList(MirrorVolumeList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resumeMirrorList,arg,result);
        return result;
    }
    
    /**
     * Takes no argument. The per-volume form (171) narrows the result with an AbstractVolRef.
     */
    public PRegistrationList getPRegistrations()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        PRegistrationList result = new PRegistrationList();
        call(PROC_getPRegistrations,argWrap,result);
        return result;
    }
    
    /**
     * Trays have three update paths with different descriptor types: updateTray (166),
     * setTrayAttributes (182) and setTrayVPD (798).
     */
    public ReturnCode updateTray(TrayUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_updateTray,arg,result);
        return result;
    }
    
    /**
     * The AlarmUpdateDescriptor goes out unchanged under procedure 167.
     */
    public ReturnCode setAlarm(AlarmUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setAlarm,arg,result);
        return result;
    }
    
    /**
     * Takes no argument and returns only a ReturnCode under procedure 168.
     */
    public ReturnCode issueDiscreteLinesTest()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_issueDiscreteLinesTest,argWrap,result);
        return result;
    }
    
    /**
     * Two procedures have close names and close argument types. requestToRemove (169) takes
     * RTRUpdateDescriptor and requestRemoval (172) takes RTRUpdateDescription, so only that type
     * lets the compiler tell a wrong call apart.
     */
    public ReturnCode requestToRemove(RTRUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_requestToRemove,arg,result);
        return result;
    }
    
    /**
     * The argument type is ControllerRedundancyMode, so the requested mode is carried in that
     * value, not in the method name.
     */
    public ReturnCode setSimplexMode(ControllerRedundancyMode arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setSimplexMode,arg,result);
        return result;
    }
    
    public PRegistrationList getPRegistrationsForVolume(AbstractVolRef arg)
    throws RPCError, IOException {
        PRegistrationList result = new PRegistrationList();
        call(PROC_getPRegistrationsForVolume,arg,result);
        return result;
    }
    
    public ReturnCode requestRemoval(RTRUpdateDescription arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_requestRemoval,arg,result);
        return result;
    }
    
    /**
     * SOC statistics are read with a SocCommandDescriptor and cleared with a ControllerRef. The
     * SAS statistics calls (184, 185) take no argument at all.
     */
    public SocStatisticsReturned getSocErrorStatistics(SocCommandDescriptor arg)
    throws RPCError, IOException {
        SocStatisticsReturned result = new SocStatisticsReturned();
        call(PROC_getSocErrorStatistics,arg,result);
        return result;
    }
    
    public ReturnCode clearSocErrorStatistics(ControllerRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_clearSocErrorStatistics,arg,result);
        return result;
    }
    
    /**
     * DDC log data is read by DdcExtent. Clearing the needs-attention state takes a DdcTag.
     */
    public DdcLogDataReturned getDdcLog(DdcExtent arg)
    throws RPCError, IOException {
        DdcLogDataReturned result = new DdcLogDataReturned();
        call(PROC_getDdcLog,arg,result);
        return result;
    }
    
    public ReturnCode clearDdcNeedsAttention(DdcTag arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_clearDdcNeedsAttention,arg,result);
        return result;
    }
    
    /**
     * Takes no argument and has no confirmation step in this layer, so procedure 177 is sent as
     * soon as the method runs.
     */
    public ReturnCode powerDownArray()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_powerDownArray,argWrap,result);
        return result;
    }
    
    /**
     * Same ESMFirmwareUpdateDescriptor as loadESMFirmware. The condition in the name is not
     * checked here; only the procedure number differs.
     */
    public ReturnCode loadEsmFirmwareOnMismatch(ESMFirmwareUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_loadEsmFirmwareOnMismatch,arg,result);
        return result;
    }
    
    /**
     * addPendingHost (179) and configurePendingHost (180) both take a PendingHost. getPendingHosts
     * returns a CheckedPendingHostListReturned with no argument.
     */
    public ReturnCode addPendingHost(PendingHost arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_addPendingHost,arg,result);
        return result;
    }
    
    public ReturnCode configurePendingHost(PendingHost arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_configurePendingHost,arg,result);
        return result;
    }
    
    public CheckedPendingHostListReturned getPendingHosts()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        CheckedPendingHostListReturned result = new CheckedPendingHostListReturned();
        call(PROC_getPendingHosts,argWrap,result);
        return result;
    }
    
    /**
     * TrayAttributeUpdateDescriptor is distinct from the descriptors used by updateTray and
     * setTrayVPD.
     */
    public ReturnCode setTrayAttributes(TrayAttributeUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setTrayAttributes,arg,result);
        return result;
    }
    
    /**
     * ComponentRef is the argument type here, not a TrayRef, and the reply is
     * EnvCardLogDataReturned.
     */
    public EnvCardLogDataReturned getEnvCardLogData(ComponentRef arg)
    throws RPCError, IOException {
        EnvCardLogDataReturned result = new EnvCardLogDataReturned();
        call(PROC_getEnvCardLogData,arg,result);
        return result;
    }
    
    /**
     * SAS statistics are read (184) and cleared (185) with no argument.
     */
    public SasStatisticsReturned getSasErrorStatistics()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        SasStatisticsReturned result = new SasStatisticsReturned();
        call(PROC_getSasErrorStatistics,argWrap,result);
        return result;
    }
    
    public ReturnCode clearSasErrorStatistics()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_clearSasErrorStatistics,argWrap,result);
        return result;
    }
    
    /**
     * Applying takes one BundleKey. removeBundleKeys (187) takes no argument and so cannot single
     * out one key.
     */
    public ReturnCode applyBundleKey(BundleKey arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_applyBundleKey,arg,result);
        return result;
    }
    
    public ReturnCode removeBundleKeys()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_removeBundleKeys,argWrap,result);
        return result;
    }
    
    /**
     * Returns InstanceReturned, the same reply type as createAHostPort (405), not
     * ReturnCodeWithRef.
     */
    public InstanceReturned createInitiator(InitiatorCreationDescriptor arg)
    throws RPCError, IOException {
        InstanceReturned result = new InstanceReturned();
        call(PROC_createInitiator,arg,result);
        return result;
    }
    
    /**
     * ScsiNodeRef selects the initiator, and activateInitiator (511) takes the same type.
     */
    public ReturnCode deleteInitiator(ScsiNodeRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteInitiator,arg,result);
        return result;
    }
    
    /**
     * Sessions are read through a GetIscsiSessionsFilter. stopIscsiSession (198) identifies a
     * session through a TargetSessionIdentifyingHandle.
     */
    public IscsiSessionsReturned getIscsiSessions(GetIscsiSessionsFilter arg)
    throws RPCError, IOException {
        IscsiSessionsReturned result = new IscsiSessionsReturned();
        call(PROC_getIscsiSessions,arg,result);
        return result;
    }
    
    /**
     * Takes no argument and returns IscsiNegotiationDefaultsReturned.
     */
    public IscsiNegotiationDefaultsReturned getIscsiNegotiationDefaults()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        IscsiNegotiationDefaultsReturned result = new IscsiNegotiationDefaultsReturned();
        call(PROC_getIscsiNegotiationDefaults,argWrap,result);
        return result;
    }
    
    /**
     * getExtendedUnconfiguredInitiators (797) is a separate no-argument procedure that returns a
     * different type.
     */
    public UnconfiguredInitiatorsReturned getUnconfiguredInitiators()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        UnconfiguredInitiatorsReturned result = new UnconfiguredInitiatorsReturned();
        call(PROC_getUnconfiguredInitiators,argWrap,result);
        return result;
    }
    
    /**
     * Host, initiator, iSCSI entity, iSCSI interface and target properties are procedures 193 to
     * 197, each with its own update descriptor type.
     */
    public ReturnCode setHostProperties(HostPropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setHostProperties,arg,result);
        return result;
    }
    
    public ReturnCode setInitiatorProperties(InitiatorPropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setInitiatorProperties,arg,result);
        return result;
    }
    
    public ReturnCode setIscsiEntityProperties(IscsiEntityPropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setIscsiEntityProperties,arg,result);
        return result;
    }
    
    public ReturnCode setIscsiInterfaceProperties(IscsiInterfacePropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setIscsiInterfaceProperties,arg,result);
        return result;
    }
    
    public ReturnCode setTargetProperties(TargetPropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setTargetProperties,arg,result);
        return result;
    }
    
    public ReturnCode stopIscsiSession(TargetSessionIdentifyingHandle arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_stopIscsiSession,arg,result);
        return result;
    }
    
    /**
     * The IscsiStatisticsReportType selects the report. Resetting the baseline (200) sends no
     * argument.
     */
    public IscsiStatisticsReturned getIscsiStatistics(IscsiStatisticsReportType arg)
    throws RPCError, IOException {
        IscsiStatisticsReturned result = new IscsiStatisticsReturned();
        call(PROC_getIscsiStatistics,arg,result);
        return result;
    }
    
    public ReturnCode setIscsiStatisticsBaseline()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_setIscsiStatisticsBaseline,argWrap,result);
        return result;
    }
    
    /**
     * The StorageArrayPropertiesUpdateDescriptor goes out unchanged under procedure 201.
     */
    public ReturnCode setStorageArrayProperties(StorageArrayPropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setStorageArrayProperties,arg,result);
        return result;
    }
    
    /**
     * No password is passed as an argument; only an XDRvoid goes out under procedure 202.
     */
    public ReturnCode validatePassword()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_validatePassword,argWrap,result);
        return result;
    }
    
    /**
     * Takes an InterfaceRef. The iSNS refresh (204) takes no argument.
     */
    public ReturnCode refreshIscsiDhcpParameters(InterfaceRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_refreshIscsiDhcpParameters,arg,result);
        return result;
    }
    
    public ReturnCode refreshIsnsServerLocation()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_refreshIsnsServerLocation,argWrap,result);
        return result;
    }
    
    /**
     * Collection forms of disable and recreate take a SnapshotRefList. The single forms (97, 98)
     * take a SnapshotRef and a SnapshotParamsUpdateDescriptor.
     */
    public ReturnCode disableSnapshotCollection(SnapshotRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_disableSnapshotCollection,arg,result);
        return result;
    }
    
    public ReturnCode recreateSnapshotCollection(SnapshotRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_recreateSnapshotCollection,arg,result);
        return result;
    }
    
    /**
     * Returns a ReturnCode, not a reference, even though it creates an object.
     */
    public ReturnCode createVolumeGroup(VolumeGroupCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createVolumeGroup,arg,result);
        return result;
    }
    
    public ReturnCode deleteVolumeGroup(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteVolumeGroup,arg,result);
        return result;
    }
    
    /**
     * Takes a ResetConfigType, whereas clearSAConfiguration (49) takes nothing.
     */
    public ReturnCode resetSAConfiguration(ResetConfigType arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resetSAConfiguration,arg,result);
        return result;
    }
    
    public ReturnCode setVolumeGroupUserLabel(VolumeGroupLabelUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setVolumeGroupUserLabel,arg,result);
        return result;
    }
    
    /**
     * The DriveReplacementDescriptor goes to procedure 239.
     */
    public ReturnCode replaceDrive(DriveReplacementDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_replaceDrive,arg,result);
        return result;
    }
    
    /**
     * Volume-group and disk-pool expansion candidates (240, 628) share VolumeGroupRef in and
     * ExpansionCandidatesReturned out.
     */
    public ExpansionCandidatesReturned getVolumeGroupExpansionCandidates(VolumeGroupRef arg)
    throws RPCError, IOException {
        ExpansionCandidatesReturned result = new ExpansionCandidatesReturned();
        call(PROC_getVolumeGroupExpansionCandidates,arg,result);
        return result;
    }
    
    /**
     * Export (241), force (242), import (243) and cancelImport (257) all take a VolumeGroupRef.
     * Export and import dependencies are read with the same ref (254, 258).
     */
    public ReturnCode exportVolumeGroup(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_exportVolumeGroup,arg,result);
        return result;
    }
    
    public ReturnCode forceVolumeGroup(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_forceVolumeGroup,arg,result);
        return result;
    }
    
    public ReturnCode importVolumeGroup(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_importVolumeGroup,arg,result);
        return result;
    }
    
    /**
     * Returns StatStreamIdReturned. deactivateDiscreteTimeSeries, getDiscreteTimeSeriesBundle and
     * resetDiscreteTimeSeries then take a StatStreamId, so the stream is named by that id.
     */
    public StatStreamIdReturned activateDiscreteTimeSeries(DiscreteTimeSeriesDescriptor arg)
    throws RPCError, IOException {
        StatStreamIdReturned result = new StatStreamIdReturned();
        call(PROC_activateDiscreteTimeSeries,arg,result);
        return result;
    }
    
    public ReturnCode deactivateDiscreteTimeSeries(StatStreamId arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deactivateDiscreteTimeSeries,arg,result);
        return result;
    }
    
    public DiscreteTimeSeriesBundleReturned getDiscreteTimeSeriesBundle(StatStreamId arg)
    throws RPCError, IOException {
        DiscreteTimeSeriesBundleReturned result = new DiscreteTimeSeriesBundleReturned();
        call(PROC_getDiscreteTimeSeriesBundle,arg,result);
        return result;
    }
    
    public ReturnCode resetDiscreteTimeSeries(StatStreamId arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resetDiscreteTimeSeries,arg,result);
        return result;
    }
    
    /**
     * Histograms follow the time-series pattern: activateHistogram returns a StatStreamIdReturned,
     * and get, deactivate and reset take a StatStreamId.
     */
    public HistogramBundleReturned getHistogramBundle(StatStreamId arg)
    throws RPCError, IOException {
        HistogramBundleReturned result = new HistogramBundleReturned();
        call(PROC_getHistogramBundle,arg,result);
        return result;
    }
    
    public StatStreamIdReturned activateHistogram(HistogramDescriptor arg)
    throws RPCError, IOException {
        StatStreamIdReturned result = new StatStreamIdReturned();
        call(PROC_activateHistogram,arg,result);
        return result;
    }
    
    public ReturnCode deactivateHistogram(StatStreamId arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deactivateHistogram,arg,result);
        return result;
    }
    
    public ReturnCode resetHistogram(StatStreamId arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resetHistogram,arg,result);
        return result;
    }
    
    /**
     * Returns one bundle per descriptor. getCumulativeStatisticsBundles (674) takes a list
     * descriptor and returns a list. resetCumulativeStatistics (253) sends no argument.
     */
    public CumulativeStatisticsBundleReturned getCumulativeStatisticsBundle(CumulativeStatisticsDescriptor arg)
    throws RPCError, IOException {
        CumulativeStatisticsBundleReturned result = new CumulativeStatisticsBundleReturned();
        call(PROC_getCumulativeStatisticsBundle,arg,result);
        return result;
    }
    
    public ReturnCode resetCumulativeStatistics()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_resetCumulativeStatistics,argWrap,result);
        return result;
    }
    
    /**
     * A VolumeGroupRef in, an ExportDependenciesReturned out. This call does not trigger an
     * export.
     */
    public ExportDependenciesReturned getExportDependencies(VolumeGroupRef arg)
    throws RPCError, IOException {
        ExportDependenciesReturned result = new ExportDependenciesReturned();
        call(PROC_getExportDependencies,arg,result);
        return result;
    }
    
    /**
     * Deletion takes a SnapshotRef under procedure 255.
     */
    public ReturnCode deleteSnapshot(SnapshotRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteSnapshot,arg,result);
        return result;
    }
    
    /**
     * Takes a VolumeDeletionDescriptor, unlike deleteVolume (9), which takes an AbstractVolRef.
     */
    public ReturnCode deleteVolumeFromGroup(VolumeDeletionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteVolumeFromGroup,arg,result);
        return result;
    }
    
    public ReturnCode cancelImport(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_cancelImport,arg,result);
        return result;
    }
    
    public ImportDependenciesReturned getImportDependencies(VolumeGroupRef arg)
    throws RPCError, IOException {
        ImportDependenciesReturned result = new ImportDependenciesReturned();
        call(PROC_getImportDependencies,arg,result);
        return result;
    }
    
    /**
     * The VolumePropertiesUpdateDescriptor is forwarded unchanged to procedure 259.
     */
    public ReturnCode setVolumeProperties(VolumePropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setVolumeProperties,arg,result);
        return result;
    }
    
    /**
     * adoptAllDrives sends nothing, while adoptDrive (261) names a single DriveRef.
     */
    public ReturnCode adoptAllDrives()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_adoptAllDrives,argWrap,result);
        return result;
    }
    
    public ReturnCode adoptDrive(DriveRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_adoptDrive,arg,result);
        return result;
    }
    
    /**
     * A DebugInfoExtent in, a DebugInfoReturned out, in one round trip.
     */
    public DebugInfoReturned getControllerDebugInformation(DebugInfoExtent arg)
    throws RPCError, IOException {
        DebugInfoReturned result = new DebugInfoReturned();
        call(PROC_getControllerDebugInformation,arg,result);
        return result;
    }
    
    /**
     * The four IB reads (400 to 403) each take no argument and return their own reply type. The
     * baseline call (404) returns a ReturnCode.
     */
    public IbIocAttributesReturned getIbIocAttributes()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        IbIocAttributesReturned result = new IbIocAttributesReturned();
        call(PROC_getIbIocAttributes,argWrap,result);
        return result;
    }
    
    public IbPortPartitionTablesReturned getIbPortPartitionTables()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        IbPortPartitionTablesReturned result = new IbPortPartitionTablesReturned();
        call(PROC_getIbPortPartitionTables,argWrap,result);
        return result;
    }
    
    public IbRdmaChannelsReturned getIbRdmaChannels()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        IbRdmaChannelsReturned result = new IbRdmaChannelsReturned();
        call(PROC_getIbRdmaChannels,argWrap,result);
        return result;
    }
    
    public IbStatisticsReturned getIbStatistics()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        IbStatisticsReturned result = new IbStatisticsReturned();
        call(PROC_getIbStatistics,argWrap,result);
        return result;
    }
    
    public ReturnCode setIbStatisticsBaseline()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_setIbStatisticsBaseline,argWrap,result);
        return result;
    }
    
    /**
     * Uses a HostPortCreateDescriptor and returns InstanceReturned, in contrast to createHostPort
     * (73).
     */
    public InstanceReturned createAHostPort(HostPortCreateDescriptor arg)
    throws RPCError, IOException {
        InstanceReturned result = new InstanceReturned();
        call(PROC_createAHostPort,arg,result);
        return result;
    }
    
    /**
     * Ethernet interface, host port and controller properties are procedures 407 to 409, each with
     * its own descriptor type.
     */
    public ReturnCode setEthernetInterfaceProperties(EthernetInterfacePropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setEthernetInterfaceProperties,arg,result);
        return result;
    }
    
    public ReturnCode setHostPortProperties(HostPortPropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setHostPortProperties,arg,result);
        return result;
    }
    
    public ReturnCode setControllerProperties(ControllerPropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setControllerProperties,arg,result);
        return result;
    }
    
    /**
     * Channel diagnostics start with a ChannelDiagnosticDescriptor. Stop (411) and results (412)
     * take no argument, so neither names the run it refers to.
     */
    public ReturnCode startChannelDiagnostics(ChannelDiagnosticDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startChannelDiagnostics,arg,result);
        return result;
    }
    
    public ReturnCode stopChannelDiagnostics()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_stopChannelDiagnostics,argWrap,result);
        return result;
    }
    
    public ChannelDiagResultsReturned getChannelDiagnosticsResults()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ChannelDiagResultsReturned result = new ChannelDiagResultsReturned();
        call(PROC_getChannelDiagnosticsResults,argWrap,result);
        return result;
    }
    
    /**
     * Takes a ControllerRef, unlike getControllerHostInterfaces, which takes nothing.
     */
    public ControllerHostIoInterfacesReturned getControllerHostIoInterfaces(ControllerRef arg)
    throws RPCError, IOException {
        ControllerHostIoInterfacesReturned result = new ControllerHostIoInterfacesReturned();
        call(PROC_getControllerHostIoInterfaces,arg,result);
        return result;
    }
    
    /**
     * Lock-down information is read with no argument. loadControllerFirmwareOnLockdown (415) takes
     * the same FirmwareUpdateDescriptor as loadControllerFirmware.
     */
    public LockDownInfoReturned getCtlLockDownInfo()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        LockDownInfoReturned result = new LockDownInfoReturned();
        call(PROC_getCtlLockDownInfo,argWrap,result);
        return result;
    }
    
    public ReturnCode loadControllerFirmwareOnLockdown(FirmwareUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_loadControllerFirmwareOnLockdown,arg,result);
        return result;
    }
    
    /**
     * Takes a VolumeRef, not the AbstractVolRef most volume calls use.
     */
    public ReturnCode disableVolumeProtectionInformation(VolumeRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_disableVolumeProtectionInformation,arg,result);
        return result;
    }
    
    /**
     * Sends only an XDRvoid, so no key material goes out in this request.
     */
    public ReturnCode setLockKey()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_setLockKey,argWrap,result);
        return result;
    }
    
    /**
     * importLockKey (505) and validateLockKey (544) both take a LockKeyBlob and return a
     * ReturnCode.
     */
    public ReturnCode importLockKey(LockKeyBlob arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_importLockKey,arg,result);
        return result;
    }
    
    /**
     * Export, createLockKey, both external KMS toggles and externalKMSReKey return
     * WrappedLockKeyReturn. Every one of them except createLockKey takes a WrappedPassPhrase.
     */
    public WrappedLockKeyReturn exportLockKey(WrappedPassPhrase arg)
    throws RPCError, IOException {
        WrappedLockKeyReturn result = new WrappedLockKeyReturn();
        call(PROC_exportLockKey,arg,result);
        return result;
    }
    
    /**
     * Takes the same DriveRefList as the hot-spare calls, but under procedure 507.
     */
    public ReturnCode reprovisionDrive(DriveRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_reprovisionDrive,arg,result);
        return result;
    }
    
    /**
     * Securing a volume group (508) and a disk pool (689) both take a VolumeGroupRef.
     */
    public ReturnCode secureVolumeGroup(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_secureVolumeGroup,arg,result);
        return result;
    }
    
    /**
     * KeyIDInfo in, WrappedLockKeyReturn out under procedure 509.
     */
    public WrappedLockKeyReturn createLockKey(KeyIDInfo arg)
    throws RPCError, IOException {
        WrappedLockKeyReturn result = new WrappedLockKeyReturn();
        call(PROC_createLockKey,arg,result);
        return result;
    }
    
    /**
     * Host ports are activated by HostPortRef and initiators (511) by ScsiNodeRef.
     */
    public ReturnCode activateHostPort(HostPortRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_activateHostPort,arg,result);
        return result;
    }
    
    public ReturnCode activateInitiator(ScsiNodeRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_activateInitiator,arg,result);
        return result;
    }
    
    /**
     * Takes no argument and returns a ProductCapabilityList.
     */
    public ProductCapabilityList getProductCapabilities()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ProductCapabilityList result = new ProductCapabilityList();
        call(PROC_getProductCapabilities,argWrap,result);
        return result;
    }
    
    /**
     * Disabling (516) and enabling (517) external KMS both send a WrappedPassPhrase and return a
     * WrappedLockKeyReturn.
     */
    public WrappedLockKeyReturn disableExternalKMS(WrappedPassPhrase arg)
    throws RPCError, IOException {
        WrappedLockKeyReturn result = new WrappedLockKeyReturn();
        call(PROC_disableExternalKMS,arg,result);
        return result;
    }
    
    public WrappedLockKeyReturn enableExternalKMS(WrappedPassPhrase arg)
    throws RPCError, IOException {
        WrappedLockKeyReturn result = new WrappedLockKeyReturn();
        call(PROC_enableExternalKMS,arg,result);
        return result;
    }
    
    /**
     * installLockKey takes a WrappedLockKeyList, while installNewLockKey (519) takes a single
     * NewLockKey.
     */
    public ReturnCode installLockKey(WrappedLockKeyList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_installLockKey,arg,result);
        return result;
    }
    
    public ReturnCode installNewLockKey(NewLockKey arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_installNewLockKey,arg,result);
        return result;
    }
    
    /**
     * Each FRU diagnostic has three procedures: start with a FruDiagDescriptor returning
     * ReturnCode, then status and cancel with no argument returning FruDiagReturn. Cache memory
     * uses 520 to 522.
     */
    public ReturnCode startCacheMemoryDiagnostic(FruDiagDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startCacheMemoryDiagnostic,arg,result);
        return result;
    }
    
    /**
     * Status takes no argument, so it reports on whatever cache-memory diagnostic the server
     * associates with this program. It returns FruDiagReturn.
     */
    public FruDiagReturn getCacheMemoryDiagnosticStatus()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        FruDiagReturn result = new FruDiagReturn();
        call(PROC_getCacheMemoryDiagnosticStatus,argWrap,result);
        return result;
    }
    
    /**
     * Cancel returns a FruDiagReturn, not a ReturnCode, matching the status call's reply type.
     */
    public FruDiagReturn cancelCacheMemoryDiagnostic()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        FruDiagReturn result = new FruDiagReturn();
        call(PROC_cancelCacheMemoryDiagnostic,argWrap,result);
        return result;
    }
    
    /**
     * Cache backup device diagnostics use procedures 523 to 525, in the same start, status and
     * cancel shape.
     */
    public ReturnCode startCacheBackupDeviceDiagnostic(FruDiagDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startCacheBackupDeviceDiagnostic,arg,result);
        return result;
    }
    
    public FruDiagReturn getCacheBackupDeviceDiagnosticStatus()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        FruDiagReturn result = new FruDiagReturn();
        call(PROC_getCacheBackupDeviceDiagnosticStatus,argWrap,result);
        return result;
    }
    
    public FruDiagReturn cancelCacheBackupDeviceDiagnostic()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        FruDiagReturn result = new FruDiagReturn();
        call(PROC_cancelCacheBackupDeviceDiagnostic,argWrap,result);
        return result;
    }
    
    /**
     * Host card diagnostics use procedures 526 to 528.
     */
    public ReturnCode startHostCardDiagnostic(FruDiagDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startHostCardDiagnostic,arg,result);
        return result;
    }
    
    public FruDiagReturn getHostCardDiagnosticStatus()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        FruDiagReturn result = new FruDiagReturn();
        call(PROC_getHostCardDiagnosticStatus,argWrap,result);
        return result;
    }
    
    public FruDiagReturn cancelHostCardDiagnostic()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        FruDiagReturn result = new FruDiagReturn();
        call(PROC_cancelHostCardDiagnostic,argWrap,result);
        return result;
    }
    
    /**
     * Base controller diagnostics use procedures 529 to 531, the last of the four FRU triples.
     */
    public ReturnCode startBaseControllerDiagnostic(FruDiagDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startBaseControllerDiagnostic,arg,result);
        return result;
    }
    
    public FruDiagReturn getBaseControllerDiagnosticStatus()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        FruDiagReturn result = new FruDiagReturn();
        call(PROC_getBaseControllerDiagnosticStatus,argWrap,result);
        return result;
    }
    
    public FruDiagReturn cancelBaseControllerDiagnostic()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        FruDiagReturn result = new FruDiagReturn();
        call(PROC_cancelBaseControllerDiagnostic,argWrap,result);
        return result;
    }
    
    /**
     * Same FirmwareUpdateDescriptor as loadControllerFirmware, sent under procedure 541. Nothing
     * here adds or strips a password.
     */
    public ReturnCode loadControllerFirmwareNoPassword(FirmwareUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_loadControllerFirmwareNoPassword,arg,result);
        return result;
    }
    
    /**
     * Takes a Capability, the same type disableFeature takes.
     */
    public ReturnCode enableFeatureEvaluation(Capability arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_enableFeatureEvaluation,arg,result);
        return result;
    }
    
    public WrappedLockKeyReturn externalKMSReKey(WrappedPassPhrase arg)
    throws RPCError, IOException {
        WrappedLockKeyReturn result = new WrappedLockKeyReturn();
        call(PROC_externalKMSReKey,arg,result);
        return result;
    }
    
    /**
     * Sends a LockKeyBlob for validation under procedure 544 and returns a ReturnCode.
     */
    public ReturnCode validateLockKey(LockKeyBlob arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_validateLockKey,arg,result);
        return result;
    }
    
    /**
     * Replies with VolumeListReturned rather than a ReturnCode.
     */
    public VolumeListReturned setVolumeListOnline(AbstractVolRefList arg)
    throws RPCError, IOException {
        VolumeListReturned result = new VolumeListReturned();
        call(PROC_setVolumeListOnline,arg,result);
        return result;
    }
    
    /**
     * Raw-data retrieval is three procedures (549 to 551): start returns
     * RawDataRetrieveStartResult, continue takes a RawDataRetrieveContinueDesc, and cancel takes a
     * RawDataTransferCancelDesc. The caller chains them; this class keeps no transfer state.
     */
    public RawDataRetrieveStartResult startRawDataRetrieve(RawDataRetrieveStartDesc arg)
    throws RPCError, IOException {
        RawDataRetrieveStartResult result = new RawDataRetrieveStartResult();
        call(PROC_startRawDataRetrieve,arg,result);
        return result;
    }
    
    /**
     * Each call is one round trip returning a RawDataRetrieveResult. Looping until done is left to
     * the caller.
     */
    public RawDataRetrieveResult continueRawDataRetrieve(RawDataRetrieveContinueDesc arg)
    throws RPCError, IOException {
        RawDataRetrieveResult result = new RawDataRetrieveResult();
        call(PROC_continueRawDataRetrieve,arg,result);
        return result;
    }
    
    /**
     * RawDataTransferCancelDesc is also the argument of cancelRawDataRestore (554), so one cancel
     * type serves both directions.
     */
    public ReturnCode cancelRawDataRetrieve(RawDataTransferCancelDesc arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_cancelRawDataRetrieve,arg,result);
        return result;
    }
    
    /**
     * Restore start (552) and continue (553) both return RawDataRestoreResult.
     */
    public RawDataRestoreResult startRawDataRestore(RawDataRestoreStartDesc arg)
    throws RPCError, IOException {
        RawDataRestoreResult result = new RawDataRestoreResult();
        call(PROC_startRawDataRestore,arg,result);
        return result;
    }
    
    public RawDataRestoreResult continueRawDataRestore(RawDataRestoreContinueDesc arg)
    throws RPCError, IOException {
        RawDataRestoreResult result = new RawDataRestoreResult();
        call(PROC_continueRawDataRestore,arg,result);
        return result;
    }
    
    public ReturnCode cancelRawDataRestore(RawDataTransferCancelDesc arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_cancelRawDataRestore,arg,result);
        return result;
    }
    
    /**
     * Takes an InitiatorTargetPropertiesUpdateDescriptor, which differs from setTargetProperties
     * (197).
     */
    public ReturnCode setRemoteTargetProperties(InitiatorTargetPropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setRemoteTargetProperties,arg,result);
        return result;
    }
    
    public ReturnCode writeClientMgmtRecordsNoPassword(MgmtClientRecordWriteDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_writeClientMgmtRecordsNoPassword,arg,result);
        return result;
    }
    
    public ReturnCode deleteClientMgmtRecordsNoPassword(MgmtClientRecordDeleteDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteClientMgmtRecordsNoPassword,arg,result);
        return result;
    }
    
    /**
     * The FactoryDefaultsDescriptor is sent under procedure 562 with no confirmation step in this
     * layer.
     */
    public ReturnCode loadFactoryDefaults(FactoryDefaultsDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_loadFactoryDefaults,arg,result);
        return result;
    }
    
    /**
     * Returns ReturnCodeWithOpaqueData, the same type as stateCapture, but it is keyed by TrayRef
     * instead of a string.
     */
    public ReturnCodeWithOpaqueData getEnclosureStateCaptureData(TrayRef arg)
    throws RPCError, IOException {
        ReturnCodeWithOpaqueData result = new ReturnCodeWithOpaqueData();
        call(PROC_getEnclosureStateCaptureData,arg,result);
        return result;
    }
    
    /**
     * The third MelExtent-driven read, under procedure 565.
     */
    public MelEntryList getAlertableMelEntries(MelExtent arg)
    throws RPCError, IOException {
        MelEntryList result = new MelEntryList();
        call(PROC_getAlertableMelEntries,arg,result);
        return result;
    }
    
    /**
     * Takes no argument and returns a LongLivedOpsProgressReturn.
     */
    public LongLivedOpsProgressReturn getLongLivedOpsProgress()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        LongLivedOpsProgressReturn result = new LongLivedOpsProgressReturn();
        call(PROC_getLongLivedOpsProgress,argWrap,result);
        return result;
    }
    
    /**
     * Start takes a SnapshotRefList. Cancel (568) and resume (569) each take a single SnapshotRef.
     */
    public ReturnCode startSnapshotRollback(SnapshotRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startSnapshotRollback,arg,result);
        return result;
    }
    
    public ReturnCode cancelSnapshotRollback(SnapshotRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_cancelSnapshotRollback,arg,result);
        return result;
    }
    
    public ReturnCode resumeSnapshotRollback(SnapshotRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resumeSnapshotRollback,arg,result);
        return result;
    }
    
    /**
     * Returns ReturnCodeWithRefList, so one reply can carry refs for many schedules. Modify and
     * delete return a plain ReturnCode.
     */
    public ReturnCodeWithRefList createScheduleList(ScheduleCreationDescriptorList arg)
    throws RPCError, IOException {
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        call(PROC_createScheduleList,arg,result);
        return result;
    }
    
    public ReturnCode modifyScheduleList(ScheduleUpdateDescriptorList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_modifyScheduleList,arg,result);
        return result;
    }
    
    public ReturnCode deleteScheduleList(ScheduleRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteScheduleList,arg,result);
        return result;
    }
    
    /**
     * An IscsiCableDiagnosticsDescriptor in, an IscsiCableDiagnosticsReturn out.
     */
    public IscsiCableDiagnosticsReturn getIscsiCopperCableDiagnostics(IscsiCableDiagnosticsDescriptor arg)
    throws RPCError, IOException {
        IscsiCableDiagnosticsReturn result = new IscsiCableDiagnosticsReturn();
        call(PROC_getIscsiCopperCableDiagnostics,arg,result);
        return result;
    }
    
    /**
     * The update is started here (574) and progress is read through getPSUFirmwareUpdateProgress
     * (575), which takes no argument.
     */
    public ReturnCode updatePSUFirmware(PSUFirmwareUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_updatePSUFirmware,arg,result);
        return result;
    }
    
    public PSUFirmwareUpdateStatus getPSUFirmwareUpdateProgress()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        PSUFirmwareUpdateStatus result = new PSUFirmwareUpdateStatus();
        call(PROC_getPSUFirmwareUpdateProgress,argWrap,result);
        return result;
    }
    
    /**
     * Enclosure (576) and drive (577) temperatures are no-argument reads with their own reply
     * types.
     */
    public TrayTemperatureReturned getEnclosureTemperatures()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        TrayTemperatureReturned result = new TrayTemperatureReturned();
        call(PROC_getEnclosureTemperatures,argWrap,result);
        return result;
    }
    
    public DriveTemperatureReturned getDriveTemperatures()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        DriveTemperatureReturned result = new DriveTemperatureReturned();
        call(PROC_getDriveTemperatures,argWrap,result);
        return result;
    }
    
    /**
     * setDriveTemperaturePollingInterval(60) sends an XDRint holding 60 under procedure 578. No
     * unit or range is checked here.
     */
    public ReturnCode setDriveTemperaturePollingInterval(int arg)
    throws RPCError, IOException {
        XDRint argWrap = new XDRint();
        argWrap.setValue(arg);
        ReturnCode result = new ReturnCode();
        call(PROC_setDriveTemperaturePollingInterval,argWrap,result);
        return result;
    }
    
    /**
     * Returns a ReserveSupportDataReturned. releaseSupportData takes a bare int, which this class
     * does not derive from that reply.
     */
    public ReserveSupportDataReturned reserveSupportData()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReserveSupportDataReturned result = new ReserveSupportDataReturned();
        call(PROC_reserveSupportData,argWrap,result);
        return result;
    }
    
    /**
     * The int is wrapped in XDRint before procedure 580 is called.
     */
    public ReturnCode releaseSupportData(int arg)
    throws RPCError, IOException {
        XDRint argWrap = new XDRint();
        argWrap.setValue(arg);
        ReturnCode result = new ReturnCode();
        call(PROC_releaseSupportData,argWrap,result);
        return result;
    }
    
    /**
     * The DiskPoolCreationDescriptor goes to procedure 581, and the reply is a ReturnCode.
     */
    public ReturnCode createDiskPool(DiskPoolCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createDiskPool,arg,result);
        return result;
    }
    
    /**
     * Takes the same VolumeGroupRef as deleteVolumeGroup (236). Only the procedure number differs.
     */
    public ReturnCode deleteDiskPool(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteDiskPool,arg,result);
        return result;
    }
    
    public ReturnCode assignDiskPoolOwnership(VolumeGroupOwnershipUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_assignDiskPoolOwnership,arg,result);
        return result;
    }
    
    /**
     * Shares VolumeGroupLabelUpdateDescriptor with setVolumeGroupUserLabel (238).
     */
    public ReturnCode setDiskPoolUserLabel(VolumeGroupLabelUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setDiskPoolUserLabel,arg,result);
        return result;
    }
    
    /**
     * Flash cache is created by descriptor. Delete, suspend and resume (586, 589, 593) take a
     * FlashCacheRef.
     */
    public ReturnCode createFlashCache(FlashCacheCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createFlashCache,arg,result);
        return result;
    }
    
    public ReturnCode deleteFlashCache(FlashCacheRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteFlashCache,arg,result);
        return result;
    }
    
    /**
     * Enabling per volume uses a VolumeFlashCacheDescriptor, while disabling (588) takes only an
     * AbstractVolRef.
     */
    public ReturnCode enableFlashCacheVolume(VolumeFlashCacheDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_enableFlashCacheVolume,arg,result);
        return result;
    }
    
    public ReturnCode disableFlashCacheVolume(AbstractVolRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_disableFlashCacheVolume,arg,result);
        return result;
    }
    
    public ReturnCode suspendFlashCache(FlashCacheRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_suspendFlashCache,arg,result);
        return result;
    }
    
    /**
     * Adding (590) and removing (591) drives both take a FlashCacheReconfigureDrivesDescriptor.
     */
    public ReturnCode addDrivesToFlashCache(FlashCacheReconfigureDrivesDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_addDrivesToFlashCache,arg,result);
        return result;
    }
    
    public ReturnCode removeDrivesFromFlashCache(FlashCacheReconfigureDrivesDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_removeDrivesFromFlashCache,arg,result);
        return result;
    }
    
    /**
     * The FlashCacheParamsUpdateDescriptor is passed unchanged to procedure 592.
     */
    public ReturnCode setFlashCacheParams(FlashCacheParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setFlashCacheParams,arg,result);
        return result;
    }
    
    public ReturnCode resumeFlashCache(FlashCacheRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resumeFlashCache,arg,result);
        return result;
    }
    
    /**
     * Returns ReturnCodeWithRef. Deletion (595) takes a PITGroupDeletionDescriptor, not a ref.
     */
    public ReturnCodeWithRef createPITGroup(PITGroupCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_createPITGroup,arg,result);
        return result;
    }
    
    public ReturnCode deletePITGroup(PITGroupDeletionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deletePITGroup,arg,result);
        return result;
    }
    
    public ReturnCode setPITGroupParams(PITGroupParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setPITGroupParams,arg,result);
        return result;
    }
    
    /**
     * Takes a PITGroupRefList and returns ReturnCodeWithRefList, so one request can produce
     * several results.
     */
    public ReturnCodeWithRefList createPIT(PITGroupRefList arg)
    throws RPCError, IOException {
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        call(PROC_createPIT,arg,result);
        return result;
    }
    
    /**
     * Deletes through a PITRefList in one request.
     */
    public ReturnCode deletePIT(PITRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deletePIT,arg,result);
        return result;
    }
    
    /**
     * A single PITConsistencyGroupRef in, a ReturnCodeWithRefList out.
     */
    public ReturnCodeWithRefList createCGPIT(PITConsistencyGroupRef arg)
    throws RPCError, IOException {
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        call(PROC_createCGPIT,arg,result);
        return result;
    }
    
    public ReturnCode deleteCGPIT(PITConsistencyGroupPITDeletionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteCGPIT,arg,result);
        return result;
    }
    
    /**
     * Views are created with a descriptor and return ReturnCodeWithRef. Stop (603) and revive
     * (663) take a PITViewRef.
     */
    public ReturnCodeWithRef createPITView(PITViewCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_createPITView,arg,result);
        return result;
    }
    
    public ReturnCode deletePITView(PITViewDeletionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deletePITView,arg,result);
        return result;
    }
    
    public ReturnCode stopPITView(PITViewRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_stopPITView,arg,result);
        return result;
    }
    
    public ReturnCode setPITViewParams(PITViewParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setPITViewParams,arg,result);
        return result;
    }
    
    /**
     * Returns ReturnCodeWithRef, while deletion takes a deletion descriptor, not a ref.
     */
    public ReturnCodeWithRef createPITConsistencyGroup(PITConsistencyGroupCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_createPITConsistencyGroup,arg,result);
        return result;
    }
    
    public ReturnCode deletePITConsistencyGroup(PITConsistencyGroupDeletionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deletePITConsistencyGroup,arg,result);
        return result;
    }
    
    /**
     * Adding takes a descriptor list and returns ReturnCodeWithRefList. Removal (608) takes a
     * single descriptor and returns a ReturnCode.
     */
    public ReturnCodeWithRefList addPITConsistencyGroupMember(PITConsistencyGroupAddMemberDescriptorList arg)
    throws RPCError, IOException {
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        call(PROC_addPITConsistencyGroupMember,arg,result);
        return result;
    }
    
    public ReturnCode removePITConsistencyGroupMember(PITConsistencyGroupRemoveMemberDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_removePITConsistencyGroupMember,arg,result);
        return result;
    }
    
    public ReturnCode setPITConsistencyGroupParams(PITConsistencyGroupParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setPITConsistencyGroupParams,arg,result);
        return result;
    }
    
    /**
     * Start takes a PITRefList. resumePITRollback and cancelPITRollback take one PITRef each.
     */
    public ReturnCode startPITRollback(PITRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startPITRollback,arg,result);
        return result;
    }
    
    /**
     * Consistency-group rollback uses its own start descriptor under procedure 611.
     */
    public ReturnCode startCGRollback(PITConsistencyGroupRollbackStartDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startCGRollback,arg,result);
        return result;
    }
    
    public ReturnCode resumePITRollback(PITRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resumePITRollback,arg,result);
        return result;
    }
    
    public ReturnCode cancelPITRollback(PITRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_cancelPITRollback,arg,result);
        return result;
    }
    
    /**
     * Returns ReturnCodeWithRef, while trimConcatVolume (615) returns a plain ReturnCode.
     */
    public ReturnCodeWithRef expandConcatVolume(ConcatVolumeExpansionDescriptor arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_expandConcatVolume,arg,result);
        return result;
    }
    
    public ReturnCode trimConcatVolume(ConcatVolumeTrimDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_trimConcatVolume,arg,result);
        return result;
    }
    
    /**
     * Group and view repository utilization (617, 618) take ref lists and return lists, one round
     * trip each.
     */
    public PITGroupRepositoryUtilizationListReturned getPITGroupRepositoryUtilization(PITGroupRefList arg)
    throws RPCError, IOException {
        PITGroupRepositoryUtilizationListReturned result = new PITGroupRepositoryUtilizationListReturned();
        call(PROC_getPITGroupRepositoryUtilization,arg,result);
        return result;
    }
    
    public PITViewRepositoryUtilizationListReturned getPITViewRepositoryUtilization(PITViewRefList arg)
    throws RPCError, IOException {
        PITViewRepositoryUtilizationListReturned result = new PITViewRepositoryUtilizationListReturned();
        call(PROC_getPITViewRepositoryUtilization,arg,result);
        return result;
    }
    
    /**
     * A single PITRef in, an estimate object out. No rollback is started here.
     */
    public PITGroupRollbackUtilizationEstimateReturned estimatePITRollbackRepositoryUtilization(PITRef arg)
    throws RPCError, IOException {
        PITGroupRollbackUtilizationEstimateReturned result = new PITGroupRollbackUtilizationEstimateReturned();
        call(PROC_estimatePITRollbackRepositoryUtilization,arg,result);
        return result;
    }
    
    /**
     * The PITViewRWConversionDescriptor goes to procedure 620.
     */
    public ReturnCode convertReadOnlyPITViewToReadWrite(PITViewRWConversionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_convertReadOnlyPITViewToReadWrite,arg,result);
        return result;
    }
    
    /**
     * Returns ReturnCodeWithRef. Delete (622) and stop (623) use their own descriptor types.
     */
    public ReturnCodeWithRef createPITConsistencyGroupView(PITConsistencyGroupViewCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCodeWithRef result = new ReturnCodeWithRef();
        call(PROC_createPITConsistencyGroupView,arg,result);
        return result;
    }
    
    public ReturnCode deletePITConsistencyGroupView(PITConsistencyGroupViewDeletionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deletePITConsistencyGroupView,arg,result);
        return result;
    }
    
    public ReturnCode stopPITConsistencyGroupView(PITConsistencyGroupViewStopDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_stopPITConsistencyGroupView,arg,result);
        return result;
    }
    
    /**
     * Sets the count through a descriptor. getDiskPoolMaxReservedDriveCount (659) reads an upper
     * figure for a VolumeGroupRef, and this class does not compare the two.
     */
    public ReturnCode setDiskPoolReservedDriveCount(DiskPoolReservedDriveCountUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setDiskPoolReservedDriveCount,arg,result);
        return result;
    }
    
    /**
     * Threshold (625) and priority (626) each take their own disk-pool descriptor.
     */
    public ReturnCode setDiskPoolThreshold(DiskPoolThresholdUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setDiskPoolThreshold,arg,result);
        return result;
    }
    
    public ReturnCode setDiskPoolPriority(DiskPoolPriorityUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setDiskPoolPriority,arg,result);
        return result;
    }
    
    /**
     * Takes only a VolumeGroupRef under procedure 627.
     */
    public ReturnCode setDiskPoolToComplete(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setDiskPoolToComplete,arg,result);
        return result;
    }
    
    public ExpansionCandidatesReturned getDiskPoolExpansionCandidates(VolumeGroupRef arg)
    throws RPCError, IOException {
        ExpansionCandidatesReturned result = new ExpansionCandidatesReturned();
        call(PROC_getDiskPoolExpansionCandidates,arg,result);
        return result;
    }
    
    /**
     * The DiskPoolExpansionDescriptor is sent unchanged. Candidates come from
     * getDiskPoolExpansionCandidates.
     */
    public ReturnCode startDiskPoolExpansion(DiskPoolExpansionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startDiskPoolExpansion,arg,result);
        return result;
    }
    
    /**
     * Triggering takes no argument and returns a DPLCoreDumpOnDemandReturn.
     */
    public DPLCoreDumpOnDemandReturn triggerDPLCoreDumpOnDemand()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        DPLCoreDumpOnDemandReturn result = new DPLCoreDumpOnDemandReturn();
        call(PROC_triggerDPLCoreDumpOnDemand,argWrap,result);
        return result;
    }
    
    /**
     * The int is wrapped in XDRint. getDPLCoreDumpInformation(3) sends 3 under procedure 634.
     */
    public DPLCoreDumpInfoReturn getDPLCoreDumpInformation(int arg)
    throws RPCError, IOException {
        XDRint argWrap = new XDRint();
        argWrap.setValue(arg);
        DPLCoreDumpInfoReturn result = new DPLCoreDumpInfoReturn();
        call(PROC_getDPLCoreDumpInformation,argWrap,result);
        return result;
    }
    
    /**
     * Sends an XDRvoid under procedure 635.
     */
    public ReturnCode clearDPLCoreDumpNeedsRetrieved()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_clearDPLCoreDumpNeedsRetrieved,argWrap,result);
        return result;
    }
    
    /**
     * View restart (636) and consistency-group view restart (637) each use their own restart
     * descriptor.
     */
    public ReturnCode restartPITView(PITViewRestartDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_restartPITView,arg,result);
        return result;
    }
    
    public ReturnCode restartPITConsistencyGroupView(PITConsistencyGroupViewRestartDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_restartPITConsistencyGroupView,arg,result);
        return result;
    }
    
    /**
     * Takes a FeatureRef, the third distinct argument type among the disable-feature calls.
     */
    public ReturnCode disableFeatureByRef(FeatureRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_disableFeatureByRef,arg,result);
        return result;
    }
    
    /**
     * Primary (639) and secondary (640) members are added with different descriptor types.
     */
    public ReturnCode addAsyncMirrorGroupPrimaryMember(AsyncMirrorGroupAddPrimaryMemberDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_addAsyncMirrorGroupPrimaryMember,arg,result);
        return result;
    }
    
    public ReturnCode addAsyncMirrorGroupSecondaryMember(AsyncMirrorGroupAddSecondaryMemberDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_addAsyncMirrorGroupSecondaryMember,arg,result);
        return result;
    }
    
    /**
     * The role change (642) can be cancelled through cancelAsyncMirrorGroupRoleChange (683), which
     * takes its own descriptor.
     */
    public ReturnCode changeAsyncMirrorGroupRole(AsyncMirrorGroupRoleChangeDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_changeAsyncMirrorGroupRole,arg,result);
        return result;
    }
    
    /**
     * Group-level (643) and member-level (644) fault clearing take separate descriptor types.
     */
    public ReturnCode clearAsyncMirrorGroupFaultIndication(AsyncMirrorGroupFaultIndicationClearDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_clearAsyncMirrorGroupFaultIndication,arg,result);
        return result;
    }
    
    public ReturnCode clearAsyncMirrorGroupMemberFaultIndication(AsyncMirrorGroupMemberFaultIndicationClearDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_clearAsyncMirrorGroupMemberFaultIndication,arg,result);
        return result;
    }
    
    /**
     * Creation and deletion (645, 646) return only a ReturnCode, with no ref handed back.
     */
    public ReturnCode createAsyncMirrorGroup(AsyncMirrorGroupCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createAsyncMirrorGroup,arg,result);
        return result;
    }
    
    public ReturnCode deleteAsyncMirrorGroup(AsyncMirrorGroupDeletionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteAsyncMirrorGroup,arg,result);
        return result;
    }
    
    /**
     * Takes an AsyncMirrorGroupIncompleteMemberRef under procedure 647.
     */
    public ReturnCode deleteAsyncMirrorGroupIncompleteMember(AsyncMirrorGroupIncompleteMemberRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteAsyncMirrorGroupIncompleteMember,arg,result);
        return result;
    }
    
    /**
     * Deactivate is 648 and activate is 649. Both send only an XDRvoid.
     */
    public ReturnCode deactivateFibreChannelCheckPointBasedAsyncMirroring()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_deactivateFibreChannelCheckPointBasedAsyncMirroring,argWrap,result);
        return result;
    }
    
    public ReturnCode activateFibreChannelCheckPointBasedAsyncMirroring()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_activateFibreChannelCheckPointBasedAsyncMirroring,argWrap,result);
        return result;
    }
    
    /**
     * Sync progress and repository utilization (650, 651) take ref lists and return lists.
     */
    public AsyncMirrorGroupSyncProgressListReturned getAsyncMirrorGroupSyncProgress(AsyncMirrorGroupRefList arg)
    throws RPCError, IOException {
        AsyncMirrorGroupSyncProgressListReturned result = new AsyncMirrorGroupSyncProgressListReturned();
        call(PROC_getAsyncMirrorGroupSyncProgress,arg,result);
        return result;
    }
    
    public AsyncMirrorRepositoryUtilizationListReturned getAsyncMirrorRepositoryUtilization(AsyncMirrorGroupMemberRefList arg)
    throws RPCError, IOException {
        AsyncMirrorRepositoryUtilizationListReturned result = new AsyncMirrorRepositoryUtilizationListReturned();
        call(PROC_getAsyncMirrorRepositoryUtilization,arg,result);
        return result;
    }
    
    /**
     * Member removal uses AsyncMirrorGroupRemoveMemberDescriptor under procedure 654.
     */
    public ReturnCode removeAsyncMirrorGroupMember(AsyncMirrorGroupRemoveMemberDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_removeAsyncMirrorGroupMember,arg,result);
        return result;
    }
    
    /**
     * Resume (655), suspend (657) and synchronize (658) return AsyncMirrorGroupActionResult, while
     * setAsyncMirrorGroupParams (656) returns a ReturnCode.
     */
    public AsyncMirrorGroupActionResult resumeAsyncMirrorGroup(AsyncMirrorGroupResumeDescriptor arg)
    throws RPCError, IOException {
        AsyncMirrorGroupActionResult result = new AsyncMirrorGroupActionResult();
        call(PROC_resumeAsyncMirrorGroup,arg,result);
        return result;
    }
    
    public ReturnCode setAsyncMirrorGroupParams(AsyncMirrorGroupParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setAsyncMirrorGroupParams,arg,result);
        return result;
    }
    
    public AsyncMirrorGroupActionResult suspendAsyncMirrorGroup(AsyncMirrorGroupSuspendDescriptor arg)
    throws RPCError, IOException {
        AsyncMirrorGroupActionResult result = new AsyncMirrorGroupActionResult();
        call(PROC_suspendAsyncMirrorGroup,arg,result);
        return result;
    }
    
    public AsyncMirrorGroupActionResult synchronizeAsyncMirrorGroup(AsyncMirrorGroupSynchronizeDescriptor arg)
    throws RPCError, IOException {
        AsyncMirrorGroupActionResult result = new AsyncMirrorGroupActionResult();
        call(PROC_synchronizeAsyncMirrorGroup,arg,result);
        return result;
    }
    
    /**
     * A VolumeGroupRef in, DiskPoolMaxReservedDriveCountReturn out.
     */
    public DiskPoolMaxReservedDriveCountReturn getDiskPoolMaxReservedDriveCount(VolumeGroupRef arg)
    throws RPCError, IOException {
        DiskPoolMaxReservedDriveCountReturn result = new DiskPoolMaxReservedDriveCountReturn();
        call(PROC_getDiskPoolMaxReservedDriveCount,arg,result);
        return result;
    }
    
    /**
     * Consistency-group cancel takes a PITConsistencyGroupRef, while the group form (661) takes a
     * PITGroupRef.
     */
    public ReturnCode cancelPendingCGPITCreation(PITConsistencyGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_cancelPendingCGPITCreation,arg,result);
        return result;
    }
    
    public ReturnCode cancelPendingPITCreation(PITGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_cancelPendingPITCreation,arg,result);
        return result;
    }
    
    /**
     * Revive for a group (662) and for a view (663) take the matching ref types.
     */
    public ReturnCode revivePITGroup(PITGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_revivePITGroup,arg,result);
        return result;
    }
    
    public ReturnCode revivePITView(PITViewRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_revivePITView,arg,result);
        return result;
    }
    
    public ReturnCode setPITConsistencyGroupViewParams(PITConsistencyGroupViewParamsUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setPITConsistencyGroupViewParams,arg,result);
        return result;
    }
    
    /**
     * Thin-volume creation returns a ReturnCode. The threshold, policy and quota setters (670 to
     * 672) take separate descriptors.
     */
    public ReturnCode createThinVolume(ThinVolumeCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createThinVolume,arg,result);
        return result;
    }
    
    public ReturnCode expandThinVolumeVirtualCapacity(ThinVolumeExpansionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_expandThinVolumeVirtualCapacity,arg,result);
        return result;
    }
    
    /**
     * One ThinVolumeRefList in, one ThinVolumeConsumedCapacityReturned out.
     */
    public ThinVolumeConsumedCapacityReturned getThinVolumeConsumedCapacity(ThinVolumeRefList arg)
    throws RPCError, IOException {
        ThinVolumeConsumedCapacityReturned result = new ThinVolumeConsumedCapacityReturned();
        call(PROC_getThinVolumeConsumedCapacity,arg,result);
        return result;
    }
    
    /**
     * Expansion history is read for a single ThinVolumeRef.
     */
    public ThinVolumeRepositoryExpansionHistoryListReturned getThinVolumeExpansionHistory(ThinVolumeRef arg)
    throws RPCError, IOException {
        ThinVolumeRepositoryExpansionHistoryListReturned result = new ThinVolumeRepositoryExpansionHistoryListReturned();
        call(PROC_getThinVolumeExpansionHistory,arg,result);
        return result;
    }
    
    /**
     * The ThinVolumeReinitializeDescriptor goes to procedure 669.
     */
    public ReturnCode reinitializeThinVolume(ThinVolumeReinitializeDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_reinitializeThinVolume,arg,result);
        return result;
    }
    
    public ReturnCode setThinVolumeCapacityThreshold(ThinVolumeThresholdUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setThinVolumeCapacityThreshold,arg,result);
        return result;
    }
    
    public ReturnCode setThinVolumeExpansionPolicy(ThinVolumeExpansionPolicyUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setThinVolumeExpansionPolicy,arg,result);
        return result;
    }
    
    public ReturnCode setThinVolumeProvisionedCapacityQuota(ThinVolumeCapacityQuotaUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setThinVolumeProvisionedCapacityQuota,arg,result);
        return result;
    }
    
    /**
     * Takes no argument and returns SystemAttributeDefaultsReturned.
     */
    public SystemAttributeDefaultsReturned getSystemAttributeDefaults()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        SystemAttributeDefaultsReturned result = new SystemAttributeDefaultsReturned();
        call(PROC_getSystemAttributeDefaults,argWrap,result);
        return result;
    }
    
    /**
     * The list counterpart of getCumulativeStatisticsBundle.
     */
    public CumulativeStatisticsBundleListReturned getCumulativeStatisticsBundles(CumulativeStatisticsListDescriptor arg)
    throws RPCError, IOException {
        CumulativeStatisticsBundleListReturned result = new CumulativeStatisticsBundleListReturned();
        call(PROC_getCumulativeStatisticsBundles,arg,result);
        return result;
    }
    
    /**
     * Analytics are created by descriptor. Start, stop and get (676 to 678) take a FlashCacheRef.
     */
    public ReturnCode createFlashCacheAnalytics(FlashCacheAnalyticsCreationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createFlashCacheAnalytics,arg,result);
        return result;
    }
    
    public ReturnCode startFlashCacheAnalytics(FlashCacheRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startFlashCacheAnalytics,arg,result);
        return result;
    }
    
    public ReturnCode stopFlashCacheAnalytics(FlashCacheRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_stopFlashCacheAnalytics,arg,result);
        return result;
    }
    
    public FlashCacheAnalyticsReturned getFlashCacheAnalytics(FlashCacheRef arg)
    throws RPCError, IOException {
        FlashCacheAnalyticsReturned result = new FlashCacheAnalyticsReturned();
        call(PROC_getFlashCacheAnalytics,arg,result);
        return result;
    }
    
    /**
     * The SnapshotConversionDescriptor is sent under procedure 679, and only a ReturnCode comes
     * back.
     */
    public ReturnCode convertSnapshotsToPITGroups(SnapshotConversionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_convertSnapshotsToPITGroups,arg,result);
        return result;
    }
    
    /**
     * A CoWRepositoryAnalysisRequest in, a results object out.
     */
    public CoWRepositoryAnalysisResultsReturned analyzeCopyOnWriteRepository(CoWRepositoryAnalysisRequest arg)
    throws RPCError, IOException {
        CoWRepositoryAnalysisResultsReturned result = new CoWRepositoryAnalysisResultsReturned();
        call(PROC_analyzeCopyOnWriteRepository,arg,result);
        return result;
    }
    
    /**
     * Metadata is read (681) with no argument, and recovery mode is cancelled (682) with no
     * argument.
     */
    public DatabaseMetadataReturned getDatabaseMetadata()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        DatabaseMetadataReturned result = new DatabaseMetadataReturned();
        call(PROC_getDatabaseMetadata,argWrap,result);
        return result;
    }
    
    public ReturnCode cancelDatabaseRecoveryMode()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_cancelDatabaseRecoveryMode,argWrap,result);
        return result;
    }
    
    public ReturnCode cancelAsyncMirrorGroupRoleChange(AsyncMirrorGroupRoleChangeCancelDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_cancelAsyncMirrorGroupRoleChange,arg,result);
        return result;
    }
    
    /**
     * Returns an AsyncMirrorGroupConnectivityTestResultsReturned for the given descriptor.
     */
    public AsyncMirrorGroupConnectivityTestResultsReturned testAsyncMirrorGroupConnectivity(AsyncMirrorGroupConnectivityTestDescriptor arg)
    throws RPCError, IOException {
        AsyncMirrorGroupConnectivityTestResultsReturned result = new AsyncMirrorGroupConnectivityTestResultsReturned();
        call(PROC_testAsyncMirrorGroupConnectivity,arg,result);
        return result;
    }
    
    /**
     * Takes a FlashCacheRef and returns FlashCacheStatisticsReturned.
     */
    public FlashCacheStatisticsReturned getFlashCacheStatistics(FlashCacheRef arg)
    throws RPCError, IOException {
        FlashCacheStatisticsReturned result = new FlashCacheStatisticsReturned();
        call(PROC_getFlashCacheStatistics,arg,result);
        return result;
    }
    
    /**
     * Takes the same FirmwareUpdateDescriptor as loadControllerNVSRAM, under procedure 686.
     */
    public ReturnCode loadControllerNVSRAMNoPassword(FirmwareUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_loadControllerNVSRAMNoPassword,arg,result);
        return result;
    }
    
    /**
     * Recovery (687) takes a member ref. The delete-recovery-point form (708) takes an
     * AsyncMirrorGroupRecoverDescriptor.
     */
    public ReturnCode recoverAsyncMirrorGroupMember(AsyncMirrorGroupMemberRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_recoverAsyncMirrorGroupMember,arg,result);
        return result;
    }
    
    public ReturnCode forceDiskPoolToOptimal(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_forceDiskPoolToOptimal,arg,result);
        return result;
    }
    
    public ReturnCode secureDiskPool(VolumeGroupRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_secureDiskPool,arg,result);
        return result;
    }
    
    /**
     * enableASUP (690) and disableASUP (691) send nothing. getAsupStatus and setAsupStatus (709,
     * 710) read and write an AsupStatus.
     */
    public ReturnCode enableASUP()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_enableASUP,argWrap,result);
        return result;
    }
    
    public ReturnCode disableASUP()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_disableASUP,argWrap,result);
        return result;
    }
    
    /**
     * Reply type ScsiRemoteConnectionsReturned is shared with getRemoteConnections (694), which is
     * keyed by InitiatorTargetInitialProperties.
     */
    public ScsiRemoteConnectionsReturned getAsyncMirrorGroupRemoteConnections(AsyncMirrorGroupRef arg)
    throws RPCError, IOException {
        ScsiRemoteConnectionsReturned result = new ScsiRemoteConnectionsReturned();
        call(PROC_getAsyncMirrorGroupRemoteConnections,arg,result);
        return result;
    }
    
    /**
     * Sync statistics are read (693) and reset (695) with separate descriptor types.
     */
    public AsyncMirrorSyncStatisticsListReturned getAsyncMirrorSyncStatistics(AsyncMirrorSyncStatisticsRequestDescriptor arg)
    throws RPCError, IOException {
        AsyncMirrorSyncStatisticsListReturned result = new AsyncMirrorSyncStatisticsListReturned();
        call(PROC_getAsyncMirrorSyncStatistics,arg,result);
        return result;
    }
    
    public ScsiRemoteConnectionsReturned getRemoteConnections(InitiatorTargetInitialProperties arg)
    throws RPCError, IOException {
        ScsiRemoteConnectionsReturned result = new ScsiRemoteConnectionsReturned();
        call(PROC_getRemoteConnections,arg,result);
        return result;
    }
    
    public ReturnCode resetAsyncMirrorSyncStatistics(AsyncMirrorSyncStatisticsResetDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resetAsyncMirrorSyncStatistics,arg,result);
        return result;
    }
    
    /**
     * Uses the same EncryptedPassword type as setSAPassword. The digest (697) is read with no
     * argument.
     */
    public ReturnCode setSAViewPassword(EncryptedPassword arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setSAViewPassword,arg,result);
        return result;
    }
    
    public SAViewPasswordDigestReturned getSAViewPasswordDigest()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        SAViewPasswordDigestReturned result = new SAViewPasswordDigestReturned();
        call(PROC_getSAViewPasswordDigest,argWrap,result);
        return result;
    }
    
    /**
     * The SNMP add calls (698, 699) take descriptor lists and return ReturnCodeWithRefList. The
     * remove, set and test calls return a plain ReturnCode.
     */
    public ReturnCodeWithRefList addSNMPCommunity(SNMPCommunityAddDescriptorList arg)
    throws RPCError, IOException {
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        call(PROC_addSNMPCommunity,arg,result);
        return result;
    }
    
    public ReturnCodeWithRefList addSNMPTrapDestination(SNMPTrapDestinationAddDescriptorList arg)
    throws RPCError, IOException {
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        call(PROC_addSNMPTrapDestination,arg,result);
        return result;
    }
    
    public ReturnCode removeSNMPCommunity(SNMPCommunityRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_removeSNMPCommunity,arg,result);
        return result;
    }
    
    public ReturnCode removeSNMPTrapDestination(SNMPTrapDestinationRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_removeSNMPTrapDestination,arg,result);
        return result;
    }
    
    public ReturnCode setSNMPCommunityParams(SNMPCommunityParamsUpdateDescriptorList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setSNMPCommunityParams,arg,result);
        return result;
    }
    
    /**
     * Takes a single descriptor, not a list, unlike the other SNMP setters.
     */
    public ReturnCode setSNMPSystemVariables(SNMPSystemVariablesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setSNMPSystemVariables,arg,result);
        return result;
    }
    
    public ReturnCode setSNMPTrapDestinationParams(SNMPTrapDestinationParamsUpdateDescriptorList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setSNMPTrapDestinationParams,arg,result);
        return result;
    }
    
    /**
     * Reduction is started by descriptor. getDiskPoolReductionDriveCount (706) is read by
     * VolumeGroupRef.
     */
    public ReturnCode startDiskPoolReduction(DiskPoolReductionDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startDiskPoolReduction,arg,result);
        return result;
    }
    
    public DiskPoolReductionDriveCountReturn getDiskPoolReductionDriveCount(VolumeGroupRef arg)
    throws RPCError, IOException {
        DiskPoolReductionDriveCountReturn result = new DiskPoolReductionDriveCountReturn();
        call(PROC_getDiskPoolReductionDriveCount,arg,result);
        return result;
    }
    
    /**
     * Tests every trap destination in the list in one request.
     */
    public ReturnCode testSNMPTrapDestination(SNMPTrapDestinationTestDescriptorList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_testSNMPTrapDestination,arg,result);
        return result;
    }
    
    public ReturnCode recoverAsyncMirrorGroupMemberDeleteRecoveryPoint(AsyncMirrorGroupRecoverDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_recoverAsyncMirrorGroupMemberDeleteRecoveryPoint,arg,result);
        return result;
    }
    
    public AsupStatusReturned getAsupStatus()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        AsupStatusReturned result = new AsupStatusReturned();
        call(PROC_getAsupStatus,argWrap,result);
        return result;
    }
    
    /**
     * Takes an AsupStatus and returns a ReturnCode. The read side returns an AsupStatusReturned.
     */
    public ReturnCode setAsupStatus(AsupStatus arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setAsupStatus,arg,result);
        return result;
    }
    
    /**
     * Takes a ChannelLocation, whereas the DPL trigger takes nothing.
     */
    public IOCDumpOnDemandReturn triggerIOCDumpOnDemand(ChannelLocation arg)
    throws RPCError, IOException {
        IOCDumpOnDemandReturn result = new IOCDumpOnDemandReturn();
        call(PROC_triggerIOCDumpOnDemand,arg,result);
        return result;
    }
    
    /**
     * The int is wrapped in XDRint under procedure 712.
     */
    public IOCDumpInfoReturn getIOCDumpInformation(int arg)
    throws RPCError, IOException {
        XDRint argWrap = new XDRint();
        argWrap.setValue(arg);
        IOCDumpInfoReturn result = new IOCDumpInfoReturn();
        call(PROC_getIOCDumpInformation,argWrap,result);
        return result;
    }
    
    /**
     * Sends an XDRvoid under procedure 713.
     */
    public ReturnCode recoverFromMiswire()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_recoverFromMiswire,argWrap,result);
        return result;
    }
    
    /**
     * Takes no argument and returns an EnergyStarDataReturn.
     */
    public EnergyStarDataReturn getEnergyStarData()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        EnergyStarDataReturn result = new EnergyStarDataReturn();
        call(PROC_getEnergyStarData,argWrap,result);
        return result;
    }
    
    /**
     * Returns a FunctionStateReturned, not a ReturnCode.
     */
    public FunctionStateReturned setFunctionState(FunctionStateDescriptor arg)
    throws RPCError, IOException {
        FunctionStateReturned result = new FunctionStateReturned();
        call(PROC_setFunctionState,arg,result);
        return result;
    }
    
    /**
     * Returns PowerCyclePhysicalDriveDataReturn for the given descriptor.
     */
    public PowerCyclePhysicalDriveDataReturn powerCyclePhysicalDrive(PowerCyclePhysicalDriveDescriptor arg)
    throws RPCError, IOException {
        PowerCyclePhysicalDriveDataReturn result = new PowerCyclePhysicalDriveDataReturn();
        call(PROC_powerCyclePhysicalDrive,arg,result);
        return result;
    }
    
    /**
     * cancelEvacuation (717) and copyDriveThenFail (718) take a DriveRef. copyDriveThenReplace
     * (719) takes a CopyThenReplaceDescriptor.
     */
    public ReturnCode cancelEvacuation(DriveRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_cancelEvacuation,arg,result);
        return result;
    }
    
    public ReturnCode copyDriveThenFail(DriveRef arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_copyDriveThenFail,arg,result);
        return result;
    }
    
    public ReturnCode copyDriveThenReplace(CopyThenReplaceDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_copyDriveThenReplace,arg,result);
        return result;
    }
    
    /**
     * Takes no argument and returns EnhancedIbStatisticsReturned.
     */
    public EnhancedIbStatisticsReturned getEnhancedIbStatistics()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        EnhancedIbStatisticsReturned result = new EnhancedIbStatisticsReturned();
        call(PROC_getEnhancedIbStatistics,argWrap,result);
        return result;
    }
    
    /**
     * Start (721) and stop (722) send nothing.
     */
    public ReturnCode startPerformanceMonitor()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_startPerformanceMonitor,argWrap,result);
        return result;
    }
    
    public ReturnCode stopPerformanceMonitor()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_stopPerformanceMonitor,argWrap,result);
        return result;
    }
    
    /**
     * Returns HighResolutionReturned, not a ReturnCode.
     */
    public HighResolutionReturned setHighResolutionSampling(HighResolutionRequestDescriptor arg)
    throws RPCError, IOException {
        HighResolutionReturned result = new HighResolutionReturned();
        call(PROC_setHighResolutionSampling,arg,result);
        return result;
    }
    
    /**
     * Auto load balancing (751), fail-back (755) and balance requests (756) each take their own
     * descriptor.
     */
    public ReturnCode setAutoLoadBalancing(AutoLoadBalancingControlDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setAutoLoadBalancing,arg,result);
        return result;
    }
    
    public ReturnCode failBackVolumeOwnership(VolumeOwnershipFailBackRequestDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_failBackVolumeOwnership,arg,result);
        return result;
    }
    
    public ReturnCode autoLoadBalanceRequest(AutoLoadBalanceRequestDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_autoLoadBalanceRequest,arg,result);
        return result;
    }
    
    /**
     * The DrivePhysicalSecurityIdDescriptor goes to procedure 760.
     */
    public ReturnCode setDrivePhysicalSecurityID(DrivePhysicalSecurityIdDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setDrivePhysicalSecurityID,arg,result);
        return result;
    }
    
    /**
     * The ThinVolumeReportingPolicyUpdateDescriptor goes to procedure 761.
     */
    public ReturnCode setThinVolumeReportingPolicy(ThinVolumeReportingPolicyUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setThinVolumeReportingPolicy,arg,result);
        return result;
    }
    
    /**
     * Set takes a descriptor, while get (764) takes a ClusterRef and returns its own reply type.
     */
    public ReturnCode setClusterPerformanceLimitationValues(ClusterPerformanceLimitationValuesDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setClusterPerformanceLimitationValues,arg,result);
        return result;
    }
    
    public ClusterPerformanceLimitationValuesReturned getClusterPerformanceLimitationValues(ClusterRef arg)
    throws RPCError, IOException {
        ClusterPerformanceLimitationValuesReturned result = new ClusterPerformanceLimitationValuesReturned();
        call(PROC_getClusterPerformanceLimitationValues,arg,result);
        return result;
    }
    
    /**
     * Creation returns ReturnCodeWithRefList. Deletion and the mapping calls (766, 768, 769)
     * return a ReturnCode.
     */
    public ReturnCodeWithRefList createKeyValueTag(KeyValueTagCreationDescriptorList arg)
    throws RPCError, IOException {
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        call(PROC_createKeyValueTag,arg,result);
        return result;
    }
    
    public ReturnCode deleteKeyValueTag(KeyValueTagRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteKeyValueTag,arg,result);
        return result;
    }
    
    public ReturnCode setKeyValueTagMapping(KeyValueTagMappingSetDescriptorList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setKeyValueTagMapping,arg,result);
        return result;
    }
    
    public ReturnCode deleteKeyValueTagMapping(KeyValueTagMappingDeletionDescriptorList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteKeyValueTagMapping,arg,result);
        return result;
    }
    
    /**
     * Creation returns ReturnCodeWithRefList. Deletion and the volume-mapping calls (771 to 773)
     * return a ReturnCode.
     */
    public ReturnCodeWithRefList createWorkload(WorkloadCreationDescriptorList arg)
    throws RPCError, IOException {
        ReturnCodeWithRefList result = new ReturnCodeWithRefList();
        call(PROC_createWorkload,arg,result);
        return result;
    }
    
    public ReturnCode deleteWorkload(WorkloadRefList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteWorkload,arg,result);
        return result;
    }
    
    public ReturnCode createWorkloadVolumeMapping(WorkloadVolumeCreateMappingDescriptorList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_createWorkloadVolumeMapping,arg,result);
        return result;
    }
    
    public ReturnCode deleteWorkloadVolumeMapping(WorkloadVolumeDeleteMappingDescriptorList arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_deleteWorkloadVolumeMapping,arg,result);
        return result;
    }
    
    /**
     * CSR generation (774) and retrieval (776) both return KMSCertificateFileReturn.
     */
    public KMSCertificateFileReturn generateCertificateSigningRequest(KMSClientCSRDescriptor arg)
    throws RPCError, IOException {
        KMSCertificateFileReturn result = new KMSCertificateFileReturn();
        call(PROC_generateCertificateSigningRequest,arg,result);
        return result;
    }
    
    public ReturnCode installKMSCertificateFile(KMSCertificateFileInstallDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_installKMSCertificateFile,arg,result);
        return result;
    }
    
    public KMSCertificateFileReturn retrieveKMSCertificateFile(KMSCertificateFileRetrieveDescriptor arg)
    throws RPCError, IOException {
        KMSCertificateFileReturn result = new KMSCertificateFileReturn();
        call(PROC_retrieveKMSCertificateFile,arg,result);
        return result;
    }
    
    /**
     * Takes a KMSCertificateFileType, so removal is selected by file type.
     */
    public ReturnCode removeInstalledKMSCertificateFiles(KMSCertificateFileType arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_removeInstalledKMSCertificateFiles,arg,result);
        return result;
    }
    
    /**
     * The HostPortsAttributesUpdateDescriptor is sent to procedure 779.
     */
    public ReturnCode setHostPortsAttributes(HostPortsAttributesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setHostPortsAttributes,arg,result);
        return result;
    }
    
    /**
     * Parameters are set (780) by descriptor. Communication is verified (781) with no argument.
     */
    public ReturnCode setExternalKMSParameters(ExternalKMSParametersSetDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setExternalKMSParameters,arg,result);
        return result;
    }
    
    public ReturnCode verifyExternalKMSCommunication()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_verifyExternalKMSCommunication,argWrap,result);
        return result;
    }
    
    /**
     * A SymbolTunnelRequest in, a SymbolTunnelReply out, passed through unchanged.
     */
    public SymbolTunnelReply tunnelHttpCall(SymbolTunnelRequest arg)
    throws RPCError, IOException {
        SymbolTunnelReply result = new SymbolTunnelReply();
        call(PROC_tunnelHttpCall,arg,result);
        return result;
    }
    
    /**
     * The NVMe interface descriptor goes to procedure 783.
     */
    public ReturnCode setNVMeHostInterfaceProperties(NVMeInterfacePropertiesUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setNVMeHostInterfaceProperties,arg,result);
        return result;
    }
    
    /**
     * An InternalMessageDesc in, an InternalMessageResults out.
     */
    public InternalMessageResults handleInternalMessage(InternalMessageDesc arg)
    throws RPCError, IOException {
        InternalMessageResults result = new InternalMessageResults();
        call(PROC_handleInternalMessage,arg,result);
        return result;
    }
    
    /**
     * NVMeoF statistics are read (785) and baselined (786) with no argument.
     */
    public NVMeoFStatisticsReturned getNVMeoFStatistics()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        NVMeoFStatisticsReturned result = new NVMeoFStatisticsReturned();
        call(PROC_getNVMeoFStatistics,argWrap,result);
        return result;
    }
    
    public ReturnCode setNVMeoFStatisticsBaseline()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ReturnCode result = new ReturnCode();
        call(PROC_setNVMeoFStatisticsBaseline,argWrap,result);
        return result;
    }
    
    /**
     * The CacheMirroringProtectionInformationDescriptor goes to procedure 787.
     */
    public ReturnCode setCacheMirroringProtectionInformation(CacheMirroringProtectionInformationDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setCacheMirroringProtectionInformation,arg,result);
        return result;
    }
    
    /**
     * A descriptor in, CurrentSSDWearLifeStatsResults out.
     */
    public CurrentSSDWearLifeStatsResults getCurrentSSDWearLifeStats(CurrentSSDWearLifeStatsDescriptor arg)
    throws RPCError, IOException {
        CurrentSSDWearLifeStatsResults result = new CurrentSSDWearLifeStatsResults();
        call(PROC_getCurrentSSDWearLifeStats,arg,result);
        return result;
    }
    
    /**
     * The ResetSuperProvisioningBoundaryDescriptor goes to procedure 789.
     */
    public ReturnCode resetSuperProvisioningBoundary(ResetSuperProvisioningBoundaryDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_resetSuperProvisioningBoundary,arg,result);
        return result;
    }
    
    /**
     * The scan is started by descriptor (790). Status is read with no argument (791).
     */
    public ReturnCode startSSDBlockAllocationScan(StartSSDBlockAllocationScanDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_startSSDBlockAllocationScan,arg,result);
        return result;
    }
    
    public SSDBlockAllocationScanStatusResults getSSDBlockAllocationScanStatus()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        SSDBlockAllocationScanStatusResults result = new SSDBlockAllocationScanStatusResults();
        call(PROC_getSSDBlockAllocationScanStatus,argWrap,result);
        return result;
    }
    
    /**
     * Returns HealthCheckTestSuiteResults for the given input descriptor.
     */
    public HealthCheckTestSuiteResults performHealthCheck(HealthCheckInputDescriptor arg)
    throws RPCError, IOException {
        HealthCheckTestSuiteResults result = new HealthCheckTestSuiteResults();
        call(PROC_performHealthCheck,arg,result);
        return result;
    }
    
    /**
     * Takes a CertificateRevocationSettings object and returns a ReturnCode.
     */
    public ReturnCode setCertificateRevocationSettings(CertificateRevocationSettings arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setCertificateRevocationSettings,arg,result);
        return result;
    }
    
    /**
     * The HostConnectivityReportingControlDescriptor goes to procedure 795.
     */
    public ReturnCode setHostConnectivityReporting(HostConnectivityReportingControlDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setHostConnectivityReporting,arg,result);
        return result;
    }
    
    /**
     * Takes a ParityCheckOnMediaTypeDescriptor under procedure 796.
     */
    public ReturnCode setPQParityCheck(ParityCheckOnMediaTypeDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setPQParityCheck,arg,result);
        return result;
    }
    
    /**
     * Separate from getUnconfiguredInitiators (192) and returns its own extended reply type.
     */
    public ExtendedUnconfiguredInitiatorsReturned getExtendedUnconfiguredInitiators()
    throws RPCError, IOException {
        XDRvoid argWrap = new XDRvoid();
        ExtendedUnconfiguredInitiatorsReturned result = new ExtendedUnconfiguredInitiatorsReturned();
        call(PROC_getExtendedUnconfiguredInitiators,argWrap,result);
        return result;
    }
    
    /**
     * The third tray update path, alongside updateTray and setTrayAttributes, under procedure 798.
     */
    public ReturnCode setTrayVPD(TrayVPDUpdateDescriptor arg)
    throws RPCError, IOException {
        ReturnCode result = new ReturnCode();
        call(PROC_setTrayVPD,arg,result);
        return result;
    }
    
    /**
     * An ASUPCollectionStartDetails in, an ASUPCollectionFileListReturned out, under procedure
     * 799, the highest number defined in this class.
     */
    public ASUPCollectionFileListReturned getASUPCollectionFileList(ASUPCollectionStartDetails arg)
    throws RPCError, IOException {
        ASUPCollectionFileListReturned result = new ASUPCollectionFileListReturned();
        call(PROC_getASUPCollectionFileList,arg,result);
        return result;
    }


}
