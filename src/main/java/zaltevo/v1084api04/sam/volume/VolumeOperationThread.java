/*
 * Runs one bulk storage-array operation on a background thread over an array of volumes, mappings,
 * mirrors or copy pairs, making one StorageArrayFacade call per item and reporting progress to a
 * VolumeOperationProgressDialog. Each constructor sets only the fields its operation reads, and
 * run() dispatches on the operation code to the matching private method. Every per-item loop
 * checks the cancel flag before each item and posts failures and progress to the event thread with
 * invokeLater. A loop stops at once when isPasswordInvalid recognizes the failure code, and
 * otherwise ends with operationComplete unless canceled. Deletion also records failed volumes with
 * their exceptions, which getResultsPanel turns into a styled report, and mirrors that were only
 * partly removed each get an error message posted with invokeAndWait.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.util.VolumeMapping;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.VolumeCache;
import zaltevo.v1084api04.symbol.VolumeChangeableProperties;
import zaltevo.v1084api04.symbol.VolumeCopyPriority;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;
import zaltevo.v1084api04.symbol.VolumePerms;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Asynchronous thread object for performing JAL operations on a
 * series of volumes.
 *
 */
public class VolumeOperationThread extends Thread
{
    /**
     * Operation codes passed as the first constructor argument and switched on in run(); each code
     * decides which fields its constructor must have set. The three delete codes share one
     * deletion path, and any value not listed just disposes the dialog.
     */
    public final static int DELETE_VOLUMES = 0;
    public final static int REDISTRIBUTE_VOLUMES = 1;
    public final static int CHANGE_PRIORITY = 4;
    public final static int CHANGE_CACHE = 5;
    public final static int CHANGE_MEDIA_SCAN = 6;
    public final static int ADD_VOLUME_MAPPING = 7;
    public final static int REMOVE_MIRROR_RELATIONSHIPS = 8;
    public final static int CHANGE_MIRROR_SYNC_PRIORITY = 9;
    public final static int DELETE_VOLUME_GROUP = 10;
    public final static int DELETE_ALL_VOLUMES = 11;
    public final static int CHANGE_VOLUME_COPY_PRIORITY = 12;
    public final static int REMOVE_VOLUME_COPY_ENTRIES = 13;
    /**
     * Permission value passed to createLUNMapping for every mapping that addVolumeMapping adds.
     */
    private final static int ALL_PERMISSIONS = 15;

    /**
     * Set by cancelOperation and read at the top of each loop iteration, so the item already in
     * progress still finishes. Once it is set, operationComplete is not called and pending mirror
     * messages are not shown.
     */
    private boolean m_Cancel = false;
    /**
     * Target cache settings for CHANGE_CACHE. A volume is only updated when any of these, or
     * m_Multiplier, differs from its current cache.
     */
    private boolean m_ReadCacheEnabled;
    private boolean m_WriteCacheEnabled;
    private boolean m_WriteCacheMirroringEnabled;
    private boolean m_WriteCacheNoBatteryEnabled;
    private int m_Operation;
    private int m_ModificationPriority;
    private int m_Multiplier;
    private StorageArrayFacade m_Facade;
    /**
     * Items for the per-volume operations. The first constructor also stores the same array as
     * m_VolumesToDelete, while the Object[] constructor leaves this field unset.
     */
    private VolumeInfo[] m_Volumes;
    private Object[] m_VolumesToDelete;
    /**
     * Parallel lists filled only by deleteVolumes: entry i of m_MOFExceptions is the exception
     * that made entry i of m_FailedVolumes fail, and getResultsPanel relies on that pairing. Both
     * stay null for every other operation.
     */
    private ArrayList m_FailedVolumes;
    private ArrayList m_MOFExceptions;
    /**
     * Mirrors for REMOVE_MIRROR_RELATIONSHIPS, paired by index with the base volume names used
     * when a failure is reported.
     */
    private MirrorProxyVolumeInfo[] m_MirrorProxys;
    private String[] m_MirrorBaseVolumeNames;
    private VolumeMediaScanParams m_MediaScanParams;
    private VolumeOperationProgressDialog m_Dialog;
    /**
     * Parent window for later dialogs. run() sets it to the progress dialog for the delete and
     * mirror-removal codes, and each mirror error message then replaces it with its own dialog.
     */
    private Window m_ParentWindowToLock;
    /**
     * Mirrors whose deletion returned the partial-removal code; after the loop, each one gets its
     * own error message.
     */
    private Vector m_MirrorRemovalFailed = new Vector();

    // For ADD_VOLUME_MAPPING operation
    private VolumeMapping[] m_Mappings;
    /**
     * Client passed unchanged to every createLUNMapping call.
     */
    private Object m_Client;

    // For CHANGE_MIRROR_SYNC_PRIORITY operation
    private MirrorProxyVolumeInfo[] m_Mirrors;
    /**
     * Priority and auto-resync choice applied to every mirror in m_Mirrors.
     */
    private int m_SyncPriority;
    private boolean m_ShouldSetAutoSync;

    // For CHANGE_VOLUME_COPY_PRIORITY and REMOVE_VOLUME_COPY_ENTRIES operations
    private VolumeCopyInfo[] m_VolumeCopyInfos;
    /**
     * Target copy priority; pairs whose current priority already equals it are skipped.
     */
    private int m_VolumeCopyPriority;

    // set when a deleted volume has a metadata volume.
    private boolean m_VolGroupHasMetadataVol = false;

