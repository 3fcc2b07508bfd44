/*
 * Runs one batch storage-array operation, chosen by an integer code given at construction, on its
 * own thread. It walks an array of volumes, mappings, mirror proxies or copy pairs and makes one
 * facade call per item. Progress, per-item failures and completion are posted to the progress
 * dialog through SwingUtilities, and the cancel flag is checked before each item. A return code
 * the class treats as an invalid password cancels the dialog and ends the run without calling
 * operationComplete. Deletion failures are kept with their exceptions so getResultsPanel can build
 * a styled report, and mirror removals rejected with code 167 are shown one by one in error
 * dialogs before completion. Each constructor fills only the fields its operations read, so the
 * operation code must match the constructor used.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.VolumeMapping;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.VolumeCache;
import zaltevo.v1153api1.symbol.VolumeChangeableProperties;
import zaltevo.v1153api1.symbol.VolumeCopyPriority;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;
import zaltevo.v1153api1.symbol.VolumePerms;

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
 * Once start() is called, run() executes on the new thread, so the facade calls here do not run on
 * the Swing event thread; progress and per-item failures are handed back to the event thread
 * through the helper methods below.
 */
public class VolumeOperationThread
    extends Thread
{

    // operation types
    public static final int DELETE_VOLUMES                 = 0;
    /**
     * These codes are passed to a constructor and matched in run(); a value not handled there
     * makes run() only dispose the dialog.
     */
    public static final int REDISTRIBUTE_VOLUMES           = 1;
    public static final int CHANGE_PRIORITY                = 4;
    public static final int CHANGE_CACHE                   = 5;
    public static final int CHANGE_MEDIA_SCAN              = 6;

    // mappings
    public static final int ADD_VOLUME_MAPPING             = 7;

    // mirror relationship removal
    public static final int REMOVE_MIRROR_RELATIONSHIPS    = 8;

    /**
     * This operation sets both the sync priority and the auto-resync flag on each mirror.
     */
    public static final int CHANGE_MIRROR_SYNC_PRIORITY    = 9;

    // volume group removal
    public static final int DELETE_VOLUME_GROUP            = 10;
    /**
     * DELETE_VOLUMES, DELETE_VOLUME_GROUP and DELETE_ALL_VOLUMES all go through the same
     * deleteVolumes path and differ only in code value.
     */
    public static final int DELETE_ALL_VOLUMES             = 11;

    // volume copy operations
    public static final int CHANGE_VOLUME_COPY_PRIORITY    = 12;
    /**
     * This removes copy pairs outright, whereas deleteVolumes removes them only as a step before
     * deleting a volume.
     */
    public static final int REMOVE_VOLUME_COPY_ENTRIES     = 13;

    // mapping permissions
    private static final int ALL_PERMISSIONS = 15;


    /**
     * Selects the branch taken in run(); it is fixed at construction.
     */
    private int m_Operation;
    private VolumeInfo[] m_Volumes;
    /**
     * Typed Object[] so the VolumeInfo[] and Object[] constructors can both fill it; deleteVolumes
     * casts each element to VolumeInterface, and to VolumeInfo for volume type 0.
     */
    private Object[] m_VolumesToDelete;
    /**
     * Written by cancelOperation from another thread and read at the top of each loop pass, so the
     * item already in progress still finishes; a cancelled run skips operationComplete.
     */
    private boolean m_Cancel;
    /**
     * Holds mirror proxies whose deleteMirror failed with return code 167. They are collected
     * during the loop and reported after it, and both deleteVolumes and removeMirrorRelationships
     * append to it.
     */
    private Vector m_MirrorRemovalFailed = new Vector();
    private VolumeMapping[] m_Mappings;
    /**
     * Passed unchanged to createLUNMapping as the host or group that receives every mapping.
     */
    private Object m_Client;
    private StorageArrayFacade m_Facade;
    private boolean m_WriteCacheEnabled;
    private boolean m_ReadCacheEnabled;
    private boolean m_WriteCacheMirroringEnabled;
    private boolean m_WriteCacheNoBatteryEnabled;
    private int m_Multiplier;
    private VolumeMediaScanParams m_MediaScanParams;
    private int m_ModificationPriority;
    /**
     * Parallel to m_MOFExceptions: entry i here failed with the exception at entry i there.
     * deleteVolumes is the only writer, so for every other operation it stays null.
     */
    private ArrayList m_FailedVolumes;
    private ArrayList m_MOFExceptions;
    /**
     * Indexed in parallel with m_MirrorBaseVolumeNames, which supplies the label reported when
     * deleting the proxy at the same index fails.
     */
    private MirrorProxyVolumeInfo[] m_MirrorProxys;
    private MirrorProxyVolumeInfo[] m_Mirrors;
    private String[] m_MirrorBaseVolumeNames;
    /**
     * Receives progress and failure callbacks on the event thread. deleteVolumes and
     * removeMirrorRelationships also cast it to Window and use it as the parent of their error
     * popups.
     */
    private VolumeOperationProgressDialog m_Dialog;
    private int m_SyncPriority;
    private VolumeCopyInfo[] m_VolumeCopyInfos;
    private int m_VolumeCopyPriority;
    /**
     * Written on this thread just before invokeAndWait and read by TasksWithMirrorsCompleted on
     * the event thread; waiting for each task keeps the next message from replacing it while it is
     * in use.
     */
    private String m_ErrorString;
    /**
     * Set to the progress dialog for deletions and mirror removal, then replaced by each error
     * dialog shown so the next popup is parented to the previous one; other operations leave it
     * null.
     */
    private Window m_ParentWindowToLock; 
    /**
     * Set during deleteVolumes when any type-0 volume has metadata volume info; it is never reset
     * back to false.
     */
    private boolean m_VolGroupHasMetadataVol = false;
    /**
     * Passed to setAutoResync for every mirror, after the sync priority has been set.
     */
    private boolean m_ShouldSetAutoSync;


    /**
     * Stores the same array reference in both m_Volumes and m_VolumesToDelete, so either the
     * property-change operations or deleteVolumes can read it; the priority, cache and media-scan
     * constructors delegate here.
     */
    public VolumeOperationThread (int    operation,
                                  StorageArrayFacade facade,
                                  VolumeInfo volumes[],
                                  VolumeOperationProgressDialog dialog)
    {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_Volumes = volumes;
        m_VolumesToDelete = (Object[])volumes;
        m_Dialog = dialog;
    }

    
    /**
     * m_Volumes stays null here, so only the delete codes can be run with this constructor, and
     * every element must implement VolumeInterface for deleteVolumes' casts to succeed.
     */
    public VolumeOperationThread (int    operation,
                                  StorageArrayFacade facade,
                                  Object volumes[],
                                  VolumeOperationProgressDialog dialog)
    {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_VolumesToDelete = volumes;
        m_Dialog = dialog;
    }
   
    
    /**
     * Used for ADD_VOLUME_MAPPING: each mapping supplies its volume reference, name and LUN, while
     * the client is shared by all of them.
     */
    public VolumeOperationThread (int    operation,
                                  StorageArrayFacade facade,
                                  VolumeMapping volumeMappings[],
                                  Object client,
                                  VolumeOperationProgressDialog dialog)
    {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_Mappings = volumeMappings;
        m_Client = client;
        m_Dialog = dialog;
    }



    /**
     * The new priority is compared with each volume's current recon priority, so volumes that
     * already have it are skipped.
     */
    public VolumeOperationThread (int operation,
                                   StorageArrayFacade facade,
                                   VolumeInfo volumes[],
                                   int newPriority,
                                   VolumeOperationProgressDialog dialog)
    {
        this (operation, facade, volumes, dialog);
        m_ModificationPriority = newPriority;
    }



    /**
     * All five values are applied together to any volume whose cache settings differ from them in
     * at least one of the five.
     */
    public VolumeOperationThread (int operation,
                                  StorageArrayFacade facade,
                                  VolumeInfo volumes[],
                                  boolean readCache,
                                  boolean writeCache,
                                  boolean writeCacheMirroring,
                                  boolean writeCacheNoBattery,
                                  int multiplier,
                                  VolumeOperationProgressDialog dialog)
    {
        this (operation, facade, volumes, dialog);

        m_ReadCacheEnabled = readCache;
        m_WriteCacheEnabled = writeCache;
        m_WriteCacheMirroringEnabled = writeCacheMirroring;
        m_WriteCacheNoBatteryEnabled = writeCacheNoBattery;
        m_Multiplier = multiplier;
    }



    /**
     * One parameter object is built here and sent unchanged for every volume that needs a change.
     */
    public VolumeOperationThread (int operation,
                                  StorageArrayFacade facade,
                                  VolumeInfo volumes[],
                                  boolean mediaScan,
                                  boolean redundancyCheck,
                                  VolumeOperationProgressDialog dialog)
    {
        this (operation, facade, volumes, dialog);
        
        m_MediaScanParams = new VolumeMediaScanParams();
        m_MediaScanParams.setEnable(mediaScan);
        
        // Parity validation is switched on only when media scan is; for example mediaScan false
        // with redundancyCheck true gives both settings false.
        if (mediaScan)
            m_MediaScanParams.setParityValidationEnable(redundancyCheck);
        else
            m_MediaScanParams.setParityValidationEnable(false);
    }



    // constructor for Mirrors
    public VolumeOperationThread (int    operation,
                                  StorageArrayFacade facade,
                                  String[] volumeNames,
                                  MirrorProxyVolumeInfo[] mirrorProxys,
                                  VolumeOperationProgressDialog dialog)
    {
        // volumeNames must line up with mirrorProxys by index, because a failure at index i is
        // reported under volumeNames[i].
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_Dialog = dialog;
        m_MirrorProxys = mirrorProxys;
        m_MirrorBaseVolumeNames = volumeNames;
    }



    /**
     * Used for CHANGE_MIRROR_SYNC_PRIORITY; the same priority and auto-sync flag are applied to
     * every mirror.
     */
    public VolumeOperationThread (int    operation,
                                  StorageArrayFacade facade,
                                  MirrorProxyVolumeInfo[] mirrors,
                                  int newPriority,
                                  boolean shouldSetAutoSync,
                                  VolumeOperationProgressDialog dialog)
    {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_Mirrors = mirrors;
        m_Dialog = dialog;
        m_SyncPriority = newPriority;         
        m_ShouldSetAutoSync = shouldSetAutoSync;
    }



    // Volume Copy Priority Change
    public VolumeOperationThread (int operation,
                                  StorageArrayFacade facade,
                                  VolumeCopyInfo[] volumeCopyInfos,
                                  int newCopyPriority,
                                  VolumeOperationProgressDialog dialog)
    {
        // newCopyPriority is compared with each pair's current priority value, so pairs that
        // already have it are skipped.
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_VolumeCopyInfos = volumeCopyInfos;
        m_Dialog = dialog;
        m_VolumeCopyPriority = newCopyPriority;
    }



    // Volume Copy Removal
    public VolumeOperationThread (int operation,
                                  StorageArrayFacade facade,
                                  VolumeCopyInfo[] volumeCopyInfos,
                                  VolumeOperationProgressDialog dialog)
    {
        // Used for REMOVE_VOLUME_COPY_ENTRIES, where every pair in the array is removed.
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_VolumeCopyInfos = volumeCopyInfos;
        m_Dialog = dialog;
    }



    /**
     * Calls exactly one worker method for the operation code. Only the two operations that can
     * show mirror-removal popups set the parent window first.
     */
    public void run()
    {
        switch (m_Operation)
        {
            case DELETE_VOLUMES:
            case DELETE_VOLUME_GROUP:
            case DELETE_ALL_VOLUMES:
                  // The cast requires the progress dialog to be a Window; it becomes the parent of
                  // the first 167 error popup.
                  m_ParentWindowToLock =  (Window) m_Dialog;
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
                  m_ParentWindowToLock =  (Window) m_Dialog;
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
                  // An unknown code closes the dialog without any facade call or operationComplete
                  // notification.
                  m_Dialog.dispose();
        }
    }



    /**
     * Only raises the flag; a facade call already under way is not interrupted, and the loop stops
     * before the next item.
     */
    public void cancelOperation()
    {
        m_Cancel = true;
    }


    /**
     * Called once per item whether it succeeded, failed or was skipped as unchanged, so an
     * uncancelled run counts up to the array length.
     */
    public void incrementCompletedVolumes()
    {
        SwingUtilities.invokeLater(new Runnable() 
            {
                public void run() 
                {
                    m_Dialog.incrementCompletedVolumes();
                }
            });
        
    }


    /**
     * Reports the flag only; it does not say whether the loop has actually stopped yet.
     */
    public boolean isCanceled()
    {
        return m_Cancel;
    }



    /**
     * The name is copied into a task object because the event thread runs it later, after the loop
     * may have moved on.
     */
    public void volumeFailed (String volumeName)
    {
        SwingUtilities.invokeLater(new FailVolumeTask(volumeName, m_Dialog));
    }


    /**
     * Only called when the loop ends without cancellation, and never after the invalid-password
     * return.
     */
    public void operationComplete()
    {
        SwingUtilities.invokeLater(new Runnable() 
            {
                public void run() 
                {
                    m_Dialog.operationComplete();
                }
            });
    }
        

    /**
     * Carries its own dialog reference and volume name so that it depends on no loop state when it
     * finally runs.
     */
    class FailVolumeTask
        implements Runnable
    {
        String m_VolumeName;
        VolumeOperationProgressDialog m_Dialog;

        public FailVolumeTask(String name, VolumeOperationProgressDialog dialog)
        {
            // Takes a separate String copy of the name handed in.
            m_VolumeName = new String(name);
            m_Dialog = dialog;
        }


        public void run() 
        {
            m_Dialog.volumeOperationFailed(m_VolumeName);
        }
    }


    /**
     * Returns null unless deleteVolumes has run; otherwise returns the live list that
     * deleteVolumes fills.
     */
    public ArrayList getFailedVolumes()
    {
        return m_FailedVolumes;
    }



    /**
     * For each item it first fetches the current volume interface by symbol reference. For
     * writable volumes of type 0 or 1 it removes copy pairs the volume belongs to, and for type 0
     * it records metadata presence and removes a mirror where this side is primary. Finally it
     * deletes the volume, recording failures with their exceptions for getResultsPanel.
     */
    private void deleteVolumes()
    {
        // Abort any pending volume copies before deletion
        StorageArrayInfo array = m_Facade.getStorageArrayInfo();
        MirrorProxyVolumeInfo mirrorProxy = null;
        int i = 0;
        // Both failure lists are recreated on each call, so a later getResultsPanel reports only
        // this run.
        m_FailedVolumes = new ArrayList();
        m_MOFExceptions = new ArrayList();
        // Cancellation is checked between volumes, so a cancel leaves all later volumes untouched.
        while (!m_Cancel && i < m_VolumesToDelete.length)
        {
              // Looks the volume up again by symbol reference instead of using the passed object.
              // A null result skips the copy and mirror preparation, but the deletion below is
              // still attempted.
              VolumeInterface volumeInterface = m_Facade.getStorageArrayInfo()
                  .getVolumeInterfaceFor( ((VolumeInterface)m_VolumesToDelete[i]).
                  getSymbolReference());
              if (volumeInterface != null) {
                int volumeType = volumeInterface.getVolumeType();
                VolumePerms volumePerms = volumeInterface.getPerms();
                // Copy-pair cleanup applies only to volume types 0 and 1.
                if (volumeType == 0 || volumeType == 1){
                      // check for any volume copies in progress
                      if (volumePerms.getWritable()){
                          // The pairs come from the array info captured once at method entry,
                          // keyed by the volume's symbol reference.
                          VolumeCopyInfo[] volumeCopyInfos = array.getVolumeCopyInfosFor (((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference());
                          // A null result from the lookup means no pairs, and the loop body never
                          // runs.
                          for (int j = 0; (volumeCopyInfos != null && j < volumeCopyInfos.length); j++){
                              VolumeCopyInfo volumeCopyInfo = volumeCopyInfos[j];
                              // A pair is removed whether this volume is its source or its target.
                              if  ( ( ((VolumeInterface)m_VolumesToDelete[i]).getReference()).equals(volumeCopyInfo.getSourceVolume())|| (((VolumeInterface)m_VolumesToDelete[i]).getReference()).equals(volumeCopyInfo.getTargetVolume())){
                                  // make sure this volume copy is not in progress
                                  if (volumeCopyInfo.getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS){
                                      // This exits the pair loop at the first pair still copying,
                                      // so later pairs in the list are left as they are; the
                                      // volume deletion below still runs.
                                      break;
                                  } else {
                                      try {
                                          // destroy this volume copy pair
                                          m_Facade.removeVolumeCopy (volumeCopyInfo);
                                      } catch (ManagementOperationFailedException e){
                                          // An invalid password ends the whole method at once. Any
                                          // other failure to remove a pair is only traced, and the
                                          // volume is still deleted.
                                          if (isPasswordInvalid(e))
                                              return;
                                          Trace.println(79, "VolumeOperationThread.deleteVolumes - removeVolumeCopy or stopVolumeCopy call failed, " + e);
                                      } // end catch
                                  }
                              } // end if .. 
                          }// end for ..
                      }
                }
                // Metadata and mirror handling apply only to type 0.
                if (volumeType == 0){
                     if (array.getMetadataVolumeInfoFor( (VolumeInfo)m_VolumesToDelete[i]) != null) {
                         // set flag that this VolGroup has MetaData VG
                         m_VolGroupHasMetadataVol = true;
                     }
                     //check out if the current volume is mirror volume, if it is then delete the mirror association
                     mirrorProxy = array.getMirrorProxyVolumeInfoFor((VolumeInfo)m_VolumesToDelete[i]);
                     // The mirror is deleted only when this array holds the primary role; other
                     // roles are left to the volume deletion.
                     if ((mirrorProxy != null) && (mirrorProxy.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY)) {
                         try{
                             m_Facade.deleteMirror(mirrorProxy);
                         } catch (ManagementOperationFailedException e){
                             if (isPasswordInvalid(e))
                                 return;
                             // Only return code 167 is recorded for the later popup; other
                             // deleteMirror failures are neither traced nor reported.
                             if(e.getJALReturnCode().getValue() == 167){
                                 m_MirrorRemovalFailed.addElement(mirrorProxy);
                                 Trace.println(79, "VolumeOperationThread.deleteVolumes - deleteMirror call failed, " + e);
                             }
                         }
                     }
                }
              } // end of if ..            
              // Runs for every item, even when the interface lookup above returned null or the
              // preparation steps failed.
              try
              {
                  // The second argument is passed as false for all deletions made here.
                  m_Facade.deleteVolumeFromGroup (((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference(), false);
              }
              catch (ManagementOperationFailedException e)
              {
                  if (isPasswordInvalid(e))
                      return;
                  // The volume and its exception are appended together so that index i in both
                  // lists stays aligned for getResultsPanel.
                  volumeFailed (((VolumeInterface)m_VolumesToDelete[i]).getDisplayLabel());
                  m_FailedVolumes.add(m_VolumesToDelete[i]);
                  m_MOFExceptions.add(e);
                  Trace.println(79, "VolumeOperationThread.deleteVolumes - deleteVolume (snap or other) call failed, " + e);
                  
              }
              // Counted whether the deletion succeeded or not.
              incrementCompletedVolumes();
              i++;
        }
        // A cancelled run shows no mirror popups and sends no completion.
        if (!m_Cancel)
        {
            // Shows one popup per mirror that failed with 167, in the order they were recorded.
            for (i = 0; i < m_MirrorRemovalFailed.size(); i++) {
                mirrorProxy = (MirrorProxyVolumeInfo) m_MirrorRemovalFailed.elementAt(i);
                m_ErrorString = getStringForRemoveMirrorFailed( mirrorProxy);
                try{
                    // invokeAndWait makes this thread wait for each popup task to return before it
                    // builds the next message into m_ErrorString.
                    SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
                } catch (Exception ex) {
                    Trace.println(79, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");
                    Trace.printStackTrace(79,ex);
                }
            }
            // Sent after all mirror popups have been handled.
            operationComplete();
        }
    }
 


    /**
     * Moves each volume whose current controller differs from its preferred controller onto the
     * preferred one; volumes already there are counted without a facade call.
     */
    private void redistributeVolumes()
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        int i = 0;
        while (!m_Cancel && i < m_Volumes.length)
        {
            try
            {
               // Ownership is compared through the equals method of the controller info objects.
               if (!m_Volumes[i].getCurrentManagerInfo().equals(
                    m_Volumes[i].getPreferredManagerInfo()))
                   {
                   // The target controller is resolved from the array info read once at method
                   // entry.
                   ControllerInfo controller = saInfo.getControllerInfoFor(
                        m_Volumes[i].getPreferredManager());
                    m_Facade.assignVolumeOwnership(m_Volumes[i], controller);
                }

            }
            catch (ManagementOperationFailedException e)
            {
                if (isPasswordInvalid(e))
                    return;
                volumeFailed(m_Volumes[i].getUserAssignedLabel());
            }
            catch ( NullPointerException npe) {
                volumeFailed(m_Volumes[i].getUserAssignedLabel());
            }
            incrementCompletedVolumes();
            i++;
        }
        if (!m_Cancel)
            operationComplete();
    }



    /**
     * Sends the new recon priority to every volume whose priority differs; others are only
     * counted.
     */
    private void changeVolumePriority()
    {
        // A one-element array is built because setReconPriority takes an int[].
        int[] newPriority = new int[1];
        newPriority[0] = m_ModificationPriority;
        int i = 0;
        // One properties object is reused for every volume; it always carries the same priority
        // value.
        VolumeChangeableProperties VolumeProperties =  new VolumeChangeableProperties();       

        while (!m_Cancel && i < m_Volumes.length)
        {
            // Volumes that already have the requested priority get no facade call but still
            // advance the progress count.
            if (m_Volumes[i].getReconPriority() != m_ModificationPriority)
            {
                try
                {
                    
                    VolumeProperties.setReconPriority(newPriority);
                    m_Facade.setVolumeProperties (m_Volumes[i], VolumeProperties);
                }
                catch (ManagementOperationFailedException e)
                {
                    if (isPasswordInvalid(e))
                        return;
                    volumeFailed(m_Volumes[i].getUserAssignedLabel());
                }
            }
            incrementCompletedVolumes();
            i++;
        }
        if (!m_Cancel)
            operationComplete();
    }



    /**
     * Compares five cache settings per volume and, when any of them differs, writes all five and
     * sends the whole cache object to the facade.
     */
    private void changeVolumeCacheSettings()
    {
        int i = 0;
        while (!m_Cancel && i < m_Volumes.length)
        {
             VolumeCache cache = m_Volumes[i].getCache();
             // For example, when only the read-ahead multiplier differs, the condition is true and
             // all five values are still written.
             if ((cache.getReadCacheEnable() != m_ReadCacheEnabled) ||
                 (cache.getWriteCacheEnable() != m_WriteCacheEnabled) ||
                (cache.getMirrorEnable() != m_WriteCacheMirroringEnabled) ||
                (cache.getCwob() != m_WriteCacheNoBatteryEnabled) ||
                (cache.getReadAheadMultiplier() != m_Multiplier))
            {
                 // The object returned by getCache is changed in place before it is passed to
                 // setVolumeCacheParams.
                 cache.setReadCacheEnable(m_ReadCacheEnabled);
                 cache.setWriteCacheEnable(m_WriteCacheEnabled);
                 cache.setMirrorEnable(m_WriteCacheMirroringEnabled);
                 cache.setCwob(m_WriteCacheNoBatteryEnabled);
                 cache.setReadAheadMultiplier(m_Multiplier);
                 try
                {
                    
                    m_Facade.setVolumeCacheParams (m_Volumes[i], cache);
                }
                catch (ManagementOperationFailedException e)
                {
                    if (isPasswordInvalid(e))
                        return;
                    volumeFailed(m_Volumes[i].getUserAssignedLabel());
                }
            }

            incrementCompletedVolumes();
            i++;
        }
        if (!m_Cancel)
            operationComplete();
    }



    /**
     * Sends the shared media-scan parameters only to volumes whose enable or parity-validation
     * flag differs from them.
     */
    private void changeVolumeMediaScanSettings ()
    {
        int i = 0;
        while (!m_Cancel && i < m_Volumes.length)
        {
            VolumeMediaScanParams volumeParams = m_Volumes[i].getMediaScan();
            // Only these two flags are compared; any other field in the volume's own parameters is
            // ignored.
            if ((volumeParams.getEnable() != m_MediaScanParams.getEnable()) ||
                (volumeParams.getParityValidationEnable() !=
                (m_MediaScanParams.getParityValidationEnable())))
            {
                
                try
                {
                    m_Facade.setVolumeMediaScanParams(
                        m_Volumes[i], m_MediaScanParams);
                }
                catch (ManagementOperationFailedException e)
                {
                    if (isPasswordInvalid(e))
                        return;
                    volumeFailed(m_Volumes[i].getUserAssignedLabel());
                }
            }

            incrementCompletedVolumes();
            i++;
        }
        if (!m_Cancel)
            operationComplete();
    }


/**
 * Creates one LUN mapping per entry, with the entry's LUN and the fixed ALL_PERMISSIONS value, all
 * for the same client.
 */
private void addVolumeMapping()
    {
        
        AbstractVolRef volRef = null;
        String volumeName = null;
        int i = 0;
        while (!m_Cancel && i < m_Mappings.length)
        {
            volRef = m_Mappings[i].getAbstractVolumeRef();
            // The name is read before the call so that the failure report does not depend on the
            // mapping again.
            volumeName = m_Mappings[i].getVolumeName();

            try
            {
                m_Facade.createLUNMapping (
                    volRef,
                    m_Mappings[i].getLUN(),
                    ALL_PERMISSIONS,
                    m_Client);
            }
            catch (ManagementOperationFailedException e)
            {
                if (isPasswordInvalid(e))
                    return;
                volumeFailed(volumeName);
            }

            incrementCompletedVolumes();
            i++;
        }
        if (!m_Cancel)
            operationComplete();
    }



    /**
     * Deletes each mirror relationship. Failures with return code 167 are held back for popups
     * after the loop, and all other failures are reported at once under the matching base volume
     * name.
     */
    private void removeMirrorRelationships()
    {
        int i = 0;
        while (!m_Cancel && i < m_MirrorProxys.length)
        {
            try
            {
                m_Facade.deleteMirror(m_MirrorProxys[i]);
            }
            catch (ManagementOperationFailedException e)
            {
                if (isPasswordInvalid(e))
                    return;
                // Code 167 is not marked as a volume failure; it produces one error popup per
                // mirror after the loop instead.
                if(e.getJALReturnCode().getValue() == 167){
                    m_MirrorRemovalFailed.addElement(m_MirrorProxys[i]);
                }
                else {
                    // Relies on m_MirrorBaseVolumeNames being at least as long as m_MirrorProxys.
                    volumeFailed(m_MirrorBaseVolumeNames[i]);
                }
            }
            
            incrementCompletedVolumes();
            i++;
        }
        
        if (!m_Cancel)
        {
            // Same popup sequence as in deleteVolumes, each message being shown before the next is
            // built.
            for (i = 0; i < m_MirrorRemovalFailed.size(); i++) {
                MirrorProxyVolumeInfo mirrorProxy = (MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(i);
                m_ErrorString = getStringForRemoveMirrorFailed(mirrorProxy);
                try{
                    SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
                } catch (Exception ex) {
                    Trace.println(79, "Remove RVM: exception caught when SwingUtilities tried to display errors.");
                    Trace.printStackTrace(79,ex);
                }
            }
            
            operationComplete();
        }
    }



    /**
     * Changes the copy priority of pairs whose current value differs from the requested one.
     */
    private void changeVolumeCopyPriority()
    {
        int i = 0;
        while (!m_Cancel && i < m_VolumeCopyInfos.length)
        {
            if (m_VolumeCopyInfos[i].getCopyPriority().getValue() != m_VolumeCopyPriority)
            {
                try
                {
                    // The pair's current idle-target write-protection setting is passed back, so
                    // only the priority changes.
                    m_Facade.setVolumeCopyParams (m_VolumeCopyInfos[i], new VolumeCopyPriority(m_VolumeCopyPriority), m_VolumeCopyInfos[i].getIdleTargetWriteProt());
                }
                catch (ManagementOperationFailedException e)
                {
                    if (isPasswordInvalid(e))
                        return;
                    // A failure is labelled "source, target" from the two volumes' display labels,
                    // which requires both objects to be VolumeInterface.
                    volumeFailed( ((VolumeInterface)m_VolumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel() + ", " + ((VolumeInterface)m_VolumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel());
                }
            }

            incrementCompletedVolumes();
            i++;
        }

        if (!m_Cancel)
            operationComplete();
    }



    /**
     * Removes every pair in the array with no prior check of its status.
     */
    private void removeVolumeCopyEntries()
    {
        int i = 0;
        while (!m_Cancel && i < m_VolumeCopyInfos.length)
        {
            try
            {
                m_Facade.removeVolumeCopy(m_VolumeCopyInfos[i]);
            }
            catch (ManagementOperationFailedException e)
            {
                if (isPasswordInvalid(e))
                    return;
                volumeFailed(  ((VolumeInterface)m_VolumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel() + ", " + ((VolumeInterface)m_VolumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel());
            }
            
            incrementCompletedVolumes();
            i++;
        }

        if (!m_Cancel)
            operationComplete();
    }
        

    /**
     * Meaningful only after deleteVolumes has run.
     */
    public boolean isVolGroupContainsMetadatVol() {
        return m_VolGroupHasMetadataVol;
    }
        

    /**
     * Null unless run() set it for deletion or mirror removal; after popups it refers to the last
     * dialog shown.
     */
    public Window getParentWindowToLock()
    {
       return m_ParentWindowToLock;
     } 


     /**
      * Fills the three message arguments as the code 167 as text, a display name for the remote
      * array and the remote volume's label, then formats the resource template with them.
      */
     public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo mirrorProxy) {

         ServiceBroker    serviceBroker = null;
         String msgText = null;
         Object stringArgs[] = new Object[3];
         
         serviceBroker = m_Facade.getServiceBroker();
         stringArgs[0] = Integer.toString(167);
         byte[] remoteSAIdentifier = mirrorProxy.getRemoteSAID();
         // With no service broker, argument 1 stays null and the unnamed-array text is used below.
         if (serviceBroker != null) {            
             // The device is looked up by the remote array's identifier bytes; if none is found,
             // the not-available text is used.
             if (serviceBroker.getDeviceWithWWN(remoteSAIdentifier) == null) {
                stringArgs[1] = Resource.getString("NOT_AVAILABLE");
             }else {
                stringArgs[1] = serviceBroker.getDeviceName(serviceBroker.getDeviceWithWWN(remoteSAIdentifier));
             }
         }

         // Catches both a missing name and an empty name; for example a device whose name is "" is
         // shown with the unnamed-array text.
         if ((stringArgs[1] == null) || stringArgs[1].equals("")){
             stringArgs[1] = Resource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
         }
         stringArgs[2] = mirrorProxy.getRemoteUserLabel();
            
         // The template is looked up by key and filled in by MessageFormat with the three
         // arguments in order.
         msgText = MessageFormat.format(Resource.getString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"), stringArgs );

         return msgText;
     }



    /**
     * Runs on the event thread under invokeAndWait and shows the current m_ErrorString as an error
     * message parented to m_ParentWindowToLock.
     */
    class TasksWithMirrorsCompleted implements Runnable {
        public void run() {
            MessagePanel dialog;
            dialog = new MessagePanel(Resource.getString("ERROR"),m_ErrorString, 4, 3, false );
            dialog.setDefaultButton(DialogPanel.OK_LABEL);
            dialog.setVisible(true);
            JDialog showedDialog = dialog.showDialog(m_ParentWindowToLock, true);
            // The dialog just shown becomes the parent for the next popup, so each error is
            // stacked on the one before it.
            m_ParentWindowToLock =  (Window)showedDialog; 
        }
    }



    /**
     * Sets the sync priority and then the auto-resync flag for each mirror. When the first call
     * fails the second is skipped for that mirror, and return code 178 is collected into a single
     * message shown after the loop.
     */
    private void changeMirrorSyncPriority()
    {
        int i = 0;
        boolean isRVMVersionMismatch = false;
        while (i < m_Mirrors.length && !m_Cancel){
            try
            {
                m_Facade.setMirrorSyncPriority(m_Mirrors[i], m_SyncPriority);
                m_Facade.setAutoResync(m_Mirrors[i], m_ShouldSetAutoSync);
            }
            catch (ManagementOperationFailedException e)
            {
                if (isPasswordInvalid(e))
                    return;
                // Code 178 does not mark the volume as failed; it only sets the flag that triggers
                // the shared message.
                if (e.getJALReturnCode().getValue() == 178) {
                    isRVMVersionMismatch = true;
                }
                else {
                    // The failure label comes from the base volume, which must be a VolumeInfo for
                    // the cast to succeed.
                    volumeFailed(((VolumeInfo)m_Mirrors[i].getBaseVolumeInfo()).getUserAssignedLabel());
                }
            }
            
            incrementCompletedVolumes();
            i++;
        }
        // Shown once however many mirrors returned 178, and even when the loop was cancelled.
        if (isRVMVersionMismatch) {
              MessagePanel dialog = new MessagePanel(Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_TITLE"), Resource.getString( "UNABLE_TO_CHANGE_SYNC_METHOD_MESSAGE"),  
                                        2, 3,false);
            dialog.setDefaultButton(DialogPanel.OK_LABEL );
            dialog.setVisible(true);
            dialog.showDialog(m_ParentWindowToLock,true);
        }

        if (!m_Cancel)
            operationComplete();
    }
    


    /**
     * Returns a three-element array of volume label, cause text and recovery text. Known return
     * codes are mapped to resource keys, and any other code uses JALUtil's error string with an
     * empty recovery step.
     */
    private String[] getFailedVolumeStrings(VolumeInterface volume,
                                            ManagementOperationFailedException exception)
    {
        String reason;
        String steps;

        String[] list = new String[3];
        list[0] = volume.getDisplayLabel();
        
        switch(exception.getJALReturnCode().getValue())
        {
            case 16:
            // Codes 16 and 219 share the same cause and recovery texts.
            case 219:
                reason = Resource.getString
                                ("CAUSE_RESERVATION_CONFLICT");
                steps = Resource.getString
                                ("RECOVERY_RESERVATION_CONFLICT");
                break;

            case 11:
                reason = Resource.getString
                                ("CAUSE_VOLUME_RECONFIGURING");
                steps = Resource.getString
                                ("RECOVERY_WAIT");
                break;

            case 19:
                reason = Resource.getString
                                ("CAUSE_INVALID_REQUEST");
                steps = Resource.getString
                                ("RECOVERY_WAIT");
                break;
                
            case 21:
                reason = Resource.getString
                                ("CAUSE_VOLUME_FORMATTING");
                steps = Resource.getString
                                ("RECOVERY_WAIT");
                break;

            case 37:
                reason = Resource.getString
                                ("CAUSE_VOLUME_OFFLINE");
                steps = Resource.getString
                                ("RECOVERY_VOLUME_OFFLINE");
                break;

            case 216:
                reason = Resource.getString
                                ("CAUSE_WRITE_PROTECT");
                steps = Resource.getString
                                ("RECOVERY_WRITE_PROTECT");
                break;

            case 235:
                reason = Resource.getString
                                ("CAUSE_GHOST_UNREADABLE_SECTORS");
                steps = Resource.getString
                                ("RECOVERY_GHOST_UNREADABLE_SECTORS");
                break;
                
            case 194:
                reason = Resource.getString
                                ("CAUSE_COPY_ACTIVE");
                steps = Resource.getString
                                ("RECOVERY_WAIT");
                break;

            case 185:
                reason = Resource.getString
                                ("CAUSE_MIRROR_REPOSITORY");
                steps = Resource.getString
                                ("RECOVERY_MIRROR_REPOSITORY");
                break;

            // For an unlisted code the recovery entry is "", so the report prints the heading with
            // nothing after it.
            default:
                reason = JALUtil.getErrorString(
                    exception.getJALReturnCode());
                steps = "";
                break;
        }
        list[1] = reason;
        list[2] = steps;
        return list;
    } 



    /**
     * Return code 30 is handled here as an invalid password: the dialog is cancelled and true is
     * returned, and every caller then returns at once without operationComplete.
     */
    private boolean isPasswordInvalid(ManagementOperationFailedException e)
    {
        if (e.getJALReturnCode().getValue() == 30)
        {
            Trace.println (79,
                "VolumeOperationThread - invalid password ");
            m_Dialog.cancel();
            return true;
        }
        else 
            return false;
    } 


    /**
     * Builds a read-only scrolling text pane with one block per failed deletion, each holding
     * three bold headings followed by plain text. When there are no failures, or m_FailedVolumes
     * is null, the pane is empty.
     */
    public JPanel getResultsPanel()
    {
        JPanel panel = new JPanel(new BorderLayout());

        String undeletableVolume = Resource.getString("UNDELETABLE_VOLUME");
        String deleteFailReason = Resource.getString("DELETE_REASON");
        String deleteRecovery = Resource.getString("DELETE_RECOVERY_STEPS");
        JTextPane textPane;
        JScrollPane scrollPane; 
        ErrorDocument document = new ErrorDocument();
        boolean firstTime = true;

        // Reads m_MOFExceptions at the same index, which relies on deleteVolumes having appended
        // to both lists together.
        for (int  i=0; m_FailedVolumes != null && i < m_FailedVolumes.size(); i++) {
             String list[] = getFailedVolumeStrings((VolumeInterface)m_FailedVolumes.get(i), 
              (ManagementOperationFailedException) m_MOFExceptions.get(i) );
             
             // Blocks after the first are separated by a blank line, so the text neither starts
             // nor ends with one.
             if (!firstTime) 
                  document.insertNormal("\n\n");
             else
                  firstTime = false;     
             
             document.insertBold(undeletableVolume);
             document.insertNormal(list[0] +"\n");
             
             document.insertBold(deleteFailReason);
             document.insertNormal(list[1] +"\n");
             
             document.insertBold(deleteRecovery);
             document.insertNormal(list[2]);
        }    
       
        textPane = new JTextPane(document);
        textPane.setEditable(false);
        scrollPane = new JScrollPane(textPane);
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        panel.add (scrollPane);
        // Only a preferred size; the scroll pane handles any text beyond it.
        panel.setPreferredSize(new Dimension(400, 100));
        return panel;
    } // end of method getResultsPanel()
        


    // internal class 
    private final class ErrorDocument extends DefaultStyledDocument
    {
        /**
         * The shared default style of the default style context serves as the plain style and as
         * the parent of the bold style.
         */
        private Style m_Normal = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
        /**
         * Field initializers run after the DefaultStyledDocument constructor, so addStyle can
         * already be called here; the style inherits everything from the plain style.
         */
        private Style m_Bold = addStyle("bold", m_Normal);
                                  
        ErrorDocument()
        {
            // Only the child style gets the bold attribute, leaving the shared default style
            // unchanged.
            StyleConstants.setBold(m_Bold, true);
        }



        /**
         * Always appends at the current end of the document; on BadLocationException the text is
         * dropped and only a trace line is written.
         */
        public void insertBold(String string)
        {
            try
            {
                insertString(getLength(), string, m_Bold);
            }
            catch (BadLocationException e)
            {
                Trace.println(79,"Document insertBold() error " + e.toString());
            }
        } 
            
        /**
         * Same append rule as insertBold, but with the plain parent style.
         */
        public void insertNormal(String string)
        {
            try
            {
                insertString(getLength(), string, m_Normal);
            }
            catch (BadLocationException e)
            {
                Trace.println(79,"Document insertNormal() error " + e.toString());
            }
        } 
    } // end of class ErrorDocument
}
