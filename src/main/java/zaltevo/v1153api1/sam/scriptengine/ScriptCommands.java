/*
 * Builds the script engine's command table: each Rule pairs a pattern string with a lambda that
 * reads the matched values from a ScriptParser.Cmd and calls one of the parser's executors. The
 * static block registers every rule through r, lock or add. These index each rule in BY_FIRST
 * under every kind its first word can take, keeping registration order within each kind. rulesFor
 * and firstKinds are how the rest of the engine reads the table. The helpers below turn matched
 * words into the numeric codes, NVSRAM attributes, LUN mappings and schedule flags that the
 * executors take.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.v1153api1.sam.jal.SNMPCommunityInfo;
import zaltevo.v1153api1.sam.jal.SNMPTrapDestinationInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.KMSCertificateFileType;
import zaltevo.v1153api1.symbol.SNMPCommunityPermissions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * ScriptCommands
 *
 * The table of script commands: each pattern (see ScriptParser) with the executor
 * method that carries it out. Commands are tried in the order of the table; the first
 * whose pattern takes the whole command runs.
 */
final class ScriptCommands implements ScriptParserConstants
{
    /** "on error stop|continue": also obeyed while only checking the syntax. */
    static final ScriptParser.Rule ON_ERROR = new ScriptParser.Rule("on error stop|continue", true,
        (p, c) -> {
            // c.s(0) is the alternative that matched, compared in lower case. The same boolean
            // goes to setStopOnError and, under the name stopOnError, to interceptCommand.
            p.getExecutorUtils().setStopOnError(c.s(0).equals("stop"));
            p.getExecutorUtils().interceptCommand(ScriptEngineCommandService.Command.SET_STOP_ON_ERROR,
                "stopOnError", c.s(0).equals("stop"));
        });

    /**
     * Maps a first-word token kind to the rules that begin with it, each list in registration
     * order. A rule whose first word has alternatives sits in several lists. add is the only
     * method that fills it.
     */
    private static final Map<Integer, List<ScriptParser.Rule>> BY_FIRST = new HashMap<Integer, List<ScriptParser.Rule>>();

    /** Attributes of "set volume" that describe a LUN mapping; they become one VolumeMapping. */
    private static final int LUN = -1;
    /**
     * Negative ids for the three mapping pseudo-attributes, unlike any attribute type in these
     * tables. This lets mapping() pick them out and remove them before an executor sees the
     * attributes.
     */
    private static final int MAP_HOST = -2;
    private static final int MAP_HOST_GROUP = -3;

    /** Show flags of "show storageArray". */
    private static final String SHOW_SARRAY_FLAGS = "batteryAge:1:F profile:8:F healthStatus:9:F hostTypeTable:35:F"
        + " volumeDistribution:43:F defaultHostType:48:F preferredVolumeOwners:58:F features:81:F"
        + " hotSpareCoverage:97:F time:113:F iscsiNegotiationDefaults:136:F unconfiguredIscsiInitiators:137:F"
        + " longRunningOperations:231:F autoLoadBalancingEnable:346:F cacheMirrorDataAssuranceCheckEnable:410:F"
        + " unconfiguredInitiators:425:F hostConnectivityReporting:431:F";

    /** Attributes that create or change a volume. */
    private static final String VOLUME_ATTRIBUTES = "userLabel owner capacity segmentSize RAIDLevel usageHint mapping"
        + " dssPreAllocate warningThresholdPercent repositoryPercentOfBase repositoryUserLabel repositoryFullPolicy"
        + " repositoryDriveCount repositoryDiskPool driveCount driveType:102:E:all=0,SCSI=1,fibre=2,SATA=3,PATA=4,SAS=6"
        + " trayLossProtect drawerLossProtect freeCapacityArea cacheReadPrefetch thinProvisioned"
        + " existingRepositoryLabel newRepositoryCapacity repositoryMaxCapacity repositoryExpansionPolicy"
        + " securityType secureDrives dataAssurance driveMediaType";

    /**
     * Inline entries here override the table. cacheReadPrefetch becomes an integer E attribute,
     * mirrorEnabled shares id 25 with mirrorCacheEnabled, and logicalUnitNumber, host and
     * hostGroup take the negative ids that mapping() folds into one attribute 88.
     */
    private static final String SET_VOLUME_ATTRIBUTES = "userLabel owner capacity segmentSize cacheFlushModifier"
        + " cacheWithoutBatteryEnabled modificationPriority readCacheEnabled redundancyCheckEnabled mediaScanEnabled"
        + " mirrorCacheEnabled mirrorEnabled:25:B cacheReadPrefetch:27:E:true=1,false=0 writeCacheEnabled"
        + " warningThresholdPercent repositoryFullPolicy"
        + " readAheadMultiplier preReadRedundancyCheck ssdCacheEnabled forceMultipleMapping:111:B"
        + " logicalUnitNumber:-1:I host:-2:S hostGroup:-3:S";

    /** Attributes of a schedule. */
    private static final String SCHEDULE = "enableSchedule startTime scheduleInterval timesPerDay scheduleDay"
        + " startDate endDate timeZone month scheduleDate";

    /** Attributes of a new or existing repository. */
    private static final String REPOSITORY = "repositoryVolume existingRepositoryLabel";

    /** Features by the key word of their name: the attribute type enable and disable take. */
    private static final Map<Integer, Integer> FEATURES = new HashMap<Integer, Integer>();

