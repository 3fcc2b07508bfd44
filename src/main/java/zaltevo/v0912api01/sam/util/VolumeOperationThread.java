/*
 * Runs one batch operation on storage-array volumes, mirrors, volume copies or LUN mappings on a
 * worker thread, chosen by the operation code given to the constructor. Each constructor fills
 * only the fields its group of operations reads. run() then dispatches to one private method that
 * loops over the items, calls the StorageArrayFacade for each, and reports progress and per-item
 * failures to a VolumeOperationProgressDialog through Swing's event queue. Every loop checks the
 * cancel flag before each item, and a cancelled run or an invalid-password failure ends without
 * operationComplete(). Failed deletions are kept so getResultsPanel() can build a styled report,
 * and mirrors whose remote side could not be removed are shown in chained error boxes after the
 * loop.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.symbol.AbstractVolRef;
import zaltevo.v0912api01.symbol.VolumeCache;
import zaltevo.v0912api01.symbol.VolumeCopyPriority;
import zaltevo.v0912api01.symbol.VolumeMediaScanParams;
import zaltevo.v0912api01.symbol.VolumePerms;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.JTextComponent;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class VolumeOperationThread extends Thread {
    /**
     * Operation codes read by run(); a code with no case there, such as 2 or 3, does no work and
     * only disposes the dialog.
     */
    public static final int DELETE_VOLUMES = 0;
    public static final int REDISTRIBUTE_VOLUMES = 1;
    
    public static final int CHANGE_PRIORITY = 4;
    public static final int CHANGE_CACHE = 5;
    public static final int CHANGE_MEDIA_SCAN = 6;
    public static final int ADD_VOLUME_MAPPING = 7;
    public static final int REMOVE_MIRROR_RELATIONSHIPS = 8;
    public static final int CHANGE_MIRROR_SYNC_PRIORITY = 9;
    public static final int DELETE_VOLUME_GROUP = 10;
    public static final int DELETE_ALL_VOLUMES = 11;
    public static final int CHANGE_VOLUME_COPY_PRIORITY = 12;
    public static final int REMOVE_VOLUME_COPY_ENTRIES = 13;
    
    /**
     * Passed as the permission argument of every mapping that addVolumeMapping() creates.
     */
    private static final int ALL_PERMISSIONS = 15;
    
    /**
     * Set by cancelOperation(), normally from another thread; each loop reads it before the next
     * item, so the item in progress still finishes and the run then ends without
     * operationComplete().
     */
    private boolean m_Cancel = false;
    
    /**
     * Selects the method run() calls. No constructor checks that the code matches the arguments it
     * was given, so the caller must pair them; for example, REDISTRIBUTE_VOLUMES needs a
     * constructor that sets m_Volumes.
     */
    private int m_Operation;
    private boolean m_ReadCacheEnabled;
    private boolean m_WriteCacheEnabled;
    private boolean m_WriteCacheMirroringEnabled;
    private boolean m_WriteCacheNoBatteryEnabled;
    /**
     * Target value compared with each volume's getReconPriority() in changeVolumePriority().
     */
    private int m_ModificationPriority;
    /**
     * Read-ahead multiplier written together with the four cache flags.
     */
    private int m_Multiplier;
    private ControllerInfo m_NewOwner;
    private StorageArrayFacade m_Facade;
    /**
     * Set only by the VolumeInfo[] constructors, which also store the same array in
     * m_VolumesToDelete; the Object[] constructor leaves this null.
     */
    private VolumeInfo [] m_Volumes;
    /**
     * Elements are cast to VolumeInterface by deleteVolumes() and, for type 0 volumes, to
     * VolumeInfo, so every element must support those casts.
     */
    private Object[] m_VolumesToDelete;
    /**
     * m_FailedVolumes and m_MOFExceptions get one entry each per failed deletion, added together,
     * so index i of one matches index i of the other in getResultsPanel().
     */
    private ArrayList m_FailedVolumes;
    private ArrayList m_MOFExceptions;
    private MirrorProxyVolumeInfo [] m_MirrorProxys;
    private String [] m_MirrorBaseVolumeNames;
    /**
     * One settings object sent unchanged to every volume whose media scan settings differ from it.
     */
    private VolumeMediaScanParams m_MediaScanParams;
    private VolumeOperationProgressDialog m_Dialog;
    /**
     * Null until run() picks a delete or mirror-removal operation; it is then the progress dialog,
     * and after each mirror error box it is that box, so the next box is parented to the previous
     * one.
     */
    private Window m_ParentWindowToLock; // tasks being displayed
    /**
     * Mirrors whose deletion failed with return code 167; they are reported one by one after the
     * loop instead of as item failures.
     */
    private Vector m_MirrorRemovalFailed = new Vector(); // vector of MirrorProxyVolumeInfo
    private VolumeMapping [] m_Mappings;
    private Object m_Client;
    private MirrorProxyVolumeInfo[] m_Mirrors;
    private int m_SyncPriority;
    private boolean m_ShouldSetAutoSync;
    private VolumeCopyInfo[] m_VolumeCopyInfos;
    private int m_VolumeCopyPriority;
    /**
     * Set when any type 0 volume being deleted has metadata volume info; never reset back to
     * false.
     */
    private boolean m_VolGroupHasMetadataVol = false;
    /**
     * Message for the next error box. It is written on this thread and read by
     * TasksWithMirrorsCompleted while invokeAndWait waits, so it is not overwritten before the box
     * reads it.
     */
    private String m_ErrorString;
    
    /**
     * For the delete operations with a mixed list. m_Volumes stays null, so only the delete paths
     * find the fields they need in this instance.
     */
    public VolumeOperationThread(int operation, StorageArrayFacade facade, 
    		Object[] volumesToDelete, VolumeOperationProgressDialog dialog) {
        m_Operation = operation;
        m_Facade = facade;
        m_VolumesToDelete = volumesToDelete;
        m_Dialog = dialog;
    }
    public VolumeOperationThread(int operation, StorageArrayFacade facade, 
            VolumeInfo[] volumes, boolean readCacheEnabled, boolean writeCacheEnabled,
            boolean writeCacheMirroringEnabled, boolean writeCacheNoBatteryEnabled,
            int multiplier, VolumeOperationProgressDialog dialog) {
        // The four-argument this() call resolves to the VolumeInfo[] overload, the more specific
        // one, so m_Volumes is set as well as m_VolumesToDelete.
        this(operation, facade, volumes, dialog);
        m_ReadCacheEnabled = readCacheEnabled;
        m_WriteCacheEnabled = writeCacheEnabled;
        m_WriteCacheMirroringEnabled = writeCacheMirroringEnabled;
        m_WriteCacheNoBatteryEnabled = writeCacheNoBatteryEnabled;
        m_Multiplier = multiplier;
    }

    public VolumeOperationThread(int operation, StorageArrayFacade facade, 
            VolumeInfo[] volumes, int priority, VolumeOperationProgressDialog dialog) {
        // One priority is applied to every listed volume that does not already have it.
        this(operation, facade, volumes, dialog);
        m_ModificationPriority = priority;
    }
    
    public VolumeOperationThread(int operation, StorageArrayFacade facade,
            VolumeMapping[] mappings, Object client,
            VolumeOperationProgressDialog dialog) {            
        // For ADD_VOLUME_MAPPING: m_Client is passed unchanged to createLUNMapping() for every
        // mapping.
        m_Operation = operation;
        m_Facade = facade;
        m_Mappings = mappings;
        m_Client = client;
        m_Dialog = dialog;
    }
    
    public VolumeOperationThread(int operation, StorageArrayFacade facade,
            VolumeInfo[] volumes, boolean enableMediaScan, 
            boolean enableParityScan, 
            VolumeOperationProgressDialog dialog) {
        this(operation, facade, volumes, dialog);
        m_MediaScanParams = new VolumeMediaScanParams();
        m_MediaScanParams.setEnable(enableMediaScan);
        // Parity validation is kept only when media scan is on: (false, true) stores enable=false
        // and parity=false, while (true, true) stores both as true.
        if (enableMediaScan)
            m_MediaScanParams.setParityValidationEnable(enableParityScan);
        else
            m_MediaScanParams.setParityValidationEnable(false);
    }
    
    public VolumeOperationThread(int operation, StorageArrayFacade facade, 
            VolumeInfo[] volumes, VolumeOperationProgressDialog dialog) {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        // The same array is kept typed, for the change methods, and as Object[], for
        // deleteVolumes().
        m_VolumesToDelete = (Object[])volumes;
        m_Volumes = volumes;
        m_Dialog = dialog;
    }
    
    public VolumeOperationThread(int operation, StorageArrayFacade facade, 
            String[] baseMirrorVolumeNames, MirrorProxyVolumeInfo[] mirrors, VolumeOperationProgressDialog dialog) {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_Dialog = dialog;
        m_MirrorProxys = mirrors;
        // baseMirrorVolumeNames[i] is the name reported when mirrors[i] fails, so it must be at
        // least as long as mirrors.
        m_MirrorBaseVolumeNames = baseMirrorVolumeNames;
    }

    public VolumeOperationThread(int operation, StorageArrayFacade facade,
                                 MirrorProxyVolumeInfo[] mirrors, int destPriority,
                                 boolean setAutoSync, VolumeOperationProgressDialog dialog) {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_Mirrors = mirrors;
        m_Dialog = dialog;
        // For CHANGE_MIRROR_SYNC_PRIORITY: the same priority and auto-resync flag are sent to
        // every mirror.
        m_SyncPriority = destPriority;
        m_ShouldSetAutoSync = setAutoSync;
    }

    public VolumeOperationThread(int operation, StorageArrayFacade facade,
                                 VolumeCopyInfo[] volCopyInfos, int priority,
                                 VolumeOperationProgressDialog dialog) {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_VolumeCopyInfos = volCopyInfos;
        m_Dialog = dialog;
        // For CHANGE_VOLUME_COPY_PRIORITY; copies already at this priority are skipped.
        m_VolumeCopyPriority = priority;
    }
    
    public VolumeOperationThread(int operation, StorageArrayFacade facade,
                                 VolumeCopyInfo[] volCopyInfos, VolumeOperationProgressDialog dialog) {
        m_Cancel = false;                                         
        m_Operation = operation;
        m_Facade = facade;
        // For REMOVE_VOLUME_COPY_ENTRIES; every listed copy is removed with no check first.
        m_VolumeCopyInfos = volCopyInfos;
        m_Dialog = dialog;
    }
    
    public void run() {
        switch (m_Operation) {
            case DELETE_VOLUMES:    
            case DELETE_VOLUME_GROUP:
            case DELETE_ALL_VOLUMES:
                // The delete and mirror-removal paths are the only ones that show mirror error
                // boxes, so the progress dialog is made their first parent before the work starts.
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
                // An unhandled code closes the dialog directly rather than through
                // operationComplete().
                m_Dialog.dispose();
        }
    }
    
    public void cancelOperation() {
        // Only raises the flag; the running loop stops at its next check and skips
        // operationComplete().
        m_Cancel = true;
    }
    
    public void incrementCompletedVolumes() {
        // Posted with invokeLater so the dialog is touched only on the event thread. The loops
        // call this once per item, whether the item was changed, skipped or failed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_Dialog.incrementCompletedVolumes();
            }
        });
    }
    
    public void volumeFailed(String volumeName) {
        // The name is wrapped in a FailVolumeTask and posted to the event thread.
        SwingUtilities.invokeLater(new FailVolumeTask(volumeName, m_Dialog));
    }
    
    public void operationComplete() {
        // Posted after the loop, so on the event queue it follows every progress and failure
        // update this thread posted before it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_Dialog.operationComplete();
            }
        });
    }
	
	public ArrayList getFailedVolumes() {
		// Null until deleteVolumes() has run; after that, holds the elements whose deleteVolume
		// call threw.
		return m_FailedVolumes;
	}
    
    private void deleteVolumes() {
        // For each element, stops related volume copies, drops a primary mirror and then deletes
        // the volume. Cleanup failures other than an invalid password are traced or ignored and
        // never stop the deletion. An invalid password returns at once and leaves the remaining
        // items untouched.
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        
        m_FailedVolumes = new ArrayList();
        m_MOFExceptions = new ArrayList();
        for (int regVols = 0; !m_Cancel && regVols < m_VolumesToDelete.length; regVols++) {
            VolumeInterface vi = (VolumeInterface)m_VolumesToDelete[regVols];
                
            // Refreshes the interface from the array's current state with a fresh
            // getStorageArrayInfo() call. Null means the volume is no longer found: cleanup is
            // then skipped, but deleteVolume is still tried with the original element.
            vi = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(vi.getSymbolReference());
            if (vi != null)     {            
                int type = vi.getVolumeType();
                VolumePerms perms = vi.getPerms();
                
                // stop volume copies where volume being deleted is involved
                if ((type == 0 || type == 3) &&  perms.getWritable()) {
                    // Runs only for types 0 and 3 with writable perms. Copies are looked up by the
                    // original element's reference, and only those where it is source or target
                    // are handled.
                    VolumeCopyInfo[] volumeCopies = saInfo.getVolumeCopyInfosFor(
                                                                 ((VolumeInterface)m_VolumesToDelete[regVols]).getSymbolReference());
                    
                    
                    // A null result is treated as having no copies.
                    for (int volumeCopyIndex = 0; volumeCopies != null && volumeCopyIndex < volumeCopies.length; volumeCopyIndex++) {
                        VolumeCopyInfo volumeCopyInfo = volumeCopies[volumeCopyIndex];
                        // removing all volume copies
                        if (((VolumeInterface)m_VolumesToDelete[regVols]).getReference().equals(volumeCopyInfo.getSourceVolume()) 
                            || ((VolumeInterface)m_VolumesToDelete[regVols]).getReference().equals(volumeCopyInfo.getTargetVolume())) {
                            
                            // a copy in status 1 ends the scan of this volume's copies
                            if (volumeCopyInfo.getStatus().getValue() == 1) { 
                                // Any copies after this one in the array are left in place.
                                break;
                            }

                            try { 
                                // A failure here other than an invalid password is only traced, so
                                // the volume is still deleted below.
                                m_Facade.removeVolumeCopy(volumeCopyInfo);
                            } catch (ManagementOperationFailedException removeVolumeCopyException) {
                                // invalid password entered
                                if (isPasswordInvalid(removeVolumeCopyException)) {
                                    return;
                                }
                                
                                // some other error occurred
                                Trace.println(
                                    79, 
                                    "VolumeOperationThread.deleteVolumes - removeVolumeCopy or stopVolumeCopy call failed, " + removeVolumeCopyException);
                            }
                        }
                    }
                }
                
                // if the volume is a regular volume, delete any mirror-related information
                if (type == 0) {
                    // check if the volume to be deleted is part of a volume group with a metadata volume
                    if (saInfo.getMetadataVolumeInfoFor((VolumeInfo) m_VolumesToDelete[regVols]) != null)
                        m_VolGroupHasMetadataVol = true;
                    
                    // remove this mirror if it's a primary
                    MirrorProxyVolumeInfo mirror = saInfo.getMirrorProxyVolumeInfoFor((VolumeInfo) m_VolumesToDelete[regVols]);
                    if (mirror != null && mirror.getLocalRole().getValue() == 0) {
                        // A failure other than 167 is neither traced nor reported, and deletion of
                        // the volume goes on.
                        try {
                            m_Facade.deleteMirror(mirror);
                        } catch (ManagementOperationFailedException deleteMirrorException) {
                            // invalid password entered
                            if (isPasswordInvalid(deleteMirrorException)) {
                                return;
                            }
                            
                            // 167: only the local side of the mirror was deleted
                            if (deleteMirrorException.getJALReturnCode().getValue() == 167) {
                                // keep track of these exceptions for later
                                m_MirrorRemovalFailed.addElement(mirror);
                                Trace.println(
                                    79, 
                                    "VolumeOperationThread.deleteVolumes - deleteMirror call failed, " + deleteMirrorException);
                            }
                        }
                    }            
                }
           }
           
            // delete the volume
            try {
                // Runs even when the lookup found nothing or cleanup failed; only this call's
                // failure marks the volume as failed.
                m_Facade.deleteVolume(((VolumeInterface)m_VolumesToDelete[regVols]).getSymbolReference());
            } catch(ManagementOperationFailedException deleteVolumeException) {
                // invalid password entered
                if (isPasswordInvalid(deleteVolumeException)) {
                    return;
                }
                
                // Reported to the dialog at once and also kept, with its exception, for
                // getResultsPanel().
                volumeFailed(((VolumeInterface)m_VolumesToDelete[regVols]).getDisplayLabel());
                
                m_FailedVolumes.add(m_VolumesToDelete[regVols]);
                m_MOFExceptions.add(deleteVolumeException);
                Trace.println(
                    79, 
                    "VolumeOperationThread.deleteVolumes - deleteVolume (snap or other) call failed, " + deleteVolumeException);
            }
                
            // update progress dialog
            incrementCompletedVolumes();
        } 
        
         // we were not cancelled, report mirrors whose remote side could not be removed
        if (!m_Cancel) {
            // Reached only when the loop finished uncancelled. Each deferred mirror gets its own
            // error box, and invokeAndWait lets each box's runnable finish before the next message
            // is built.
            for (int ii = 0; ii < m_MirrorRemovalFailed.size(); ii++) {
                m_ErrorString = getStringForRemoveMirrorFailed((MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(ii));

                    try {
                        SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
                    } catch (Exception e) {
                        // A failure to show one box is traced, and the next box is still tried.
                        Trace.println(79, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");
                        Trace.printStackTrace(79, e);
                    }                    

            }
            operationComplete();
        }
    }
    
    private void redistributeVolumes() {
        ControllerInfo preferred;
        
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        // Moves each volume not owned by its preferred controller back to that controller.
        // Example: three volumes with one already on its preferred controller give two
        // assignVolumeOwnership calls but three progress increments.
        for (int volumes = 0; !m_Cancel && volumes < m_Volumes.length; volumes++) {
            if (!m_Volumes[volumes].getCurrentManagerInfo().equals(m_Volumes[volumes].getPreferredManagerInfo())) {
                // The target controller is looked up from the preferred manager reference in the
                // array snapshot taken at the start.
                preferred = saInfo.getControllerInfoFor(m_Volumes[volumes].getPreferredManager());
                try {
                    m_Facade.assignVolumeOwnership(m_Volumes[volumes], preferred);
                } catch (ManagementOperationFailedException e) {
        			// invalid password entered
        			if (isPasswordInvalid(e)) {
        				return;
        			}
        			
                    volumeFailed(m_Volumes[volumes].getUserAssignedLabel());
                }
            }
            incrementCompletedVolumes();
        }
        
        if (!m_Cancel) {
            operationComplete();
        }
    }

    private void changeVolumePriority() {
        // priorities to change
        for (int volumes = 0; !m_Cancel && volumes < m_Volumes.length; volumes++) {
            // setVolumeParams is called only where getReconPriority() differs from the requested
            // value; matching volumes still count as completed.
            if (m_Volumes[volumes].getReconPriority() != m_ModificationPriority) {
                try {
                    m_Facade.setVolumeParams(m_Volumes[volumes], m_ModificationPriority);
                } catch (ManagementOperationFailedException e) {
					// invalid password entered
					if (isPasswordInvalid(e)) { 
						return;
					}
					
                    volumeFailed(m_Volumes[volumes].getUserAssignedLabel());
                }
            }
            incrementCompletedVolumes();
        }
        
        if (!m_Cancel) {
            operationComplete();
        }
    }
    
    private void changeVolumeCacheSettings() {
        // caches to change
        for (int volumes = 0; !m_Cancel && volumes < m_Volumes.length; volumes++) {
            VolumeCache cache = m_Volumes[volumes].getCache();
            // All five settings are written when any one of them differs. A volume that matches on
            // four flags but has another multiplier still gets the full set.
            if (cache.getReadCacheEnable() != m_ReadCacheEnabled || 
                cache.getWriteCacheEnable() != m_WriteCacheEnabled || 
                cache.getMirrorEnable() != m_WriteCacheMirroringEnabled || 
                cache.getCwob() != m_WriteCacheNoBatteryEnabled ||
                cache.getReadAheadMultiplier() != m_Multiplier) {
                
                // The object returned by getCache() is updated in place and then sent as the new
                // parameters.
                cache.setReadCacheEnable(m_ReadCacheEnabled);
                cache.setWriteCacheEnable(m_WriteCacheEnabled);
                cache.setMirrorEnable(m_WriteCacheMirroringEnabled);
                cache.setCwob(m_WriteCacheNoBatteryEnabled);
                cache.setReadAheadMultiplier(m_Multiplier);
                
                try {
                    m_Facade.setVolumeCacheParams(m_Volumes[volumes], cache);
                } catch (ManagementOperationFailedException e) {
					// invalid password entered
					if (isPasswordInvalid(e)) { 
						return;
					}
					
                    volumeFailed(m_Volumes[volumes].getUserAssignedLabel());
                }
            }
            
            // update progress dialog
            incrementCompletedVolumes();
        }
        
        if (!m_Cancel) {
            operationComplete();
        }
    }
    
    private void changeVolumeMediaScanSettings() {
        for (int volumes = 0; !m_Cancel && volumes < m_Volumes.length; volumes++) {
            VolumeMediaScanParams params = m_Volumes[volumes].getMediaScan();
            // Only the enable and parity flags are compared, and the same m_MediaScanParams object
            // is sent for each volume that differs.
            if (params.getEnable() != m_MediaScanParams.getEnable() || 
                params.getParityValidationEnable() != m_MediaScanParams.getParityValidationEnable()) {
                
                try {
                    m_Facade.setVolumeMediaScanParams(m_Volumes[volumes], m_MediaScanParams);
                } catch (ManagementOperationFailedException e) {
					// invalid password entered
					if (isPasswordInvalid(e)) { 
						return;
					}
					
                    volumeFailed(m_Volumes[volumes].getUserAssignedLabel());
                }
            }
            
            // update progress dialog
            incrementCompletedVolumes();
        }
        
        if (!m_Cancel) {
            operationComplete();
        }
    }
    
    private void addVolumeMapping() {
        AbstractVolRef volRef = null;
        String volDisplayName = null;
        
        // One LUN mapping is created per entry, with no check for an existing one; each failure is
        // reported under the entry's volume name.
        for (int x = 0; !m_Cancel && x < m_Mappings.length; x++) {
            volRef = m_Mappings[x].getAbstractVolumeRef();
            volDisplayName = m_Mappings[x].getVolumeName();
            
            try {
                m_Facade.createLUNMapping(volRef, m_Mappings[x].getLUN(), ALL_PERMISSIONS, m_Client);
            } catch (ManagementOperationFailedException e) {
				// invalid password entered
				if (isPasswordInvalid(e)) { 
					return;
				}
				
                volumeFailed(volDisplayName);
            }
            
            // update progress dialog
            incrementCompletedVolumes();
        }
        
        if (!m_Cancel) {
            operationComplete();
        }
    }
    
    private void removeMirrorRelationships() {
        for (int x = 0; !m_Cancel && x < m_MirrorProxys.length; x++) {            
            try {
                m_Facade.deleteMirror(m_MirrorProxys[x]);
            } catch (ManagementOperationFailedException e) {
				// invalid password entered
				if (isPasswordInvalid(e)) { 
					return;
				}
				
                // A 167 failure is deferred to the error boxes after the loop and is not reported
                // as an item failure; any other failure is reported under the matching base volume
                // name.
                if (e.getJALReturnCode().getValue() == 167) {
                    m_MirrorRemovalFailed.addElement(m_MirrorProxys[x]);
                } else {
                    volumeFailed(m_MirrorBaseVolumeNames[x]);
                }
            }
            
            // update progress dialog
            incrementCompletedVolumes();
        }        
        
        // Same deferred reporting as at the end of deleteVolumes(): one error box per deferred
        // mirror, each waited for through invokeAndWait, then operationComplete().
        if (!m_Cancel) {
            // if some forced removals failed, display these first
            for (int x = 0; x < m_MirrorRemovalFailed.size(); x++) {
                m_ErrorString = getStringForRemoveMirrorFailed((MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(x));

                    try {
                        SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
                    } catch (Exception e) {
                        // A failure to show one box is traced, and the remaining boxes are still
                        // tried.
                        Trace.println(79, "Remove RVM: exception caught when SwingUtilities tried to display errors.");
                        Trace.printStackTrace(79, e);
                    }                    

            }
            operationComplete();
        }
    }

    private void changeVolumeCopyPriority() {
         for (int vcCounter = 0; !m_Cancel && vcCounter < m_VolumeCopyInfos.length; vcCounter++) {

            // Copies already at the requested priority are skipped. Each copy's current
            // idle-target write protection is passed back, so only the priority changes.
            if (m_VolumeCopyInfos[vcCounter].getCopyPriority().getValue() != m_VolumeCopyPriority) {
                try {
                    m_Facade.setVolumeCopyParams(m_VolumeCopyInfos[vcCounter], 
                                                 new VolumeCopyPriority(m_VolumeCopyPriority), 
                                                 m_VolumeCopyInfos[vcCounter].getIdleTargetWriteProt());
                } catch (ManagementOperationFailedException e) {
                    // invalid password entered
                    if (isPasswordInvalid(e)) {
                        return;
                    }
                    
                    // The failure label joins the source and target display labels with a comma,
                    // e.g. "A, B"; both info objects must be VolumeInterface.
                    volumeFailed(((VolumeInterface)m_VolumeCopyInfos[vcCounter].getSourceObjectInfo()).getDisplayLabel() + 
                                 ", " +
                                 ((VolumeInterface)m_VolumeCopyInfos[vcCounter].getTargetObjectInfo()).getDisplayLabel());
                }
            }
            
            incrementCompletedVolumes();
        }
        
        if (!m_Cancel) {
            operationComplete();
        }
    }

    private void removeVolumeCopyEntries() {
        // Removes every listed copy relationship without a status check; failures are labelled as
        // in changeVolumeCopyPriority().
        for (int vcCounter = 0; !m_Cancel && vcCounter < m_VolumeCopyInfos.length; vcCounter++) {

            try { 
                m_Facade.removeVolumeCopy(m_VolumeCopyInfos[vcCounter]);
            } catch (ManagementOperationFailedException e) {
                // invalid password entered
                if (isPasswordInvalid(e)) {
                    return;
                }
                
                volumeFailed(((VolumeInterface)m_VolumeCopyInfos[vcCounter].getSourceObjectInfo()).getDisplayLabel() + 
                             ", " +
                             ((VolumeInterface)m_VolumeCopyInfos[vcCounter].getTargetObjectInfo()).getDisplayLabel());
            }
            incrementCompletedVolumes();
        }
        
        if (!m_Cancel) {
            operationComplete();
        }
    }
    
    
    public boolean isVolGroupContainsMetadatVol() {
    	// True once deleteVolumes() has met a type 0 volume with metadata volume info; false
    	// otherwise, including after any other operation.
    	return m_VolGroupHasMetadataVol;
    }
    
    
    public Window getParentWindowToLock() {
    	// Null unless run() took a delete or mirror-removal path; after error boxes it is the last
    	// box shown.
    	return m_ParentWindowToLock;
    }
    
    public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo mirror) {
        String retVal;
        // Builds the 167 message from three arguments: the code as text, the remote array's name
        // and the remote volume label, passed through MessageFormat. Example: with no service
        // broker, args[1] stays null and becomes the PROFILE_MIRROR_ARRAY_UNNAMED text. A broker
        // without a device for the remote WWN gives NOT_AVAILABLE, and a found device with an
        // empty name also falls back to unnamed.
        Object[] args = {null, null, null};
        ServiceBroker broker = m_Facade.getServiceBroker();
        
        args[0] = Integer.toString(167);
        // The remote array id is matched against the broker's devices by WWN.
        byte[] baSAId = mirror.getRemoteSAID();
        
        if (broker != null) {
            if (broker.getDeviceWithWWN(baSAId) == null) {
                args[1] = SamResource.getString("NOT_AVAILABLE");
            } else {
                args[1] = broker.getDeviceName(broker.getDeviceWithWWN(baSAId));
            }
        }

        if (args[1] == null || args[1].equals("")) {
            args[1] = SamResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
        }

        // get the volume label of the remote volume
        args[2] = mirror.getRemoteUserLabel();

        // build the message
        retVal = MessageFormat.format(SamResource.getGlobalString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"), args);

        return retVal;
    }
    
    /**
     * Change the sync priority and auto-sync settings for an array of mirrors
     */
    private void changeMirrorSyncPriority() {
        MirrorProxyVolumeInfo mirror = null;
        boolean problemSettingSyncMethod = false;
        // Sets the sync priority and then the auto-resync flag on each mirror; if the first call
        // throws, the second is not tried for that mirror.
        for (int iIndex = 0; iIndex < m_Mirrors.length && !m_Cancel; iIndex++) {
            mirror = m_Mirrors[iIndex];
            try {
                m_Facade.setMirrorSyncPriority(mirror, m_SyncPriority);
                m_Facade.setAutoResync(mirror, m_ShouldSetAutoSync);
            } catch (ManagementOperationFailedException e) {
                // invalid password entered
                if (isPasswordInvalid(e)) {
                    return;
                }
                
                // A 178 failure is not reported per mirror. It only raises a flag, so one message
                // box covers all such mirrors after the loop.
                if (e.getJALReturnCode().getValue() == 178) {
                    problemSettingSyncMethod = true;
                } else {
                    volumeFailed(((VolumeInfo)m_Mirrors[iIndex].getBaseVolumeInfo()).getUserAssignedLabel());
                }
            }
            incrementCompletedVolumes();
        }
        // Checked before m_Cancel, so the box appears even when the loop was cancelled.
        if (problemSettingSyncMethod) {
            MessageBox mb = new MessageBox(m_Dialog, Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_TITLE"),
                    Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_MESSAGE"),
                    2, 4, 10);
            mb.setVisible(true);
        }
        if (!m_Cancel) {
            operationComplete();
        }
        
        
    }
    
    /**
     * Gets an array of three localized strings for this
     * VolumeInterface and ManagementOperationFailedException.
     * Strings pertain to a failed volume, why it failed, and how to fix it.
     */
    private String [] getFailedVolumeStrings(VolumeInterface vi, ManagementOperationFailedException moe) {
        // Returns {display label, cause, recovery}. Known return codes map to fixed resource keys,
        // several of them sharing RECOVERY_WAIT; for example, code 37 gives the volume-offline
        // pair. Any other code uses SamResource's error text for the code and an empty recovery
        // string.
        String [] retVal = new String[3];
        
        retVal[0] = vi.getDisplayLabel();
        String problem, recovery;
        switch (moe.getJALReturnCode().getValue()) {
            case 19:
                problem = Resource.getString("CAUSE_INVALID_REQUEST");
                recovery = Resource.getString("RECOVERY_WAIT");
                break;
                
            case 235:
                problem = Resource.getString("CAUSE_GHOST_UNREADABLE_SECTORS");
                recovery = Resource.getString("RECOVERY_GHOST_UNREADABLE_SECTORS");
                break;
                
            case 16:
            // 16 and 219 share the reservation-conflict texts.
            case 219:
                problem = Resource.getString("CAUSE_RESERVATION_CONFLICT");
                recovery = Resource.getString("RECOVERY_RESERVATION_CONFLICT");
                break;
                
            case 216:
                problem = Resource.getString("CAUSE_WRITE_PROTECT");
                recovery = Resource.getString("RECOVERY_WRITE_PROTECT");
                break;

            case 21:
                problem = Resource.getString("CAUSE_VOLUME_FORMATTING");
                recovery = Resource.getString("RECOVERY_WAIT");
                break;

            case 37:
                problem = Resource.getString("CAUSE_VOLUME_OFFLINE");
                recovery = Resource.getString("RECOVERY_VOLUME_OFFLINE");
                break;
                
            case 185:
                problem = Resource.getString("CAUSE_MIRROR_REPOSITORY");
                recovery = Resource.getString("RECOVERY_MIRROR_REPOSITORY");
                break;
                
            case 194:
                problem = Resource.getString("CAUSE_COPY_ACTIVE");
                recovery = Resource.getString("RECOVERY_WAIT");
                break;
                
            case 11:
                problem = Resource.getString("CAUSE_VOLUME_RECONFIGURING");
                recovery = Resource.getString("RECOVERY_WAIT");
                break;
                
            default:
                problem = SamResource.getErrorString(moe.getJALReturnCode());
                recovery = "";
                break;
        }
        retVal[1] = problem;
        retVal[2] = recovery;
        return retVal;
    }
    
    /**
     * check if password is invalid...kill dialog if so.
     *
     * @param moe the ManagementOperationFailedException
     * @return true if password is invalid, false otherwise
     */
    private boolean isPasswordInvalid(ManagementOperationFailedException moe) {
        // Return code 30 is the only code treated as an invalid password. It also cancels the
        // dialog, and every caller returns at once, so no further items run and
        // operationComplete() is not posted.
        if (moe.getJALReturnCode().getValue() == 30) {
            Trace.println(79, "VolumeOperationThread - invalid password ");
            m_Dialog.cancel();
            return true;
        }
        return false;
    }
    
    
    public JPanel getResultsPanel() {        
        // Builds a read-only styled report of failed deletions: three bold-label and value pairs
        // per volume, with a blank line between entries but not before the first. The report is
        // empty if deleteVolumes() never ran or nothing failed.
        JPanel resultsPanel = new JPanel(new BorderLayout());
        // formatted text strings
        String noLongerMapped = Resource.getString("UNDELETABLE_VOLUME");
        String causeString = Resource.getString("DELETE_REASON");
        String recoveryString = Resource.getString("DELETE_RECOVERY_STEPS");
        
        ErrorDocument errDoc = new ErrorDocument();
        
        String [] errorFields;
        boolean firstPass = true;
       
        // The m_MOFExceptions.get(ii) call below relies on the two lists being filled together in
        // deleteVolumes().
        for (int ii = 0; m_FailedVolumes != null && ii < m_FailedVolumes.size(); ii++) {
            errorFields = getFailedVolumeStrings(
                (VolumeInterface)m_FailedVolumes.get(ii), 
                ((ManagementOperationFailedException)m_MOFExceptions.get(ii)));
            
            if (firstPass == false) {
                errDoc.insertNormal("\n\n");
            } else {
                firstPass = false;
            }
            errDoc.insertBold(noLongerMapped);
            errDoc.insertNormal(errorFields[0] + "\n" );
            
            errDoc.insertBold(causeString);
            errDoc.insertNormal(errorFields[1] + "\n");
            
            errDoc.insertBold(recoveryString);
            errDoc.insertNormal(errorFields[2]);
        }
        // A JTextPane is used because it renders the document's mixed bold and normal runs.
        JTextComponent errorHTML = new JTextPane(errDoc);                
        errorHTML.setEditable(false);

        JScrollPane scrollPane = new JScrollPane(errorHTML);
        // Adds 10-pixel left and right margins; the preferred size of 400 by 100 leaves longer
        // reports to the scroll pane.
        resultsPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        resultsPanel.add(scrollPane);
        resultsPanel.setPreferredSize(new Dimension(400, 100));    
        return resultsPanel;
    }
    
    /**
     * Run on the event thread through invokeAndWait. It shows m_ErrorString in an error box
     * parented to m_ParentWindowToLock, then makes that box the parent for the next one, so
     * consecutive boxes stack on each other.
     */
    class TasksWithMirrorsCompleted implements Runnable {    
        public void run() {
            ParentModalDialog mb = new MessageBox(m_ParentWindowToLock,
                                        SamResource.getGlobalString("ERROR"), 
                                        m_ErrorString, 
                                        18, 4, 10);
            mb.setVisible(true);
            m_ParentWindowToLock = mb; // lock parent
        }
    }
    
    /**
     * Document to hold error message list
     */
    private final static class ErrorDocument extends DefaultStyledDocument {
        /**
         * m_Normal is the shared default style. m_Bold is added to this document as a child of it
         * with bold set, so the two differ only in weight.
         */
        private Style m_Normal;
        private Style m_Bold;
               
        ErrorDocument() {                    
            m_Normal = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);     
            
            m_Bold = addStyle("bold", m_Normal);
            StyleConstants.setBold(m_Bold, true);                        
        }
        
        public void insertBold(String text) {
            try {
                // Always appends at the current end. A BadLocationException is only traced, and
                // that text is dropped.
                insertString(getLength(), text, m_Bold);
            } catch (BadLocationException ble) {
                Trace.println(79, "Document insertBold() error " + ble.toString());
            }
        }
        
        public void insertNormal(String text) {
            try {
                // Same append rule as insertBold(), using the plain style.
                insertString(getLength(), text, m_Normal);
            } catch (BadLocationException ble) {
                Trace.println(79, "Document insertNormal() error " + ble.toString());
            }            
        }
    }

    /**
     * Reports a failed volume to the progress dialog.
     */
    class FailVolumeTask implements Runnable {
        /**
         * The copy made by new String(...) throws NullPointerException on the calling thread if
         * the name is null, before anything is queued.
         */
        String m_VolumeName;
        /**
         * The dialog reference is passed in and held here, separate from the outer class's field
         * of the same name.
         */
        VolumeOperationProgressDialog m_Dialog;

        public FailVolumeTask(String volumeName, VolumeOperationProgressDialog dialog) {
            m_VolumeName = new String(volumeName);
            m_Dialog = dialog;
        }

        public void run() {
            // Runs on the event thread, after the invokeLater call that posted it.
            m_Dialog.volumeOperationFailed(m_VolumeName);
        }
    }
}

// End of VolumeOperationThread.java
