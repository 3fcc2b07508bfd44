/*
 * Keeps application-wide and per-array preferences in one file-backed DataStore. It is exposed as
 * a process-wide singleton that overrides Hashtable get, put and remove so those calls go to the
 * store. Stored reads and writes pass through accessDataStore. That method holds the DataStore
 * monitor and file lock, reloads the file first if it changed, runs a callable, and unlocks in a
 * finally block. Per-array preferences are nested Hashtables under a key built from the array's
 * WWN, and a static cache of copies is written back into the store on each reload. Writes flush at
 * once and stamp m_LastFlush, and an optional poller thread tells listeners about outside changes.
 */
package zaltevo.shared;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.DataStore;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.shared.LockFile;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * Only get, put and remove are overridden to use m_DataStore; other inherited Hashtable methods
 * such as keys or size work on the inherited table, which this class's own code never writes to.
 */
public class PreferenceStore extends Hashtable implements GenericPreferenceStore, Runnable
{

    /**
     * Within each cached copy handed out by the deprecated per-array accessor, this key maps to
     * the PreferenceStore itself; the entry is removed before a table is read from or written back
     * into the store.
     */
    public static final String APPLICATION_PREFERENCES_KEY = "Application_Preferences";
    public static final String TRACEDIALOG_DIR_KEY = "zaltevo.trace.TraceDialogSave_DIR";
    public static final String SCRIPTFRAMESAVE_DIR_KEY = "zaltevo.dmv.scriptframe.ScriptEngineJFrameSave_DIR";
    public static final String SCRIPTFRAMELOAD_DIR_KEY = "zaltevo.dmv.scriptframe.ScriptEngineJFrameLoad_DIR";
    public static final String EMW_TALP_CHECKBOX_KEY = "zaltevo.dmv.emwTALPCheckBox_KEY";
    public static final String MODAL_SUPPORT_HELP_BROKER_LOCATION_KEY = "zaltevo.dmv.ModalSupportHelpBroker_LOCATION"; // Modal Support Assistant help broker - location
    public static final String MODAL_SUPPORT_HELP_BROKER_SIZE_KEY = "zaltevo.dmv.ModalSupportHelpBroker_SIZE"; // Modal Support Assistant help broker - size
    public static final String EMW_WINDOW_BOUNDS_KEY = "zaltevo.dmv.MainScreen_Bounds"; // MutableDmvWindow bounds
    public static final String EMW_WINDOW_STATE_KEY = "zaltevo.dmv.MainScreen_State"; // MutableDmvWindow state
    public static final String EMW_WINDOW_DIVIDER_KEY = "zaltevo.dmv.MainScreen_DIVIDER_LOCATION"; // MutableDmvWindow divider_location
    public static final String FRAMEWORK_SAVED_WWN_KEY = "zaltevo.samworks.engine.Saved_WWN"; // The byte[] WWN of a previously FW selected array for this client

    public static final String ARRAYS_SUPPORT_BUNDLE_COLLECTION_UPDATED = "zaltevo.dmv.pm.Support_Bundle_Updated_All"; // Automatic collection of support bundle
    public static final String GLOBAL_CRITICAL_EVENT_COLLECTION_ENABLED_KEY = "zaltevo.dmv.pm.Global_Critical_Event_Collection_Enabled"; // Enable support bundle collected
    public static final String CRITICAL_EVENT_COLLECTION_ENABLED_KEY = "zaltevo.dmv.pm.Critical_Event_Collection_Enabled"; // Enable support bundle collected
    public static final String SUPPORT_BUNDLE_FILE_PATH_KEY = "zaltevo.dmv.pm.Support_Bundle_File_Path"; // Directory of support bundle file
    public static final String COLLECT_SUPPORT_DATA_SCHEDULE_KEY = "zaltevo.dmv.Collect_Support_Data_Schedule";
    public static final String COLLECT_SUPPORT_DATA_SCHEDULE_PATH_KEY = "zaltevo.dmv.Collect_Support_Data_Schedule_Path";