    /**
     * FEATURES is filled first, then the rules are registered in table order. Within one first
     * word, some specific patterns are registered before general ones that could also match them,
     * such as "show storageArray healthStatus" before the brace form.
     */
    static
    {
        // Each pair is a feature's key-word kind and the attribute type that enable and disable
        // pass for that feature.
        int[][] features = { { SNAPSHOT, 77 }, { REMOTE_MIRROR, 78 }, { VOLUME_COPY, 79 }, { MIXED_DRIVE_TYPES, 121 },
                             { GOLD_KEY, 122 }, { PERFORMANCE_TIER, 185 }, { RAID6, 186 }, { DRIVE_SLOT_LIMIT, 201 },
                             { SSD_SUPPORT, 217 }, { SAFESTORE_SECURITY, 220 }, { PROTECTION_TYPE, 260 },
                             { FDE_PROXY_KEY_MANAGEMENT, 285 }, { FLASH_CACHE, 297 }, { THIN_PROVISIONING, 298 },
                             { PITS, 299 }, { CHECKPOINT_MIRROR, 300 }, { STORAGEPARTITION, 312 } };
        for (int[] feature : features)
        {
            // A kind listed twice would keep its later attribute type.
            FEATURES.put(feature[0], feature[1]);
        }

        // ---------------------------------------------------------- session and script
        add(ON_ERROR);
        // The brace list arrives as one vector of parsed attributes in slot 0 and is passed whole
        // to setSArraySession.
        r("set session {errorAction password userRole performanceMonitorInterval performanceMonitorIterations}",
          (p, c) -> p.m_SArrayExecutor.setSArraySession(c.o(0)));

        // ---------------------------------------------------------- storage array: show
        lock("show storageArray healthStatus", (p, c) -> p.m_SArrayExecutor.showSArray(flag(9), false));
        // The lockdown rule above passes flag(9), the same attribute as the healthStatus:9:F flag
        // here, with summary false, so both forms make the same call. c.b(1) is whether ?summary
        // was present.
        r("show storageArray {" + SHOW_SARRAY_FLAGS + "} ?summary",
          (p, c) -> p.m_SArrayExecutor.showSArray(c.o(0), c.b(1)));
        r("show storageArray ssdBlockAllocationScanStatus",
          (p, c) -> p.m_SArrayExecutor.showSuperProvisioningBlockAllocationScanStatus());
        r("show storageArray powerInfo", (p, c) -> p.m_SArrayExecutor.showPowerInfo());
        r("show storageArray connections", (p, c) -> p.m_SArrayExecutor.showConnections());
        r("show storageArray unreadableSectors", (p, c) -> p.m_SArrayExecutor.showUnreadableSectorDatabase());
        r("show storageArray odxSetting", (p, c) -> p.m_SArrayExecutor.showOdxSetting());
        r("show storageArray dbmDatabase", (p, c) -> p.m_SArrayExecutor.showDatabaseInformation());
        r("show storageArray controllerHealthImage", (p, c) -> p.m_SArrayExecutor.showCoreDumpInformation());
        r("show storageArray blockedEventAlertList", (p, c) -> p.m_SArrayExecutor.showBlockedEventAlertList());
        r("show storageArray logicalObjectHierarchy", (p, c) -> p.m_SArrayExecutor.showAllLogicalObjects());
        r("show storageArray supportData", (p, c) -> p.m_SArrayExecutor.showAutoDataCollectionSettings());
        // autoConfigAttributes() supplies a brace list with inline kinds; the same list also
        // serves "autoConfigure storageArray" below.
        r("show storageArray autoConfiguration {" + autoConfigAttributes() + "}",
          (p, c) -> p.m_SArrayExecutor.getAutoConfigPreview(c.o(0)));
        r("show storageArray hostTopology", (p, c) -> p.m_HostTopologyExecutor.showHostTopology());
        // The optional host and host group names are passed as read by c.s, one or both possibly
        // absent.
        r("show storageArray lunMappings ?host=NAME ?hostGroup=NAME",
          (p, c) -> p.m_HostTopologyExecutor.showSArrayLunMappings(c.s(0), c.s(1)));
        r("show storageArray pendingTopology", (p, c) -> p.m_HostTopologyExecutor.showPendingTopology());
        // The "all" form passes an empty vector of channel numbers, while the listed form passes
        // the parsed numbers.
        r("show allDriveChannels stats", (p, c) -> p.m_SArrayExecutor.showDriveChannelStatistics(new Vector<Integer>()));
        r("show driveChannel INTS stats", (p, c) -> p.m_SArrayExecutor.showDriveChannelStatistics(c.o(0)));

        // ---------------------------------------------------------- storage array: set
        r("set storageArray {userLabel cacheBlockSize cacheFlushStart cacheFlushStop defaultHostType failoverAlertDelay"
          + " mediaScanRate alarm password userRole resetConfiguration clearEventLog autoLoadBalancingEnable"
          + " driveMediaType:216:E:allMedia=0,HDD=2,SSD=3 redundancyMode forceMode"
          + " cacheMirrorDataAssuranceCheckEnable pqValidateOnReconstruct hostConnectivityReporting}",
          (p, c) -> p.m_SArrayExecutor.setSArray(c.o(0)));
        // A second "set storageArray" brace form, for the iSNS settings. Its names do not appear
        // in the general list above.
        r("set storageArray {isnsIPV4ConfigurationMethod isnsIPV4Address isnsIPV6Address isnsListeningPort"
          + " icmpPingResponse unnamedDiscoverySession isnsRegistration}",
          (p, c) -> p.m_SArrayExecutor.setIsnsServerSettings(c.o(0)));
        // odxEnabled and vaaiEnabled both go through setWindowsODX and differ only in attribute
        // type, 331 or 332, matching their table entries.
        r("set storageArray odxEnabled=BOOL",
          (p, c) -> p.m_SArrayExecutor.setWindowsODX(new BooleanAttributeValuePair(331, c.b(0))));
        r("set storageArray vaaiEnabled=BOOL",
          (p, c) -> p.m_SArrayExecutor.setWindowsODX(new BooleanAttributeValuePair(332, c.b(0))));
        r("set storageArray time", (p, c) -> p.m_SArrayExecutor.setTime());
        r("set storageArray trayPositions=INTS", (p, c) -> p.m_SArrayExecutor.setTrayPositions(c.o(0)));
        r("set storageArray externalKeyManagement serverAddress=STR serverPort=INT",
          (p, c) -> p.m_SArrayExecutor.setExternalKMSParameters(c.s(0), c.i(1)));
        r("set storageArray securityKey", (p, c) -> p.m_SArrayExecutor.setLockKey());
        // Slot 0 is the command word: blockeventalert means block and unblockeventalert means
        // unblock. The executor takes the event number first.
        r("set blockEventAlert|unblockEventAlert event=INT",
          (p, c) -> p.m_SArrayExecutor.setEventAlertFilter(c.i(1), c.s(0).equals("blockeventalert")));
        r("set battery CTL learnCycleDate daysToNextLearnCycle=INT ?day=STR ?time=STR",
          (p, c) -> p.m_SArrayExecutor.setBatteryLearnCycles(c.s(0), c.i(1), c.s(2), c.s(3)));
        // optimal gives status 0 and degraded gives 1.
        r("set driveChannel TRAY status=optimal|degraded",
          (p, c) -> p.m_SArrayExecutor.setDriveChannelStatus(c.i(0), c.s(1).equals("optimal") ? 0 : 1));
        // Both optional values are passed as read by c.s, with no default of their own.
        r("reset storageArray batteryInstallDate ?controller=CTL ?battery=STR",
          (p, c) -> p.m_SArrayExecutor.resetBatteryAgeSA(c.s(0), c.s(1)));

        // ---------------------------------------------------------- storage array: actions
        r("start storageArray locate", (p, c) -> p.m_SArrayExecutor.startSArrayLocate());
        r("stop storageArray locate", (p, c) -> p.m_SArrayExecutor.stopSArrayLocate());
        r("reset storageArray RLSBaseline", (p, c) -> p.m_SArrayExecutor.setReadLinkStatusBaseline());
        r("reset storageArray SOCBaseline", (p, c) -> p.m_SArrayExecutor.setSOCBaseline());
        r("reset storageArray SASPHYBaseline", (p, c) -> p.m_SArrayExecutor.resetSasPhyBaseline());
        r("reset storageArray diagnosticData", (p, c) -> p.m_SArrayExecutor.resetDiagnosticData());
        r("reset storageArray ibStatsBaseline", (p, c) -> p.m_SArrayExecutor.resetIbStatsBaseline());
        r("reset storageArray iscsiStatsBaseline", (p, c) -> p.m_SArrayExecutor.resetIscsiStatsBaseline());
        r("reset storageArray iserStatsBaseline", (p, c) -> p.m_SArrayExecutor.resetIserStatsBaseline());
        r("reset storageArray NVMEOF baseline", (p, c) -> p.m_SArrayExecutor.resetNvmeofStatsBaseline());
        r("reset storageArray volumeDistribution", (p, c) -> p.m_VolumeExecutor.volumeDistribution());
        // The brace list reads the volume names under id 13.
        r("reset storageArray arvmStats asyncMirrorGroup NAME {volume:13:S}",
          (p, c) -> p.m_SArrayExecutor.resetAsyncMirrorSyncStatistics(c.s(0), c.o(1)));
        r("clear storageArray eventLog", (p, c) -> p.m_SArrayExecutor.resetEventLog());
        // The optional word is null when absent; clearType maps both null and all to 1.
        r("clear storageArray configuration ?all|volumeGroups|factoryReset|supportReset",
          (p, c) -> p.m_SArrayExecutor.clearStorageArrayConfiguration(clearType(c.s(0))));
        r("clear storageArray firmwarePendingArea", (p, c) -> p.m_SArrayExecutor.clearStagedFirmware());
        r("clear storageArray recoveryMode", (p, c) -> p.m_SArrayExecutor.cancelDatabaseRecoveryMode());
        r("clear storageArray controllerHealthImage", (p, c) -> p.m_SArrayExecutor.clearCoreDumpRetrievalNeeded());
        r("clear allDriveChannels stats", (p, c) -> p.m_SArrayExecutor.clearDriveChannelStatistics());
        r("recover storageArray miswire", (p, c) -> p.m_SArrayExecutor.recoverFromMiswire());
        r("start storageArray isnsServerRefresh", (p, c) -> p.m_SArrayExecutor.startIsnsServerRefresh());
        r("stop storageArray driveFirmwareDownload", (p, c) -> p.m_SArrayExecutor.stopSArrayDriveFirmwareDownload());
        r("stop storageArray ioPathStatistics", (p, c) -> p.m_SArrayExecutor.stopIOPathStatistics());
        // The explicit type argument fixes the result type of o for this call.
        r("start storageArray configDbDiagnostic {sourceLocation diagnosticType controller:130:S}",
          (p, c) -> p.m_SArrayExecutor.startConfigurationDatabaseValidation(c.<Vector<Attribute>>o(0)));
        r("stop storageArray configDbDiagnostic", (p, c) -> p.m_SArrayExecutor.stopConfigurationDatabaseValidation());
        r("start storageArray controllerHealthImage controller=CTL",
          (p, c) -> p.m_SArrayExecutor.triggerCoreDump(c.s(0)));
        // The two connectivity checks differ only in the attribute type that names the remote
        // array: 82 for a name, 132 for a WWN. The patterns below also write remoteStorageArrayWwn
        // as id 132.
        r("check storageArray connectivity remoteStorageArrayName=STR",
          (p, c) -> p.m_SArrayExecutor.checkStorageArrayConnectivity(82, c.s(0)));
        r("check storageArray connectivity remoteStorageArrayWwn=STR",
          (p, c) -> p.m_SArrayExecutor.checkStorageArrayConnectivity(132, c.s(0)));
        r("autoConfigure storageArray hotSpares", (p, c) -> p.m_SArrayExecutor.autoConfigureHotSpares());
        r("autoConfigure storageArray {" + autoConfigAttributes() + "}",
          (p, c) -> p.m_SArrayExecutor.autoConfigureArray(c.o(0)));
        // enable gives true and disable gives false.
        r("enable|disable storageArray autoSupport",
          (p, c) -> p.m_SArrayExecutor.setAutoSupportStatus(c.s(0).equals("enable")));
        // enable may name a path, which may be absent; disable always passes null.
        r("enable storageArray supportData ?path=STR", (p, c) -> p.m_SArrayExecutor.setAutoDataCollection(true, c.s(0)));
        r("disable storageArray supportData", (p, c) -> p.m_SArrayExecutor.setAutoDataCollection(false, null));
        r("start controller CTL IOCLog hostChannel=INT ?overwrite=BOOL",
          (p, c) -> p.m_SArrayExecutor.startHostChannelIOCLogs(c.s(0), c.i(1), c.b(2)));
        r("save storageArray IOCLog file=STR", (p, c) -> p.m_SArrayExecutor.saveHostChannelIOCLogs(c.s(0)));
        // The executor takes the controller, the trace id from traceId, the force flag and the
        // file, in that order.
        r("save controller CTL trace dataType=current|flushed|currentFlushed ?forceFlush=BOOL file=STR",
          (p, c) -> p.m_SArrayExecutor.retriveDQTraceBuffer(c.s(0), traceId(c.s(1)), c.b(2), c.s(3)));

        // ---------------------------------------------------------- storage array: features and keys
        r("enable storageArray feature file=STR", (p, c) -> p.m_SArrayExecutor.enableFeature(c.s(0), null));
        // FEATURES is a placeholder whose value arrives as an object. enableFeature takes either a
        // file or that value and null for the other.
        r("enable storageArray feature=FEATURES", (p, c) -> p.m_SArrayExecutor.enableFeature(null, c.o(0)));
        r("disable storageArray feature=FEATURES", (p, c) -> p.m_SArrayExecutor.disableFeature(c.o(0)));
        r("download storageArray featurePack file=STR", (p, c) -> p.m_SArrayExecutor.downloadFeatureBundle(c.s(0)));
        r("disable storageArray featurePack", (p, c) -> p.m_SArrayExecutor.disableFeatureBundles());
        // The certificate type is slot 0 and the file is slot 1, so the two are swapped for
        // downloadKeyManagementCertificate.
        r("download storageArray keyManagementCertificate certificateType=client|server file=STR",
          (p, c) -> p.m_SArrayExecutor.downloadKeyManagementCertificate(c.s(1), certificateType(c.s(0))));
        r("save storageArray keyManagementCertificate certificateType=client|server file=STR",
          (p, c) -> p.m_SArrayExecutor.saveKMSCertificate(certificateType(c.s(0)), c.s(1)));
        r("delete storageArray keyManagementCertificate certificateType=client|server",
          (p, c) -> p.m_SArrayExecutor.removeInstalledKMSCertificate(certificateType(c.s(0))));
        // The certificate request fields are gathered from the brace list into c.o(0); the output
        // file is slot 1.
        r("save storageArray keyManagementClientCSR {commonName organization organizationalUnit locality stateProvince"
          + " country} file=STR",
          (p, c) -> p.m_SArrayExecutor.generateCertificateSigningRequest(c.o(0), c.s(1)));
        r("test storageArray externalKeyManagement", (p, c) -> p.m_SArrayExecutor.verifyExternalKMSCommunication());
        r("enable storageArray externalKeyManagement file=STR passPhrase=STR",
          (p, c) -> p.m_SArrayExecutor.enableExternalKMS(c.s(0), c.s(1)));
        r("disable storageArray externalKeyManagement file=STR passPhrase=STR",
          (p, c) -> p.m_SArrayExecutor.disableExternalKMS(c.s(0), c.s(1)));
        r("start storageArray externalKeyManagement file=STR passPhrase=STR",
          (p, c) -> p.m_SArrayExecutor.externalKMSRekey(c.s(0), c.s(1)));
        // file:210:S is an inline entry with its own id, 210.
        r("create storageArray securityKey {keyIdentifier passPhrase file:210:S commitSecurityKey}",
          (p, c) -> p.m_SArrayExecutor.createLockKey(c.o(0)));
        r("export storageArray securityKey file=STR passPhrase=STR",
          (p, c) -> p.m_SArrayExecutor.exportLockKey(c.s(0), c.s(1)));
        r("import storageArray securityKey file=STR passPhrase=STR",
          (p, c) -> p.m_SArrayExecutor.importLockKey(c.s(0), c.s(1)));
        r("validate storageArray securityKey file=STR passPhrase=STR",
          (p, c) -> p.m_SArrayExecutor.validateLockKey(c.s(0), c.s(1)));

        // ---------------------------------------------------------- storage array: save
        r("save storageArray configuration file=STR {globalSettings:89:B volumeConfigAndSettings:90:B"
          + " hostTopology:91:B lunMappings:92:B allConfig:93:F}",
          (p, c) -> upload(p, c.s(0), new ObjectAttributeValuePair(51, c.o(1))));
        // Each "save storageArray" form becomes one upload whose first attribute names what is
        // saved. Here attribute 52 wraps the brace attributes, just as configuration above wraps
        // them in 51.
        r("save storageArray performanceStats file=STR {performanceMonitorInterval performanceMonitorIterations}",
          (p, c) -> upload(p, c.s(0), new ObjectAttributeValuePair(52, c.o(1))));
        // eventsType maps the matched word, and allevents falls to the default 57. Slot 1 is the
        // file and slot 2 the brace list.
        r("save storageArray criticalEvents|allEvents|infoEvents|warningEvents|debugEvents file=STR {count forceSave}",
          (p, c) -> upload(p, c.s(1), new ObjectAttributeValuePair(eventsType(c.s(0)), c.o(2))));
        // The inline entries give ids 235, 323 and 324; the last is read as a long.
        r("save storageArray supportData file=STR {force:235:B csbSubsetId:323:I csbTimeStamp:324:L}",
          (p, c) -> upload(p, c.s(0), new ObjectAttributeValuePair(94, c.o(1))));
        r("save storageArray autoLoadBalanceStatistics file=STR {numberOfDays:348:I}",
          (p, c) -> upload(p, c.s(0), new ObjectAttributeValuePair(347, c.o(1))));
        // Two bare attributes are passed: the statistics kind from statisticsType, and 176 for raw
        // or 177 for baseline.
        r("save storageArray iscsiStatistics|ibStats|iserStatistics|NVMEOF raw|baseline file=STR",
          (p, c) -> upload(p, c.s(2), new Attribute(statisticsType(c.s(0))),
                           new Attribute(c.s(1).equals("raw") ? 176 : 177)));
        // Without a component word the second attribute is null; one() inside upload drops it,
        // leaving only 129.
        r("save storageArray diagnosticData ?controller|esm|tray file=STR",
          (p, c) -> upload(p, c.s(1), new Attribute(129), c.has(0) ? new Attribute(diagnosticDataType(c.s(0))) : null));
        // saveType maps the word, and iopathstatistics falls to the default 313.
        r("save storageArray stateDump|RLSCounts|SOCCounts|SASPHYCounts|firmwareInventory|controllerHealthImage"
          + "|ioPathStatistics file=STR",
          (p, c) -> upload(p, c.s(1), new Attribute(saveType(c.s(0)))));
        // stateCapture calls its own executor method instead of going through upload.
        r("save storageArray stateCapture file=STR", (p, c) -> p.m_SArrayExecutor.performStateCapture(c.s(0)));
        r("save storageArray arvmStats asyncMirrorGroup NAME file=STR {sampleType recordLimit}",
          (p, c) -> p.m_SArrayExecutor.saveAsyncMirrorSyncStatistics(c.s(0), c.s(1), c.o(2)));
        // sourceLocation, controller and contentType arrive in one vector. The load form also
        // takes a validator file and passes null as its third argument.
        r("save storageArray dbmDatabase file=STR {sourceLocation controller:130:S contentType}",
          (p, c) -> p.m_DbmExecutor.saveDbmDatabase(c.s(0), c.<Vector<Attribute>>o(1)));
        r("save storageArray dbmValidatorInfo file=STR dbmDatabase=STR",
          (p, c) -> p.m_DbmExecutor.saveDbmValidatorInfo(c.s(0), c.s(1)));
        r("load storageArray dbmDatabase file=STR validator=STR {sourceLocation controller:130:S contentType}",
          (p, c) -> p.m_DbmExecutor.loadDbmDatabase(c.s(0), c.s(1), null, c.<Vector<Attribute>>o(2)));

        // ---------------------------------------------------------- controllers
        lock("download storageArray firmware ?activateNow=BOOL ?downgrade=BOOL file=STR",
             (p, c) -> p.m_ControllerExecutor.downloadControllerFirmware(c.s(2), null, 1, c.b(1), false, c.b(0, true)));
        // This is the firmware-plus-NVSRAM form; COMMA NVSRAM after firmware sets it apart from
        // the lockdown firmware rule above. activateNow defaults to true when absent, and
        // downgrade is c.b(1).
        r("download storageArray firmware COMMA NVSRAM ?activateNow=BOOL ?downgrade=BOOL file=NAMES",
          (p, c) -> firmwareAndNvsram(p, c.o(2), c.b(1), c.b(0, true)));
        // NVSRAM alone: the third argument is 0 where the firmware forms pass 1, and activateNow
        // is always true.
        r("download storageArray NVSRAM file=STR",
          (p, c) -> p.m_ControllerExecutor.downloadControllerFirmware(c.s(0), null, 0, false, false, true));
        r("activate storageArray firmware", (p, c) -> p.m_ControllerExecutor.activateStagedFirmware());
        // Registered with lock, so resetting a controller stays allowed in lockdown, and reset is
        // among the kinds that firstKinds(true) returns.
        lock("reset controller CTL", (p, c) -> p.m_ControllerExecutor.resetController(c.s(0)));
        // Each NVSRAM read builds one attribute by id: 6 for a plain byte, 34 for a global byte,
        // 33 for a host type's byte at [hostType, offset], and 95 for a host type's region with
        // offset 0. A hostType of -1 means none.
        r("show controller CTL NVSRAMByte TRAY",
          (p, c) -> p.m_ControllerExecutor.showController(c.s(0), one(nvsramAt(6, -1, c.i(1))), false));
        r("show controller CTL globalNVSRAMByte TRAY",
          (p, c) -> p.m_ControllerExecutor.showController(c.s(0), one(nvsramAt(34, -1, c.i(1))), false));
        // Slots 1 and 2 are the bracketed host type and offset.
        r("show controller CTL hostNVSRAMByte LBRACKET INT COMMA INT RBRACKET",
          (p, c) -> p.m_ControllerExecutor.showController(c.s(0), one(nvsramAt(33, c.i(1), c.i(2))), false));
        r("show controller CTL hostNVSRAMByte TRAY",
          (p, c) -> p.m_ControllerExecutor.showController(c.s(0), one(nvsramAt(95, c.i(1), 0)), false));
        // controllerShowFlags() gives only NVSRAM:96:F, so NVSRAM is the only brace flag.
        r("show controller CTL {" + controllerShowFlags() + "} ?summary",
          (p, c) -> p.m_ControllerExecutor.showController(c.s(0), c.o(1), c.b(2)));
        r("show allControllers {" + controllerShowFlags() + "} ?summary",
          (p, c) -> p.m_ControllerExecutor.showAllControllers(c.o(0), c.b(1)));
        // Inline ids: rloginEnabled is 61, and the gateway and router addresses are 64 and 173.
        r("set controller CTL {availability serviceMode serviceAllowedIndicator batteryInstallDate rloginEnabled:61:B"
          + " IPV4GatewayIP:64:S IPV6RouterAddress:173:S}",
          (p, c) -> p.m_ControllerExecutor.setController(c.s(0), c.o(1)));
        // The set forms build the attribute with nvsram(), which also stores the value as a byte.
        r("set controller CTL globalNVSRAMByte TRAY EQUALS INT",
          (p, c) -> p.m_ControllerExecutor.setController(c.s(0), one(nvsram(34, -1, c.i(1), c.i(2)))));
        r("set controller CTL hostNVSRAMByte LBRACKET INT COMMA INT RBRACKET EQUALS INT",
          (p, c) -> p.m_ControllerExecutor.setController(c.s(0), one(nvsram(33, c.i(1), c.i(2), c.i(3)))));
        // ethernetPort rewraps each string attribute except 64 and 173 with the port number from
        // slot 1. Here enableIPV4 and enableIPV6 are strings, unlike their boolean table entries.
        r("set controller CTL ethernetPort TRAY {IPV4Address:62:S IPV4SubnetMask:63:S enableIPV4:147:S enableIPV6:148:S"
          + " IPV4ConfigurationMethod:153:S IPV6ConfigurationMethod:154:S IPV6LocalAddress:171:S"
          + " IPV6RoutableAddress:172:S duplexMode:199:S portSpeed:200:S IPV4GatewayIP:64:S IPV6RouterAddress:173:S"
          + " rloginEnabled:61:B}",
          (p, c) -> p.m_ControllerExecutor.setController(c.s(0), ethernetPort(c.i(1), c.o(2))));
        // Uses the table kinds unchanged; setControllerIscsiPort takes the port number as a
        // separate argument.
        r("set controller CTL iscsiHostPort TRAY {maxFramePayload tcpListeningPort IPV4Address enableIPV4 enableIPV6"
          + " enableIPV4Vlan enableIPV6Vlan enableIPV4Priority enableIPV6Priority IPV4ConfigurationMethod"
          + " IPV6ConfigurationMethod IPV4GatewayIP IPV6HopLimit IPV6NdDetectDuplicateAddress IPV6NdReachableTime"
          + " IPV6NdRetransmitTime IPV6NdTimeOut IPV4Priority IPV6Priority IPV4SubnetMask IPV4VlanId IPV6VlanId"
          + " IPV6LocalAddress IPV6RoutableAddress IPV6RouterAddress portSpeed}",
          (p, c) -> p.m_ControllerExecutor.setControllerIscsiPort(c.s(0), c.i(1), c.o(2)));
        r("start controller CTL iscsiHostPort TRAY dhcpRefresh",
          (p, c) -> p.m_ControllerExecutor.startIscsiRefresh(c.s(0), c.i(1)));
        r("enable controller CTL dataTransfer", (p, c) -> p.m_ControllerExecutor.enableCtlrDataTransfer(c.s(0)));
        r("diagnose controller CTL discreteLines", (p, c) -> p.m_ControllerExecutor.runDiscreteLinesTest(c.s(0)));
        // The executor's argument order differs from the pattern's: patternNumber (c.i(2), -1 when
        // absent) comes before testID (c.i(1)).
        r("diagnose controller CTL testID=INT ?patternNumber=INT ?patternFile=STR",
          (p, c) -> p.m_ControllerExecutor.diagnoseController(c.s(0), c.i(2, -1), c.i(1), c.s(3)));
        r("save controller CTL NVSRAM file=STR", (p, c) -> p.m_ControllerExecutor.saveControllerNVSRAM(c.s(0), c.s(1)));
        // hostChannel splits the channel name into its controller letter and channel part.
        r("set hostChannel NAME portSpeed=INT", (p, c) -> p.m_ControllerExecutor.sethostChannel(hostChannel(c.s(0)), c.i(1)));
        r("start driveChannel TRAY locate", (p, c) -> p.m_ControllerExecutor.startDriveChannelLocate(c.i(0)));
        // Slots: controller 0, type 1 (absent gives basic), and testID 2, which testId resolves as
        // a name or a number.
        r("start cacheMemory CTL diagnostic ?type=basic|extended testID=WORD",
          (p, c) -> p.m_ControllerExecutor.performCacheMemoryDiagnostic(c.s(0), testType(c.s(1)), testId(p, c.s(2))));
        r("stop cacheMemory CTL diagnostic", (p, c) -> p.m_ControllerExecutor.stopCacheMemoryDiagnostic(c.s(0)));
        r("show cacheMemory CTL diagnosticStatus ?file=STR",
          (p, c) -> p.m_ControllerExecutor.showCacheMemoryStatus(c.s(0), c.s(1)));
        r("start controller CTL diagnostic ?type=basic|extended testID=WORD",
          (p, c) -> p.m_ControllerExecutor.startBaseControllerDiagnostic(c.s(0), testType(c.s(1)), testId(p, c.s(2))));
        r("stop controller CTL diagnostic", (p, c) -> p.m_ControllerExecutor.stopBaseControllerDiagnostic(c.s(0)));
        r("show controller CTL diagnosticStatus ?file=STR",
          (p, c) -> p.m_ControllerExecutor.showBaseControllerDiagnosticStatus(c.s(0), c.s(1)));
        // testID is optional here, and when absent 0 is passed without calling testId.
        r("start hostCard CTL diagnostic hostPort=INT ?type=basic|extended ?testID=WORD",
          (p, c) -> p.m_ControllerExecutor.startHostCardDiagnostic(c.s(0), c.i(1), testType(c.s(2)),
                                                                   c.has(3) ? testId(p, c.s(3)) : 0));
        r("stop hostCard CTL diagnostic", (p, c) -> p.m_ControllerExecutor.stopHostCardDiagnostic(c.s(0)));
        r("show hostCard CTL diagnosticStatus ?file=STR",
          (p, c) -> p.m_ControllerExecutor.showHostCardDiagnosticStatus(c.s(0), c.s(1)));
        // timeout defaults to 0 and is passed before the test type.
        r("start cacheBackupDevice CTL diagnostic ?type=basic|extended testID=WORD ?timeout=INT",
          (p, c) -> p.m_ControllerExecutor.startCacheBackupDeviceDiagnostic(c.s(0), c.i(3, 0), testType(c.s(1)),
                                                                            testId(p, c.s(2))));
        r("stop cacheBackupDevice CTL diagnostic", (p, c) -> p.m_ControllerExecutor.stopCacheBackupDeviceDiagnostic(c.s(0)));
        r("show cacheBackupDevice CTL diagnosticStatus ?file=STR",
          (p, c) -> p.m_ControllerExecutor.showCacheBackupDeviceDiagnosticStatus(c.s(0), c.s(1)));

        // ---------------------------------------------------------- volumes
        r("create volume drives=DRIVES {" + VOLUME_ATTRIBUTES + "}",
          (p, c) -> p.m_VolumeExecutor.createVolumeManual(c.o(0), c.o(1)));
        // Slot 0 is the matched alternative and slot 1 the group or pool name; the executor is not
        // told which alternative matched.
        r("create volume volumeGroup|diskPool=STR {" + VOLUME_ATTRIBUTES + "}",
          (p, c) -> p.m_VolumeExecutor.createVolumeOnExistingGroup(c.s(1), c.o(2)));
        // The drive count is passed as the first argument and also, through createVolumeByCount,
        // as attribute 42.
        r("create volume driveCount=INT {" + VOLUME_ATTRIBUTES + "}", (p, c) -> createVolumeByCount(p, c.i(0), c.o(1)));
        // The recover forms add offset, volumeWWN and SSID. One form passes the drive list and the
        // other the group name, with null in the other position.
        r("recover volume drives=DRIVES {" + VOLUME_ATTRIBUTES + " offset:108:C volumeWWN:221:S SSID:222:I}",
          (p, c) -> p.m_VolumeExecutor.recoverVolume(c.o(0), c.o(1), null));
        r("recover volume volumeGroup|diskPool=STR {" + VOLUME_ATTRIBUTES + " offset:108:C volumeWWN:221:S SSID:222:I}",
          (p, c) -> p.m_VolumeExecutor.recoverVolume(null, c.o(2), c.s(1)));
        r("delete allVolumes", (p, c) -> p.m_VolumeExecutor.deleteAllVolumes());
        // NODE yields a NodeName, and deleteVolume picks the WWN call or the name call from
        // m_IsNode.
        r("delete volume NODE", (p, c) -> deleteVolume(p, c.o(0)));
        r("delete volumes NAMES", (p, c) -> p.m_VolumeExecutor.deleteVolumes(c.o(0)));
        // Registered before the general "set volume NODE" form. Without ?drives an empty drive
        // vector is passed, and the added capacity is read as a long with c.l.
        r("set volume NAME addCapacity=CAP ?drives=DRIVES",
          (p, c) -> p.m_VolumeExecutor.increaseVolumeCapacity(c.s(0), c.has(2) ? c.o(2) : new Vector<String[]>(),
                                                              c.l(1)));
        r("set volume NODE {" + SET_VOLUME_ATTRIBUTES + "}", (p, c) -> setVolume(p, c.o(0), c.o(1)));
        // The list and "all" forms pass null as the volume name to mapping(), so their mapping
        // carries no volume. "set volumes" passes true as the last argument.
        r("set volumes NAMES {" + SET_VOLUME_ATTRIBUTES + "}",
          (p, c) -> p.m_VolumeExecutor.setVolumeCommand(c.o(0), mapping(c.o(1), null), true));
        r("set allVolumes {" + SET_VOLUME_ATTRIBUTES + "}",
          (p, c) -> p.m_VolumeExecutor.setAllVolumes(mapping(c.o(0), null)));
        // The access volume mapping is built directly from the three optional values.
        r("set accessVolume logicalUnitNumber=INT ?host=STR ?hostGroup=STR",
          (p, c) -> p.m_VolumeExecutor.setAccessVolumeMapping(accessMapping(c.i(0), c.s(1), c.s(2))));
        // The "all" forms pass an empty vector where the listed forms pass the parsed names; the
        // same holds for the drive, group and snapshot show commands below.
        r("show allVolumes ?summary", (p, c) -> p.m_VolumeExecutor.showVolumes(new Vector<String>(), c.b(0)));
        // Slot 0 is volume or volumes, so the names are slot 1 and summary is slot 2.
        r("show volume|volumes NAMES ?summary", (p, c) -> p.m_VolumeExecutor.showVolumes(c.o(1), c.b(2)));
        r("show volume NAME actionProgress", (p, c) -> p.m_VolumeExecutor.showVolumeActionProgress(c.s(0)));
        r("show allVolumes performanceStats", (p, c) -> p.m_VolumeExecutor.showVolumePerformanceStats(new Vector<String>()));
        r("show volume|volumes NAMES performanceStats", (p, c) -> p.m_VolumeExecutor.showVolumePerformanceStats(c.o(1)));
        r("show allVolumes reservations", (p, c) -> p.m_VolumeExecutor.showVolumeReservations(new Vector<String>()));
        r("show volume|volumes NAMES reservations", (p, c) -> p.m_VolumeExecutor.showVolumeReservations(c.o(1)));
        r("clear allVolumes reservations", (p, c) -> p.m_VolumeExecutor.removeAllVolumeReservations());
        r("clear volume NAME reservations", (p, c) -> p.m_VolumeExecutor.removeVolumeReservation(c.s(0)));
        r("clear volumes NAMES reservations", (p, c) -> p.m_VolumeExecutor.removeVolumeReservations(c.o(0)));
        r("clear allVolumes unreadableSectors", (p, c) -> p.m_VolumeExecutor.clearAllVolumesUnreadableSectors());
        r("clear volume|volumes NAMES unreadableSectors",
          (p, c) -> p.m_VolumeExecutor.clearUnreadableSectorsForVolumes(c.o(1)));
        r("start volume NAME initialize", (p, c) -> p.m_VolumeExecutor.startVolumeInitialize(c.s(0)));
        // priority:114:P is an inline entry that reads a priority word under id 114.
        r("check volume NAME parity {parityErrorFile mediaErrorFile priority:114:P startingLBA endingLBA verbose}",
          (p, c) -> p.m_VolumeExecutor.checkVolumeParity(c.s(0), c.o(1)));
        r("repair volume NAME parity parityErrorFile=STR ?verbose=BOOL",
          (p, c) -> p.m_VolumeExecutor.repairVolumeParity(c.s(0), c.s(1), c.b(2)));
        r("remove allVolumes lunMapping", (p, c) -> p.m_VolumeExecutor.deleteAllVolumeMappings());
        r("remove volume|volumes NAMES lunMapping", (p, c) -> p.m_VolumeExecutor.deleteVolumeMappings(c.o(1)));
        // Slot 1 says host or hostGroup. The value fills one of the two mapping fields, the other
        // is null, and the lun is -1.
        r("remove volume NAME lunMapping host|hostGroup=STR",
          (p, c) -> p.m_VolumeExecutor.deleteVolumeMapping(volumeMapping(c.s(0), -1, c.s(1).equals("host") ? c.s(2) : null,
                                                                         c.s(1).equals("host") ? null : c.s(2)), true));
        r("remove accessVolume lunMapping host|hostGroup=STR",
          (p, c) -> p.m_VolumeExecutor.deleteVolumeMapping(accessMapping(-1, c.s(0).equals("host") ? c.s(1) : null,
                                                                         c.s(0).equals("host") ? null : c.s(1)), true));
        // createVolumeCopy takes the source before the target.
        r("create volumeCopy source=STR target=STR {copyPriority targetReadOnlyEnabled}",
          (p, c) -> p.m_VolumeExecutor.createVolumeCopy(c.s(0), c.s(1), c.o(2)));
        // The pattern names the target first, but the executor takes the source (slot 1) first.
        // priority() turns the optional word into 0..4, and medium when it is absent.
        r("start volumeCopy target NAME source NAME ?copyPriority=WORD",
          (p, c) -> p.m_VolumeExecutor.startVolumeCopy(c.s(1), c.s(0), priority(c.s(2))));
        r("stop volumeCopy target NAME source NAME", (p, c) -> p.m_VolumeExecutor.stopVolumeCopy(c.s(1), c.s(0)));
        r("set volumeCopy target NAME source NAME {copyPriority targetReadOnlyEnabled}",
          (p, c) -> p.m_VolumeExecutor.setVolumeCopy(c.s(1), c.s(0), c.o(2)));
        r("recopy volumeCopy target NAME source NAME {copyPriority targetReadOnlyEnabled}",
          (p, c) -> p.m_VolumeExecutor.recopyVolumeCopy(c.s(1), c.s(0), c.o(2)));
        r("remove volumeCopy target NAME source NAME", (p, c) -> p.m_VolumeExecutor.removeCopyPair(c.s(1), c.s(0)));
        r("show volumeCopy allVolumes", (p, c) -> p.m_VolumeExecutor.showVolumeCopies(null, null));
        // The target name is optional and is passed as read by c.s.
        r("show volumeCopy source NAME ?target=NAME", (p, c) -> p.m_VolumeExecutor.showVolumeCopies(c.s(0), c.s(1)));
        r("show volumeCopy sourceCandidates", (p, c) -> p.m_VolumeExecutor.getVolumeCopySourceCandidates());
        r("show volumeCopy source NAME targetCandidates",
          (p, c) -> p.m_VolumeExecutor.getVolumeCopyTargetCandidates(c.s(0)));

        // ---------------------------------------------------------- volume groups and disk pools
        r("create volumeGroup drives=DRIVES {userLabel RAIDLevel driveType:102:S trayLossProtect drawerLossProtect"
          + " securityType driveMediaType dataAssurance allocateReservedSpace}",
          (p, c) -> p.m_VolumeGroupExecutor.createVolumeGroupManual(c.o(0), c.o(1)));
        // Without ?drives the disk pool is created from an empty drive vector.
        r("create diskPool ?drives=DRIVES {userLabel driveCount driveType:102:S trayLossProtect drawerLossProtect"
          + " securityType driveMediaType dataAssurance allocateReservedSpace warningThreshold criticalThreshold"
          + " criticalPriority backgroundPriority degradedPriority secureDrives}",
          (p, c) -> p.m_VolumeGroupExecutor.createDiskPool(c.has(0) ? c.o(0) : new Vector<String[]>(), c.o(1)));
        r("set volumeGroup NAME addDrives=DRIVES", (p, c) -> p.m_VolumeGroupExecutor.addDrives(c.s(0), c.o(1), false));
        r("set volumeGroup NAME removeDrives=DRIVES", (p, c) -> p.m_VolumeGroupExecutor.removeDrives(c.s(0), c.o(1)));
        // Registered before the brace form, which also accepts forcedState:70:F as a flag.
        r("set volumeGroup NAME forcedState", (p, c) -> p.m_VolumeGroupExecutor.setVolumeGroupImportForceState(c.s(0)));
        r("set volumeGroup NAME {availability owner userLabel RAIDLevel forcedState:70:F}",
          (p, c) -> p.m_VolumeGroupExecutor.setVolumeGroup(c.s(0), c.o(1)));
        r("set diskPool NAME {owner capacity addDrives removeDrives}",
          (p, c) -> p.m_VolumeGroupExecutor.setDiskPool(c.s(0), c.o(1)));
        // Slot 0 is diskPool or diskPools. The allDiskPools form passes an empty name list
        // instead.
        r("set diskPool|diskPools NAMES {userLabel reservedDriveCount warningThreshold criticalThreshold criticalPriority"
          + " backgroundPriority degradedPriority}",
          (p, c) -> p.m_VolumeGroupExecutor.setDiskPools(c.o(1), c.o(2)));
        r("set allDiskPools {reservedDriveCount warningThreshold criticalThreshold criticalPriority backgroundPriority"
          + " degradedPriority}", (p, c) -> p.m_VolumeGroupExecutor.setDiskPools(new Vector<String>(), c.o(0)));
        // The owner is read as a controller (CTL) and goes to assignDiskPoolOwnership rather than
        // to setDiskPool.
        r("set diskPool NAME owner=CTL", (p, c) -> p.m_VolumeGroupExecutor.assignDiskPoolOwnership(c.s(0), c.s(1)));
        r("revive volumeGroup NAME", (p, c) -> p.m_VolumeGroupExecutor.reviveVolumeGroup(c.s(0)));
        r("start volumeGroup NAME defragment", (p, c) -> p.m_VolumeGroupExecutor.volumeGroupDefragment(c.s(0)));
        r("start volumeGroup NAME locate", (p, c) -> p.m_VolumeGroupExecutor.locateVolumeGroup(c.s(0)));
        r("start volumeGroup NAME export", (p, c) -> p.m_VolumeGroupExecutor.exportVolumeGroup(c.s(0)));
        r("start volumeGroup NAME import", (p, c) -> p.m_VolumeGroupExecutor.importVolumeGroup(c.s(0)));
        r("start volumeGroup NAME cancelImport", (p, c) -> p.m_VolumeGroupExecutor.cancelVolumeGroupImport(c.s(0)));
        r("show volumeGroup NAME importDependencies",
          (p, c) -> p.m_VolumeGroupExecutor.showVolumeGroupImportDependencies(c.s(0)));
        r("show volumeGroup NAME exportDependencies",
          (p, c) -> p.m_VolumeGroupExecutor.showVolumeGroupExportDependencies(c.s(0)));
        r("show volumeGroup NAME", (p, c) -> p.m_VolumeGroupExecutor.showVolumeGroup(c.s(0)));
        r("delete volumeGroup NAME", (p, c) -> p.m_VolumeGroupExecutor.deleteVolumeGroup(c.s(0)));
        r("enable volumeGroup NAME security", (p, c) -> p.m_VolumeGroupExecutor.enableVolumeGroupSecurity(c.s(0)));
        r("reset volumeGroup NAME superProvisioningBoundary",
          (p, c) -> p.m_VolumeGroupExecutor.resetVolumeGroupSuperProvisioningBoundary(c.s(0)));
        r("start diskPool NAME locate", (p, c) -> p.m_VolumeGroupExecutor.locateDiskPool(c.s(0)));
        r("show diskPool NAME", (p, c) -> p.m_VolumeGroupExecutor.showDiskPool(c.s(0)));
        r("delete diskPool NAME", (p, c) -> p.m_VolumeGroupExecutor.deleteDiskPool(c.s(0)));
        r("enable diskPool NAME security", (p, c) -> p.m_VolumeGroupExecutor.enableDiskPoolSecurity(c.s(0)));
        r("reset diskPool NAME superProvisioningBoundary",
          (p, c) -> p.m_VolumeGroupExecutor.resetDiskPoolSuperProvisioningBoundary(c.s(0)));

        // ---------------------------------------------------------- drives
        r("set drive DRIVE nativeState", (p, c) -> p.m_DriveExecutor.setDriveToNative(c.o(0)));
        r("set drives DRIVES nativeState", (p, c) -> p.m_DriveExecutor.setDrivesToNative(c.o(0)));
        r("set allDrives nativeState", (p, c) -> p.m_DriveExecutor.setAllDrivesToNative());
        // operationalState:49:S is an inline entry, and copyDrive is a bare word (kind F) in the
        // table.
        r("set drive DRIVE {hotSpare operationalState:49:S serviceAllowedIndicator securityID copyDrive}",
          (p, c) -> p.m_DriveExecutor.setDrive(c.o(0), c.o(1)));
        r("set drives DRIVES {hotSpare operationalState:49:S serviceAllowedIndicator securityID copyDrive}",
          (p, c) -> p.m_DriveExecutor.setDrives(c.o(0), c.o(1)));
        // Slot 0 is drive or drives, so the drive list is slot 1.
        r("start drive|drives DRIVES initialize", (p, c) -> p.m_DriveExecutor.initializeDrive(c.o(1)));
        r("start drive|drives DRIVES locate", (p, c) -> p.m_DriveExecutor.locateDrive(c.o(1)));
        r("start drive|drives DRIVES reconstruct", (p, c) -> p.m_DriveExecutor.reconstructDrive(c.o(1)));
        r("revive drive|drives DRIVES", (p, c) -> p.m_DriveExecutor.reviveDrive(c.o(1)));
        // driveType and mediaType turn the optional words into codes, 0 when absent; the listed
        // form below passes 0 for both.
        r("show allDrives ?driveType=WORD ?driveMediaType=WORD ?summary",
          (p, c) -> p.m_DriveExecutor.showDrives(new Vector<String[]>(), driveType(c.s(0)), mediaType(c.s(1)), c.b(2)));
        r("show drive|drives DRIVES ?summary",
          (p, c) -> p.m_DriveExecutor.showDrives(c.o(1), 0, 0, c.b(2)));
        r("show allDrives currentSsdWearLifeStats",
          (p, c) -> p.m_DriveExecutor.showCurrentSsdWearLifeStatistics(new Vector<String[]>()));
        r("show drive|drives DRIVES currentSsdWearLifeStats",
          (p, c) -> p.m_DriveExecutor.showCurrentSsdWearLifeStatistics(c.o(1)));
        r("show allDrives performanceStats {performanceMonitorInterval performanceMonitorIterations}",
          (p, c) -> p.m_DriveExecutor.showDrivePerformanceStats(new Vector<String[]>(), c.o(0)));
        r("show drive|drives DRIVES performanceStats {performanceMonitorInterval performanceMonitorIterations}",
          (p, c) -> p.m_DriveExecutor.showDrivePerformanceStats(c.o(1), c.o(2)));
        r("show allDrives downloadProgress", (p, c) -> p.m_DriveExecutor.showParallelDriveDownloadProgress());
        r("show replaceableDrives", (p, c) -> p.m_DriveExecutor.showReplaceableDrives());
        // allBlocks is the only brace attribute.
        r("start drive|drives DRIVES ssdBlockAllocationScan {allBlocks}",
          (p, c) -> p.m_DriveExecutor.startSsdBlockAllocationScan(c.o(1), c.o(2)));
        r("reset drive|drives DRIVES superProvisioningBoundary",
          (p, c) -> p.m_DriveExecutor.resetSuperProvisioningBoundary(c.o(1)));
        r("save allDrives logFile=STR", (p, c) -> p.m_DriveExecutor.saveAllDrivesLogData(c.s(0)));
        // The file names come first, then the drives; online defaults to true. The storageArray
        // form passes null for the drives.
        r("download drive|drives DRIVES firmware file=NAMES ?online=BOOL",
          (p, c) -> p.m_DriveExecutor.downloadDriveFirmwareParallel(c.o(2), c.o(1), c.b(3, true)));
        r("download storageArray driveFirmware file=NAMES ?online=BOOL",
          (p, c) -> p.m_DriveExecutor.downloadDriveFirmwareParallel(c.o(0), null, c.b(1, true)));
        r("stop allDrives driveFirmwareDownload", (p, c) -> p.m_DriveExecutor.stopDriveDownload());
        // Registered before the DRIVE form. This NODE form passes the drive's name string, while
        // the DRIVE form passes a location array to the replaceDrive overload.
        r("replace drive NODE replacementDrive=DRIVE ?copyDrive ?failDrive",
          (p, c) -> replaceDrive(p, c.o(0), c.o(1), c.b(2), c.b(3)));
        r("replace drive DRIVE replacementDrive=DRIVE ?copyDrive ?failDrive",
          (p, c) -> p.m_DriveExecutor.replaceDrive(c.<String[]>o(0), c.o(1), c.b(2), c.b(3)));
        // "reset drive" and "stop drive replace" likewise have a location form (a typed o) and a
        // name form (s).
        r("reset drive DRIVE", (p, c) -> p.m_DriveExecutor.powerCycleDrive(c.<String[]>o(0)));
        r("reset drive NODE", (p, c) -> p.m_DriveExecutor.powerCycleDrive(c.s(0)));
        r("stop drive DRIVE replace", (p, c) -> p.m_DriveExecutor.cancelEvacuation(c.<String[]>o(0)));
        r("stop drive NODE replace", (p, c) -> p.m_DriveExecutor.cancelEvacuation(c.s(0)));
        r("start secureErase drive|drives DRIVES", (p, c) -> p.m_DriveExecutor.startSecureErase(c.o(1)));

        // ---------------------------------------------------------- trays
        r("download tray TRAY configurationSettings|firmware file=STR",
          (p, c) -> p.m_TrayExecutor.downloadTrayConfigurationSettings(c.i(0), c.s(2)));
        r("start tray TRAY locate", (p, c) -> p.m_TrayExecutor.trayLocate(c.i(0)));
        r("set tray NAME id=INT", (p, c) -> p.m_TrayExecutor.setTrayId(c.s(0), c.i(1)));
        // alarm() maps enable, disable and mute to 1, 2 and 3, the same values as the alarm table
        // entry.
        r("set tray TRAY alarm=enable|disable|mute",
          (p, c) -> p.m_TrayExecutor.setTrayAlarm(c.i(0), alarm(c.s(1))));
        r("set allTrays alarm=enable|disable|mute", (p, c) -> p.m_TrayExecutor.setAllTraysAlarm(alarm(c.s(0))));
        // The three tray labels share setTrayAttributes and are told apart by 1, 2 and 3.
        r("set tray TRAY assetTag=STR", (p, c) -> p.m_TrayExecutor.setTrayAttributes(c.i(0), 1, c.s(1)));
        r("set tray TRAY chassisName=STR", (p, c) -> p.m_TrayExecutor.setTrayAttributes(c.i(0), 2, c.s(1)));
        r("set tray TRAY serviceTag=STR", (p, c) -> p.m_TrayExecutor.setTrayAttributes(c.i(0), 3, c.s(1)));
        // component() turns slot 1 into a component code. The name in slot 2 goes both to
        // component (used for batteries) and to the executor, and on gives true.
        r("set tray TRAY powerFan|interconnect|esm|fanCanister|drawer|battery|powerCanister|powerSupplyUnit NAME"
          + " serviceAllowedIndicator=on|off",
          (p, c) -> p.m_TrayExecutor.setComponentRTRIndicator(c.i(0), component(p, c.s(1), c.s(2)), c.s(2),
                                                              c.s(3).equals("on")));
        r("save allTrays logFile=STR", (p, c) -> p.m_TrayExecutor.saveAllTraysLogData(c.s(0)));

        // ---------------------------------------------------------- hosts
        r("create host {userLabel:45:S hostType hostGroup}", (p, c) -> p.m_HostTopologyExecutor.createHost(hostGroup(c.o(0))));
        r("create hostGroup userLabel=STR", (p, c) -> p.m_HostTopologyExecutor.createHostGroup(c.s(0)));
        // The port's own userLabel keeps the table's id 13, while host:45:S names the port's host.
        r("create hostPort {identifier userLabel host:45:S interfaceType}",
          (p, c) -> p.m_HostTopologyExecutor.createHostPort(c.o(0)));
        // Hosts take userLabel as 45, and hostGroup() replaces a default-group hostGroup with
        // attribute 99.
        r("set host NAME {userLabel:45:S hostType hostGroup}",
          (p, c) -> p.m_HostTopologyExecutor.setHost(c.s(0), hostGroup(c.o(1))));
        // The group label is passed as a one-element vector holding attribute 45.
        r("set hostGroup NAME userLabel=STR", (p, c) -> p.m_HostTopologyExecutor.setHostGroup(c.s(0), one(
            new StringAttributeValuePair(45, c.s(1)))));
        r("set hostPort NAME {userLabel host:45:S}", (p, c) -> p.m_HostTopologyExecutor.setHostPort(c.s(0), c.o(1)));
        r("delete host NAME", (p, c) -> p.m_HostTopologyExecutor.deleteHost(c.s(0)));
        r("delete hostGroup NAME", (p, c) -> p.m_HostTopologyExecutor.deleteHostGroup(c.s(0)));
        r("delete hostPort NAME", (p, c) -> p.m_HostTopologyExecutor.deleteHostPort(c.s(0)));
        r("show allHostPorts", (p, c) -> p.m_HostTopologyExecutor.showHostPorts());
        // The host names become an array, or null when ?Hosts is absent.
        r("accept storageArray pendingTopology ?Hosts=NAMES",
          (p, c) -> p.m_HostTopologyExecutor.setPendingTopology(c.has(0) ? c.<Vector<String>>o(0).toArray(new String[0])
                                                                         : null));
        r("activate hostPort NAME", (p, c) -> p.m_HostTopologyExecutor.activateHostPort(c.s(0)));

        // ---------------------------------------------------------- iSCSI
        r("create iscsiInitiator {iscsiName userLabel host:45:S interfaceType chapSecret:145:S}", (p, c) -> {
            // an iSCSI initiator unless interfaceType names another (the executor takes the last one given)
            Vector<Attribute> attributes = chap(c.o(0));
            attributes.add(0, new StringAttributeValuePair(209, ExecutorUtils.lookupTokenString(ISCSI)));
            p.m_IscsiExecutor.createInitiator(attributes);
        });
        // A NODE slot supplies both the name and the node flag, through name() and node().
        r("set iscsiInitiator NODE {userLabel host:45:S chapSecret:145:S}",
          (p, c) -> p.m_IscsiExecutor.setInitiatorProperties(name(c, 0), chap(c.o(1)), node(c, 0)));
        r("delete iscsiInitiator NODE", (p, c) -> p.m_IscsiExecutor.deleteInitiator(name(c, 0), node(c, 0)));
        r("activate iscsiInitiator NODE", (p, c) -> p.m_IscsiExecutor.activateIscsiInitiator(name(c, 0), node(c, 0)));
        r("set iscsiTarget NODE {targetAlias:13:S chapSecret:145:S}",
          (p, c) -> p.m_IscsiExecutor.setInterfaceTargetProperties(name(c, 0), chap(c.o(1)), node(c, 0)));
        // The unfiltered listing fixes all five arguments. The last argument is 0 here, 2 when an
        // initiator is named and 1 when a target is named.
        r("show iscsiSessions", (p, c) -> p.m_IscsiExecutor.showIscsiSessions(null, false, null, false, 0));
        r("show iscsiInitiator NODE iscsiSessions",
          (p, c) -> p.m_IscsiExecutor.showIscsiSessions(name(c, 0), node(c, 0), null, false, 2));
        r("show iscsiTarget NODE iscsiSessions",
          (p, c) -> p.m_IscsiExecutor.showIscsiSessions(null, false, name(c, 0), node(c, 0), 1));
        r("stop iscsiSession TRAY", (p, c) -> p.m_IscsiExecutor.stopSession(c.i(0)));
        // 82 for a name and 132 for a WWN, as in the connectivity checks.
        r("reset storageArray remoteStorageArrayName=STR iscsiIPAddress",
          (p, c) -> p.m_IscsiExecutor.resetRemoteTargetISCSIIPAddresses(82, c.s(0)));
        r("reset storageArray remoteStorageArrayWwn=STR iscsiIPAddress",
          (p, c) -> p.m_IscsiExecutor.resetRemoteTargetISCSIIPAddresses(132, c.s(0)));

        // ---------------------------------------------------------- SSD cache
        r("create ssdCache drives=DRIVES {userLabel securityType updateExistingVolumes}",
          (p, c) -> p.m_FlashCacheExecutor.createFlashCache(c.o(0), c.o(1)));
        r("delete ssdCache NAME", (p, c) -> p.m_FlashCacheExecutor.deleteFlashCache(c.s(0)));
        r("suspend ssdCache NAME", (p, c) -> p.m_FlashCacheExecutor.suspendFlashCache(c.s(0)));
        r("resume ssdCache NAME", (p, c) -> p.m_FlashCacheExecutor.resumeFlashCache(c.s(0)));
        r("set ssdCache NAME userLabel=STR", (p, c) -> p.m_FlashCacheExecutor.renameFlashCache(c.s(0), c.s(1)));
        // usageHint maps multimedia to 1, database to 2 and filesystem to 3.
        r("set ssdCache NAME usageHint=fileSystem|dataBase|multiMedia",
          (p, c) -> p.m_FlashCacheExecutor.setFlashCacheParams(c.s(0), usageHint(c.s(1))));
        r("set ssdCache NAME addDrives=DRIVES", (p, c) -> p.m_FlashCacheExecutor.addDrivesToFlashCache(c.s(0), c.o(1)));
        r("set ssdCache NAME removeDrives=DRIVES",
          (p, c) -> p.m_FlashCacheExecutor.removeDrivesFromFlashCache(c.s(0), c.o(1)));
        r("start ssdCache NAME locate", (p, c) -> p.m_FlashCacheExecutor.locateFlashCache(c.s(0)));
        r("show ssdCache NAME", (p, c) -> p.m_FlashCacheExecutor.showFlashCache(c.s(0)));
        // controller and file are optional and are passed as read by c.s.
        r("show ssdCacheStatistics NAME ?controller=WORD ?file=STR",
          (p, c) -> p.m_FlashCacheExecutor.showFlashCacheStatistics(c.s(0), c.s(1), c.s(2)));
        r("start ssdCache NAME performanceModeling", (p, c) -> p.m_FlashCacheExecutor.startFlashCacheAnalytics(c.s(0)));
        r("stop ssdCache NAME performanceModeling ?file=STR",
          (p, c) -> p.m_FlashCacheExecutor.stopFlashCacheAnalytics(c.s(0), c.s(1)));
        // The executor takes the volume, then the cache name (slot 2), then the enable flag (slot
        // 1).
        r("set volume NAME ssdCacheEnabled=BOOL ssdCacheName=STR",
          (p, c) -> p.m_FlashCacheExecutor.enableFlashCache(c.s(0), c.s(2), c.b(1)));

        // ---------------------------------------------------------- legacy snapshots
        r("create snapshotVolume baseVolume=STR ?repositoryDrives=DRIVES {" + VOLUME_ATTRIBUTES + " " + SCHEDULE + "}",
          (p, c) -> createSnapshotVolume(p, c.s(0), c.has(1) ? c.o(1) : new Vector<String[]>(), c.o(2)));
        // Slot 0 is the optional word volume, so the names are slot 1.
        r("recreate snapshot ?volume NAMES {userLabel warningThresholdPercent repositoryFullPolicy}",
          (p, c) -> p.m_SnapshotExecutor.recreateSnapshotVolumes(c.o(1), c.o(2)));
        r("disable snapshot NAMES", (p, c) -> p.m_SnapshotExecutor.disableSnapshot(c.o(0)));
        r("start rollback snapshotVolume NAMES", (p, c) -> p.m_SnapshotExecutor.startSnapshotRollback(c.o(0)));
        r("stop rollback snapshotVolume NAME", (p, c) -> p.m_SnapshotExecutor.cancelSnapshotRollback(c.s(0)));
        r("resume rollback snapshotVolume NAME", (p, c) -> p.m_SnapshotExecutor.resumeSnapshotRollback(c.s(0)));
        r("show snapshot NAMES schedule", (p, c) -> p.m_SnapshotExecutor.showSnapshotSchedules(c.o(0)));
        // The "all" schedule commands pass an empty vector, except delete, which passes null and
        // true.
        r("show allVolumes schedule", (p, c) -> p.m_SnapshotExecutor.showSnapshotSchedules(new Vector<String>()));
        r("delete snapshot NAMES schedule", (p, c) -> p.m_SnapshotExecutor.deleteSnapshotSchedule(c.o(0), false));
        r("delete allVolumes schedule", (p, c) -> p.m_SnapshotExecutor.deleteSnapshotSchedule(null, true));
        // One Schedule is built from the brace vector, and its four parts are passed as separate
        // arguments.
        r("set snapshot NAMES schedule {" + SCHEDULE + "}", (p, c) -> {
            Schedule s = new Schedule(c.o(1));
            p.m_SnapshotExecutor.modifySchedulesFor(c.o(0), s.m_Attributes, s.m_Enable, s.m_EnableGiven, s.m_Immediate);
        });
        r("set allVolumes schedule {" + SCHEDULE + "}", (p, c) -> {
            Schedule s = new Schedule(c.o(0));
            p.m_SnapshotExecutor.modifyAllSchedules(s.m_Attributes, s.m_Enable, s.m_EnableGiven, s.m_Immediate);
        });
        r("convert snapshot baseVolume=STR", (p, c) -> p.m_SnapshotExecutor.convertSnapshotsToPitGroup(c.s(0)));

        // ---------------------------------------------------------- remote mirrors (synchronous)
        r("activate storageArray feature=remoteMirror ?repositoryRAIDLevel=INT ?repositoryDrives=DRIVES"
          + " ?repositoryVolumeGroup=STR ?freeCapacityArea=INT ?driveCount=INT ?driveType=WORD ?driveMediaType=WORD"
          + " ?trayLossProtect=BOOL ?drawerLossProtect=BOOL ?volumeGroupUserLabel=STR ?dataAssurance=WORD"
          + " ?diskPool=STR",
          (p, c) -> activateRemoteMirror(p, c));
        r("deactivate storageArray feature=remoteMirror", (p, c) -> p.m_RVMExecutor.deactivateRVM());
        // In this pattern remoteStorageArrayWwn uses id 132.
        r("create remoteMirror primary=STR secondary=STR {remoteStorageArrayName remoteStorageArrayWwn:132:S"
          + " remotePassword syncPriority writeOrder writeMode autoResync}",
          (p, c) -> p.m_RVMExecutor.createRemoteMirror(c.s(0), c.s(1), c.o(2)));
        r("remove remoteMirror localVolume NAMES", (p, c) -> p.m_RVMExecutor.removeRemoteMirror(c.o(0)));
        // role and force take their ids from the table, 54 and 55.
        r("set remoteMirror localVolume NAMES {role force syncPriority writeOrder writeMode autoResync}",
          (p, c) -> p.m_RVMExecutor.setRemoteMirror(c.o(0), c.o(1)));
        // The remote array name is passed as a ready-made attribute 82.
        r("show remoteMirror candidates primary=STR remoteStorageArrayName=STR",
          (p, c) -> p.m_RVMExecutor.showRVMCandidates(c.s(0), new StringAttributeValuePair(82, c.s(1))));
        r("show remoteMirror localVolume NAMES synchronizationProgress",
          (p, c) -> p.m_RVMExecutor.showMirrorSynchronizationProgress(c.o(0)));
        r("start remoteMirror primary NAME synchronize", (p, c) -> p.m_RVMExecutor.synchronizeRemoteMirror(c.s(0)));
        // writeConsistency:85:B shares id 85 with writeOrder.
        r("suspend remoteMirror primary|primaries NAMES {writeConsistency:85:B}",
          (p, c) -> p.m_RVMExecutor.suspendRemoteMirrors(c.o(1), c.o(2)));
        r("resume remoteMirror primary|primaries NAMES {writeConsistency:85:B}",
          (p, c) -> p.m_RVMExecutor.resumeRemoteMirrors(c.o(1), c.o(2)));
        r("diagnose remoteMirror primary|primaries NAMES testID=WORD",
          (p, c) -> p.m_RVMExecutor.performPingTest(c.o(1)));
        r("check remoteMirror localVolume NAME optimalStatus timeout=INT",
          (p, c) -> p.m_RVMExecutor.checkRemoteMirrorStatus(c.s(0), c.i(1)));

        // ---------------------------------------------------------- snapshot groups, images and volumes
        r("create snapGroup userLabel=STR sourceVolume=STR {" + REPOSITORY + " repositoryFullPolicy:39:E:"
          + "failBaseWrites=1,purgeSnapImages=2 repositoryFullLimit autoDeleteLimit rollbackPriority " + SCHEDULE + "}",
          (p, c) -> createSnapGroup(p, c.s(0), c.s(1), c.o(2)));
        // deleteRepositoryMembers defaults to true: when absent, !c.has(1) is true; when present,
        // its value is used.
        r("delete snapGroup NAME ?deleteRepositoryMembers=BOOL",
          (p, c) -> p.m_PITGroupExecutor.deletePitGroup(c.s(0), Boolean.valueOf(!c.has(1) || c.b(1))));
        // newLabel removes the userLabel attribute from the vector and returns it. Java evaluates
        // arguments left to right, so that removal happens before the third argument is read.
        r("set snapGroup NAME {userLabel repositoryFullPolicy:39:E:failBaseWrites=1,purgeSnapImages=2"
          + " repositoryFullLimit autoDeleteLimit rollbackPriority}",
          (p, c) -> p.m_PITGroupExecutor.setPitGroup(c.s(0), newLabel(c.o(1)), c.o(1)));
        // Schedule, write-cache and media-scan settings are separate "set snapGroup" brace forms,
        // each listing names the general form above does not.
        r("set snapGroup NAME {" + SCHEDULE + "}", (p, c) -> {
            Schedule s = new Schedule(c.o(1));
            p.m_PITGroupExecutor.modifySchedule(c.s(0), s.m_Attributes, s.m_Enable, s.m_EnableGiven, s.m_Immediate);
        });
        r("set snapGroup NAME {writeCacheEnabled}", (p, c) -> p.m_PITGroupExecutor.changeWriteCacheSettings(c.s(0), c.o(1)));
        r("set snapGroup NAME {mediaScanEnabled redundancyCheckEnabled}",
          (p, c) -> p.m_PITGroupExecutor.changeMediaScanSettings(c.s(0), false, c.o(1)));
        r("show snapGroup|snapGroups NAMES ?summary", (p, c) -> p.m_PITGroupExecutor.showPiTGroup(c.o(1), c.b(2), false));
        r("show allSnapGroups ?summary", (p, c) -> p.m_PITGroupExecutor.showPiTGroup(new Vector<String>(), c.b(0), false));
        r("show snapGroup|snapGroups NAMES schedule", (p, c) -> p.m_PITGroupExecutor.showPiTGroupSchedules(c.o(1)));
        r("show allSnapGroups schedule", (p, c) -> p.m_PITGroupExecutor.showPiTGroupSchedules(new Vector<String>()));
        r("check snapGroup NAME repositoryConsistency file=STR",
          (p, c) -> p.m_PITGroupExecutor.checkPitGroupRepository(c.s(0), c.s(1)));
        r("set snapGroup NAME increaseRepositoryCapacity {" + REPOSITORY + "}",
          (p, c) -> p.m_PITGroupExecutor.expandConcatVolume(c.s(0), false, c.o(1)));
        r("set snapGroup NAME decreaseRepositoryCapacity count=INT ?deleteRepositoryMembers=BOOL",
          (p, c) -> p.m_PITGroupExecutor.trimConcatVolume(c.s(0), false, c.i(1), c.b(2)));
        r("revive snapGroup NAME", (p, c) -> p.m_PITGroupExecutor.revivePitGroup(c.s(0), false));
        r("stop snapGroup NAME pendingSnapImageCreation", (p, c) -> p.m_PITGroupExecutor.cancelPendingPitCreation(c.s(0)));

        // The NAMES form is registered before the single-string form of the same command.
        r("create snapImage snapGroup|snapGroups=NAMES", (p, c) -> p.m_PITExecutor.createPit(c.o(1)));
        r("create snapImage snapGroup|snapGroups=STR", (p, c) -> p.m_PITExecutor.createPit(one(c.s(1))));
        // deleteCount defaults to 1, or to -1 when retainCount is given; retainCount defaults to
        // -1. Example: retainCount=3 alone gives (-1, 3), and neither gives (1, -1).
        r("delete snapImage snapGroup|snapGroups=NAMES ?deleteCount=INT ?retainCount=INT ?ignoreSnapVolume=BOOL",
          (p, c) -> p.m_PITExecutor.deletePits(c.o(1), c.i(2, c.has(3) ? -1 : 1), c.i(3, -1), c.b(4)));
        r("delete snapImage snapGroup|snapGroups=STR ?deleteCount=INT ?retainCount=INT ?ignoreSnapVolume=BOOL",
          (p, c) -> p.m_PITExecutor.deletePits(one(c.s(1)), c.i(2, c.has(3) ? -1 : 1), c.i(3, -1), c.b(4)));
        r("start snapImage NAMES rollback", (p, c) -> p.m_PITExecutor.startPitRollback(c.o(0)));
        r("resume snapImage NAME rollback", (p, c) -> p.m_PITExecutor.resumePitRollback(c.s(0)));
        r("stop snapImage NAME rollback", (p, c) -> p.m_PITExecutor.stopPitRollback(c.s(0)));
        r("show snapImage|snapImages NAMES ?summary", (p, c) -> p.m_PITExecutor.showPiT(c.o(1), false, c.b(2)));
        r("show allSnapImages ?excludeCGSnapImages ?summary",
          (p, c) -> p.m_PITExecutor.showPiT(new Vector<String>(), c.b(0), c.b(1)));
        r("show cgSnapImage|cgSnapImages NAMES ?summary", (p, c) -> p.m_PITExecutor.showCGPiT(c.o(1), c.b(2)));
        r("show allCGSnapImages ?summary", (p, c) -> p.m_PITExecutor.showCGPiT(new Vector<String>(), c.b(0)));
        r("create cgSnapImage consistencyGroup=STR", (p, c) -> p.m_PITExecutor.createCGPit(c.s(0)));
        // Here deleteCount has no default tied to retainCount; both are -1 when absent.
        r("delete cgSnapImage consistencyGroup=STR ?deleteCount=INT ?retainCount=INT ?ignoreSnapVolume=BOOL",
          (p, c) -> p.m_PITExecutor.deleteCGPit(c.s(0), c.i(1, -1), c.i(2, -1), c.b(3)));
        // An absent member set is passed as an empty vector.
        r("start cgSnapImage NAME rollback ?memberVolumeSet=NAMES",
          (p, c) -> p.m_PITExecutor.startCGPitRollback(c.s(0), c.has(1) ? c.o(1) : new Vector<String>()));
        r("resume cgSnapImage NAME rollback ?memberVolumeSet=NAMES",
          (p, c) -> p.m_PITExecutor.resumeCGPitRollback(c.s(0), c.has(1) ? c.o(1) : new Vector<String>()));
        r("stop cgSnapImage NAME rollback ?memberVolumeSet=NAMES",
          (p, c) -> p.m_PITExecutor.stopCGPitRollback(c.s(0), c.has(1) ? c.o(1) : new Vector<String>()));

        // The repository brace list is slot 4 but is passed third, and repositoryFullLimit
        // defaults to -1.
        r("create snapVolume userLabel=STR snapImageID=STR ?repositoryFullLimit=INT ?readOnly {" + REPOSITORY + "}",
          (p, c) -> p.m_PITViewExecutor.createView(c.s(0), c.s(1), c.o(4), c.i(2, -1), c.b(3)));
        r("delete snapVolume NAME ?deleteRepositoryMembers=BOOL",
          (p, c) -> p.m_PITViewExecutor.deletePitView(c.s(0), c.b(1)));
        r("stop snapVolume NAME", (p, c) -> p.m_PITViewExecutor.stopPitView(c.s(0)));
        r("resume snapVolume NAME snapImage=STR", (p, c) -> p.m_PITViewExecutor.restartView(c.s(0), c.s(1)));
        // newLabel removes the label first; then intValue reads repositoryFullLimit (250), or -1
        // when it is absent.
        r("set snapVolume NAME {userLabel repositoryFullLimit}",
          (p, c) -> p.m_PITViewExecutor.setPitView(c.s(0), newLabel(c.o(1)), intValue(c.o(1), 250, -1)));
        r("set snapVolume NAME ssdCacheEnabled=BOOL ?ssdCacheName=STR",
          (p, c) -> p.m_PITViewExecutor.enableFlashCacheOnView(c.s(0), c.s(2), c.b(1)));
        r("set snapVolume NAME {writeCacheEnabled}", (p, c) -> p.m_PITViewExecutor.changeWriteCacheSettings(c.s(0), c.o(1)));
        r("set snapVolume NAME {mediaScanEnabled redundancyCheckEnabled}",
          (p, c) -> p.m_PITViewExecutor.changeMediaScanSettings(c.s(0), c.o(1)));
        // The conversion takes an optional limit (default -1) and the repository attributes.
        r("set snapVolume NAME convertToReadWrite ?repositoryFullLimit=INT {" + REPOSITORY + "}",
          (p, c) -> p.m_PITViewExecutor.convertReadOnlyViewToReadWrite(c.s(0), c.i(1, -1), c.o(2)));
        r("set snapVolume NAME increaseRepositoryCapacity {" + REPOSITORY + "}",
          (p, c) -> p.m_PITViewExecutor.expandConcatVolume(c.s(0), c.o(1)));
        r("set snapVolume NAME decreaseRepositoryCapacity count=INT ?deleteRepositoryMembers=BOOL",
          (p, c) -> p.m_PITViewExecutor.trimConcatVolume(c.s(0), c.i(1), c.b(2)));
        r("check snapVolume NAME repositoryConsistency file=STR",
          (p, c) -> p.m_PITViewExecutor.checkViewRepository(c.s(0), c.s(1)));
        r("show snapVolume|snapVolumes NAMES ?summary", (p, c) -> p.m_PITViewExecutor.showPiTView(c.o(1), c.b(2)));
        r("show allSnapVolumes ?summary", (p, c) -> p.m_PITViewExecutor.showPiTView(new Vector<String>(), c.b(0)));
        r("revive snapVolume NAME", (p, c) -> p.m_PITViewExecutor.revivePitVolume(c.s(0)));
        // MEMBERS is read as one object and passed whole.
        r("create cgSnapVolume userLabel=STR cgSnapImageID=STR members=MEMBERS ?repositoryFullLimit=INT ?readOnly",
          (p, c) -> p.m_PITViewExecutor.createPitCGView(c.s(0), c.s(1), c.o(2), c.i(3, -1), c.b(4)));
        r("delete cgSnapVolume NAME ?deleteRepositoryMembers=BOOL",
          (p, c) -> p.m_PITViewExecutor.deletePitCGView(c.s(0), c.b(1)));
        r("stop cgSnapVolume NAME", (p, c) -> p.m_PITViewExecutor.stopPitCGView(c.s(0)));
        r("resume cgSnapVolume NAME cgSnapImage=STR", (p, c) -> p.m_PITViewExecutor.restartCGView(c.s(0), c.s(1)));
        r("set cgSnapVolume NAME userLabel=STR", (p, c) -> p.m_PITViewExecutor.setPitCGView(c.s(0), c.s(1)));
        r("set cgSnapVolume NAME ssdCacheEnabled=BOOL ?ssdCacheName=STR",
          (p, c) -> p.m_PITViewExecutor.enableFlashCacheOnCGView(c.s(0), c.s(2), c.b(1)));
        r("set cgSnapVolume NAME {writeCacheEnabled}",
          (p, c) -> p.m_PITViewExecutor.changeWriteCacheSettingsCGView(c.s(0), c.o(1)));

        // ---------------------------------------------------------- consistency groups
        r("create consistencyGroup userLabel=STR {repositoryFullPolicy:39:E:failBaseWrites=1,purgeSnapImages=2"
          + " repositoryFullLimit autoDeleteLimit rollbackPriority " + SCHEDULE + "}", (p, c) -> {
            // Consistency groups carry their schedule attributes in the same brace list, and
            // Schedule splits them out.
            Schedule s = new Schedule(c.o(1));
            p.m_PITConsistencyGroupExecutor.createPITConsistencyGroup(c.s(0), s.m_Attributes, s.m_Enable,
                                                                       s.m_EnableGiven, s.m_Immediate);
        });
        r("delete consistencyGroup NAME ?deleteRepositoryMembers=BOOL",
          (p, c) -> p.m_PITConsistencyGroupExecutor.deletePITConsistencyGroup(c.s(0), c.b(1)));
        r("set consistencyGroup NAME {userLabel repositoryFullPolicy:39:E:failBaseWrites=1,purgeSnapImages=2"
          + " repositoryFullLimit autoDeleteLimit rollbackPriority}",
          (p, c) -> p.m_PITConsistencyGroupExecutor.setPitConsistencyGroup(c.s(0), c.o(1)));
        r("set consistencyGroup NAME {" + SCHEDULE + "}", (p, c) -> {
            Schedule s = new Schedule(c.o(1));
            p.m_PITConsistencyGroupExecutor.modifySchedule(c.s(0), s.m_Attributes, s.m_Enable, s.m_EnableGiven,
                                                           s.m_Immediate);
        });
        r("set consistencyGroup NAME {writeCacheEnabled}",
          (p, c) -> p.m_PITConsistencyGroupExecutor.changeWriteCacheSettings(c.s(0), c.o(1)));
        r("set consistencyGroup NAME addCGMemberVolume=STR {" + REPOSITORY + "}",
          (p, c) -> p.m_PITConsistencyGroupExecutor.addPitConsistencyGroupMember(c.s(0), c.s(1), c.o(2)));
        r("set consistencyGroup NAME removeCGMemberVolume=STR ?deleteRepositoryMembers=BOOL",
          (p, c) -> p.m_PITConsistencyGroupExecutor.removePitConsistencyGroupMember(c.s(0), c.s(1), c.b(2)));
        r("stop consistencyGroup NAME pendingSnapImageCreation",
          (p, c) -> p.m_PITConsistencyGroupExecutor.cancelPendingPitCreation(c.s(0)));
        // Consistency groups are shown through the snap group executor.
        r("show consistencyGroup|consistencyGroups NAMES ?summary",
          (p, c) -> p.m_PITGroupExecutor.showConsistencyGroup(c.o(1), c.b(2)));
        r("show allConsistencyGroups ?summary",
          (p, c) -> p.m_PITGroupExecutor.showConsistencyGroup(new Vector<String>(), c.b(0)));
        r("show consistencyGroup|consistencyGroups NAMES schedule",
          (p, c) -> p.m_PITGroupExecutor.showConsistencyGroupSchedules(c.o(1)));
        // The member-volume forms reuse the snap group methods, with true as the member flag.
        r("show cgMemberVolume|cgMemberVolumes NAMES ?summary",
          (p, c) -> p.m_PITGroupExecutor.showPiTGroup(c.o(1), c.b(2), true));
        r("show allCGMemberVolumes ?summary",
          (p, c) -> p.m_PITGroupExecutor.showPiTGroup(new Vector<String>(), c.b(0), true));
        r("set cgMemberVolume NAME increaseRepositoryCapacity {" + REPOSITORY + "}",
          (p, c) -> p.m_PITGroupExecutor.expandConcatVolume(c.s(0), true, c.o(1)));
        r("set cgMemberVolume NAME decreaseRepositoryCapacity count=INT ?deleteRepositoryMembers=BOOL",
          (p, c) -> p.m_PITGroupExecutor.trimConcatVolume(c.s(0), true, c.i(1), c.b(2)));
        r("set cgMemberVolume NAME {mediaScanEnabled redundancyCheckEnabled}",
          (p, c) -> p.m_PITGroupExecutor.changeMediaScanSettings(c.s(0), true, c.o(1)));
        r("revive cgMemberVolume NAME", (p, c) -> p.m_PITGroupExecutor.revivePitGroup(c.s(0), true));

        // ---------------------------------------------------------- asynchronous mirror groups
        r("activate storageArray feature=asyncRemoteMirror", (p, c) -> p.m_AsyncMirrorGroupExecutor.activateAsyncMirroring());
        r("deactivate storageArray feature=asyncRemoteMirror",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.deactivateAsyncMirroring());
        r("create asyncMirrorGroup {userLabel:303:S remoteStorageArrayName remoteStorageArrayWwn:132:S remotePassword"
          + " interfaceType syncInterval warningSyncThreshold warningRecoveryThreshold warningThresholdPercent:307:I"
          + " autoResync}", (p, c) -> p.m_AsyncMirrorGroupExecutor.createAsyncMirrorGroup(c.o(0)));
        // allAmgs() supplies the list passed for the "all" form.
        r("delete allAsyncMirrorGroups", (p, c) -> p.m_AsyncMirrorGroupExecutor.deleteAsyncMirrorGroups(allAmgs()));
        r("delete asyncMirrorGroup NAME", (p, c) -> p.m_AsyncMirrorGroupExecutor.deleteAsyncMirrorGroup(c.s(0)));
        // The explicit type argument makes o return a List<String>.
        r("delete asyncMirrorGroups NAMES", (p, c) -> p.m_AsyncMirrorGroupExecutor.deleteAsyncMirrorGroups(c.<List<String>>o(0)));
        r("suspend asyncMirrorGroup NAME", (p, c) -> p.m_AsyncMirrorGroupExecutor.suspendAsyncMirrorGroup(c.s(0)));
        r("resume asyncMirrorGroup NAME ?deleteRecoveryPointIfNecessary",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.resumeAsyncMirrorGroup(c.s(0), c.b(1)));
        r("start asyncMirrorGroup NAME synchronize ?deleteRecoveryPointIfNecessary",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.resynchAsyncMirrorGroup(c.s(0), c.b(1)));
        r("set asyncMirrorGroup NAME {userLabel syncInterval warningSyncThreshold warningRecoveryThreshold"
          + " warningThresholdPercent:307:I autoResync}",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.setAsyncMirrorGroupParams(c.s(0), c.o(1)));
        // Role changes use a separate brace form from the parameter form above.
        r("set asyncMirrorGroup NAME {role force noSync}",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.setAsyncMirrorGroupRole(c.s(0), c.o(1)));
        // The executor takes the group first, then the volume.
        r("add volume=STR asyncMirrorGroup=STR ?remotePassword=STR {" + REPOSITORY + "}",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.addAsyncMirrorGroupMember(c.s(1), c.s(0), c.s(2), c.o(3)));
        r("remove volume=STR asyncMirrorGroup=STR ?deleteRepositoryMembers=BOOL",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.removeAsyncMirrorGroupMember(c.s(1), c.s(0), c.b(2)));
        r("remove asyncMirrorGroup NAME incompleteMirror volume=STR",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.removeIncompleteMember(c.s(0), c.s(1)));
        r("establish asyncMirror volume=STR asyncMirrorGroup=STR primaryVolume=STR {" + REPOSITORY + "}",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.establishAsyncMirrorPair(c.s(1), c.s(0), c.s(2), c.o(3)));
        r("set asyncMirrorGroup NAME volume=STR increaseRepositoryCapacity {" + REPOSITORY + "}",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.expandConcatVolume(c.s(0), c.s(1), c.o(2)));
        r("clear asyncMirrorFault all", (p, c) -> p.m_AsyncMirrorGroupExecutor.clearAllAsyncMirrorFaults());
        r("clear asyncMirrorFault asyncMirrorGroup NAMES",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.clearAsyncMirrorGroupFaults(c.o(0)));
        r("clear asyncMirrorFault volume NAMES", (p, c) -> p.m_AsyncMirrorGroupExecutor.clearAsyncMirrorMemberFaults(c.o(0)));
        // amgTest turns the test word into one attribute, wrapped in a one-element vector.
        r("diagnose asyncMirrorGroup NAME testID=WORD",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.performTestCommunicationLink(c.s(0), one(amgTest(c.s(1)))));
        r("show asyncMirrorGroup NAME synchronizationProgress",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.showSyncProgress(c.s(0)));
        r("show asyncMirrorGroup NAME ?summary",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.showAsyncMirrorGroup(c.s(0), c.b(1)));
        r("show asyncMirrorGroups NAMES ?summary",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.showAsyncMirrorGroups(c.<List<String>>o(0), c.b(1)));
        r("show allAsyncMirrorGroups ?summary",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.showAsyncMirrorGroups(new Vector<String>(), c.b(0)));
        r("check asyncMirrorGroup NAME repositoryConsistency localVolume=STR file=STR",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.checkAsyncMirrorGroupRepository(c.s(0), c.s(1), c.s(2)));
        r("stop asyncMirrorGroup NAME roleChange",
          (p, c) -> p.m_AsyncMirrorGroupExecutor.cancelPendingRoleChange(c.s(0)));

        // ---------------------------------------------------------- SNMP
        r("show allSnmpCommunities ?summary", (p, c) -> p.m_SnmpAgentExecutor.showAllSnmpCommunities(c.b(0)));
        r("show snmpCommunity communityName=STR ?summary",
          (p, c) -> p.m_SnmpAgentExecutor.showSnmpCommunity(c.s(0), c.b(1)));
        r("show snmpCommunities NAMES ?summary", (p, c) -> p.m_SnmpAgentExecutor.showSnmpCommunities(c.o(0), c.b(1)));
        r("show snmpSystemVariables", (p, c) -> p.m_SnmpAgentExecutor.showSnmpSystemVariables());
        r("create snmpCommunity communityName=STR ?readOnly",
          (p, c) -> p.m_SnmpAgentExecutor.createSnmpCommunity(c.s(0), permission(c.b(1))));
        // newCommunityName defaults to the current name. With readOnly the permission is
        // read-only; otherwise permission(p, name) keeps the community's current permission.
        r("set snmpCommunity communityName=STR ?newCommunityName=STR ?readOnly",
          (p, c) -> p.m_SnmpAgentExecutor.updateSnmpCommunity(c.s(0), c.has(1) ? c.s(1) : c.s(0),
                                                              c.b(2) ? permission(true) : permission(p, c.s(0))));
        r("delete snmpCommunity communityName=STR", (p, c) -> p.m_SnmpAgentExecutor.deleteSnmpCommunity(c.s(0)));
        r("create snmpTrapDestination trapReceiverIP=STR communityName=STR ?sendAuthenticationFailureTraps=BOOL",
          (p, c) -> p.m_SnmpAgentExecutor.createSnmpTrapDestination(c.s(0), c.s(1), c.b(2)));
        // An absent sendAuthenticationFailureTraps is passed as null rather than false.
        r("set snmpTrapDestination trapReceiverIP=STR ?communityName=STR ?sendAuthenticationFailureTraps=BOOL",
          (p, c) -> p.m_SnmpAgentExecutor.updateSnmpTrapDestination(c.s(0), c.s(1),
                                                                    c.has(2) ? Boolean.valueOf(c.b(2)) : null));
        r("delete snmpTrapDestination trapReceiverIP=STR",
          (p, c) -> p.m_SnmpAgentExecutor.deleteSnmpTrapDestination(c.s(0)));
        // Without communityName, the community is looked up from the trap destination itself.
        r("test snmpTrapDestination trapReceiverIP=STR ?communityName=STR",
          (p, c) -> p.m_SnmpAgentExecutor.testTrapDestination(c.s(0), c.has(1) ? c.s(1) : trapCommunity(p, c.s(0))));
        r("set snmpSystemVariables {sysName sysLocation sysContact}",
          (p, c) -> p.m_SnmpAgentExecutor.updateSnmpSysVariables(c.o(0)));

        // ---------------------------------------------------------- text to the output (last of the show commands)
        r("show QSTR", (p, c) -> p.m_SArrayExecutor.showString(c.s(0)));
    }

