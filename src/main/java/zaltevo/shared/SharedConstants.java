package zaltevo.shared;

import java.nio.file.Paths;

/**
 * Constants shared across the device manager code.
 */
@SuppressWarnings({"SpellCheckingInspection"})
public interface SharedConstants extends Comparable<SharedConstants>
{
        /**
         * The PMServer.properties name. This is the file that is used to store
         * monitor settings.
         */
        String MONITOR_FILE_NAME = "PMServer.properties";

        /**
         * The subdirectory where monitor files are stored.
         */
        String MONITOR_DIR = "monitor";

        /**
         * Subdirectory name where the ASUP support data is stored.
         */
        String SUPPORTDATA_DIR = "supportdata";

        /**
         * Sub directory name for storing draft ASUP messages.
         */
        String ASUP_DRAFTS_DIR = "draft";

        /**
         * Sub directory name for storing pending ASUP messages.
         */
        String ASUP_PENDING_DIR = "pending";

        /**
         * Sub directory name where the delivered ASUP messages will be stored
         */
        String ASUP_DELIVERED_DIR = "delivered";

        /**
         * Sub directory name where the delivered full csb messages will be stored.
         */
        String ASUP_FULLCSB_DIR = "full-csb";

        /**
         * Sub directory name where the failed ASUP messages will be stored
         */
        String ASUP_TRASH_DIR = "trash";

        /**
         * Extension for the full csb bundles. This is needed to differentiate
         * the subset csb bundle and full csb bundle files of the same name.
         */
        String ASUP_FULLCSB_EXTN = ".full";

        String ASUP_BUNDLE_PREFIX = "BUNDLE.";
        String ASUP_BUNDLE_PREFIX_BASIC = "BUNDLE.Basic";
        String ASUP_BUNDLE_PREFIX_EVENT = "BUNDLE.Event";
        String ASUP_BUNDLE_PREFIX_DAILY = "BUNDLE.Daily";
        String ASUP_BUNDLE_PREFIX_WEEKLY = "BUNDLE.Weekly";
        String ASUP_BUNDLE_PREFIX_COMPLETE = "BUNDLE.Complete";
        String ASUP_BUNDLE_PREFIX_ONDEMAND = "BUNDLE.OnDemand";
        String ASUP_BUNDLE_PREFIX_ALL = "BUNDLE.All";
        String ASUP_BUNDLE_PREFIX_COREDUMP = "BUNDLE.Coredump";

        String ASUP_CONFIG_DIR = "ASUPConfig";

        /**
         * Name of the ASUP runtime configuration file
         */
        String ASUPRUNTIME_FILENAME = "ASUPRuntimeConfig.xml";
        String ESM_FIRMWARE_HISTORY_DIRECTORY = "esmFirmwareHistory";

        String DATA_DIRECTORY = System.getProperty(
                "zaltevo.datadir");

        String WS_DIRECTORY = Paths.get(
                DATA_DIRECTORY,
                "ws"
        ).toAbsolutePath().toString();

        String SYSTEM_TEMP_DIRECTORY = System.getProperty(
                "java.io.tmpdir");

        String FILE_SEPARATOR = System.getProperty(
                "file.separator");

        /**
         * Scripts run by the PAC collection command
         */
        String PAC_SCRIPTS_DIRECTORY = "PACscripts";

        /**
         * The lock file name used to determine if monitor is running. If monitor is running,
         * then it will produce a lock on this file making it impossible for a second
         * instance of monitor to start.
         */
        String MONITOR_LOCK_FILE_NAME = "PMServer.lock";

        String DOT = ".";
        String DOT_SEVENZ = ".7z";
        String TEMP_STRING = "temp";

        /**
         * The property that is queried in order to determine which HTTP Client
         * implementation to return.
         */
        String HTTP_CLIENT_TYPE_PROPERTY = "zaltevo.http.client.type";


        public static String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_BASIC    = "BASIC_CSB";
        public static String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_WEEKLY   = "WEEKLY_CSB";
        public static String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_EVENT    = "EVENT_CSB";
        public static String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_DAILY    = "DAILY_CSB";
        public static String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_COMPLETE = "COMPLETE_CSB";
        public static String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_ONDEMAND = "ONDEMAND_CSB";
        public static String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_ALL      = "ALL_CSB";
        public static String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_COREDUMP = "CORE UPLOAD";
        public static String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_DBM_FILE = "DBM BACKUP";
        public static String ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_UNKNOWN = "UNKNOWN";


} // 'SharedConstants'
