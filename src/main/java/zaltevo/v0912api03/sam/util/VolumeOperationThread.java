/*
 * Runs one bulk storage-array operation on a background thread and reports progress to a
 * VolumeOperationProgressDialog. The integer operation code passed to a constructor selects which
 * private loop run() calls: deleting volumes, moving volumes to their preferred controller,
 * changing volume settings, adding LUN mappings, removing mirrors, or changing or removing volume
 * copies. Each loop makes one StorageArrayFacade call per item, checks the cancel flag before each
 * item and posts progress and failure updates to the Swing event thread with invokeLater.
 * Mirror-removal errors are shown afterwards as a chain of message boxes through invokeAndWait.
 * Delete failures are kept in two parallel lists that getResultsPanel later turns into a styled
 * text report.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.VolumeCache;
import zaltevo.v0912api03.symbol.VolumeCopyPriority;
import zaltevo.v0912api03.symbol.VolumeMediaScanParams;
import zaltevo.v0912api03.symbol.VolumePerms;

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

/**
 * A single-use worker: each instance holds the inputs for one operation and is meant to be started
 * once; the dialog calls cancelOperation, getFailedVolumes, getResultsPanel and the other getters
 * from outside.
 */
public class VolumeOperationThread extends Thread 
{
   /**
    * Operation codes for run(); the constructor used must fill the fields that the chosen code's
    * loop reads, or that loop will dereference a null array.
    */
   public static final int DELETE_VOLUMES              = 0;
   public static final int REDISTRIBUTE_VOLUMES        = 1;
   public static final int CHANGE_PRIORITY             = 4;   
   public static final int CHANGE_CACHE                = 5;   
   public static final int CHANGE_MEDIA_SCAN           = 6;
   public static final int ADD_VOLUME_MAPPING          = 7;   
   public static final int REMOVE_MIRROR_RELATIONSHIPS = 8;   
   public static final int CHANGE_MIRROR_SYNC_PRIORITY = 9;
   public static final int DELETE_VOLUME_GROUP         = 10;   
   public static final int DELETE_ALL_VOLUMES          = 11;   
   public static final int CHANGE_VOLUME_COPY_PRIORITY = 12; 
   public static final int REMOVE_VOLUME_COPY_ENTRIES  = 13;
   
   /**
    * Permission value passed unchanged to createLUNMapping for every mapping that addVolumeMapping
    * creates.
    */
   private static final int ALL_PERMISSIONS = 15;

   /**
    * Set from another thread by cancelOperation and checked before each item; once it is set, a
    * loop stops and operationComplete is never posted.
    */
   private boolean                            m_Cancel = false;
   private boolean                            m_ReadCacheEnabled;
   private boolean                            m_WriteCacheEnabled;
   private boolean                            m_WriteCacheMirroringEnabled;
   private boolean                            m_WriteCacheNoBatteryEnabled;
   private int                                m_Operation;
   private int                                m_ModificationPriority;
   /**
    * Read-ahead multiplier applied by changeVolumeCacheSettings together with the four cache flags
    * above.
    */
   private int                                m_Multiplier;
   private ControllerInfo                     m_NewOwner;
   private StorageArrayFacade                 m_Facade;
   /**
    * Read by the redistribute, priority, cache and media-scan loops; the deletion constructor
    * leaves it null.
    */
   private VolumeInfo[]                       m_Volumes;
   /**
    * Elements are cast to VolumeInterface, and for volume type 0 also to VolumeInfo, inside
    * deleteVolumes.
    */
   private Object[]                           m_VolumesToDelete;
   /**
    * Created only by deleteVolumes; entry i of this list and entry i of m_MOFExceptions describe
    * the same failed deletion, and getResultsPanel depends on that pairing.
    */
   private ArrayList                          m_FailedVolumes;
   private ArrayList                          m_MOFExceptions;
   private MirrorProxyVolumeInfo[]            m_MirrorProxys;
   /**
    * Index-aligned with m_MirrorProxys: the name at index i labels the failure of mirror i in
    * removeMirrorRelationships.
    */
   private String[]                           m_MirrorBaseVolumeNames;
   private VolumeMediaScanParams              m_MediaScanParams;
   private VolumeOperationProgressDialog      m_Dialog;
   /**
    * Owner for the next error message box; each box shown by TasksWithMirrorsCompleted replaces
    * it, so later boxes are parented on the one shown before them.
    */
   private Window                             m_ParentWindowToLock;
   /**
    * Mirrors whose deleteMirror call failed with return code 167; one message box is shown for
    * each entry once the loop finishes without cancellation.
    */
   private Vector                             m_MirrorRemovalFailed = new Vector();
   private VolumeMapping[]                    m_Mappings;
   private Object                             m_Client;
   private MirrorProxyVolumeInfo[]            m_Mirrors;
   private int                                m_SyncPriority;
   private boolean                            m_ShouldSetAutoSync;
   private VolumeCopyInfo[]                   m_VolumeCopyInfos;
   private int                                m_VolumeCopyPriority;
   /**
    * Set by deleteVolumes when any type-0 volume has metadata-volume info in the array; read
    * through isVolGroupContainsMetadatVol.
    */
   private boolean                            m_VolGroupHasMetadataVol = false;
   /**
    * Message text handed from the worker to TasksWithMirrorsCompleted; it is rewritten before each
    * invokeAndWait, so each box reads the text set just before it.
    */
   private String                             m_ErrorString;
   