    /**
     * The class holds only the static table.
     */
    private ScriptCommands()
    {
    }

    private static void r(String pattern, ScriptParser.Action action)
    {
        // Rules registered here get false for the lockdown flag, so they are not allowed in
        // lockdown.
        add(new ScriptParser.Rule(pattern, false, action));
    }

    /** A command that is also allowed while the array is in lockdown. */
    private static void lock(String pattern, ScriptParser.Action action)
    {
        // The true flag is what firstKinds(true) checks through m_Lockdown.
        add(new ScriptParser.Rule(pattern, true, action));
    }

    private static void add(ScriptParser.Rule rule)
    {
        // The first word ends at the first space, so every pattern needs one; without it,
        // substring throws StringIndexOutOfBoundsException. A word such as enable|disable
        // registers the rule under both kinds.
        for (String word : rule.m_Pattern.substring(0, rule.m_Pattern.indexOf(' ')).split("\\|"))
        {
            int first = ScriptTokenizer.kindOf(word);
            List<ScriptParser.Rule> rules = BY_FIRST.get(first);
            if (rules == null)
            {
                rules = new ArrayList<ScriptParser.Rule>();
                BY_FIRST.put(first, rules);
            }
            // Appending keeps registration order, and rulesFor returns the rules in that order.
            rules.add(rule);
        }
    }