    public static final String EMW_STATUSBAR_STATE_KEY = "zaltevo.dmv.MainScreen_StatusBar_State";
    public static final String EMW_TOOLBAR_STATE_KEY = "zaltevo.dmv.MainScreen_Toolbar_State";
    public static final String EMW_LAST_VIEWED_TAB_KEY = "zaltevo.dmv.MainScreen_Last_Viewed_TAB";
    public static final String EMW_INHERIT_SYSTEM_SETTINGS_KEY = "zaltevo.dmv.MainScreen_Inherit_System_Settings_State";

    public static final String ASUP_ACTIVATION_STATUS_DIALOG_DISPLAY = "zaltevo.dmv.MainScreen_asup_feature_state_dialog";//Asup feature dialog display preference
    public static final String ASUP_TEST_MESSAGE_FAILED_DIALOG_DISPLAY = "zaltevo.dmv.MainScreen_asup_test_message_failed_dialog"; // Asup test message failed dialog display preference
    public static final String ASUP_FEATURE_STATE = "zaltevo.dmv.MainScreen_asup_feature";//whether Asup feature is enabled or disabled
    public static final String ASUP_ONDEMAND_STATE = "zaltevo.dmv.MainScreen_asup_ondemand";
    public static final String ASUP_REMOTE_DIAG_STATE = "zaltevo.dmv.MainScreen_asup_remote_diag";
    public static final String ASUP_FEATURE_AVAILABLE = "zaltevo.dmv.MainScreen_asup_feature_available";//ASUP feature support is available for this controller
    public static final String ASUP_CONFIG_FILE_CHANGE_TIME_STAMP = "zaltevo.dmv.ASUPConfigFileTimeStamp";

    public static final String ASUP_SCHEDULE_UPDATE_TIME_STAMP = "zaltevo.dmv.ASUP_Schedule_Update_TimeStamp"; // Last schedule upload time stamp
    public static final String ASUP_COLLECT_SCHEDULE_DATA_KEY = "zaltevo.dmv.ASUP_Collect_Schedule_Data"; // Last collect schedule data
    public static final String ASUP_GLOBAL_DEFAULT_SCHEDULE_DATA_KEY = "zaltevo.dmv.ASUP_Global_Default_Schedule_Data"; // string to keep displayable schedule
    public static final String ASUP_GLOBAL_CUSTOM_SCHEDULE_DATA_KEY = "zaltevo.dmv.ASUP_Global_Custom_Schedule_Data";
    public static final String ASUP_LOG_SEARCHLIST_KEY = "zaltevo.dmv.ASUP_View_Log_Data";
    public static final String ASUP_SMTP_MAIL_ADDRESS = "zaltevo.dmv.ASUPSMTPMailAddress";
    public static final String ASUP_HTTP_URL = "zaltevo.dmv.ASUPHTTPURL";
    public static final String SAVE_HISTORICAL_PERFORMANCEDATA_DIR_KEY = "zaltevo.dmv.SaveHistoricalPerformanceData_DIR";
    public static final String SESSION_TIMEOUT_KEY = "zaltevo.dmv.password"; // Representing session time out value
    public static final String ASUP_ALLOTED_DAILY_SLOTS = "zaltevo.dmv.ASUPAllotedDailySlots"; // Representing Alloted Daily slots
    public static final String ASUP_ALLOTED_WEEKLY_SLOTS = "zaltevo.dmv.ASUPAllotedWeeklySlots"; // Representing Alloted Weekly slots
    public static final String BLOCKED_EVENT_LIST = "BlockedEventList";

    /**
     * Appended to the hex form of a WWN to make the DataStore key of that array's preference
     * table.
     */
    private static final String ARRAY_PREFERENCE_SUFFIX = "_PREFERENCES";

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(22);

    /**
     * Unit of work that accessDataStore runs while the store monitor and file lock are held; the
     * lock is passed in so the work can flush under it.
     */
    private interface DataStoreCallable<T> {
        public T call(LockFile lockFile) throws DataStoreException;
    }

    private static final long serialVersionUID = -3337209279322034053L;

    /**
     * Main data file and its backup, both handed to the DataStore constructor.
     */
    private static final String DATA_FILE_NAME = "pref_01.bin";
    private static final String BACKUP_FILE_NAME = "prefbackup_01.bin";

    /**
     * Shared by every method and used as the monitor that serializes store access, cache changes
     * and m_LastFlush reads; it stays null if the DataStore constructor throws.
     */
    private static DataStore m_DataStore;
    private static PreferenceStore m_PreferenceStore;
    // Ghetto legacy cache
    private static HashMap<String, Hashtable<Object, Object>> m_ArraySpecificCache = new HashMap<String, Hashtable<Object, Object>>();