   /**
    * Stores the same array as both the volume list and the deletion list, so this constructor
    * serves both the deletion codes and the per-volume setting loops.
    */
   public VolumeOperationThread(int operation, StorageArrayFacade facade, 
                                VolumeInfo[] volumes,
                                VolumeOperationProgressDialog dialog)
   {
      m_Operation = operation;
      m_Facade = facade;
      m_Volumes = volumes;
      m_VolumesToDelete = volumes;
      m_Dialog = dialog;
   }
   /**
    * Fills only the deletion list; m_Volumes stays null, so only the deletion codes can be run
    * from an instance built here.
    */
   public VolumeOperationThread(int operation, StorageArrayFacade facade, 
                                Object[] volumesToDelete,
                                VolumeOperationProgressDialog dialog)
   {
      m_Operation = operation;
      m_Facade = facade;
      m_VolumesToDelete = volumesToDelete;
      m_Dialog = dialog;
   }

   /**
    * For ADD_VOLUME_MAPPING: the mappings plus the client object that every createLUNMapping call
    * receives.
    */
   public VolumeOperationThread(int operation, StorageArrayFacade facade, 
                                VolumeMapping[] mappings, Object client,
                                VolumeOperationProgressDialog dialog)
   {
      m_Operation = operation;
      m_Facade = facade;
      m_Mappings = mappings;
      m_Client = client;
      m_Dialog = dialog;
   }
   
   /**
    * For CHANGE_PRIORITY; the priority is compared with each volume's reconstruction priority and
    * sent only where they differ.
    */
   public VolumeOperationThread(int operation, StorageArrayFacade facade, 
                                VolumeInfo[] volumes, 
                                int modificationPriority, VolumeOperationProgressDialog dialog)
   {
      this(operation, facade, volumes, dialog);
      m_ModificationPriority = modificationPriority;
   }
   
   /**
    * For CHANGE_CACHE; the four flags and the multiplier become the target cache settings for
    * every volume.
    */
   public VolumeOperationThread(int operation, StorageArrayFacade facade, 
                                VolumeInfo[] volumes, 
                                boolean readCacheState, boolean writeCacheState, 
                                boolean mirror, boolean cwob, int multiplier,
                                VolumeOperationProgressDialog dialog)
   {
      this(operation, facade, volumes, dialog);
      m_ReadCacheEnabled           = readCacheState;
      m_WriteCacheEnabled          = writeCacheState;
      m_WriteCacheMirroringEnabled = mirror;
      m_WriteCacheNoBatteryEnabled = cwob;
      m_Multiplier                 = multiplier;
   }
   
   /**
    * For CHANGE_MEDIA_SCAN; builds one shared params object that is sent unchanged to every volume
    * needing a change.
    */
   public VolumeOperationThread(int operation, StorageArrayFacade facade, 
                                VolumeInfo[] volumes, 
                                boolean enable, boolean parity, VolumeOperationProgressDialog dialog)
   {
      this(operation, facade, volumes, dialog);
      m_MediaScanParams = new VolumeMediaScanParams();
      m_MediaScanParams.setEnable(enable);
      // Parity validation is kept only when the scan is enabled; enable=false with parity=true
      // yields enable false, parity false.
      if (enable)
         m_MediaScanParams.setParityValidationEnable(parity);
      else
         m_MediaScanParams.setParityValidationEnable(false);
   }

   /**
    * For REMOVE_MIRROR_RELATIONSHIPS; the names array must be at least as long as the mirrors
    * array because it is indexed in step with it.
    */
   public VolumeOperationThread(int operation, StorageArrayFacade facade, 
                                String[] mirrorBaseVolNames,
                                MirrorProxyVolumeInfo[] mirrors,
                                VolumeOperationProgressDialog dialog)
   {
      m_Operation = operation;
      m_Facade = facade;
      m_Dialog = dialog;
      m_MirrorProxys = mirrors;
      m_MirrorBaseVolumeNames = mirrorBaseVolNames;
   }