    /** The commands that begin with a token of this kind. */
    static List<ScriptParser.Rule> rulesFor(int kind)
    {
        // Returns the stored list itself, not a copy, so callers must not change it. An unknown
        // kind gets a new empty list.
        List<ScriptParser.Rule> rules = BY_FIRST.get(kind);
        return rules == null ? new ArrayList<ScriptParser.Rule>() : rules;
    }

    /** The kinds a command may begin with. */
    static Set<Integer> firstKinds(boolean lockedDown)
    {
        // The LinkedHashSet drops repeated kinds. Its order follows BY_FIRST's HashMap iteration,
        // not the order of the table.
        Set<Integer> kinds = new LinkedHashSet<Integer>();
        for (Map.Entry<Integer, List<ScriptParser.Rule>> entry : BY_FIRST.entrySet())
        {
            for (ScriptParser.Rule rule : entry.getValue())
            {
                // In lockdown, a kind counts only if at least one of its rules has the lockdown
                // flag. With the rules here that means on (from ON_ERROR), show, download and
                // reset.
                if (!lockedDown || rule.m_Lockdown)
                {
                    kinds.add(entry.getKey());
                }
            }
        }
        return kinds;
    }

    // ---------------------------------------------------------------- helpers

    private static String autoConfigAttributes()
    {
        // Inline entries give securityType, driveMediaType, dataAssurance and secureDrives their
        // own word lists. For example, secureDrives=fips gives 4, and dataAssurance is kind Z, so
        // enabled gives true.
        return "driveType:102:E:all=0,SCSI=1,fibre=2,SATA=3,PATA=4,SAS=6 RAIDLevel volumeGroupWidth volumeGroupCount"
               + " volumesPerGroupCount hotSpareCount segmentSize cacheReadPrefetch securityType:214:E:none=1,capable=2,"
               + "enabled=3 driveMediaType:216:E:allMedia=0,HDD=2,SSD=3 dataAssurance:226:Z:enabled=1,none=0"
               + " secureDrives:338:E:fips=4,fde=3";
    }