    /**
     * Wall-clock milliseconds of the latest flush made through this class, or 0 before any write.
     */
    private static long m_LastFlush;

    /**
     * Assigned in getInstance; guarded by its own monitor so adding, removing and notifying never
     * overlap.
     */
    private static List<PreferenceStoreChangeListener> m_ChangeListeners;
    /**
     * Read by the polling loop in run each time it wakes.
     */
    private boolean m_StopChangeDetector;
    private Thread m_ChangeDetectorThread;


    /**
     * A DataStoreException here propagates to getInstance, leaving both the singleton and
     * m_DataStore null; at FINER trace level every loaded key and value is logged.
     */
    private PreferenceStore() throws DataStoreException {
        m_DataStore = new DataStore(false, DATA_FILE_NAME, BACKUP_FILE_NAME, null,
                true);
        TRACE_COMPONENT.println(Level.INFO, "PreferenceStore DataStore has {0} keys.",
                m_DataStore.getObjectCount());
        if (TRACE_COMPONENT.isTracing(Level.FINER)) {
            for(Enumeration<?> keys = m_DataStore.keys(); keys.hasMoreElements();) {
                Object key = keys.nextElement();
                TRACE_COMPONENT.println(Level.FINER, "{0}, {1}", key, m_DataStore.get(key));
            }
        }
    }

    /**
     * Both arguments are ignored; the shared singleton is returned.
     */
    @Deprecated
    public static PreferenceStore getInstance(DataStore datastore,
            NodeProvider nodeProvider) {
        return getInstance();
    }

    /**
     * Builds the singleton lazily under the class monitor so only one instance and one DataStore
     * exist. If construction fails the error is traced and null is returned, and the next call
     * tries again.
     */
    public static synchronized PreferenceStore getInstance() {
        if (m_PreferenceStore == null) {
            try {
                m_PreferenceStore = new PreferenceStore();
            } catch(DataStoreException e) {
                TRACE_COMPONENT.println(Level.SEVERE, "PreferenceStore could not be created.");
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            }
            m_ChangeListeners = new ArrayList<PreferenceStoreChangeListener>();
        }
        return m_PreferenceStore;
    }

    /**
     * Reloads from the file first if it changed. Returns null both for a missing key and for any
     * store error.
     */
    @Override
    public synchronized Object get(final Object key) {
        DataStoreCallable<Object> callable = new DataStoreCallable<Object>() {
            @Override
            public Object call(LockFile lockFile) throws DataStoreException {
                return m_DataStore.get(key);
            }
        };
        return accessDataStore(callable);
    }

    /**
     * Puts with the store's flag set to false, then flushes to the file under the same lock and
     * records the flush time. Returns the store's result, or null on error.
     */
    @Override
    public synchronized Object put(final Object key, final Object value) {
        DataStoreCallable<Object> callable = new DataStoreCallable<Object>() {
            @Override
            public Object call(LockFile lockFile) throws DataStoreException {
                Object output = m_DataStore.put(key, value, false);
                m_DataStore.flush(lockFile);
                m_LastFlush = System.currentTimeMillis();
                return output;
            }
        };
        return accessDataStore(callable);
    }

    /**
     * Same lock, flush and timestamp sequence as put, applied to a removal.
     */
    @Override
    public synchronized Object remove(final Object key) {
        DataStoreCallable<Object> callable = new DataStoreCallable<Object>() {
            @Override
            public Object call(LockFile lockFile) throws DataStoreException {
                Object output = m_DataStore.remove(key, false);
                m_DataStore.flush(lockFile);
                m_LastFlush = System.currentTimeMillis();
                return output;
            }
        };
        return accessDataStore(callable);
    }