    /**
     * Text handed from the worker thread to TasksWithMirrorsCompleted. It is written just before
     * each invokeAndWait, so the event thread reads the text that matches the current mirror.
     */
    private String m_ErrorString;

    /**
     * Constructor
     *
     * @param operation the type of operation.
     * @param facade the <code>StorageArrayFacade</code> into which the volumes
     * will be mapped.
     * @param volumes the <code>VolumeInfo</code> objects belonging to the volumes
     * whose parameters should be modified.
     * @param dialog the <code>VolumeOperationProgressDialog</code>.
     */
    public VolumeOperationThread(int operation, StorageArrayFacade facade,
                                 VolumeInfo[] volumes,
                                 VolumeOperationProgressDialog dialog)
    {
        // The one array is stored as both m_Volumes and m_VolumesToDelete, so either the delete
        // path or the per-volume setters can read it.
        m_Operation = operation;
        m_Facade = facade;
        m_Volumes = volumes;
        m_VolumesToDelete = volumes;
        m_Dialog = dialog;
    }

    /**
     * Constructor
     *
     * @param operation the type of operation.
     * @param facade the <code>StorageArrayFacade</code> into which the volumes
     * will be mapped.
     * @param volumesToDelete the <code>Object</code> array containing both the
     * volume groups and the volumes.
     * @param dialog the <code>VolumeOperationProgressDialog</code>.
     */
    public VolumeOperationThread(int operation, StorageArrayFacade facade,
                                                 Object[] volumesToDelete,
                                                 VolumeOperationProgressDialog dialog)
    {
        m_Operation = operation;
        m_Facade = facade;
        // Only m_VolumesToDelete is set, and that is the field deleteVolumes reads; each element
        // is later cast to VolumeInterface.
        m_VolumesToDelete = volumesToDelete;
        m_Dialog = dialog;
    }

    /**
     * Constructor for ADD_VOLUME_MAPPING operation.
     * @param operation the type of operation.
     * @param facade the <code>StorageArrayFacade</code> into which the volumes
     * will be mapped.
     * @param mappings the <code>VolumeMapping</code> objects pertaining to the
                       mappings that should be added.
     * @param client application client ID.
     * @param dialog the <code>VolumeOperationProgressDialog</code>.
     */
    public VolumeOperationThread(int operation, StorageArrayFacade facade,
                                 VolumeMapping[] mappings,
                                 Object client,
                                 VolumeOperationProgressDialog dialog)
    {
        m_Operation = operation;
        m_Facade = facade;
        m_Mappings = mappings;
        m_Client = client;
        m_Dialog = dialog;
    }

    /**
     * Constructor for const CHANGE_PRIORITY.
     *
     * @param operation the type of operation.
     * @param facade the <code>StorageArrayFacade</code> into which the volumes
     * will be mapped.
     * @param volumes the <code>VolumeInfo</code> objects belonging to the volumes
     * whose parameters should be modified.
     * @param dialog the <code>VolumeOperationProgressDialog</code>.
     */
    public VolumeOperationThread(int operation, StorageArrayFacade facade,
                                 VolumeInfo[] volumes,
                                 int modPriority,
                                 VolumeOperationProgressDialog dialog)
    {
        // Delegates to the basic constructor so the volume array and dialog are set the same way,
        // then keeps the target priority that changeVolumePriority compares against.
        this(operation, facade, volumes, dialog);
        m_ModificationPriority = modPriority;
    }

    /**
     * Constructor for const CHANGE_CACHE.
     *
     * @param operation the type of operation.
     * @param facade the <code>StorageArrayFacade</code> into which the volumes
     * will be mapped.
     * @param volumes the <code>VolumeInfo</code> objects belonging to the volumes
     * whose parameters should be modified.
     * @param dialog the <code>VolumeOperationProgressDialog</code>.
     */
    public VolumeOperationThread(int operation, StorageArrayFacade facade,
                                 VolumeInfo[] volumes,
                                 boolean readCache,
                                 boolean writeCache,
                                 boolean writeCacheMirroring,
                                 boolean writeCacheNoBattery,
                                 int multiplier,
                                 VolumeOperationProgressDialog dialog)
    {
        // Same delegation, then stores the five cache targets that changeVolumeCacheSettings
        // applies as a group.
        this(operation, facade, volumes, dialog);
        m_ReadCacheEnabled = readCache;
        m_WriteCacheEnabled = writeCache;
        m_WriteCacheMirroringEnabled = writeCacheMirroring;
        m_WriteCacheNoBatteryEnabled = writeCacheNoBattery;
        m_Multiplier = multiplier;
    }

    /**
     * CHANGE_MEDIA_SCAN constructor.
     *
     * @param operation the type of operation.
     * @param facade the <code>StorageArrayFacade</code> into which the volumes
     * will be mapped.
     * @param volumes the <code>VolumeInfo</code> objects belonging to the volumes
     * whose parameters should be modified.
     * @param dialog the <code>VolumeOperationProgressDialog</code>.
     */
    public VolumeOperationThread(int operation, StorageArrayFacade facade,
                                 VolumeInfo[] volumes,
                                 boolean enable,
                                 boolean parityValidationEnable,
                                 VolumeOperationProgressDialog dialog)
    {
        this(operation, facade, volumes, dialog);
        // Builds one params object that is sent unchanged to every volume needing an update.
        m_MediaScanParams = new VolumeMediaScanParams();
        m_MediaScanParams.setEnable(enable);
        // Parity validation is kept only while scanning is enabled. For example, enable=false with
        // parityValidationEnable=true stores false and false.
        if (enable)
        {
            m_MediaScanParams.setParityValidationEnable(parityValidationEnable);
        }
        else
        {
            m_MediaScanParams.setParityValidationEnable(false);
        }
    }