    private static String controllerShowFlags()
    {
        // A single brace flag, NVSRAM with id 96.
        return "NVSRAM:96:F";
    }

    private static Vector<Attribute> flag(int id)
    {
        // A vector holding just Attribute(id); for example, flag(9) is the health status flag.
        return one(new Attribute(id));
    }

    /**
     * Collects the items in order and skips nulls, so optional attributes can be passed as null.
     * Called with no items, it returns an empty vector.
     */
    @SafeVarargs
    private static <T> Vector<T> one(T... items)
    {
        Vector<T> vector = new Vector<T>();
        for (T item : items)
        {
            if (item != null)
            {
                vector.add(item);
            }
        }
        return vector;
    }


    /** Runs a "save storageArray" command through the upload operation. */
    private static void upload(ScriptParser p, String file, Attribute... attributes) throws ScriptException
    {
        // The file and the non-null attributes are passed together to performUploadOperation.
        p.m_SArrayExecutor.performUploadOperation(file, one(attributes));
    }

    private static int eventsType(String word)
    {
        // The words are matched in lower case. allevents, like any unlisted word, gives 57.
        switch (word)
        {
            case "criticalevents":
                return 56;
            case "infoevents":
                return 228;
            case "warningevents":
                return 229;
            case "debugevents":
                return 230;
            default:
                return 57;
        }
    }