    /**
     * Returns a cached copy, not the stored table. The first call for a WWN reads the stored
     * table, creating it if absent, then copies it, adds this store under
     * APPLICATION_PREFERENCES_KEY and caches the copy. Later calls return that same copy. Direct
     * edits to the copy enter the store only when a file reload runs processLegacyCachedObjects.
     */
    @Deprecated
    public static Hashtable<?, ?> getArrayPreferenceHashtable(byte[] worldWideName) {
        PreferenceStore preferenceStore = getInstance();
        if (preferenceStore == null) {
            return null;
        }
        String worldWideNameKey = createWWNKey(worldWideName);
        // The check-then-insert on the cache runs under the store monitor that every other cache
        // user holds; the accessDataStore call inside re-enters that monitor, which Java permits.
        synchronized (m_DataStore) {
            Hashtable<Object, Object> arrayPreferences = m_ArraySpecificCache.get(worldWideNameKey);
            if (arrayPreferences != null) {
                return arrayPreferences;
            }
            arrayPreferences = preferenceStore.getArrayPreferenceHashtableInternal(worldWideName);
            if (arrayPreferences == null) {
                return null;
            }
            Hashtable<Object, Object> newArrayPreferences = null;
            // Hashtable's own methods synchronize on the table, so holding its monitor keeps puts
            // and removes out while the copy is built.
            synchronized (arrayPreferences) {
                newArrayPreferences = new Hashtable<Object, Object>(arrayPreferences);
            }
            newArrayPreferences.put(APPLICATION_PREFERENCES_KEY, preferenceStore);
            m_ArraySpecificCache.put(worldWideNameKey, newArrayPreferences);
            return newArrayPreferences;
        }
    }

    /**
     * Drops the cached copy so the next deprecated lookup rebuilds it from the store; does nothing
     * if the singleton could not be created.
     */
    public static void removeArraySpecificCache(byte[] wwn) {
        PreferenceStore preferenceStore = getInstance();
        if (preferenceStore != null) {
            synchronized(m_DataStore) {
                m_ArraySpecificCache.remove(createWWNKey(wwn));
            }
        }
    }

    /**
     * Creates and flushes an empty table for an unknown WWN before reading. Returns null for a
     * missing key or an unavailable store.
     */
    public static Object getArrayPreference(byte[] worldWideName, Object key) {
        PreferenceStore preferenceStore = getInstance();
        if (preferenceStore == null) {
            return null;
        }
        return preferenceStore.getArrayPreferenceInternal(worldWideName, key);
    }

    /**
     * Silently does nothing when the singleton could not be created.
     */
    public static void putArrayPreference(byte[] worldWideName, Object key, Object value) {
        PreferenceStore preferenceStore = getInstance();
        if (preferenceStore == null) {
            return;
        }
        preferenceStore.putArrayPreferenceInternal(worldWideName, key, value);
    }

    public static void removeArrayPreference(byte[] worldWideName, Object key) {
        PreferenceStore preferenceStore = getInstance();
        if (preferenceStore == null) {
            return;
        }
        preferenceStore.removeArrayPreferenceInternal(worldWideName, key);
    }

    /**
     * Read under the store monitor, the one the flushing callables hold when they set m_LastFlush.
     */
    public long getLastFlush() {
        long m_LastFlush_ = 0;
        synchronized (m_DataStore) {
            m_LastFlush_ = m_LastFlush;
        }
        return m_LastFlush_;
    }

    /**
     * Passes false so the change is only detected, not loaded; the load is left for the next
     * normal access.
     */
    private boolean fileHasChanged() {
        DataStoreCallable<Object> callable = new DataStoreCallable<Object>() {
            @Override
            public Object call(LockFile lockFile) throws DataStoreException {
                return m_DataStore.fileHasChanged();
            }
        };
        return (Boolean)accessDataStore(callable, false);
    }

    /**
     * Loads only when the file changed, then writes every cached legacy copy back over what was
     * loaded. For example, if the cache holds a copy for one WWN, that key's freshly loaded table
     * is replaced by the copy minus APPLICATION_PREFERENCES_KEY.
     */
    private void reloadDataStore(LockFile lockFile) throws DataStoreException {
        if (lockFile == null) {
            TRACE_COMPONENT.println(Level.WARNING, "reloadDataStore - the lock file must not be null");
            return;
        }
        if (m_DataStore.fileHasChanged()) {
            TRACE_COMPONENT.println(Level.INFO, "PreferenceStore Data store has been " +
                "updated, reloading...");
            m_DataStore.load(lockFile);
            processLegacyCachedObjects();
        }
    }

