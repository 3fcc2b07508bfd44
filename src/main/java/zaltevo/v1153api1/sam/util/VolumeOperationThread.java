/*
 * Runs a batch of storage-array volume changes on a worker thread and reports progress to a
 * VolumeOperationProgressDialog. Each constructor sets the operation code and stores only the
 * inputs that operation reads; starting the thread enters run, which dispatches on that code to
 * one loop method. Each loop calls the StorageArrayFacade once per item, checks the cancel flag
 * before each item, and posts progress and failures to the dialog through SwingUtilities; it posts
 * completion only when not cancelled. Deletion and mirror removal also queue mirrors whose remote
 * side survived and show one error box per mirror after the loop. Deletion also keeps each failure
 * with its exception so getResultsPanel can explain them afterwards.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.VolumeCache;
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

public class VolumeOperationThread extends Thread
{
    /**
     * Operation codes passed to a constructor and matched in run; a value with no case, such as 2
     * or 3, reaches the default branch, which only disposes the dialog.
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
     * Passed unchanged as the permission argument of createLUNMapping for every mapping.
     */
    private static final int ALL_PERMISSIONS = 15;

	/**
	 * Set by cancelOperation from another thread and tested at the head of every loop, so a cancel
	 * takes effect only between items: the item in progress still finishes, and a cancelled run
	 * never posts operationComplete.
	 */
	private boolean m_Cancel ;
    private boolean m_ReadCacheEnabled;
    private boolean m_WriteCacheEnabled;
    private boolean m_WriteCacheMirroringEnabled;
    private boolean m_WriteCacheNoBatteryEnabled;
    private int m_Operation;
	private int m_ModificationPriority;
	private int m_Multiplier;
	private ControllerInfo m_NewOwner;
	private StorageArrayFacade m_Facade;
    /**
     * Read by the redistribute, priority, cache and media-scan loops; it is null when the Object[]
     * delete constructor is used.
     */
    private VolumeInfo[] m_Volumes;
    /**
     * Elements are cast to VolumeInterface, and for volume type 0 also to VolumeInfo, so whatever
     * a caller passes in must support those casts.
     */
    private Object[] m_VolumesToDelete;
    /**
     * Filled only by deleteVolumes and kept index-aligned with m_MOFExceptions: entry i of each
     * list belongs to the same failed delete, and getResultsPanel relies on this. Both stay null
     * for every other operation.
     */
    private ArrayList m_FailedVolumes;
    private ArrayList m_MOFExceptions;
    private MirrorProxyVolumeInfo[] m_MirrorProxys;
    private String[] m_MirrorBaseVolumeNames;
    private VolumeMediaScanParams m_MediaScanParams;
    private VolumeOperationProgressDialog m_Dialog;
    /**
     * Parent window for mirror-failure message boxes. run points it at the progress dialog for the
     * delete and mirror-removal operations, and each box shown then replaces it, so later boxes
     * are parented to earlier ones.
     */
    private Window m_ParentWindowToLock;
    /**
     * Mirrors whose local side was removed but whose remote side was not; they are collected
     * during a loop and reported with one message box each after it.
     */
    private Vector m_MirrorRemovalFailed = new Vector();
    private VolumeMapping[] m_Mappings;
    private Object m_Client;
    private MirrorProxyVolumeInfo[] m_Mirrors; 
    private int m_SyncPriority;
    private boolean m_ShouldSetAutoSync;
    private VolumeCopyInfo[] m_VolumeCopyInfos;
    private int m_VolumeCopyPriority;
    /**
     * Becomes true once any deleted volume of type 0 has metadata volume info, and it is never
     * reset, so it reflects the whole run.
     */
    private boolean m_VolGroupHasMetadataVol = false;
    /**
     * Written by the worker just before each invokeAndWait and read by TasksWithMirrorsCompleted
     * on the event thread; because invokeAndWait waits, the next message cannot overwrite this one
     * before it is shown.
     */
    private String m_ErrorString;

	// used by redistribute and delete
	public VolumeOperationThread(int operation,
								 StorageArrayFacade facade,
								 VolumeInfo[] volumes,
                     VolumeOperationProgressDialog dialog)
	{
        m_Cancel = false;
		m_Operation = operation;
		m_Facade = facade;
		m_Volumes = volumes;
		// Both arrays point at the same volumes, so the VolumeInfo loops and deleteVolumes can all
		// use this constructor.
		m_VolumesToDelete = volumes;
		m_Dialog = dialog;
	}

	// used by delete
	public VolumeOperationThread(int operation,
								 StorageArrayFacade facade,
								 Object[] volumes,
                     VolumeOperationProgressDialog dialog)
	{
        m_Cancel = false;
		m_Operation = operation;
		m_Facade = facade;
		// m_Volumes stays null here, so this constructor serves only the delete operations, which
		// read m_VolumesToDelete.
		m_VolumesToDelete = volumes;
		m_Dialog = dialog;
	}

    // used by add-volume-mapping
    public VolumeOperationThread(int operation, StorageArrayFacade facade,
                                 VolumeMapping[] volumeMapping, Object client,
                                 VolumeOperationProgressDialog dialog)
    {
        m_Cancel = false;
		m_Operation = operation;
		m_Facade = facade;
		// Each mapping supplies its own volume reference, LUN and display name; m_Client is shared
		// by all of them.
		m_Mappings = volumeMapping;
        m_Client = client;
		m_Dialog = dialog;
    }

	// used by change priority
	public VolumeOperationThread(int operation, StorageArrayFacade facade, VolumeInfo[] volumes,
								 int priority, VolumeOperationProgressDialog dialog)
	{
		// Delegates so that m_Volumes and m_VolumesToDelete are both set, then records the
		// priority that changeVolumePriority compares each volume against.
		this(operation, facade, volumes, dialog);
		m_ModificationPriority = priority;
	}

	// used by cache changes
	public VolumeOperationThread(int operation, StorageArrayFacade facade, VolumeInfo[] volumes,
								 boolean readEnabled, boolean writeEnabled, boolean writeMirrorEnabled,
								 boolean writeCwobEnabled, int multiplier, VolumeOperationProgressDialog dialog)
	{
		// Delegates for the volume arrays; the five settings stored next are compared and applied
		// together in changeVolumeCacheSettings.
		this(operation, facade, volumes, dialog);
        m_ReadCacheEnabled = readEnabled;
	    m_WriteCacheEnabled = writeEnabled;
    	m_WriteCacheMirroringEnabled = writeMirrorEnabled;
    	m_WriteCacheNoBatteryEnabled = writeCwobEnabled;
    	m_Multiplier = multiplier;
	}

    // used by media scan changes
    public VolumeOperationThread(int operation, StorageArrayFacade facade, VolumeInfo[] volumes, boolean enabled, boolean parityEnabled,
                                 VolumeOperationProgressDialog dialog)
    {
        this(operation, facade, volumes, dialog);
        // One params object is built here and sent unchanged for every volume that differs. Parity
        // validation is forced off when scanning is disabled, so enabled=false with
        // parityEnabled=true yields false for both, and volumes are compared against that pair.
        m_MediaScanParams = new VolumeMediaScanParams();
        m_MediaScanParams.setEnable( enabled );
        if (enabled)
        {
            m_MediaScanParams.setParityValidationEnable(parityEnabled);
        }
        else
        {
            m_MediaScanParams.setParityValidationEnable(false);
        }
    }

    // used by remove mirror relationships
    public VolumeOperationThread(int operation,
                                 StorageArrayFacade facade,
                                 String[] mirrorBaseVolumeNames,
                                 MirrorProxyVolumeInfo[] mirrorProxys,
                                 VolumeOperationProgressDialog dialog)
    {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_Dialog = dialog;
        // The two arrays are read by the same index: if deleting proxy i fails locally, name i is
        // the one the dialog marks as failed.
        m_MirrorProxys = mirrorProxys;
        m_MirrorBaseVolumeNames = mirrorBaseVolumeNames;
    }

    // used by change mirror sync priority
    public VolumeOperationThread(int operation,
                                 StorageArrayFacade facade,
                                 MirrorProxyVolumeInfo[] mirrors,
                                 int syncPriority,
                                 boolean autoResync,
                                 VolumeOperationProgressDialog dialog)
    {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_Mirrors = mirrors;
        m_Dialog = dialog;
        // Both settings are applied to every mirror: sync priority first, then auto-resync.
        m_SyncPriority = syncPriority;
        m_ShouldSetAutoSync = autoResync;
    }

    // used by change volume copy priority
    public VolumeOperationThread(int operation,
                     StorageArrayFacade facade,
                     VolumeCopyInfo[] volumeCopyInfos, 
                     int volumeCopyPriority,
                     VolumeOperationProgressDialog dialog)
    {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_VolumeCopyInfos = volumeCopyInfos;
        m_Dialog = dialog;
        // Compared with each copy's current priority value so that copies already at this priority
        // are skipped.
        m_VolumeCopyPriority = volumeCopyPriority;
    }

    // used by delete volume copy  
    public VolumeOperationThread(int operation,
                     StorageArrayFacade facade,
                     VolumeCopyInfo[] volumeCopyInfos, 
                     VolumeOperationProgressDialog dialog)
    {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_VolumeCopyInfos = volumeCopyInfos;
        m_Dialog = dialog;
    }

 	public void run()
	{
 		switch(m_Operation)
		{
            case DELETE_VOLUMES:
            case DELETE_VOLUME_GROUP:
            case DELETE_ALL_VOLUMES:
                // Delete and mirror removal can show mirror error boxes, so their first box is
                // parented to the progress dialog; the other operations leave this field null.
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
                // Reached by any unmatched code: no work is done and only the dialog is closed.
                m_Dialog.dispose();
				break;
		}
	}

	public void cancelOperation()
	{
       // Only raises the flag; each loop notices it before its next item.
       m_Cancel = true;
	}

	public void incrementCompletedVolumes()
	{
        // Called on the worker thread, so the dialog update is queued to the Swing event thread
        // instead of being made here; queued updates run in order and the worker does not wait for
        // them.
        SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
            {
				m_Dialog.incrementCompletedVolumes();
            }
		});
	}

	public void volumeFailed( String volumeName )
	{
        // The name is handed to a FailVolumeTask so the event thread can report it later, after
        // the worker has moved on.
        SwingUtilities.invokeLater( new FailVolumeTask(volumeName, m_Dialog) );
	}

	public void operationComplete()
	{
        // Because invokeLater runs tasks in the order they were queued, this runs after every
        // earlier progress and failure update from this thread.
        SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
            {
				m_Dialog.operationComplete();
            }
		});
	}
    
    public ArrayList getFailedVolumes()
    {
        // Null until deleteVolumes has run; after that it holds the VolumeInterface objects whose
        // deleteVolume call failed.
        return m_FailedVolumes;
    }

    private void deleteVolumes()
    {
        // Get ready to iterate through the delete volume list.
        StorageArrayInfo facadeSAI = m_Facade.getStorageArrayInfo();
        VolumeCopyInfo[] volcopies = null;
		// Both lists are recreated on every delete run, so the results cover only the latest run.
		m_FailedVolumes = new ArrayList();
        m_MOFExceptions = new ArrayList();

        for( int i = 0; ! m_Cancel && i < m_VolumesToDelete.length; i++ )
        {
            // Get reference to volume interface
            VolumeInterface tempVol = null;
            // Looks the volume up again in the array's current info by its symbol reference. When
            // nothing is found, the copy and mirror steps are skipped but the delete is still
            // attempted.
            tempVol = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference());

			// ---- get the permissions associated with each volume
			if (tempVol != null)
			{
				int volume_type = tempVol.getVolumeType();
				VolumePerms perms = tempVol.getPerms();
				// Types 0 and 3 get copy cleanup when writable, and only type 0 also gets the
				// metadata and mirror checks; any other type goes straight to the delete.
				if ( volume_type == 0 || volume_type == 3)
				{
					// ---- before deleting the volume check for volume copy
					if (perms.getWritable())
					{
						//  get VC for this volume
						volcopies = facadeSAI.getVolumeCopyInfosFor(((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference());

						if (volcopies != null)
						{
							for (int j = 0; j < volcopies.length; j++)
							{
								VolumeCopyInfo volumeCopy = volcopies[j];
								// Only copies that have this volume as source or target are
								// handled. A copy not in progress is removed, and the first
								// in-progress copy ends the scan, so copies after it in the array
								// are left alone and the delete is still attempted.
								if (((VolumeInterface)m_VolumesToDelete[i]).getReference().equals(volumeCopy.getSourceVolume()) ||
									((VolumeInterface)m_VolumesToDelete[i]).getReference().equals(volumeCopy.getTargetVolume()))
								{

								// ---- it's a copy relationship, check which side of vc
								// ---- remove vc entry for this volume
									if (volumeCopy.getStatus().getValue() != VolumeCopyStatus.COPY_IN_PROGRESS)
									{
										// ---- remove the copy first
										try
										{
											m_Facade.removeVolumeCopy( volumeCopy );
										}
										catch(ManagementOperationFailedException e)
										{
											// A bad password cancels the dialog and returns at
											// once without operationComplete. Other removal errors
											// are only traced, and the volume is still deleted.
											if (isPasswordInvalid(e)) return;
											Trace.println(79, "VolumeOperationThread.deleteVolumes - removeVolumeCopy or stopVolumeCopy call failed, " + e);
										} 
									}
									else
									{
										// ---- nothing to do it complete
										break;
									} 
								} 
							} 
						} 
					}

					if( volume_type == 0 )
					{
						if( facadeSAI.getMetadataVolumeInfoFor( (VolumeInfo)m_VolumesToDelete[i] ) != null )
						{
							m_VolGroupHasMetadataVol = true;
						}

						// Check to see if the volume is the local side of a mirror relationship
						// If so delete the mirror before deleting the volume
						MirrorProxyVolumeInfo mirrorProxy = facadeSAI.getMirrorProxyVolumeInfoFor( (VolumeInfo)m_VolumesToDelete[i] );
						// A mirror is deleted before the volume only when this array holds the
						// primary role in it.
						if( mirrorProxy != null && mirrorProxy.getLocalRole().getValue()==MirrorProxyRole.MIRROR_PRIMARY )
						{
							try
							{
								m_Facade.deleteMirror(mirrorProxy);
							}
							catch (ManagementOperationFailedException e)
							{
								if (isPasswordInvalid(e)) return;

                                // Only the only-local-deleted code is queued for the message after
                                // the loop; any other deleteMirror error is dropped and the volume
                                // delete still goes ahead.
                                int retcode = e.getJALReturnCode().getValue();
								// 167: only the local side of the mirror was deleted
								if( retcode == ReturnCode.RETCODE_ONLY_LOCAL_MIRROR_DELETED )
								{
									// Continue on with operation but take note that we need to alert the user
									// that a mirror was not deleted
									m_MirrorRemovalFailed.addElement(mirrorProxy);
									Trace.println(79, "VolumeOperationThread.deleteVolumes - deleteMirror call failed, " + e);
								}
							}
						}
					}
				}
			}

            try
            {
                // Runs for every volume, whatever happened in the cleanup steps above.
                m_Facade.deleteVolume( ((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference() );
            }
            catch(ManagementOperationFailedException e)
            {
				if (isPasswordInvalid(e)) return;
				volumeFailed(((VolumeInterface)m_VolumesToDelete[i]).getDisplayLabel());
				// The label goes to the dialog now; the volume and its exception are added
				// together so both lists keep the same index.
				m_FailedVolumes.add( m_VolumesToDelete[i] );
                m_MOFExceptions.add( e );
				Trace.println(79, "VolumeOperationThread.deleteVolumes - deleteVolume (snap or other) call failed, " + e);
            }
            // Counted whether the delete succeeded or failed, so the dialog's count reaches the
            // number of volumes handled.
            incrementCompletedVolumes();
        }

		// On cancel, both the queued mirror messages and the completion are skipped.
		if (!m_Cancel)
		{
			for( int i = 0; i < m_MirrorRemovalFailed.size(); i++ )
			{
				m_ErrorString = getStringForRemoveMirrorFailed( (MirrorProxyVolumeInfo)(m_MirrorRemovalFailed.elementAt(i)) );

				try
                {
					// invokeAndWait blocks the worker until the box has been handled on the event
					// thread, so each message is shown in turn before m_ErrorString is rewritten.
					SwingUtilities.invokeAndWait( new TasksWithMirrorsCompleted() );
                }
                catch( Exception e )
                {
                    Trace.println(79, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");
                    Trace.printStackTrace(79, e);
                }
			}
			operationComplete();
		}
    }

    private void redistributeVolumes()
    {
        StorageArrayInfo facadeSAI = m_Facade.getStorageArrayInfo();
        for( int i = 0; ! m_Cancel &&  i < m_Volumes.length; i++ )
        {
            // Only volumes that are not on their preferred controller are moved. For example, if
            // one of three volumes is already on its preferred controller, two
            // assignVolumeOwnership calls are made but progress still advances three times.
            if( ! ( m_Volumes[i].getCurrentManagerInfo().equals(m_Volumes[i].getPreferredManagerInfo()) ) )
            {
                ControllerInfo newController = facadeSAI.getControllerInfoFor( m_Volumes[i].getPreferredManager() );

                try
                {
                    m_Facade.assignVolumeOwnership( m_Volumes[i], newController );
                }
                catch( ManagementOperationFailedException e )
                {
                    if (isPasswordInvalid(e)) return;
                    volumeFailed( m_Volumes[i].getUserAssignedLabel() );
                }
            }
            incrementCompletedVolumes();
        }

        if (!m_Cancel)
		{
        	operationComplete();
		}
    }

    private void changeVolumePriority()
    {
        for( int i = 0; ! m_Cancel && i < m_Volumes.length; i++ )
        {
            // Volumes already at the requested priority get no facade call but are still counted.
            if( ! ( m_Volumes[i].getReconPriority() == m_ModificationPriority ) )
            {
                try
                {
                    m_Facade.setVolumeParams(m_Volumes[i], m_ModificationPriority);
                }
                catch( ManagementOperationFailedException e )
                {
                    if (isPasswordInvalid(e)) return;
                    volumeFailed( m_Volumes[i].getUserAssignedLabel() );
                }
            }
            incrementCompletedVolumes();
        }

     	if (!m_Cancel)
		{
        	operationComplete();
		}
    }

    private void changeVolumeCacheSettings()
    {
        for( int i = 0; ! m_Cancel && i < m_Volumes.length; i++ )
        {
            VolumeCache tempCache = m_Volumes[i].getCache();
			// A call is made only when at least one of the five settings differs; all five are
			// then written onto the object from getCache, and that object is sent.
			if (tempCache.getReadCacheEnable() != m_ReadCacheEnabled  ||
				tempCache.getWriteCacheEnable() != m_WriteCacheEnabled ||
				tempCache.getMirrorEnable() != m_WriteCacheMirroringEnabled ||
				tempCache.getCwob() != m_WriteCacheNoBatteryEnabled ||
				tempCache.getReadAheadMultiplier() != m_Multiplier)
			{

				// we have a change
				tempCache.setReadCacheEnable(m_ReadCacheEnabled);
				tempCache.setWriteCacheEnable(m_WriteCacheEnabled);
				tempCache.setMirrorEnable(m_WriteCacheMirroringEnabled);
				tempCache.setCwob(m_WriteCacheNoBatteryEnabled);
				tempCache.setReadAheadMultiplier(m_Multiplier);

				try
				{
					m_Facade.setVolumeCacheParams(m_Volumes[i], tempCache);
				}
				catch( ManagementOperationFailedException e )
				{
					if (isPasswordInvalid(e)) return;
					volumeFailed( m_Volumes[i].getUserAssignedLabel() );
				}
			}
            incrementCompletedVolumes();
        }

		if (!m_Cancel)
		{
			operationComplete();
		}
    }

    private void changeVolumeMediaScanSettings()
    {
        for( int i = 0; ! m_Cancel && i < m_Volumes.length; i++ )
        {
            VolumeMediaScanParams tempVolMedia = m_Volumes[i].getMediaScan();
			// Only the enable flag and parity validation are compared; the m_MediaScanParams
			// object built in the constructor is sent as it is.
			if (tempVolMedia.getEnable() != m_MediaScanParams.getEnable() ||
				tempVolMedia.getParityValidationEnable() != m_MediaScanParams.getParityValidationEnable())
            {

                try
                {
                    m_Facade.setVolumeMediaScanParams(m_Volumes[i], m_MediaScanParams );
                }
                catch( ManagementOperationFailedException e )
                {
					if (isPasswordInvalid(e)) return;
                    volumeFailed( m_Volumes[i].getUserAssignedLabel() );
                }
            }
            incrementCompletedVolumes();
        }

		if (!m_Cancel)
		{
			operationComplete();
		}
    }

	private void addVolumeMapping()
	{
        AbstractVolRef volume = null;
		String displayName = null;

        for( int i = 0; ! m_Cancel && i < m_Mappings.length; i++ )
        {
            volume = m_Mappings[i].getAbstractVolumeRef();
            displayName = m_Mappings[i].getVolumeName();
			try
			{
				// Each mapping is attempted on its own: a failure marks its volume name and the
				// loop moves on to the next mapping.
				m_Facade.createLUNMapping(volume, m_Mappings[i].getLUN(), ALL_PERMISSIONS, m_Client);
			}
			catch( ManagementOperationFailedException e )
			{
				if (isPasswordInvalid(e)) return;
				volumeFailed(displayName );
			}
            incrementCompletedVolumes();
        }

		if (!m_Cancel)
		{
			operationComplete();
		}
	}

	private void removeMirrorRelationships()
	{
		int retcode = 0;
		for( int i = 0; ! m_Cancel && i < m_MirrorProxys.length; i++ )
		{
			try
			{
				m_Facade.deleteMirror(m_MirrorProxys[i]);
			}
			catch (ManagementOperationFailedException e)
			{
				if (isPasswordInvalid(e)) return;

                retcode = e.getJALReturnCode().getValue();
				// The only-local code means the mirror is gone here but its remote side is not, so
				// it is reported later by message box rather than as a failed volume. Any other
				// code marks the base volume name at the same index as failed.
				if( retcode == ReturnCode.RETCODE_ONLY_LOCAL_MIRROR_DELETED )
				{	// Remote failed
					m_MirrorRemovalFailed.addElement(m_MirrorProxys[i]);
				}
				else
				{	// Local failed
					volumeFailed(m_MirrorBaseVolumeNames[i]);
				}
			}
			incrementCompletedVolumes();
		}

		if (!m_Cancel)
		{
            // Same message loop as in deleteVolumes: one box per queued mirror, each waited for
            // before the next.
            for( int i = 0; i < m_MirrorRemovalFailed.size(); i++ )
            {
                m_ErrorString = getStringForRemoveMirrorFailed( (MirrorProxyVolumeInfo)(m_MirrorRemovalFailed.elementAt(i)) );

               try
                {
					SwingUtilities.invokeAndWait( new TasksWithMirrorsCompleted() );
                }
                catch( Exception e )
                {
                    Trace.println(79, "Remove RVM: exception caught when SwingUtilities tried to display errors.");
                    Trace.printStackTrace(79, e);
                }
            }
			operationComplete();
		}
	}

   private void changeVolumeCopyPriority()
    {
        for( int i = 0; ! m_Cancel && i < m_VolumeCopyInfos.length; i++ )
        {
            // Copies already at the requested priority are skipped. When the priority changes, the
            // idle target write protection is passed back unchanged, so only the priority moves.
            if( ! ( m_VolumeCopyInfos[i].getCopyPriority().getValue() == m_VolumeCopyPriority ) )
            {
                try
                {
                    m_Facade.setVolumeCopyParams(m_VolumeCopyInfos[i],
                                                 new VolumeCopyPriority(m_VolumeCopyPriority),
                                                 m_VolumeCopyInfos[i].getIdleTargetWriteProt()); 
                }
                catch( ManagementOperationFailedException e )
                {
                    if (isPasswordInvalid(e)) return;
                    // The failure is labelled as "source, target" from the copy's two objects,
                    // both cast to VolumeInterface.
                    volumeFailed( ((VolumeInterface)(m_VolumeCopyInfos[i].getSourceObjectInfo())).getDisplayLabel() +
				  ", " + 
				  ((VolumeInterface)(m_VolumeCopyInfos[i].getTargetObjectInfo())).getDisplayLabel()); 
                }
            }
            incrementCompletedVolumes();
        }

        if (!m_Cancel)
        {
            operationComplete();
        }
    }

   private void removeVolumeCopyEntries()
    {
        for( int i = 0; ! m_Cancel && i < m_VolumeCopyInfos.length; i++ )
        {
            try
                {
                    // Every entry is removed without any status check, unlike the copy removal
                    // inside deleteVolumes.
                    m_Facade.removeVolumeCopy( m_VolumeCopyInfos[i] );
		}
                catch( ManagementOperationFailedException e )
                {
                    if (isPasswordInvalid(e)) return;
                    volumeFailed( ((VolumeInterface)(m_VolumeCopyInfos[i].getSourceObjectInfo())).getDisplayLabel() +
				  ", " + 
				  ((VolumeInterface)(m_VolumeCopyInfos[i].getTargetObjectInfo())).getDisplayLabel()); 
                }
            incrementCompletedVolumes();
        }

        if (!m_Cancel)
        {
            operationComplete();
        }
    }

	public boolean isVolGroupContainsMetadatVol()
	{
		return m_VolGroupHasMetadataVol;
	}

    public Window getParentWindowToLock()
    {
    	// Starts as the progress dialog for delete and mirror removal, then tracks the last error
    	// box shown.
    	return m_ParentWindowToLock;
    }

    public String getStringForRemoveMirrorFailed( MirrorProxyVolumeInfo mapi )
    {
		// Fills the three placeholders of the global resource pattern: return code 167 as text,
		// the remote array name, and the remote user label.
		Object[] stringArgs = { null, null, null };

		ServiceBroker broker;

		broker = m_Facade.getServiceBroker();
		stringArgs[0] = Integer.toString(167);	// Return code
		byte[] remoteSAID = mapi.getRemoteSAID();													// Remote array name
		// With a broker, a remote array not found by its WWN gives the not-available text; a known
		// array gives its device name, which may still be null or empty.
		if (broker != null)
		{
			if (broker.getDeviceWithWWN(remoteSAID) == null)
				stringArgs[1] = SamResource.getString("NOT_AVAILABLE");
			else
			{
				stringArgs[1] = broker.getDeviceName(broker.getDeviceWithWWN(remoteSAID));
			}
		}

		// Handles a missing broker and an empty name the same way: for example, a null broker
		// leaves slot 1 null, so the unnamed text is used.
		if (stringArgs[1] == null || stringArgs[1].equals(""))
			stringArgs[1] = SamResource.getString("PROFILE_MIRROR_ARRAY_UNNAMED"); // Could not get remoteSAID so show "unnamed"

		stringArgs[2] = mapi.getRemoteUserLabel();
		return MessageFormat.format(SamResource.getGlobalString("JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED"), stringArgs);

    }

    private void changeMirrorSyncPriority()
    {
        int retcode = 0;
        boolean syncMethodFailed = false;

        for( int i = 0; i < m_Mirrors.length && ! m_Cancel; i++ )
        {
            try
            {
                m_Facade.setMirrorSyncPriority( m_Mirrors[i], m_SyncPriority );
                // If setting the priority throws, auto-resync is not attempted for that mirror.
                m_Facade.setAutoResync( m_Mirrors[i], m_ShouldSetAutoSync );
            }
            catch( ManagementOperationFailedException e )
            {
                if (isPasswordInvalid(e)) return;

                retcode = e.getJALReturnCode().getValue();
                // 178: the sync method could not be changed
                if( retcode == 178 )
                {
					// This is only recorded here, so a single box follows the loop however many
					// mirrors return this code, and such mirrors are not marked failed in the
					// dialog.
					syncMethodFailed = true;
                }
				else
				{
					volumeFailed( ((VolumeInfo)(m_Mirrors[i].getBaseVolumeInfo())).getUserAssignedLabel() );
				}
            }
            incrementCompletedVolumes();
        }

		if( syncMethodFailed == true)
		{
            // Shown after the loop even when the loop ended by cancel, because this check does not
            // look at m_Cancel.
            MessageBox dlg = new MessageBox(m_Dialog, Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_TITLE"),
                                            Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_MESSAGE"),
											2, 4, 10);
            dlg.setVisible(true);
		}

        if (!m_Cancel)
        {
            operationComplete();
        }
    }

    private String[] getFailedVolumeStrings( VolumeInterface vi, ManagementOperationFailedException e )
    {
        // Builds the three texts that getResultsPanel prints for one failed delete: the volume
        // label, a cause and a recovery step.
        int retcode = e.getJALReturnCode().getValue();

        String [] failedVolumeStrings = new String[3];
        failedVolumeStrings[0] = vi.getDisplayLabel();

        // Known return codes map to pairs of cause and recovery resource keys, and several share
        // the wait recovery text. Any other code uses the JAL error string and an empty recovery
        // step.
        switch( retcode )
        {
         case 185:
            failedVolumeStrings[1] = Resource.getString("CAUSE_MIRROR_REPOSITORY");
            failedVolumeStrings[2] = Resource.getString("RECOVERY_MIRROR_REPOSITORY");
            break;
         case 216:
            failedVolumeStrings[1] = Resource.getString("CAUSE_WRITE_PROTECT");
            failedVolumeStrings[2] = Resource.getString("RECOVERY_WRITE_PROTECT");
            break;
         case 37:
            failedVolumeStrings[1] = Resource.getString("CAUSE_VOLUME_OFFLINE");
            failedVolumeStrings[2] = Resource.getString("RECOVERY_VOLUME_OFFLINE");
            break;
         case 16:
         case 219:
            failedVolumeStrings[1] = Resource.getString("CAUSE_RESERVATION_CONFLICT");
            failedVolumeStrings[2] = Resource.getString("RECOVERY_RESERVATION_CONFLICT");
            break;
         case 19:
            failedVolumeStrings[1] = Resource.getString("CAUSE_INVALID_REQUEST");
            failedVolumeStrings[2] = Resource.getString("RECOVERY_WAIT");
            break;
         case 11:
            failedVolumeStrings[1] = Resource.getString("CAUSE_VOLUME_RECONFIGURING");
            failedVolumeStrings[2] = Resource.getString("RECOVERY_WAIT");
            break;
         case 21:
            failedVolumeStrings[1] = Resource.getString("CAUSE_VOLUME_FORMATTING");
            failedVolumeStrings[2] = Resource.getString("RECOVERY_WAIT");
            break;
         case 194:
            failedVolumeStrings[1] = Resource.getString("CAUSE_COPY_ACTIVE");
            failedVolumeStrings[2] = Resource.getString("RECOVERY_WAIT");
            break;
		case 235:
			failedVolumeStrings[1] = Resource.getString("CAUSE_GHOST_UNREADABLE_SECTORS");
			failedVolumeStrings[2] = Resource.getString("RECOVERY_GHOST_UNREADABLE_SECTORS");
			break;
         default:
            failedVolumeStrings[1] = JALUtil.getErrorString( e.getJALReturnCode() );
            failedVolumeStrings[2] = "";
            break;
        }
        return failedVolumeStrings;
    }

    private boolean isPasswordInvalid(ManagementOperationFailedException e)
    {
        // On the password failure code the dialog is cancelled, and returning true tells the
        // caller to return at once, so no further items run and operationComplete is never posted.
        if (e.getJALReturnCode().getValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
        {
            Trace.println( 79, "VolumeOperationThread - invalid password " );
            m_Dialog.cancel();
            return true;
        }
        else
        {
            return false;
        }
    }

    public JPanel getResultsPanel()
    {
        JPanel panel = new JPanel( new BorderLayout() );

        String undeletableStr = Resource.getString("UNDELETABLE_VOLUME");
        String reasonStr      = Resource.getString("DELETE_REASON");
        String recoveryStr    = Resource.getString("DELETE_RECOVERY_STEPS");

        // create our doc
        ErrorDocument doc = new ErrorDocument(this);
        boolean firstErrorEntry = true;

        // Walks the two parallel lists by index. When no delete has run, the list is null, no
        // entries are written and the text is empty.
        for( int i = 0; (m_FailedVolumes != null) && i < m_FailedVolumes.size(); i++ )
        {
           String[] failed_strings = getFailedVolumeStrings( (VolumeInterface)m_FailedVolumes.get(i),
                                                             (ManagementOperationFailedException)m_MOFExceptions.get(i) );
           // Entries after the first are preceded by a blank line; for example, two failures give
           // the first label, reason and recovery block, two newlines, then the second block.
           if( !firstErrorEntry )
            {
               doc.insertNormal("\n\n");
            }
            else
            {
                firstErrorEntry = false;
            }

            doc.insertBold(undeletableStr);
            doc.insertNormal(failed_strings[0] + "\n");
            doc.insertBold(reasonStr);
            doc.insertNormal(failed_strings[1] + "\n");
            doc.insertBold(recoveryStr);
            doc.insertNormal(failed_strings[2]);
        }

        // create our pane
        JTextComponent text = new JTextPane(doc);
        text.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(text);

        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        panel.add(scrollPane);
        // Ten-pixel side margins and a preferred size of 400 by 100; the scroll pane handles
        // longer lists.
        panel.setPreferredSize( new Dimension(400,100) );

        return panel;
    }

    /**
     * Styled document with a normal and a bold style, so getResultsPanel can append bold headings
     * followed by plain values.
     */
    private final static class ErrorDocument
        extends DefaultStyledDocument
    {
        private final VolumeOperationThread owner;

        private Style m_Normal;
        private Style m_Bold;

        ErrorDocument(VolumeOperationThread owner)
        {
            super();
            this.owner = owner;

            // establish our styles
        	m_Normal  = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
            // The bold style inherits from the default style and only adds bold, so both styles
            // share the same font and size.
            m_Bold    = addStyle("bold",  m_Normal);
            StyleConstants.setBold( m_Bold, true );
        }

        public void insertBold(String text)
        {
            try
            {
                // Appends at the current end so text stays in call order; a bad location is only
                // traced.
                insertString(getLength(), text, m_Bold);
            }
            catch (BadLocationException ble)
            {
                Trace.println(79, "Document insertBold() error " + ble.toString());
            }
        }

        public void insertNormal(String text)
        {
            try
            {
                // Same append-at-end rule as insertBold, using the default style.
                insertString(getLength(), text, m_Normal);
            }
            catch (BadLocationException ble)
            {
                Trace.println(79, "Document insertNormal() error " + ble.toString());
            }
        }
    }

	/**
	 * Shows the current m_ErrorString in a message box parented to m_ParentWindowToLock; it runs
	 * on the event thread through invokeAndWait.
	 */
	class TasksWithMirrorsCompleted implements Runnable
    {
        public void run ()
        {
			ParentModalDialog dialog = new MessageBox(m_ParentWindowToLock, SamResource.getGlobalString("ERROR"), m_ErrorString,
													  18,
												  	  4, 10);
            dialog.setVisible(true);
            // The next mirror message is parented to this box rather than to the progress dialog.
            m_ParentWindowToLock = dialog;
        }
    }

	/**
	 * Carries one failed name to the dialog on the event thread. Its own m_Dialog field shadows
	 * the outer one and holds the dialog that volumeFailed passes in.
	 */
	class FailVolumeTask implements Runnable
	{
		String m_VolumeName;
		VolumeOperationProgressDialog m_Dialog;

		public FailVolumeTask( String volumeName, VolumeOperationProgressDialog dialog )
        {
            m_VolumeName = new String(volumeName);
            m_Dialog = dialog;
        }

		public void run()
        {
            m_Dialog.volumeOperationFailed( m_VolumeName );
        }
	}
}