    private static int statisticsType(String word)
    {
        // iscsistatistics, like any unlisted word, gives the default 175.
        switch (word)
        {
            case "ibstats":
                return 218;
            case "iserstatistics":
                return 335;
            case "nvmeof":
                return 413;
            default:
                return 175;
        }
    }

    private static int diagnosticDataType(String word)
    {
        // controller gives 130, esm gives 131, and tray (any other word) gives 227.
        return word.equals("controller") ? 130 : word.equals("esm") ? 131 : 227;
    }

    private static int saveType(String word)
    {
        // Words not listed, such as iopathstatistics, give 313.
        switch (word)
        {
            case "statedump":
                return 50;
            case "rlscounts":
                return 53;
            case "soccounts":
                return 127;
            case "sasphycounts":
                return 132;
            case "firmwareinventory":
                return 223;
            case "controllerhealthimage":
                return 259;
            default:
                return 313;
        }
    }

    private static int clearType(String word)
    {
        // Null (no word given) and all both give 1; supportreset falls to the default, 5.
        if (word == null || word.equals("all"))
        {
            return 1;
        }
        switch (word)
        {
            case "volumegroups":
                return 3;
            case "factoryreset":
                return 4;
            default:
                return 5;
        }
    }

    private static int traceId(String word)
    {
        // current gives 0, flushed gives 1, and currentflushed (any other word) gives 2.
        return word.equals("current") ? 0 : word.equals("flushed") ? 1 : 2;
    }