   /**
    * For CHANGE_MIRROR_SYNC_PRIORITY; the same priority and auto-resync flag are applied to every
    * mirror.
    */
   public VolumeOperationThread(int operation, StorageArrayFacade facade, 
                                MirrorProxyVolumeInfo[] mirrors, int priority, boolean autoResync,
                                VolumeOperationProgressDialog dialog)
   {
      m_Operation = operation;
      m_Facade = facade;
      m_Mirrors = mirrors;
      m_Dialog = dialog;
      m_SyncPriority = priority;
      m_ShouldSetAutoSync = autoResync;
   }

   /**
    * For CHANGE_VOLUME_COPY_PRIORITY; the target priority is compared with each copy's current
    * value before it is sent.
    */
   public VolumeOperationThread(int operation, StorageArrayFacade facade, 
                                VolumeCopyInfo[] volumeCopyInfos, int priority,
                                VolumeOperationProgressDialog dialog)
   {
      m_Operation = operation;
      m_Facade = facade;
      m_VolumeCopyInfos = volumeCopyInfos;
      m_Dialog = dialog;
      m_VolumeCopyPriority = priority;
   }
   
   /**
    * For REMOVE_VOLUME_COPY_ENTRIES; every copy entry given is removed without any precheck.
    */
   public VolumeOperationThread(int operation, StorageArrayFacade facade, 
                                VolumeCopyInfo[] volumeCopyInfos,
                                VolumeOperationProgressDialog dialog)
   {
      m_Operation = operation;
      m_Facade = facade;
      m_VolumeCopyInfos = volumeCopyInfos;
      m_Dialog = dialog;
   }
   
   /**
    * Dispatches to one loop on this worker thread; that loop posts its own completion, so run()
    * itself returns nothing to the caller.
    */
   public void run()
   {
      
      switch (m_Operation)
      {
         case DELETE_VOLUMES:
         case DELETE_VOLUME_GROUP:
         case DELETE_ALL_VOLUMES:
            // Error boxes raised after deletion are parented on the progress dialog; the other
            // operations leave this field null.
            m_ParentWindowToLock = m_Dialog;
            deleteVolumes();
            break;
         
         case REDISTRIBUTE_VOLUMES:
            redistributeVolumes();
            break;
            
         case ADD_VOLUME_MAPPING:
            addVolumeMapping();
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

         // Codes with no case, such as 2 or 3, only dispose the dialog, and no progress or
         // completion is posted.
         default:
            m_Dialog.dispose();
            return;
      }
    }
     
    /**
     * Only raises the flag; any facade call already in progress still finishes, and the loop stops
     * before its next item.
     */
    public void cancelOperation()
    {
       m_Cancel = true;
    }
    
    /**
     * Posts to the event thread because the dialog is a Swing component and this method runs on
     * the worker thread; each loop calls it once per item, whether that item failed, was skipped
     * or succeeded.
     */
    public void incrementCompletedVolumes()
    {
       SwingUtilities.invokeLater(new Runnable() {
          public void run()
          {
             m_Dialog.incrementCompletedVolumes();
          }
       });
    }

    /**
     * The name is captured in a FailVolumeTask at posting time, so later changes to the caller's
     * variables cannot alter what the dialog shows.
     */
    public void volumeFailed(String volumeName)
    {
       SwingUtilities.invokeLater(new FailVolumeTask(volumeName, m_Dialog));
    }
    
    
    /**
     * Posted only when a loop ends without cancellation and without an early return on return code
     * 30.
     */
    public void operationComplete()
    {
       SwingUtilities.invokeLater(new Runnable() {
          public void run()
          {
             m_Dialog.operationComplete();
          }
       });
    }

    /**
     * Null unless deleteVolumes has run; holds the original deletion objects, not their labels.
     */
    public ArrayList getFailedVolumes()
    {
       return m_FailedVolumes;
    }
//========================================================================================
//========================================================================================   
//
//  Private operation methods
//
//========================================================================================
//========================================================================================   