    /**
     * Reached only from reloadDataStore under the store monitor, which every cache insert and
     * removal also holds, so the key set does not change during the loop.
     */
    private void processLegacyCachedObjects() {
        for(Iterator<String> iter = m_ArraySpecificCache.keySet().iterator(); iter.hasNext();) {
            Object key = iter.next();
            Hashtable<Object, Object> value = m_ArraySpecificCache.get(key);
            // The self-reference is stripped from a private copy so the PreferenceStore is not put
            // into its own data and the handed-out copy keeps its entry.
            if (value != null && value.containsKey(APPLICATION_PREFERENCES_KEY)) {
                Hashtable<Object, Object> sanitizedTable = null;
                synchronized (value) {
                    sanitizedTable = new Hashtable<Object, Object>(value);
                }
                sanitizedTable.remove(APPLICATION_PREFERENCES_KEY);
                value = sanitizedTable;
            }
            try {
                // A failed put is traced for that key, and the loop goes on to the remaining
                // tables.
                m_DataStore.put(key, value, false);
            } catch(DataStoreException ex) {
                TRACE_COMPONENT.println(Level.WARNING, "There was an error processing the " +
                    "legacy array preferences for {0}", key);
                TRACE_COMPONENT.printStackTrace(Level.WARNING, ex);
            }
        }
    }

    /**
     * A WWN whose hex string is H maps to the key H_PREFERENCES.
     */
    private static String createWWNKey(byte[] wwn) {
        return BytesToHexString.getHexString(wwn) + ARRAY_PREFERENCE_SUFFIX;
    }

    /**
     * Needs the file lock because it may flush, so it is called only inside callables. A missing
     * table is created empty, stored and flushed at once. An existing table has any
     * APPLICATION_PREFERENCES_KEY entry removed. Callers change the returned table and then flush,
     * relying on it being the object the store holds.
     */
    private Hashtable<Object, Object> getArrayPreferenceHashtable(byte[] wwn, LockFile lockFile) throws DataStoreException {
        String worldWideNameKey = createWWNKey(wwn);
        Hashtable<Object, Object> arrayPreferences =
            (Hashtable<Object, Object>)m_DataStore.get(worldWideNameKey);
        if (arrayPreferences == null) {
            arrayPreferences = new Hashtable<Object, Object>();
            m_DataStore.put(worldWideNameKey, arrayPreferences, false);
            m_DataStore.flush(lockFile);
            m_LastFlush = System.currentTimeMillis();
        } else {
            arrayPreferences.remove(APPLICATION_PREFERENCES_KEY);
        }
        return arrayPreferences;
    }

    /**
     * Runs through accessDataStore with reload enabled, so a changed file is loaded before the
     * table is looked up.
     */
    private Hashtable<Object, Object> getArrayPreferenceHashtableInternal(final byte[] worldWideName) {
        DataStoreCallable<Hashtable<Object, Object>> callable = new DataStoreCallable<Hashtable<Object,Object>>() {
            @Override
            public Hashtable<Object, Object> call(LockFile lockFile) throws DataStoreException {
                return getArrayPreferenceHashtable(worldWideName, lockFile);
            }
        };
        return accessDataStore(callable);
    }

    private Object getArrayPreferenceInternal(byte[] worldWideName, Object key) {
        Hashtable<Object, Object> arrayPreferencesHashtable =
            getArrayPreferenceHashtableInternal(worldWideName);
        if (arrayPreferencesHashtable == null) {
            return null;
        }
        return arrayPreferencesHashtable.get(key);
    }

    /**
     * Updates the stored table and any cached copy for the WWN. Holders of the deprecated copy
     * then see the new value, and a later reload, which writes the cache back, does not undo it.
     */
    private void putArrayPreferenceInternal(final byte[] worldWideName, final Object key,
            final Object value) {
        DataStoreCallable<Void> callable = new DataStoreCallable<Void>() {
            @Override
            public Void call(LockFile lockFile) throws DataStoreException {
                Hashtable<Object, Object> preferences = getArrayPreferenceHashtable(worldWideName, lockFile);
                preferences.put(key, value);
                Hashtable<Object, Object> cached = m_ArraySpecificCache.get(createWWNKey(worldWideName));
                if (cached != null) {
                    cached.put(key, value);
                }
                m_DataStore.flush(lockFile);
                m_LastFlush = System.currentTimeMillis();
                return null;
            }
        };
        accessDataStore(callable);
    }