    private static KMSCertificateFileType certificateType(String word)
    {
        // client gives file type 1 and server gives 3.
        return new KMSCertificateFileType(word.equals("client") ? 1 : 3);
    }

    /** The attribute type that names the feature of this key word kind, or null. */
    static Integer featureAttribute(int kind)
    {
        // Returns null for a kind that is not a feature.
        return FEATURES.get(kind);
    }

    /** The key word kinds of the features. */
    static int[] featureKinds()
    {
        // The array follows HashMap order, not the order of the static table.
        int[] kinds = new int[FEATURES.size()];
        int i = 0;
        for (Integer kind : FEATURES.keySet())
        {
            kinds[i++] = kind.intValue();
        }
        return kinds;
    }

    /** "download storageArray firmware,NVSRAM file="fw","nvsram"". */
    private static void firmwareAndNvsram(ScriptParser p, Vector<String> files, boolean downgrade, boolean activateNow)
        throws ScriptException
    {
        // The first file is firmware, and a second file is NVSRAM (null when only one is given).
        p.m_ControllerExecutor.downloadControllerFirmware(files.get(0), files.size() > 1 ? files.get(1) : null, 1,
                                                          downgrade, true, activateNow);
    }

    private static NVSRAMAttribute nvsram(int id, int hostType, int offset, int value)
    {
        // Only id 33 uses the host variant here, with the host type and offset.
        NVSRAMAttribute attribute = id == 33 ? new HostNVSRAMAttribute(hostType, offset) : new NVSRAMAttribute(offset);
        attribute.setAttributeType(id);
        // The cast keeps only the low 8 bits: 300 becomes 44, and 255 becomes -1.
        attribute.setValue((byte) value);
        return attribute;
    }

    /** An NVSRAM byte (or, for 95, a host type's region) to show. */
    private static NVSRAMAttribute nvsramAt(int id, int hostType, int offset)
    {
        // For reads, 95 also uses the host variant, and no value is set.
        NVSRAMAttribute attribute = id == 33 || id == 95 ? new HostNVSRAMAttribute(hostType, offset)
                                                         : new NVSRAMAttribute(offset);
        attribute.setAttributeType(id);
        return attribute;
    }

    /** The settings of an Ethernet port carry the port's number. */
    private static Vector<Attribute> ethernetPort(int port, Vector<Attribute> attributes)
    {
        // Builds a new vector in the same order and leaves the input unchanged.
        Vector<Attribute> result = new Vector<Attribute>();
        for (Attribute attribute : attributes)
        {
            int id = attribute.getAttributeType();
            // 64, 173 and non-string attributes such as rloginEnabled pass through unchanged;
            // every other string is rewrapped with the port. Example: port 2 and IPV4Address:62
            // "x" become NetInterfaceAttributeValuePair(62, 2, "x").
            if (attribute instanceof StringAttributeValuePair && id != 64 && id != 173)
            {
                result.add(new NetInterfaceAttributeValuePair(id, port, ((StringAttributeValuePair) attribute).getValue()));
            }
            else
            {
                result.add(attribute);
            }
        }
        return result;
    }

    /** "a1" or "[a 1]" -> controller and channel. */
    private static String[] hostChannel(String text)
    {
        // The first character is the controller and the trimmed rest is the channel, so "a1" gives
        // {"a", "1"}. An empty text throws StringIndexOutOfBoundsException.
        String slot = text.substring(0, 1);
        return new String[] { slot, text.substring(1).trim() };
    }

    private static int testType(String word)
    {
        // Only extended gives 2; basic or an absent word gives 1.
        return word != null && word.equals("extended") ? 2 : 1;
    }