    /**
     * REMOVE_MIRROR_RELATIONSHIPS constructor.
     */
    public VolumeOperationThread(int operation,
                                 StorageArrayFacade facade,
                                 String[] baseVolumeLabels,
                                 MirrorProxyVolumeInfo[] mirrorProxys,
                                 VolumeOperationProgressDialog dialog){
        m_Operation = operation;
        m_Facade = facade;
        m_Dialog = dialog;
        // The labels array must be at least as long as mirrorProxys, because a failure at index i
        // reports baseVolumeLabels[i].
        m_MirrorProxys = mirrorProxys;
        m_MirrorBaseVolumeNames = baseVolumeLabels;
    }

    /**
     * CHANGE_MIRROR_SYNC_PRIORITY constructor.
     */
    public VolumeOperationThread(int operation,
                                 StorageArrayFacade facade,
                                 MirrorProxyVolumeInfo[] mirrors,
                                 int syncPriority,
                                 boolean shouldSetAutoSync,
                                 VolumeOperationProgressDialog dialog){
        m_Operation = operation;
        m_Facade = facade;
        m_Mirrors = mirrors;
        m_Dialog = dialog;
        m_SyncPriority = syncPriority;
        m_ShouldSetAutoSync = shouldSetAutoSync;
    }

    /**
     * CHANGE_VOLUME_COPY_PRIORITY constructor.
     */
    public VolumeOperationThread(int operation,
                                 StorageArrayFacade facade,
                                 VolumeCopyInfo[] volumeCopyInfos,
                                 int copyPriority,
                                 VolumeOperationProgressDialog dialog){
        m_Operation = operation;
        m_Facade = facade;
        m_VolumeCopyInfos = volumeCopyInfos;
        m_Dialog = dialog;
        m_VolumeCopyPriority = copyPriority;
    }

    /**
     * REMOVE_VOLUME_COPY_ENTRIES constructor.
     */
    public VolumeOperationThread(int operation,
                                 StorageArrayFacade facade,
                                 VolumeCopyInfo[] volumeCopyInfos,
                                 VolumeOperationProgressDialog dialog){
        // Uses the same array field as the copy-priority form but takes no priority, since removal
        // needs none.
        m_Operation = operation;
        m_Facade = facade;
        m_VolumeCopyInfos = volumeCopyInfos;
        m_Dialog = dialog;
    }

    /**
     * The main thread method.
     */
    public void run()
    {
        switch (m_Operation)
        {
        case DELETE_VOLUMES:
        case DELETE_VOLUME_GROUP:
        case DELETE_ALL_VOLUMES:
            // The progress dialog becomes the parent for any mirror messages shown after the loop.
            m_ParentWindowToLock = m_Dialog;
            deleteVolumes();
            break;
        case REDISTRIBUTE_VOLUMES:
            redistributeVolumes();
            break;
        case CHANGE_PRIORITY:
            changeVolumePriority();
            break;
        case CHANGE_CACHE:
            changeVolumeCacheSettings();
            break;
        case CHANGE_MEDIA_SCAN:
            changeVolumeMediaScanSettings();
            break;
        case ADD_VOLUME_MAPPING:
            addVolumeMapping();
            break;
        case REMOVE_MIRROR_RELATIONSHIPS:
            m_ParentWindowToLock = m_Dialog;
            removeMirrorRelationships();
            break;
        case CHANGE_MIRROR_SYNC_PRIORITY:
            changeMirrorSyncPriority();
            break;
        case CHANGE_VOLUME_COPY_PRIORITY:
            changeVolumeCopyPriority();
            break;
        case REMOVE_VOLUME_COPY_ENTRIES:
            removeVolumeCopyEntries();
            break;
        default:
            // Codes not listed do no work and just close the progress dialog.
            m_Dialog.dispose();
            break;
        }
    }

    /**
     * Used to cancel the operation by the progress dialog's cancel JButton.
     */
    public void cancelOperation()
    {
        // Only raises the flag; the running loop sees it before its next item.
        m_Cancel = true;
    }

    /**
     * Increments the JProgressBar and JLabel displayed
     * in the progress panel.
     */
    public void incrementCompletedVolumes()
    {
        // Progress updates go through the event thread instead of touching the dialog from this
        // worker thread. Every loop calls this once per item, whether the item was changed,
        // skipped as already matching, or failed.
        SwingUtilities.invokeLater(
            new Runnable()
            {
                public void run()
                {
                    m_Dialog.incrementCompletedVolumes();
                }
            });
    }

    /**
     * Non-thread-safe method for determining whether this thread has been
     * canceled.
     *
     * @return true if this thread has been canceled, false otherwise.
     */
    public boolean isCanceled()
    {
        return m_Cancel;
    }

    /**
     * Used to call the failed volume method of the passed in progress
     * dialog safely from the event thread.
     *
     * @param volumeName the String name of the volume that failed to receive the operation.
     */
    public void volumeFailed(String volumeName)
    {
        // The label is wrapped in a FailVolumeTask so the event thread reports the name passed at
        // this moment.
        SwingUtilities.invokeLater(new FailVolumeTask(volumeName, m_Dialog));
    }