    /**
     * Mirrors putArrayPreferenceInternal: the key is removed from both the stored table and the
     * cached copy, so a reload writing the cache back does not restore it.
     */
    private void removeArrayPreferenceInternal(final byte[] worldWideName, final Object key) {
        DataStoreCallable<Void> callable = new DataStoreCallable<Void>() {
            @Override
            public Void call(LockFile lockFile) throws DataStoreException {
                Hashtable<Object, Object> preferences = getArrayPreferenceHashtable(worldWideName, lockFile);
                preferences.remove(key);
                Hashtable<Object, Object> cached = m_ArraySpecificCache.get(createWWNKey(worldWideName));
                if (cached != null) {
                    cached.remove(key);
                }
                m_DataStore.flush(lockFile);
                m_LastFlush = System.currentTimeMillis();
                return null;
            }
        };
        accessDataStore(callable);
    }

    /**
     * Default path: reload a changed file before running the callable.
     */
    private <T> T accessDataStore(DataStoreCallable<T> callable) {
        return accessDataStore(callable, true);
    }

    /**
     * Returns null if the store was never created or if locking, reloading or the callable throws
     * a DataStoreException, so callers cannot tell an error from a missing value. The finally
     * block still attempts unlock and only traces a failure there.
     */
    private <T> T accessDataStore(DataStoreCallable<T> callable, boolean isReloadDataStore) {
        if (m_DataStore == null) {
            TRACE_COMPONENT.println(Level.SEVERE, "PreferenceStore DataStore is null in accessDataStore.");
            return null;
        }
        synchronized(m_DataStore) {
            try {
                // The lock is taken before the change check so the check, the load and the
                // callable's work all see one state of the file.
                LockFile lockFile = m_DataStore.getLock();
                if (isReloadDataStore) {
                    reloadDataStore(lockFile);
                }
                return callable.call(lockFile);
            } catch(DataStoreException ex) {
                TRACE_COMPONENT.println(Level.WARNING, "PreferenceStore error accessing DataStore.");
                TRACE_COMPONENT.printStackTrace(Level.WARNING, ex);
                return null;
            } finally {
                try {
                    m_DataStore.unlock();
                } catch(DataStoreException ex) {
                    TRACE_COMPONENT.println(Level.WARNING, "Error releasing the PreferenceStore data store lock.");
                    TRACE_COMPONENT.printStackTrace(Level.WARNING, ex);
                }
            }
        }
    }

    /**
     * Requires startChangeDetection to have run. The interrupt cuts the current sleep short, so
     * the loop sees the stop flag at once instead of up to a minute later.
     */
    public void stopChangeDetection() {
        m_StopChangeDetector = true;
        m_ChangeDetectorThread.interrupt();
    }

    /**
     * Each call starts a new poller thread; the flag is cleared before start so the loop is
     * entered.
     */
    public void startChangeDetection() {
        m_ChangeDetectorThread = new Thread(this, "PreferenceStoreChangeDetector");
        m_StopChangeDetector = false;
        m_ChangeDetectorThread.start();
    }

    /**
     * Wakes every 60000 ms, one minute, and calls listeners on this thread. The interrupt sent by
     * stopChangeDetection lands in the catch, after which the loop re-checks the stop flag.
     */
    @Override
    public void run() {
        while (!m_StopChangeDetector) {
            try {
                Thread.sleep(60000);
                if (fileHasChanged()) {
                    notifyListeners();
                }
            } catch(Exception ex) {
                // We can ignore it and just wait for the next time around.
            }
        }
    }

    public void addListener(PreferenceStoreChangeListener listener) {
        synchronized (m_ChangeListeners) {
            m_ChangeListeners.add(listener);
        }
    }

    public void removeListener(PreferenceStoreChangeListener listener) {
        synchronized (m_ChangeListeners) {
            m_ChangeListeners.remove(listener);
        }
    }

    /**
     * Listeners run on the poller thread while the list monitor is held, so addListener or
     * removeListener called from another thread waits until every listener has returned.
     */
    private void notifyListeners() {
        synchronized(m_ChangeListeners) {
            for(PreferenceStoreChangeListener listener : m_ChangeListeners) {
                listener.preferenceStoreChanged();
            }
        }
    }
}