    /** A value the grammar takes but the command does not know. */
    private static ParseException invalid(ScriptParser p)
    {
        // The message is the SE_INVALID_PARAMETER string formatted with p.getLine().
        return new ParseException(MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER"),
                                                       Integer.valueOf(p.getLine())));
    }

    private static int testId(ScriptParser p, String word) throws ScriptException
    {
        String[] names = { "marchc=3", "patterns=4", "pseudorndm=5", "dmacopy=6", "internalloopback=14", "dma=16",
                           "sram=21", "fifo=22", "datacopy=23", "raid5parity=24", "raid6parity=25", "edc=2", "ram=26" };
        for (String name : names)
        {
            // Matching the prefix word + "=" means the whole name must match, so dma gives 16, not
            // dmacopy's 6.
            if (name.startsWith(word + "="))
            {
                return Integer.parseInt(name.substring(name.indexOf('=') + 1));
            }
        }
        try
        {
            // Otherwise the word must be a number. Integer.decode takes decimal, 0x hex and
            // leading-zero octal, so "0x10" gives 16 and "010" gives 8. Anything else becomes a
            // ParseException.
            return Integer.decode(word);
        }
        catch (NumberFormatException nfe)
        {
            throw invalid(p);
        }
    }

    /** "create volume driveCount=n": the drive count is also an attribute of the new volume. */
    private static void createVolumeByCount(ScriptParser p, int count, Vector<Attribute> attributes) throws ScriptException
    {
        // Adds to the parsed vector itself, then passes that vector on.
        attributes.add(new IntegerAttributeValuePair(42, count));
        p.m_VolumeExecutor.createVolumeAuto(count, attributes);
    }

    private static void deleteVolume(ScriptParser p, ScriptParser.NodeName volume) throws ScriptException
    {
        // m_IsNode selects the WWN delete; otherwise the name is deleted as a one-element list.
        if (volume.m_IsNode)
        {
            p.m_VolumeExecutor.deleteVolumeWithWWN(volume.m_Name);
        }
        else
        {
            p.m_VolumeExecutor.deleteVolumes(one(volume.m_Name));
        }
    }

    private static void setVolume(ScriptParser p, ScriptParser.NodeName volume, Vector<Attribute> attributes)
        throws ScriptException
    {
        // Only the by-name form puts the volume name into the mapping.
        if (volume.m_IsNode)
        {
            p.m_VolumeExecutor.setVolumeByWwn(volume.m_Name, mapping(attributes, null));
        }
        else
        {
            p.m_VolumeExecutor.setVolumeByName(volume.m_Name, mapping(attributes, volume.m_Name));
        }
    }

    /** Folds logicalUnitNumber, host and hostGroup into one LUN mapping attribute (88). */
    private static Vector<Attribute> mapping(Vector<Attribute> attributes, String volume)
    {
        // lun stays -1 unless logicalUnitNumber is given.
        int lun = -1;
        String host = null;
        String hostGroup = null;
        // given records whether any of the three was present, so attribute 88 is added only in
        // that case.
        boolean given = false;
        Vector<Attribute> result = new Vector<Attribute>();
        for (Attribute attribute : attributes)
        {
            switch (attribute.getAttributeType())
            {
                case LUN:
                    lun = ((IntegerAttributeValuePair) attribute).getValue();
                    given = true;
                    break;
                case MAP_HOST:
                    host = ((StringAttributeValuePair) attribute).getValue();
                    given = true;
                    break;
                case MAP_HOST_GROUP:
                    hostGroup = ((StringAttributeValuePair) attribute).getValue();
                    given = true;
                    break;
                default:
                    // Other attributes keep their order, and the mapping goes last. Example:
                    // userLabel, logicalUnitNumber=5, host "h" gives userLabel followed by 88
                    // holding lun 5 for host h.
                    result.add(attribute);
            }
        }
        if (given)
        {
            result.add(new ObjectAttributeValuePair(88, volumeMapping(volume, lun, host, hostGroup)));
        }
        return result;
    }

    private static VolumeMapping volumeMapping(String volume, int lun, String host, String hostGroup)
    {
        // Without a host or host group, only the lun (and the volume, if given) is set, with no
        // mapping type.
        VolumeMapping mapping = new VolumeMapping();
        if (volume != null)
        {
            mapping.setVolume(volume);
        }
        mapping.setLun(lun);
        // host wins when both host and hostGroup are given.
        if (host != null)
        {
            mapping.setMappingType(VolumeMapping.LUN_HOST);
            mapping.setClientName(host);
        }
        else if (hostGroup != null
                 && hostGroup.equalsIgnoreCase(ExecutorUtils.lookupTokenString(DEFAULT_GROUP)))
        {
            // A host group equal, ignoring case, to the default-group key word maps to the default
            // group rather than to a named group.
            mapping.setMappingType(VolumeMapping.LUN_HOST_GROUP);
            mapping.setDefaultGroupMapping();
        }
        else if (hostGroup != null)
        {
            mapping.setMappingType(VolumeMapping.LUN_HOST_GROUP);
            mapping.setClientName(hostGroup);
        }
        return mapping;
    }

    private static VolumeMapping accessMapping(int lun, String host, String hostGroup)
    {
        VolumeMapping mapping = volumeMapping(null, lun, host, hostGroup);
        // Marks the mapping as the access volume's; no volume name is set.
        mapping.setAccessVolumeMapping();
        return mapping;
    }

    private static int priority(String word)
    {
        // The index is the code, lowest 0 to highest 4, the same scale as copyPriority. Null gives
        // 2 (medium), and any other word must be a number or Integer.parseInt throws
        // NumberFormatException.
        String[] words = { "lowest", "low", "medium", "high", "highest" };
        for (int i = 0; i < words.length; i++)
        {
            if (words[i].equals(word))
            {
                return i;
            }
        }
        return word == null ? 2 : Integer.parseInt(word);
    }

    private static int driveType(String word)
    {
        if (word == null)
        {
            // Null (no ?driveType) gives 0.
            return 0;
        }
        String[] types = { "all", "scsi", "fibre", "sata", "pata", "", "sas" };
        // The matching word's index is the code, so sata gives 3 and sas gives 6; an unmatched
        // word gives 7.
        for (int i = 0; i < types.length; i++)
        {
            if (types[i].equals(word))
            {
                return i;
            }
        }
        return 7;
    }

    private static int mediaType(String word)
    {
        // Same codes as driveMediaType: null or allmedia gives 0, hdd gives 2, ssd gives 3, and
        // any other word gives 1.
        return word == null || word.equals("allmedia") ? 0 : word.equals("hdd") ? 2 : word.equals("ssd") ? 3 : 1;
    }

    private static void replaceDrive(ScriptParser p, ScriptParser.NodeName drive, String[] replacement,
                                     boolean copy, boolean fail) throws ScriptException
    {
        // Passes the node's name; the DRIVE form calls the overload that takes a location.
        p.m_DriveExecutor.replaceDrive(drive.m_Name, replacement, copy, fail);
    }

    private static int alarm(String word)
    {
        // enable gives 1, disable gives 2, and mute (any other word) gives 3.
        return word.equals("enable") ? 1 : word.equals("disable") ? 2 : 3;
    }


    private static int component(ScriptParser p, String word, String label)
    {
        // Unlisted words, powercanister and powersupplyunit, give POWER_CRU. A battery's code
        // comes from its label.
        switch (word)
        {
            case "powerfan":
                return TrayExecutor.POWER_FAN_CRU;
            case "interconnect":
                return TrayExecutor.INTERCONNECT_CRU;
            case "esm":
                return TrayExecutor.ESM;
            case "fancanister":
                return TrayExecutor.FAN_CRU;
            case "drawer":
                return TrayExecutor.DRAWER_CRU;
            case "battery":
                return p.m_TrayExecutor.getBatteryLocationFromString(label);
            default:
                return TrayExecutor.POWER_CRU;
        }
    }

    /** hostGroup=defaultGroup stands for the default group (attribute 99). */
    private static Vector<Attribute> hostGroup(Vector<Attribute> attributes)
    {
        Vector<Attribute> result = new Vector<Attribute>();
        for (Attribute attribute : attributes)
        {
            // Attribute 46 is the hostGroup entry, and the cast relies on its kind being S.
            if (attribute.getAttributeType() == 46 && ((StringAttributeValuePair) attribute).getValue()
                .equalsIgnoreCase(ExecutorUtils.lookupTokenString(DEFAULT_GROUP)))
            {
                // The default group is replaced by a boolean attribute 99, in place of the group
                // name.
                result.add(new BooleanAttributeValuePair(99, true));
            }
            else
            {
                result.add(attribute);
            }
        }
        return result;
    }

    /** chapSecret="x" becomes the CHAP credentials (attribute 145). */
    private static Vector<Attribute> chap(Vector<Attribute> attributes)
    {
        Vector<Attribute> result = new Vector<Attribute>();
        for (Attribute attribute : attributes)
        {
            // 145 is chapSecret; every other attribute passes through in order.
            if (attribute.getAttributeType() == 145)
            {
                String secret = ((StringAttributeValuePair) attribute).getValue();
                // An empty secret gives the no-argument attribute; any other secret gives the
                // two-argument form with 4 and the secret's characters.
                result.add(secret.isEmpty() ? new IscsiAuthenticationAttribute()
                                            : new IscsiAuthenticationAttribute(4, secret.toCharArray()));
            }
            else
            {
                result.add(attribute);
            }
        }
        return result;
    }

    private static String name(ScriptParser.Cmd c, int i)
    {
        // name() and node() read the same NodeName slot.
        return c.<ScriptParser.NodeName>o(i).m_Name;
    }

    private static boolean node(ScriptParser.Cmd c, int i)
    {
        return c.<ScriptParser.NodeName>o(i).m_IsNode;
    }

    private static int usageHint(String word)
    {
        // multimedia gives 1, database gives 2, and filesystem (any other word) gives 3.
        return word.equals("multimedia") ? 1 : word.equals("database") ? 2 : 3;
    }

    /** The schedule of a command: its attributes and the flags the executors take. */
    static final class Schedule
    {
        /**
         * The attributes to pass on, in their original order, minus an immediate startTime.
         */
        final Vector<Attribute> m_Attributes = new Vector<Attribute>();
        /**
         * Defaults when nothing is given: enabled, not given, not immediate.
         */
        boolean m_Enable = true;
        boolean m_EnableGiven = false;
        boolean m_Immediate = false;

        Schedule(Vector<Attribute> attributes)
        {
            for (Attribute attribute : attributes)
            {
                int id = attribute.getAttributeType();
                // A startTime (113) equal to the immediate key word sets m_Immediate, counts as
                // given and is dropped.
                if (id == 113 && ((StringAttributeValuePair) attribute).getValue()
                    .equalsIgnoreCase(ExecutorUtils.lookupTokenString(IMMEDIATE)))
                {
                    m_Immediate = true;
                    m_EnableGiven = true;
                    continue;
                }
                if (id == 236)
                {
                    // enableSchedule (236) sets m_Enable, and the cast relies on its kind being B.
                    m_Enable = ((BooleanAttributeValuePair) attribute).getValue();
                }
                // && binds tighter than ||, so 237..242 is one range. Example: scheduleDay (239)
                // marks the schedule as given while m_Enable stays true; userLabel (13) is kept
                // but marks nothing.
                if (id == 236 || id == 113 || id >= 237 && id <= 242 || id == 301 || id == 302)
                {
                    m_EnableGiven = true;
                }
                m_Attributes.add(attribute);
            }
        }
    }

    private static void createSnapshotVolume(ScriptParser p, String volume, Vector<String[]> drives,
                                             Vector<Attribute> attributes) throws ScriptException
    {
        // Schedule is applied to every brace attribute of the command.
        Schedule s = new Schedule(attributes);
        p.m_SnapshotExecutor.createSnapshotVolume(volume, s.m_Attributes, drives, s.m_Enable, s.m_EnableGiven,
                                                  s.m_Immediate);
    }

    private static void createSnapGroup(ScriptParser p, String name, String volume, Vector<Attribute> attributes)
        throws ScriptException
    {
        // 126, 289 and 20 are the attributes repositoryValue adds, so they go to repository;
        // everything else goes through Schedule.
        Vector<Attribute> repository = new Vector<Attribute>();
        Vector<Attribute> others = new Vector<Attribute>();
        for (Attribute attribute : attributes)
        {
            int id = attribute.getAttributeType();
            (id == 126 || id == 289 || id == 20 ? repository : others).add(attribute);
        }
        Schedule s = new Schedule(others);
        p.m_PITGroupExecutor.createPitGroup(name, volume, repository, s.m_Attributes, s.m_Enable, s.m_EnableGiven,
                                            s.m_Immediate);
    }

    /** The new user label among the attributes, or null. */
    private static String newLabel(Vector<Attribute> attributes)
    {
        // Iterator.remove takes out only the first userLabel (13), then returns.
        for (Iterator<Attribute> i = attributes.iterator(); i.hasNext();)
        {
            Attribute attribute = i.next();
            if (attribute.getAttributeType() == 13)
            {
                i.remove();
                return ((StringAttributeValuePair) attribute).getValue();
            }
        }
        return null;
    }

    /**
     * The first attribute of the type wins, and its cast requires an integer kind.
     */
    private static int intValue(Vector<Attribute> attributes, int id, int absent)
    {
        for (Attribute attribute : attributes)
        {
            if (attribute.getAttributeType() == id)
            {
                return ((IntegerAttributeValuePair) attribute).getValue();
            }
        }
        return absent;
    }


    /** The values after feature=remoteMirror: RAID level, drives, volume group, free capacity area, drive count,
     *  drive type, media type, tray and drawer loss protection, volume group label, data assurance, disk pool. */
    private static void activateRemoteMirror(ScriptParser p, ScriptParser.Cmd c) throws ScriptException
    {
        // RAID defaults to 1 and both loss protections to false. dataAssurance is true only for
        // the word enabled.
        int raid = c.i(1, 1);
        boolean trayLoss = c.b(8, false);
        boolean drawerLoss = c.b(9, false);
        boolean dataAssurance = "enabled".equals(c.s(11));
        // Drives win over a volume group or disk pool, which in turn win over a drive count.
        if (c.has(2))
        {
            p.m_RVMExecutor.activateRVMBySelectDrives(raid, c.o(2), false, trayLoss, drawerLoss, c.s(10), dataAssurance);
        }
        else if (c.has(3) || c.has(12))
        {
            // The volume group name is used when both are given, and the last argument says
            // whether a disk pool was named. freeCapacityArea defaults to -1.
            p.m_RVMExecutor.activateRVMBySelectVolumeGroup(c.has(3) ? c.s(3) : c.s(12), c.i(4, -1), false,
                                                           dataAssurance, c.has(12));
        }
        else
        {
            // driveCount defaults to 2, and driveType and mediaType give 0 when their words are
            // absent.
            p.m_RVMExecutor.activateRVMByDriveCount(raid, c.i(5, 2), false, driveType(c.s(6)), trayLoss, drawerLoss,
                                                    c.s(10), mediaType(c.s(7)), dataAssurance);
        }
    }

    private static List<String> allAmgs()
    {
        // A new empty list on each call.
        return new Vector<String>();
    }

    private static Attribute amgTest(String word)
    {
        // connectivity gives 316, latency 317, bandwidth 318 and portconnections 321; any other
        // word gives a bare Attribute(57).
        switch (word)
        {
            case "connectivity":
                return new BooleanAttributeValuePair(316, true);
            case "latency":
                return new BooleanAttributeValuePair(317, true);
            case "bandwidth":
                return new BooleanAttributeValuePair(318, true);
            case "portconnections":
                return new BooleanAttributeValuePair(321, true);
            default:
                return new Attribute(57);
        }
    }

    private static SNMPCommunityPermissions permission(boolean readOnly)
    {
        // read-only gives 1 and read/write gives 2.
        return new SNMPCommunityPermissions(readOnly ? 1 : 2);
    }

    /** "set snmpCommunity" without readOnly keeps the community's permission (read/write for an unknown one). */
    private static SNMPCommunityPermissions permission(ScriptParser p, String community) throws ScriptException
    {
        // The facade is refreshed before the community is read.
        p.m_ExecutorUtils.refreshFacadeAndInfos(p.m_Facade);
        SNMPCommunityInfo info = p.m_Facade.getStorageArrayInfo().getSNMPCommunityFor(community);
        // An unknown community gets read/write.
        return info != null ? info.getCommunityPermissions() : permission(false);
    }

    /** "test snmpTrapDestination" without a community tests a trap destination with the community it is set for. */
    private static String trapCommunity(ScriptParser p, String address) throws ScriptException
    {
        SNMPTrapDestinationInfo destination = null;
        p.m_ExecutorUtils.refreshFacadeAndInfos(p.m_Facade);
        try
        {
            // A text that stringToIPVxAddress cannot convert throws, and the catch leaves
            // destination null.
            destination = p.m_Facade.getStorageArrayInfo()
                                    .getSNMPTrapDestinationFor(SamUtilities.stringToIPVxAddress(address));
        }
        catch (Exception e)
        {
            // not an address
        }
        if (destination == null)
        {
            // No matching destination, including an unconvertible address, ends in the
            // invalid-parameter ParseException.
            throw invalid(p);
        }
        return destination.getCommunity().getCommunityName();
    }
}