    /**
     * Calls the progress dialog's operationComplete() method safely from
     * the event thread.
     */
    public void operationComplete()
    {
        // Reached only when a loop ran to its end without a cancel or an invalid-password stop.
        SwingUtilities.invokeLater(
            new Runnable()
            {
                public void run()
                {
                    m_Dialog.operationComplete();
                }
            });
    }

    /**
     * Returns a reference to the internal list of failed volumes.
     *
     * @return the List of failed volumes.
     */
    public ArrayList getFailedVolumes()
    {
        // Returns the list itself, not a copy; it is null unless deleteVolumes has run.
        return m_FailedVolumes;
    }

    /**
     * Deletes the volumes in the list provided to the constructor.
     */
    private void deleteVolumes()
    {
        // Array info is fetched once here for the copy, metadata and mirror lookups. Each item's
        // current interface is looked up again inside the loop.
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        // New lists on every run, kept in step because both are added to in the same catch block.
        m_FailedVolumes = new ArrayList();
        m_MOFExceptions = new ArrayList();
        VolumeCopyInfo[] volCopies;
        for (int i = 0; !m_Cancel && i < m_VolumesToDelete.length; i++)
        {
            // Every element is cast to VolumeInterface. When no current interface exists for its
            // symbol reference, the copy and mirror cleanup is skipped, but the delete below is
            // still attempted.
            VolumeInterface volume = (VolumeInterface)m_Facade.getStorageArrayInfo().
                                     getVolumeInterfaceFor(((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference());
            if (volume != null)
            {
                int volType = volume.getVolumeType();
                VolumePerms volPerm = (VolumePerms)volume.getPerms();

                // remove the volume copy pairs of writable volumes of type 0 or 1 first.
                if ((volType == 0 ||
                     volType == 1) &&
                    volPerm.getWritable())
                {
                    // Copy pairs are looked up by symbol reference, and a null result skips the
                    // loop.
                    volCopies = storageArrayInfo.getVolumeCopyInfosFor(((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference());
                    // Only pairs that name this volume as source or target are removed. Reaching a
                    // pair with status value 1 ends the scan, so later pairs for the volume are
                    // not tried. A failed removal other than an invalid password is only traced,
                    // and the delete still goes ahead.
                    for (int ii = 0; volCopies != null && ii < volCopies.length; ii++)
                    {
                        VolumeCopyInfo volCopyInfo = volCopies[ii];
                        if (((VolumeInterface)m_VolumesToDelete[i]).getReference().equals(volCopyInfo.getSourceVolume())
                            || ((VolumeInterface)m_VolumesToDelete[i]).getReference().equals(volCopyInfo.getTargetVolume()))
                        {
                            // this assumes 1-1 copy.
                            if (volCopyInfo.getStatus().getValue() != 1)
                            {
                                try
                                {
                                    m_Facade.removeVolumeCopy(volCopyInfo);
                                }
                                catch(ManagementOperationFailedException e)
                                {
                                    if (isPasswordInvalid(e))
                                    {
                                        return;
                                    }
                                    Trace.println(79, "VolumeOperationThread.deleteVolumes - removeVolumeCopy or stopVolumeCopy call failed, " + e);
                                }
                            }
                            else
                            {
                                // the pair cannot be removed in this state.
                                break;
                            }
                        }
                    }
                }

                // Type 0 volumes also get the metadata check and the mirror cleanup. Here the item
                // is cast to VolumeInfo, so such items must be VolumeInfo instances.
                if (volType == 0)
                {
                    // The flag only ever turns on, so after several deletions it is true if any of
                    // them had a metadata volume. Callers read it through
                    // isVolGroupContainsMetadatVol.
                    if (storageArrayInfo.getMetadataVolumeInfoFor((VolumeInfo)m_VolumesToDelete[i]) != null)
                    {
                        m_VolGroupHasMetadataVol = true;
                    }
                    MirrorProxyVolumeInfo mirrorProxy = storageArrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo)m_VolumesToDelete[i]);
                    // Only a mirror whose local role value is 0 is deleted here; mirrors in other
                    // roles are left alone.
                    if (mirrorProxy != null && mirrorProxy.getLocalRole().getValue() == 0)
                    {
                        try
                        {
                            m_Facade.deleteMirror(mirrorProxy);
                        }
                        catch(ManagementOperationFailedException e)
                        {
                            // Apart from an invalid password, only the partial-removal code is
                            // remembered for a later message. Any other failure is dropped, and
                            // the volume delete below still runs.
                            if (isPasswordInvalid(e))
                            {
                                return;
                            }
                            // 167: only the local side of the mirror was removed.
                            if (e.getJALReturnCode().getValue() == 167)
                            {
                                m_MirrorRemovalFailed.addElement(mirrorProxy);
                                Trace.println(79, "VolumeOperationThread.deleteVolumes - deleteMirror call failed, " + e);
                            }
                        }
                    }
                }
            }

            // The delete runs for every item, including ones whose lookup returned null. On
            // failure, the dialog entry, the volume and its exception are recorded together.
            try
            {
                /* do all the removing */
                m_Facade.deleteVolumeFromGroup(((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference(), false);
            }
            catch (ManagementOperationFailedException e)
            {
                if (isPasswordInvalid(e))
                {
                    return;
                }

                volumeFailed(((VolumeInterface)m_VolumesToDelete[i]).getDisplayLabel());
                m_FailedVolumes.add(m_VolumesToDelete[i]);
                m_MOFExceptions.add(e);
                Trace.println(79, "VolumeOperationThread.deleteVolumes - deleteVolume (snap or other) call failed, " + e);
            }
            // Progress advances once per item, failed or not, so the count reaches the total only
            // when the loop was not cut short.
            incrementCompletedVolumes();
        }
        if (!m_Cancel)
        {
            // Each remembered mirror gets its own message. invokeAndWait keeps the worker waiting
            // until the event thread has run the task, so m_ErrorString is not overwritten before
            // it is read. An exception from that call is traced, and the next message is still
            // tried.
            for (int index = 0 ; index < m_MirrorRemovalFailed.size(); index++)
            {
                m_ErrorString = getStringForRemoveMirrorFailed((MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(index));
                try
                {
                    SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
                }
                catch (Exception e)
                {
                    Trace.println(79, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");
                    Trace.printStackTrace(79, e);
                }
            }
            operationComplete();
        }
    }

    /**
     * Redistributes the volumes that are not currently being managed by their
     * preferred controller.
     */
    private void redistributeVolumes()
    {
        ControllerInfo ctrl;
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        for (int i = 0; !m_Cancel && i < m_Volumes.length; i++)
        {
            // A NullPointerException anywhere in this block is reported as a failure for the
            // volume, the same way a management error is.
            try
            {
                // Only volumes whose current manager differs from the preferred one are reassigned
                // to the preferred controller; the rest simply count as done.
                if (!m_Volumes[i].getCurrentManagerInfo().equals(m_Volumes[i].getPreferredManagerInfo()))
                {
                    ctrl = (ControllerInfo)storageArrayInfo.
                                           getControllerInfoFor(m_Volumes[i].
                                                                getPreferredManager());
                    m_Facade.assignVolumeOwnership(m_Volumes[i], ctrl);
                }
            }
            catch (ManagementOperationFailedException e)
            {
                if (isPasswordInvalid(e))
                {
                    return;
                }
                volumeFailed(m_Volumes[i].getUserAssignedLabel());
            }
            catch (NullPointerException npE)
            {
                //could come into existance during this process
                volumeFailed(m_Volumes[i].getUserAssignedLabel());
            }
            incrementCompletedVolumes();
        }
        if (!m_Cancel)
        {
            operationComplete();
        }
    }

    /**
     * Changes the reconstruction priority of the volumes.
     */
    private void changeVolumePriority()
    {
        // The facade takes the priority as a one-element array. The same array and properties
        // object are reused for every volume.
        int[] reconPriority =
            { m_ModificationPriority };
        VolumeChangeableProperties volProps = new VolumeChangeableProperties();

        for (int i = 0; !m_Cancel && i < m_Volumes.length; i++)
        {
            // Volumes already at the target are not sent but still count toward progress. For
            // example, target 3 over volumes at 3 and 1 sends one request and advances progress
            // twice.
            if (m_Volumes[i].getReconPriority() != m_ModificationPriority)
            {
                try
                {
                    volProps.setReconPriority(reconPriority);
                    m_Facade.setVolumeProperties(m_Volumes[i], volProps);
                }
                catch (ManagementOperationFailedException e)
                {
                    if (isPasswordInvalid(e))
                    {
                        return;
                    }
                    volumeFailed(m_Volumes[i].getUserAssignedLabel());
                }
            }
            incrementCompletedVolumes();
        }
        if (!m_Cancel)
        {
            operationComplete();
        }
    }

    /**
     * Changes the cache settings of the volumes.
     */
    private void changeVolumeCacheSettings()
    {
        for (int i = 0; !m_Cancel && i < m_Volumes.length; i++)
        {
            VolumeCache cache = m_Volumes[i].getCache();
            // If any one of the five settings differs, all five are written onto the cache object
            // read from the volume, and that object is sent; volumes that already match are
            // skipped.
            if (cache.getReadCacheEnable() != m_ReadCacheEnabled ||
                cache.getWriteCacheEnable() != m_WriteCacheEnabled ||
                cache.getMirrorEnable() != m_WriteCacheMirroringEnabled ||
                cache.getCwob() != m_WriteCacheNoBatteryEnabled ||
                cache.getReadAheadMultiplier() != m_Multiplier)
            {
                cache.setReadCacheEnable(m_ReadCacheEnabled);
                cache.setWriteCacheEnable(m_WriteCacheEnabled);
                cache.setMirrorEnable(m_WriteCacheMirroringEnabled);
                cache.setCwob(m_WriteCacheNoBatteryEnabled);
                cache.setReadAheadMultiplier(m_Multiplier);
                try
                {
                    m_Facade.setVolumeCacheParams(m_Volumes[i], cache);
                }
                catch (ManagementOperationFailedException e)
                {
                    if (isPasswordInvalid(e))
                    {
                        return;
                    }
                    volumeFailed(m_Volumes[i].getUserAssignedLabel());
                }
            }
            incrementCompletedVolumes();
        }
        if (!m_Cancel)
        {
            operationComplete();
        }
    }

    /**
     * Changes the media scan settings of the volumes.
     */
    private void changeVolumeMediaScanSettings()
    {
        for (int i = 0; !m_Cancel && i < m_Volumes.length; i++)
        {
            VolumeMediaScanParams mediaScanParams = m_Volumes[i].getMediaScan();
            // Both flags are compared against the shared params built in the constructor, and only
            // a difference sends the update.
            if (mediaScanParams.getEnable() != m_MediaScanParams.getEnable() ||
                mediaScanParams.getParityValidationEnable() != m_MediaScanParams.getParityValidationEnable())
            {
                try
                {
                    m_Facade.setVolumeMediaScanParams(m_Volumes[i],
                                                      m_MediaScanParams);
                }
                catch (ManagementOperationFailedException e)
                {
                    if (isPasswordInvalid(e))
                    {
                        return;
                    }
                    volumeFailed(m_Volumes[i].getUserAssignedLabel());
                }
            }
            incrementCompletedVolumes();
        }
        if (!m_Cancel)
        {
            operationComplete();
        }
    }

    /**
     * Creates a LUN mapping for each specified volume, application
     * client and LUN.
     */
    private void addVolumeMapping()
    {
        AbstractVolRef volumeRef = null;
        String volumeName = null;
        for (int i = 0; !m_Cancel && i < m_Mappings.length; i++)
        {
            // Reference and name are read before the call so that a failure is reported under this
            // mapping's volume name. Every mapping uses ALL_PERMISSIONS and the same client.
            volumeRef = m_Mappings[i].getAbstractVolumeRef();
            volumeName = m_Mappings[i].getVolumeName();
            try
            {
                 m_Facade.createLUNMapping(volumeRef,
                                           m_Mappings[i].getLUN(),
                                     ALL_PERMISSIONS,
                                   m_Client);
            }
            catch (ManagementOperationFailedException e)
            {
                if (isPasswordInvalid(e))
                {
                    return;
                }
                volumeFailed(volumeName);
            }
            incrementCompletedVolumes();
        }
        if (!m_Cancel)
        {
            operationComplete();
        }
    }

    /**
     * Removes the RVM relationships for the volumes.
     */
    private void removeMirrorRelationships()
    {
        for (int i = 0; !m_Cancel && i < m_MirrorProxys.length; i++)
        {
            try
            {
                m_Facade.deleteMirror(m_MirrorProxys[i]);
            }
            catch (ManagementOperationFailedException e)
            {
                if (isPasswordInvalid(e))
                {
                    return;
                }
                // The partial-removal code sends the mirror to the follow-up message list instead
                // of the failure list. Any other code marks the base volume at the same index as
                // failed.
                if (e.getJALReturnCode().getValue() == 167)
                {
                    m_MirrorRemovalFailed.addElement(m_MirrorProxys[i]);
                }
                else
                {
                    volumeFailed(m_MirrorBaseVolumeNames[i]);
                }
            }
            incrementCompletedVolumes();
        }
        if (!m_Cancel)
        {
            // Same message sequence as in deleteVolumes: one invokeAndWait per collected mirror,
            // then operationComplete.
            for (int i = 0; i < m_MirrorRemovalFailed.size(); i++)
            {
                m_ErrorString = getStringForRemoveMirrorFailed((MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(i));
                try
                {
                    SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
                }
                catch (Exception e)
                {
                    Trace.println(79, "Remove RVM: exception caught when SwingUtilities tried to display errors.");
                    Trace.printStackTrace(79, e);
                }
            }
            operationComplete();
        }
    }

    /**
     * Changes the copy priority of volume copy items.
     */
    private void changeVolumeCopyPriority()
    {
        for (int i = 0; !m_Cancel && i < m_VolumeCopyInfos.length; i++)
        {
            // Pairs already at the target priority are skipped. The current idle-target write
            // protection is passed back unchanged, so only the priority changes.
            if (m_VolumeCopyInfos[i].getCopyPriority().getValue() != m_VolumeCopyPriority)
            {
                try
                {
                    m_Facade.setVolumeCopyParams(m_VolumeCopyInfos[i], new VolumeCopyPriority(m_VolumeCopyPriority), m_VolumeCopyInfos[i].getIdleTargetWriteProt());
                }
                catch (ManagementOperationFailedException e)
                {
                    if (isPasswordInvalid(e))
                    {
                        return;
                    }
                    // A failure is labelled with both ends, source label, a comma, then target
                    // label, for example "VolA, VolB". Both info objects must be VolumeInterface
                    // instances.
                    volumeFailed(((VolumeInterface)m_VolumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel() + ", " + ((VolumeInterface)m_VolumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel());
                }
            }
            incrementCompletedVolumes();
        }
        if (!m_Cancel)
        {
            operationComplete();
        }
    }

    /**
     * Remove volume copy entries from the table.
     */
    private void removeVolumeCopyEntries()
    {
        // Unlike deleteVolumes, every pair is removed without checking its status, and failures
        // are labelled source, then target.
        for (int i = 0; !m_Cancel && i < m_VolumeCopyInfos.length; i++)
        {
                try
                {
                    m_Facade.removeVolumeCopy(m_VolumeCopyInfos[i]);
                }
                catch (ManagementOperationFailedException e)
                {
                    if (isPasswordInvalid(e))
                    {
                        return;
                    }
                    volumeFailed(((VolumeInterface)m_VolumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel() + ", " + ((VolumeInterface)m_VolumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel());
                }
            incrementCompletedVolumes();
        }
        if (!m_Cancel)
        {
            operationComplete();
        }
    }

    /**
     * Determine whether the volume group contains metadata volume.
     */
    public boolean isVolGroupContainsMetadatVol()
    {
        return m_VolGroupHasMetadataVol;
    }

    /**
     * Get the window to lock out for the progress monitor.
     */
    public Window getParentWindowToLock()
    {
        return m_ParentWindowToLock;
    }

    /**
     * Get the string when removing mirror failed.
     */
    public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo mirror)
    {
        String returnString = null;
        // Three format arguments: the return code as text, the remote array's name and the remote
        // volume label.
        Object arguments[] = new Object[3];

        // we did try to remove mirror relationship, but only the local one.
        // Display the good info though.
        ServiceBroker serviceBroker = m_Facade.getServiceBroker();
        // The code is fixed because both callers here pass only mirrors collected for the
        // partial-removal code.
        arguments[0] = Integer.toString(167);

        byte remoteDeviceWWN[] = mirror.getRemoteSAID();
        // With no service broker, argument 1 stays null and falls through to the unnamed text
        // below. With a broker, an unknown remote WWN gives NOT_AVAILABLE and a known one gives
        // its device name.
        if (serviceBroker != null)
        {
            if (serviceBroker.getDeviceWithWWN(remoteDeviceWWN) == null)
            {
                arguments[1] = Resource.getString("NOT_AVAILABLE");
            }
            else
            {
                arguments[1] = (serviceBroker.getDeviceName(serviceBroker.getDeviceWithWWN(remoteDeviceWWN)));
            }
        }
        // A null or empty name becomes PROFILE_MIRROR_ARRAY_UNNAMED. For example, a device found
        // with name "" yields the unnamed text, not an empty slot.
        if (arguments[1] == null || arguments[1].equals(""))
        {
            arguments[1] = Resource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
        }
        arguments[2] = mirror.getRemoteUserLabel();

        // MessageFormat substitutes the arguments by index into whatever placeholders the resource
        // pattern contains.
        returnString = MessageFormat.format(Resource.getString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"), arguments);

        return returnString;
    }

    /**
     * Changes the sync priority and sync method of the volumes.
     */
    private void changeMirrorSyncPriority()
    {
        MessagePanel messagePanel = null;
        boolean anyFailure = false;

        // Priority is set before the sync method. If setting the priority throws, setAutoResync is
        // not attempted for that mirror.
        for (int i = 0; i < m_Mirrors.length && !m_Cancel; i++)
        {
            try
            {
                // start with setting the priority.
                m_Facade.setMirrorSyncPriority(m_Mirrors[i], m_SyncPriority);

                // then change the sync method.
                m_Facade.setAutoResync(m_Mirrors[i], m_ShouldSetAutoSync);
            }
            catch (ManagementOperationFailedException e)
            {
                if (isPasswordInvalid(e))
                {
                    return;
                }
                // This return code does not mark the mirror as failed. It only sets anyFailure, so
                // a single UNABLE_TO_CHANGE_SYNC_METHOD message is shown after the loop, however
                // many mirrors hit it.
                if (e.getJALReturnCode().getValue() == 178)
                {
                    anyFailure = true;
                }
                else
                {
                    volumeFailed(((VolumeInfo)m_Mirrors[i].getBaseVolumeInfo()).getUserAssignedLabel());
                }
            }
            incrementCompletedVolumes();
        }

        // The message check comes before the cancel check, so the message appears even after a
        // cancel. Its parent is m_ParentWindowToLock, which run() does not set for this operation.
        if (anyFailure)
        {
            messagePanel = new MessagePanel(Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_TITLE"),
                                            Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_MESSAGE"),
                                            2,
                                            3,
                                            false);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.setVisible(true);
            messagePanel.showDialog(m_ParentWindowToLock, true);
        }
        if (!m_Cancel)
        {
            operationComplete();
        }
    }

    /**
     * Carries one failed item's label to the event thread, where it is passed to the dialog's
     * volumeOperationFailed.
     */
    class FailVolumeTask implements Runnable
    {
        String m_VolumeName;
        VolumeOperationProgressDialog m_Dialog;

        /**
         * Constructor
         */
        public FailVolumeTask(String volumeName, VolumeOperationProgressDialog dialog)
        {
            // The label is copied with new String, so volumeName must not be null or this throws
            // on the calling thread.
            m_VolumeName = new String(volumeName);
            m_Dialog = dialog;
        }

        /**
         * The main thread method.
         */
        public void run()
        {
            m_Dialog.volumeOperationFailed(m_VolumeName);
        }
    }

    /**
     * Run through invokeAndWait once per collected mirror. It reads m_ErrorString when it runs,
     * which is why the worker waits before writing the next message.
     */
    class TasksWithMirrorsCompleted implements Runnable
    {
        /**
         * Shows the current mirror error message and makes its dialog
         * the window to lock.
         */
        public void run()
        {
            MessagePanel messagePanel = null;
            messagePanel = new MessagePanel(Resource.getString("ERROR"),
                                            m_ErrorString,
                                            4,
                                            3,
                                            false);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.setVisible(true);
            JDialog messageDialog = (JDialog)messagePanel.showDialog(m_ParentWindowToLock, true);
            // After the call returns, the returned dialog becomes the parent, so a second
            // message's parent is the first message's dialog.
            m_ParentWindowToLock = messageDialog;
        }
    }

    /**
     * Styled text model for the deletion report, with two styles: the shared default style and a
     * bold style based on it.
     */
    private final class ErrorDocument extends DefaultStyledDocument
    {
        private Style m_Normal = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
        /**
         * Field initializers run before the constructor body, so m_Bold already exists when it is
         * made bold. addStyle registers it in this document's style context with m_Normal as its
         * parent.
         */
        private Style m_Bold = addStyle("bold", m_Normal);

        ErrorDocument()
        {
            StyleConstants.setBold(m_Bold, true);
        }

        public void insertBold(String text)
        {
            try
            {
                // Appends at the current end, so text appears in the order of the insert calls; a
                // BadLocationException is only traced.
                this.insertString(getLength(), text, m_Bold);
            }
            catch (BadLocationException ex)
            {
                Trace.println(79, "Document insertBold() error " + ex.toString());
            }
        }

        public void insertNormal(String text)
        {
            try
            {
                this.insertString(getLength(), text, m_Normal);
            }
            catch (BadLocationException ex)
            {
                Trace.println(79, "Document insertNormal() error " + ex.toString());
            }
        }
    }

    /**
     * Iterates over the failed volume list creating, and returning, a new JPanel.
     */
    public JPanel getResultsPanel()
    {
        JPanel resultsPanel = new JPanel(new BorderLayout());
        String cantDelete = Resource.getString("UNDELETABLE_VOLUME");
        String reason = Resource.getString("DELETE_REASON");
        String recoverySteps = Resource.getString("DELETE_RECOVERY_STEPS");
        ErrorDocument errDoc = new ErrorDocument();
        boolean firstError = true;
        // Entries are paired by index with m_MOFExceptions. A null or empty list gives an empty,
        // read-only text pane.
        for (int i = 0; m_FailedVolumes != null && i < m_FailedVolumes.size(); i++)
        {
            String[] errorStrings = getFailedVolumeStrings((VolumeInterface)m_FailedVolumes.get(i), (ManagementOperationFailedException)m_MOFExceptions.get(i));
            // A blank line separates entries, with none before the first.
            if (!firstError)
            {
                errDoc.insertNormal("\n\n");
            }
            else
            {
                firstError = false;
            }
            // Each entry is three bold headings with normal text after them: label, cause and
            // recovery. The recovery text has no trailing newline because the separator supplies
            // one.
            errDoc.insertBold(cantDelete);
            errDoc.insertNormal(errorStrings[0] + "\n");
            errDoc.insertBold(reason);
            errDoc.insertNormal(errorStrings[1] + "\n");
            errDoc.insertBold(recoverySteps);
            errDoc.insertNormal(errorStrings[2]);
        }
        JTextPane errPane = new JTextPane(errDoc);
        errPane.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(errPane);
        resultsPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        resultsPanel.add(scrollPane);
        // Preferred size is 400 by 100 pixels; a longer report scrolls inside the pane.
        resultsPanel.setPreferredSize(new Dimension(400, 100));
        return resultsPanel;
    }

    /**
     * Retrieve good looking strings for the various controller return codes.
     *
     * @param volume the volume that failed.
     * @param exception the ManagementOperationFailedException.
     * @return an array containing the strings.
     */
    private String[] getFailedVolumeStrings(VolumeInterface volume, ManagementOperationFailedException exception)
    {
        String[] strings = new String[3];
        strings[0] = volume.getDisplayLabel();
        String errorString;
        String recoveryString;
        // Known codes map to a cause and recovery resource pair, and several share RECOVERY_WAIT;
        // for example, 216 gives CAUSE_WRITE_PROTECT and RECOVERY_WRITE_PROTECT. Any other code
        // uses JALUtil's generic text and an empty recovery string.
        switch (exception.getJALReturnCode().getValue())
        {
        case 16:
        case 219:
            errorString = Resource.getString("CAUSE_RESERVATION_CONFLICT");
            recoveryString = Resource.getString("RECOVERY_RESERVATION_CONFLICT");
            break;
        case 216:
            errorString = Resource.getString("CAUSE_WRITE_PROTECT");
            recoveryString = Resource.getString("RECOVERY_WRITE_PROTECT");
            break;
        case 194:
            errorString = Resource.getString("CAUSE_COPY_ACTIVE");
            recoveryString = Resource.getString("RECOVERY_WAIT");
            break;
        case 185:
            errorString = Resource.getString("CAUSE_MIRROR_REPOSITORY");
            recoveryString = Resource.getString("RECOVERY_MIRROR_REPOSITORY");
            break;
        case 37:
            errorString = Resource.getString("CAUSE_VOLUME_OFFLINE");
            recoveryString = Resource.getString("RECOVERY_VOLUME_OFFLINE");
            break;
        case 11:
            errorString = Resource.getString("CAUSE_VOLUME_RECONFIGURING");
            recoveryString = Resource.getString("RECOVERY_WAIT");
            break;
        case 21:
            errorString = Resource.getString("CAUSE_VOLUME_FORMATTING");
            recoveryString = Resource.getString("RECOVERY_WAIT");
            break;
        case 235:
            errorString = Resource.getString("CAUSE_GHOST_UNREADABLE_SECTORS");
            recoveryString = Resource.getString("RECOVERY_GHOST_UNREADABLE_SECTORS");
            break;
        case 19:
            errorString = Resource.getString("CAUSE_INVALID_REQUEST");
            recoveryString = Resource.getString("RECOVERY_WAIT");
            break;
        default:
            errorString = JALUtil.getErrorString(exception.getJALReturnCode());
            recoveryString = "";
            break;
        }
        strings[1] = errorString;
        strings[2] = recoveryString;
        return strings;
    }

    /**
     * Check to see if the ManagementOperationFailedException is due to invalid
     * password.  If yes, cancel the progress dialog.
     * @param mope ManagementOperationFailedException that this function wants
     *             to check.
     * @return whether the password is invalid.
     */
    private boolean isPasswordInvalid(ManagementOperationFailedException mope)
    {
        // Every loop calls this first in its catch block. A true result cancels the progress
        // dialog, and the caller returns at once, skipping the remaining items and
        // operationComplete.
        if (mope.getJALReturnCode().getValue() == 30)
        {
            Trace.println(79, "VolumeOperationThread - invalid password ");
            m_Dialog.cancel();
            return true;
        }
        return false;
    }
}