    private void deleteVolumes()
    {
       // The facade's array info is fetched once here for the copy, metadata and mirror lookups,
       // while the live volume interface is re-fetched for each element so type and permissions
       // reflect the current array state.
       StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
       VolumeInterface iface = null;
       int volumeType;

       //
       // volumes to delete may come from the array level or from volume groups, so look up
       // the current volume interface for each one first.  If none is found, we just drop
       // thru and delete the volume that is specified.
       //
       int i = 0;
       // Fresh lists on each run, so results reflect only this deletion pass.
       m_FailedVolumes = new ArrayList();
       m_MOFExceptions = new ArrayList();
       while (!m_Cancel && i < m_VolumesToDelete.length)
       {
         // If no interface is found for the symbol reference, copy and mirror cleanup is skipped
         // but the deleteVolume call below still runs.
         if ((iface = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference())) != null)
         {
             volumeType = iface.getVolumeType();
             VolumePerms perms = iface.getPerms();

             // Copy cleanup runs only for volume types 0 and 3 whose permissions report writable;
             // other volumes go straight to mirror checks and deletion.
             if ((volumeType == 0 || volumeType == 3) && perms.getWritable())
             {
                 VolumeCopyInfo[] volumeCopyInfo = arrayInfo.getVolumeCopyInfosFor(((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference());
                 int j = 0;
                 //
                 // remove any volume copies that exist
                 //
                 while ((volumeCopyInfo != null) && (j < volumeCopyInfo.length))
                 {
                 	VolumeCopyInfo copyInfo = volumeCopyInfo[j];
                 	// Only copy entries where this volume is the source or the target are removed;
                 	// other entries returned for the reference are skipped.
                 	if ((((VolumeInterface)m_VolumesToDelete[i]).getReference().equals(copyInfo.getSourceVolume()) ||
                 	     (((VolumeInterface)m_VolumesToDelete[i]).getReference().equals(copyInfo.getTargetVolume()))))
                 	{
                 		
                 	    // A matching copy whose status value is 1 ends the scan of this volume's
                 	    // copies, so any copies listed after it are not removed before the
                 	    // deletion attempt.
                 	    if (copyInfo.getStatus().getValue() == 1)
                 	    	break;
                 		
                 	    try
                 	    { 
                 	    	m_Facade.removeVolumeCopy(copyInfo);
                 	    }
                 	    catch (ManagementOperationFailedException re)
                 	    {
                 	    	// Return code 30 aborts the whole deletion and cancels the dialog; any
                 	    	// other copy-removal failure is only traced and deletion continues.
                 	    	if (isPasswordInvalid(re))
                             return;
                           
                 	          Trace.println(79,
                 	                        "VolumeOperationThread.deleteVolumes - removeVolumeCopy or stopVolumeCopy call failed, " + re); 
                 	    }
                 	}
                 	j++;
                 }
             }
             
       	     //
       	     // if this is the Metadata volume for the volume group, flag it for later
       	     //
             switch (volumeType)
             {
                 case 0 :
                     // Applies the VolumeInfo cast, so every type-0 element found in the array
                     // must be a VolumeInfo.
                     if (arrayInfo.getMetadataVolumeInfoFor((VolumeInfo)m_VolumesToDelete[i]) != null)
                         m_VolGroupHasMetadataVol = true;
                     //
                     // check to see if the local volume is part of a mirror relationship
                     //    
                     MirrorProxyVolumeInfo mirror = arrayInfo.getMirrorProxyVolumeInfoFor((VolumeInfo)m_VolumesToDelete[i]);
                     // Only a mirror whose local role value is 0 is deleted here; mirrors with
                     // other roles are left for the array to handle during deleteVolume.
                     if (mirror != null && (mirror.getLocalRole().getValue() == 0))
                     {
                         try
                         {
                             m_Facade.deleteMirror(mirror);
                         }
                         catch (ManagementOperationFailedException mre)
                         {
                             if (isPasswordInvalid(mre))
                                 return;
                             // Only return code 167 is queued for a later message box; other
                             // deleteMirror failures apart from code 30 are dropped silently and
                             // deletion goes on.
                             if (mre.getJALReturnCode().getValue() == 167)
                             {
                                 m_MirrorRemovalFailed.addElement(mirror);
                                 Trace.println(79, "VolumeOperationThread.deleteVolumes - deleteMirror call failed, " + mre);
                             }
                         }                             
        	         }
                     break;
                                 
       	    }
          }
	      // Runs for every element, including those with no live interface, so the array itself
	      // decides whether an unknown reference can be deleted.
	      try
          {
              m_Facade.deleteVolume(((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference());
          }
          catch (ManagementOperationFailedException e)
          {
             if (isPasswordInvalid(e))
                return;

             // Both lists get one entry per failure at the same position; for elements A, B, C
             // with only B failing, the lists become [B] and [eB], and the report shows one block.
             volumeFailed(((VolumeInterface)m_VolumesToDelete[i]).getDisplayLabel());
             m_FailedVolumes.add(m_VolumesToDelete[i]);
             m_MOFExceptions.add(e);
        	 Trace.println(79,
                           "VolumeOperationThread.deleteVolumes - deleteVolume (snap or other) call failed, " + e);
          }
          // Counted after both success and failure, so the dialog's completed count reaches the
          // element count when no cancellation occurs.
          incrementCompletedVolumes();
          i++;
      }
      
      // Mirror error boxes are shown one at a time before completion is posted; invokeAndWait
      // keeps this thread waiting until each box's Runnable has returned on the event thread.
      if (!m_Cancel)
      {
           int j = 0;
           while (j < m_MirrorRemovalFailed.size())
           {
              m_ErrorString = getStringForRemoveMirrorFailed((MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(j));
              try
              {
                  // If the wait is interrupted or the Runnable throws, the error is traced and the
                  // next queued mirror is still processed.
                  SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
              }
              catch (Exception e)
              {
                  Trace.println(79, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");
                  Trace.printStackTrace(79, e);
              }
              j++;
           }
         // Posted only after every mirror box has been handled, so completion reaches the dialog
         // after the errors have been displayed.
         operationComplete();
      }
    }
    
    private void redistributeVolumes()
    {
    	// Moves each volume whose current controller differs from its preferred one back to the
    	// preferred controller; volumes already there are counted but not touched.
    	StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
    	
        int i = 0;

    	while (!m_Cancel && i < m_Volumes.length)
    	{
    		// Compares manager-info objects with equals, so the result depends on how those
    		// objects define equality.
    		if (!m_Volumes[i].getCurrentManagerInfo().equals(m_Volumes[i].getPreferredManagerInfo()))
    		{
    			ControllerInfo controllerInfo = arrayInfo.getControllerInfoFor(m_Volumes[i].getPreferredManager());
    			
    			try
    			{
    				m_Facade.assignVolumeOwnership(m_Volumes[i], controllerInfo);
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
    	// A failed ownership change is only reported to the dialog and does not stop the loop.
    	if (!m_Cancel)
    		operationComplete();
    }
    
    private void changeVolumePriority()
    {
    	// Sends the new reconstruction priority only to volumes whose current value differs; a
    	// failure is reported by the volume's user-assigned label.
    	int i = 0;
    	
    	while (!m_Cancel && i < m_Volumes.length)
    	{
    		// Example: with a target of 2, volumes at 2 are counted only, while volumes at 0 or 3
    		// get a setVolumeParams call.
    		if (m_Volumes[i].getReconPriority() != m_ModificationPriority)
    		{
    			try
    			{
    				m_Facade.setVolumeParams(m_Volumes[i], m_ModificationPriority);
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
    
    private void changeVolumeCacheSettings()
    {
    	// Applies all five cache settings to volumes that differ in any of them; volumes that
    	// match in all five are counted without a call.
    	int i = 0;
    	
    	while (!m_Cancel && i < m_Volumes.length)
    	{
    		VolumeCache cacheParams = m_Volumes[i].getCache();
    		// A single mismatch, such as only the read-ahead multiplier differing, is enough to
    		// resend the full set of settings.
    		if ((cacheParams.getReadCacheEnable()      != m_ReadCacheEnabled)           ||
                (cacheParams.getWriteCacheEnable()     != m_WriteCacheEnabled)          ||
                (cacheParams.getMirrorEnable()         != m_WriteCacheMirroringEnabled) ||
                (cacheParams.getCwob()                 != m_WriteCacheNoBatteryEnabled) ||
    			(cacheParams.getReadAheadMultiplier()  != m_Multiplier))
    		{
    			// The target values are written into the object returned by getCache, and that
    			// same object is passed to setVolumeCacheParams.
    			cacheParams.setReadCacheEnable(m_ReadCacheEnabled);
        		cacheParams.setWriteCacheEnable(m_WriteCacheEnabled);
        		cacheParams.setMirrorEnable(m_WriteCacheMirroringEnabled);
        		cacheParams.setCwob(m_WriteCacheNoBatteryEnabled);
        		cacheParams.setReadAheadMultiplier(m_Multiplier);

    			try
    			{
    				m_Facade.setVolumeCacheParams(m_Volumes[i], cacheParams);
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

    private void changeVolumeMediaScanSettings()
    {
    	// Sends the shared media-scan params only to volumes whose enable or parity-validation
    	// flag differs from the target.
    	int i = 0;
    	
    	while (!m_Cancel && i < m_Volumes.length)
    	{
    		VolumeMediaScanParams mediaScan = m_Volumes[i].getMediaScan();
    		// Other fields of the volume's own scan params take no part in this comparison.
    		if (mediaScan.getEnable() != m_MediaScanParams.getEnable() || 
    			mediaScan.getParityValidationEnable() != m_MediaScanParams.getParityValidationEnable())
    		{
    			try
    			{
    				m_Facade.setVolumeMediaScanParams(m_Volumes[i], m_MediaScanParams);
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


    
    private void addVolumeMapping()
    {
    	// Creates one LUN mapping per VolumeMapping entry for the stored client; the name is saved
    	// before the call so a failure can be reported by it.
    	String volumeName          = null;
    	
    	int i = 0;
    	
    	while (!m_Cancel && i < m_Mappings.length)
    	{
    		AbstractVolRef volRef = m_Mappings[i].getAbstractVolumeRef();
    		volumeName = m_Mappings[i].getVolumeName();

    		try
    		{
    			// Every mapping uses ALL_PERMISSIONS; a failure other than code 30 is reported and
    			// the loop moves to the next mapping.
    			m_Facade.createLUNMapping(volRef, m_Mappings[i].getLUN(),
                                              ALL_PERMISSIONS, m_Client);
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


    private void removeMirrorRelationships()
    {
        // Deletes each selected mirror relationship; failures with code 167 are held for message
        // boxes after the loop, and other failures are reported by the matching base-volume name.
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
    
                // Code 167 is not counted as a volume failure in the dialog; it only produces a
                // message box later.
                if (e.getJALReturnCode().getValue() == 167)
                {
                    m_MirrorRemovalFailed.addElement(m_MirrorProxys[i]);
                }
                else
                {    
                    // Uses the same index i as the mirror array, which is why the two arrays set
                    // by the constructor must stay aligned.
                    volumeFailed((String)m_MirrorBaseVolumeNames[i]);
                }
            }
    
            incrementCompletedVolumes();
            i++;
        }
      
        // Same display sequence as in deleteVolumes: one blocking invokeAndWait per queued mirror,
        // and then completion.
        if (!m_Cancel)
        {
          int j = 0;
          while (j < m_MirrorRemovalFailed.size())
          {
             m_ErrorString = getStringForRemoveMirrorFailed((MirrorProxyVolumeInfo)m_MirrorRemovalFailed.elementAt(j));
             try
             {
                 SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
             }
             catch (Exception e)
             {
                 Trace.println(79, "Remove RVM: exception caught when SwingUtilities tried to display errors.");
                 Trace.printStackTrace(79, e);
             }
             j++;
          }
          operationComplete();
        }
    }

    
    private void changeVolumeCopyPriority()
    {
        // Changes the copy priority only where it differs from the target; the idle-target write
        // protection is read from the entry and sent back unchanged.
        int i = 0;
        
        while (!m_Cancel && i < m_VolumeCopyInfos.length)
        {
            // Compares the numeric value of the copy priority with the stored integer, so the
            // target must use the same numbering as VolumeCopyPriority.
            if (m_VolumeCopyInfos[i].getCopyPriority().getValue() != m_VolumeCopyPriority)
            {
                try
                {
                    m_Facade.setVolumeCopyParams(
                    		m_VolumeCopyInfos[i], new VolumeCopyPriority(m_VolumeCopyPriority), m_VolumeCopyInfos[i].getIdleTargetWriteProt());
                }
                catch (ManagementOperationFailedException e)
                {
                    if (isPasswordInvalid(e))
                        return;
                        
                    // A failed copy is reported as "source, target" display labels, so both object
                    // infos must implement VolumeInterface.
                    volumeFailed(((VolumeInterface)(m_VolumeCopyInfos[i].getSourceObjectInfo())).getDisplayLabel() + ", " +
                    		     ((VolumeInterface)(m_VolumeCopyInfos[i].getTargetObjectInfo())).getDisplayLabel());
                }
            }
            incrementCompletedVolumes();
            i++;
        }
        if (!m_Cancel)
            operationComplete();
    }

    private void removeVolumeCopyEntries()
    {
    	// Removes every given copy entry without comparison; a failure is reported with the same
    	// "source, target" label format.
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
                          
                volumeFailed(((VolumeInterface)(m_VolumeCopyInfos[i].getSourceObjectInfo())).getDisplayLabel() + ", " +
	     		             ((VolumeInterface)(m_VolumeCopyInfos[i].getTargetObjectInfo())).getDisplayLabel());
    		}
    		incrementCompletedVolumes();
    		i++;
    	}
    	if (!m_Cancel)
    		operationComplete();
    }

    /**
     * Meaningful only after deleteVolumes has run; it stays false for every other operation.
     */
    public boolean isVolGroupContainsMetadatVol()
    {
        return m_VolGroupHasMetadataVol;
    }
    
    /**
     * Null for operations other than deletion and mirror removal; after error boxes are shown it
     * refers to the last box.
     */
    public Window getParentWindowToLock()
    {
        return m_ParentWindowToLock;
    }
        
    /**
     * Builds the three MessageFormat arguments: the text "167", the remote array name and the
     * remote volume's user label.
     */
    public String getStringForRemoveMirrorFailed(MirrorProxyVolumeInfo volume)
    {
        String code = null;
        String name = null;
        
        Object[] args = new Object[3];
        ServiceBroker broker = m_Facade.getServiceBroker();
        
        code = Integer.toString(167);
        byte[] remoteSAID = volume.getRemoteSAID();
        //
        // try to get the remote array name
        //
        if (broker != null)
        {
            // The device is looked up by the mirror's remote WWN; if the broker knows no such
            // device, the not-available text is used instead of a name.
            if (broker.getDeviceWithWWN(remoteSAID) == null)
                name = SamResource.getString("NOT_AVAILABLE");
            else    
                name = broker.getDeviceName(broker.getDeviceWithWWN(remoteSAID));
        }
        // Also covers a null broker, where name was never set, so the unnamed-array text is used
        // in that case too.
        if ((name == null) || (name.equals("")))
            name = SamResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED");
            
        args[0] = code;
        args[1] = name;
        args[2] = volume.getRemoteUserLabel();
        
        // The global resource pattern receives the code at index 0, the array name at index 1 and
        // the remote label at index 2.
        return MessageFormat.format(SamResource.getGlobalString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"), args);
    }
    
    /**
     * Runs on the event thread through invokeAndWait; it reads the shared m_ErrorString and the
     * current parent window.
     */
    class TasksWithMirrorsCompleted implements Runnable
    {
        public void run()
        {                    
            ParentModalDialog dialog = new MessageBox(m_ParentWindowToLock, SamResource.getGlobalString("ERROR"), m_ErrorString,
                                                      18, 4, 10);
            dialog.setVisible(true);
            // Chains the next box onto this one, so successive error boxes are parented on the box
            // before them rather than on the progress dialog.
            m_ParentWindowToLock = dialog;
        }
    }

    private void changeMirrorSyncPriority()
    {
        // isBadParamValue works as a flag: return code 178 on any mirror sets it to 1 instead of
        // reporting that mirror as failed.
        int j, isBadParamValue = 0;
        
        j = 0;
        while (j < m_Mirrors.length && !m_Cancel)
        {
            try
            {
                m_Facade.setMirrorSyncPriority(m_Mirrors[j], m_SyncPriority);
            	// Auto-resync is set only if the priority call succeeded; if the priority call
            	// throws, this line is skipped for that mirror.
            	m_Facade.setAutoResync(m_Mirrors[j], m_ShouldSetAutoSync);
            }
            catch (ManagementOperationFailedException e)
            {
                if (isPasswordInvalid(e))
                   return;
                   
                // Any code other than 178 and 30 is reported by the base volume's user-assigned
                // label.
                if (e.getJALReturnCode().getValue() == 178)
                	isBadParamValue = 1;
            	else
            		volumeFailed(((VolumeInfo)m_Mirrors[j].getBaseVolumeInfo()).getUserAssignedLabel());
            }
            
            incrementCompletedVolumes();
            j++;
        }
        
        // At most one message box is shown, however many mirrors returned 178, and it appears
        // before completion is posted, even after a cancellation.
        if (isBadParamValue != 0)
        {
            ParentModalDialog msgBox = new MessageBox(m_Dialog, Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_TITLE"), 
                      Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_MESSAGE"),
                      2, 4, 10);
            msgBox.setVisible(true);
        }
        
        if (!m_Cancel)
            operationComplete();
        
    }
    
    private String[] getFailedVolumeStrings(VolumeInterface volume, ManagementOperationFailedException re)
    {
       // Returns {name, cause, recovery} for one failed deletion; known return codes map to
       // specific resource texts.
       String[] outArray = new String[3];
       String name;
       String cause;
       String recovery;

       name = volume.getDisplayLabel();

       switch (re.getJALReturnCode().getValue())
       {
           case 11 : 

                cause  = Resource.getString("CAUSE_VOLUME_RECONFIGURING");
                recovery = Resource.getString("RECOVERY_WAIT");

           break;

           case 21 : 

                cause  = Resource.getString("CAUSE_VOLUME_FORMATTING");
                recovery = Resource.getString("RECOVERY_WAIT");

           break;

           case 216   : 

                cause  = Resource.getString("CAUSE_WRITE_PROTECT");
                recovery = Resource.getString("RECOVERY_WRITE_PROTECT");

           break;

           case 37 : 

                cause  = Resource.getString("CAUSE_VOLUME_OFFLINE");
                recovery = Resource.getString("RECOVERY_VOLUME_OFFLINE");
                
           break;
                      
           case 19 : 

                cause  = Resource.getString("CAUSE_INVALID_REQUEST");
                recovery = Resource.getString("RECOVERY_WAIT");
                
           break;
                                 
           // Codes 16 and 219 share the same reservation-conflict cause and recovery texts.
           case 16 : 
           case 219 :

                cause  = Resource.getString("CAUSE_RESERVATION_CONFLICT");
                recovery = Resource.getString("RECOVERY_RESERVATION_CONFLICT");
                
           break;
                      
           case 194 :
               
                cause = Resource.getString("CAUSE_COPY_ACTIVE");
                recovery = Resource.getString("RECOVERY_WAIT");
                
           break;
              
           case 235 :
               
                cause = Resource.getString("CAUSE_GHOST_UNREADABLE_SECTORS");
                recovery = Resource.getString("RECOVERY_GHOST_UNREADABLE_SECTORS");
                
           break;

           case 185 :

                cause = Resource.getString("CAUSE_MIRROR_REPOSITORY");
                recovery = Resource.getString("RECOVERY_MIRROR_REPOSITORY");
                
           break;
                
           // Unlisted codes take the generic error text for the code and an empty recovery, so the
           // report shows the recovery label with nothing after it.
           default : 

                cause = SamResource.getErrorString(re.getJALReturnCode());
                recovery = "";

           break;
       }

       outArray[0] = name;
       outArray[1] = cause;
       outArray[2] = recovery;

       return outArray;
    }
    
    private boolean isPasswordInvalid(ManagementOperationFailedException re)
    {
        // Return code 30 cancels the dialog and tells the caller to return at once; every loop
        // checks this first, so such a failure skips both the failure report and
        // operationComplete.
        if (re.getJALReturnCode().getValue() == 30)
        {
           Trace.println(79,
                         "VolumeOperationThread - invalid password ");
           m_Dialog.cancel();
           return true;
        }
        else
           return false;
    }
    
    /**
     * Builds a read-only report of the recorded deletion failures; with no failures, or when
     * m_FailedVolumes is null, the text pane is empty.
     */
    public JPanel getResultsPanel()
    {
        JPanel volumesPanel = new JPanel(new BorderLayout());
        ErrorDocument errorDoc = null;
        String name, cause, recovery;

        String label1 = Resource.getString("UNDELETABLE_VOLUME");
        String label2 = Resource.getString("DELETE_REASON");
        String label3 = Resource.getString("DELETE_RECOVERY_STEPS");

        errorDoc  = new ErrorDocument(this);

        //
        // make a text document to hold information about the volumes(s) that failed to delete.
        //

        boolean first = true;
        
        // Reads the two lists at the same index, relying on deleteVolumes adding to both together.
        for (int i = 0; m_FailedVolumes != null && i < m_FailedVolumes.size(); i++)
        {
            String[] array = getFailedVolumeStrings((VolumeInterface)m_FailedVolumes.get(i),
                                              (ManagementOperationFailedException)m_MOFExceptions.get(i));
            name = array[0];
            cause = array[1];
            recovery = array[2];
                                              
            // Separates blocks with a blank line; the first block has no leading separator, so two
            // failures produce exactly one "\n\n" between them.
            if (!first)
                errorDoc.insertNormal("\n\n");
            else
                first = false;

            errorDoc.insertBold(label1);
            errorDoc.insertNormal(name + "\n");
            errorDoc.insertBold(label2);
            errorDoc.insertNormal(cause + "\n");
            errorDoc.insertBold(label3);
            errorDoc.insertNormal(recovery);
        }

        JTextComponent volumeText = new JTextPane(errorDoc);

        volumeText.setEditable(false);

        JScrollPane scroller = new JScrollPane(volumeText);

        volumesPanel.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
        volumesPanel.add(scroller);
        // The preferred size of 400 by 100 keeps the panel small, and the scroll pane lets longer
        // reports scroll.
        volumesPanel.setPreferredSize(new Dimension(400, 100));

        return volumesPanel;
    }
    
    /**
     * Event-thread task that forwards one failed item's name to the progress dialog.
     */
    class FailVolumeTask implements Runnable
    {
        String m_VolumeName;
        VolumeOperationProgressDialog m_Dialog;
        
        public FailVolumeTask(String volumeName, VolumeOperationProgressDialog dialog)
        {
           // A null name would throw here on the worker thread, before the task is posted.
           m_VolumeName = new String(volumeName);
           m_Dialog = dialog;
        }
        
        public void run()
        {
           m_Dialog.volumeOperationFailed(m_VolumeName);
        }
    }
    
    
    /**
     * Styled document that appends text at its end in either the default style or a bold style
     * derived from it.
     */
    private static final class ErrorDocument extends DefaultStyledDocument
    {
        private Style m_Normal;
        private Style m_Bold;
        private final VolumeOperationThread owner;
        
        ErrorDocument(VolumeOperationThread caller)
        {
            super();

            owner = caller;
         
            // Create some styles
            StyleContext sc = StyleContext.getDefaultStyleContext();
            m_Normal  = sc.getStyle(StyleContext.DEFAULT_STYLE);
            // The bold style takes the default style as its parent, so it inherits the font and
            // size and only adds boldness.
            m_Bold    = addStyle("bold", m_Normal);
            StyleConstants.setBold(m_Bold, true);
       }

       public void insertBold(String string)
       {
           try
           {
               // Inserting at getLength() always appends; a BadLocationException is only traced,
               // so the report simply lacks that text.
               insertString(getLength(), string, m_Bold);
           }
           catch (BadLocationException ble)
           {
        	   Trace.println(79,"Document insertBold() error " + ble.toString());
           }
       }
       public void insertNormal(String string)
       {
          try
          {
              insertString(getLength(), string, m_Normal);
          }
          catch (BadLocationException ble)
          {
        	  Trace.println(79,"Document insertNormal() error " + ble.toString());
          }
       }
    }

 }
