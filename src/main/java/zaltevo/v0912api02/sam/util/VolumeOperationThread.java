/*
 * Runs one batch change to storage-array volumes, mirrors, volume copies or LUN mappings on a
 * background thread, and reports progress to a VolumeOperationProgressDialog. Each constructor
 * stores the operation code plus the fields that operation reads, and run() sends control to one
 * worker method. Every worker walks its array until it ends or cancelOperation() sets the cancel
 * flag, and posts per-item progress and failures to the dialog through SwingUtilities.invokeLater.
 * When not cancelled, a worker ends by posting operationComplete. After a delete, getResultsPanel
 * turns the failures that deleteVolumes collected into a styled text pane.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.symbol.AbstractVolRef;
import zaltevo.v0912api02.symbol.VolumeCache;
import zaltevo.v0912api02.symbol.VolumeCopyPriority;
import zaltevo.v0912api02.symbol.VolumeMediaScanParams;
import zaltevo.v0912api02.symbol.VolumePerms;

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
	 * Operation codes passed to a constructor and matched in run(); a code not listed there makes
	 * run() only dispose the dialog.
	 */
	public static final int DELETE_VOLUMES          = 0;
	public static final int REDISTRIBUTE_VOLUMES    = 1;
	public static final int CHANGE_PRIORITY         = 4;
	public static final int CHANGE_CACHE            = 5;
	public static final int CHANGE_MEDIA_SCAN				= 6;
	public static final int ADD_VOLUME_MAPPING      = 7;
	public static final int REMOVE_MIRROR_RELATIONSHIPS = 8;
    public static final int CHANGE_MIRROR_SYNC_PRIORITY = 9;
    public static final int DELETE_VOLUME_GROUP     = 10;
    public static final int DELETE_ALL_VOLUMES      = 11;
    public static final int CHANGE_VOLUME_COPY_PRIORITY    = 12;
    public static final int REMOVE_VOLUME_COPY_ENTRIES = 13;

	// all LUN access and inquiry data permission bits
	private static final int ALL_PERMISSIONS = 15;

	/**
	 * Set by cancelOperation; each worker loop tests it before taking the next item, and when it
	 * is set the worker skips operationComplete.
	 */
	private boolean m_Cancel;
	private boolean m_ReadCacheEnabled;
	private boolean m_WriteCacheEnabled;
	private boolean m_WriteCacheMirroringEnabled;
	private boolean m_WriteCacheNoBatteryEnabled;
	private int m_Operation;
	private int m_ModificationPriority;
	private int m_Multiplier;
	private ControllerInfo m_NewOwner;
	private StorageArrayFacade m_Facade;
	private VolumeInfo[] m_Volumes;
	private Object[] m_VolumesToDelete;
	/**
	 * Filled only by deleteVolumes, in step with m_MOFExceptions: entry i here is the failed
	 * volume and entry i there is the exception it threw, which getResultsPanel pairs by index.
	 */
	private ArrayList m_FailedVolumes;
	private ArrayList m_MOFExceptions;
	private MirrorProxyVolumeInfo[] m_MirrorProxys;
	private String[] m_MirrorBaseVolumeNames;
	private VolumeMediaScanParams m_MediaScanParams;
	private VolumeOperationProgressDialog m_Dialog;
	/**
	 * Owner for the next error message box: run() sets it to the progress dialog for deletes and
	 * mirror removal, and each TasksWithMirrorsCompleted replaces it with the box it just showed,
	 * so later boxes stack on earlier ones.
	 */
	private Window m_ParentWindowToLock;
	/**
	 * Mirrors whose delete returned code 167; after the loop each one gets its own error box.
	 */
	private Vector m_MirrorRemovalFailed = new Vector();
	private VolumeMapping[] m_Mappings;
	private Object m_Client;
	private MirrorProxyVolumeInfo[] m_Mirrors;
    private int m_SyncPriority;
    private boolean m_ShouldSetAutoSync;
    private VolumeCopyInfo[] m_VolumeCopyInfos;
    private int m_VolumeCopyPriority;
    private boolean m_VolGroupHasMetadataVol = false;  //suppose not contain metadata vol
    /**
     * Text for the next TasksWithMirrorsCompleted; it is set just before each invokeAndWait so the
     * task reads the message for the current mirror.
     */
    private String m_ErrorString;

	public VolumeOperationThread( int operation, StorageArrayFacade facade, VolumeInfo[] volumes,
	                              VolumeOperationProgressDialog dialog )
	{
		m_Cancel = false;
		m_Operation = operation;
		m_Facade = facade;
		m_Volumes = volumes;

		// Both fields point at the same array, so deleteVolumes can read m_VolumesToDelete
		// whichever constructor was used.
		m_VolumesToDelete = volumes;
    	
		m_Dialog = dialog;
	}

	//constructor for deleting volume group and all volumes
	public VolumeOperationThread( int operation, StorageArrayFacade facade, Object[] volumesToDelete,
	                              VolumeOperationProgressDialog dialog )
	{
		m_Cancel = false;
		m_Operation = operation;
		m_Facade = facade;
		// m_Volumes stays null here, so this constructor fits the delete codes only; the other
		// workers loop over m_Volumes.
		m_VolumesToDelete = volumesToDelete;
   
		m_Dialog = dialog;
	}

	/**
	 * Used for ADD_VOLUME_MAPPING; client is handed unchanged to every createLUNMapping call.
	 */
	public VolumeOperationThread( int operation, StorageArrayFacade facade, VolumeMapping[] mappings, Object client,
	                              VolumeOperationProgressDialog dialog )
	{
		m_Cancel = false;
		m_Operation = operation;
		m_Facade = facade;
		m_Mappings = mappings;
		m_Client = client;
		m_Dialog = dialog;
	}

	/**
	 * Used for CHANGE_PRIORITY; newPriority is compared with each volume's reconstruction priority
	 * in changeVolumePriority.
	 */
	public VolumeOperationThread( int operation, StorageArrayFacade facade, VolumeInfo[] volumes,
	                              int newPriority, VolumeOperationProgressDialog dialog )
	{
		this( operation, facade, volumes, dialog );

		m_ModificationPriority = newPriority;
	}

	/**
	 * Used for CHANGE_CACHE; all four flags and the read-ahead multiplier are written together to
	 * every volume whose cache differs in any of them.
	 */
	public VolumeOperationThread( int operation, StorageArrayFacade facade, VolumeInfo[] volumes,
	                              boolean readCacheEnabled, boolean writeCacheEnabled,
	                              boolean writeCacheMirroringEnabled, boolean writeCacheNoBatteryEnabled,
	                          	  int multiplier, VolumeOperationProgressDialog dialog )
	{
		this( operation, facade, volumes, dialog );

		m_ReadCacheEnabled = readCacheEnabled;
		m_WriteCacheEnabled = writeCacheEnabled;
		m_WriteCacheMirroringEnabled = writeCacheMirroringEnabled;
		m_WriteCacheNoBatteryEnabled = writeCacheNoBatteryEnabled;
		m_Multiplier = multiplier;
	}

	public VolumeOperationThread( int operation, StorageArrayFacade facade, VolumeInfo[] volumes,
								  boolean mediaScanEnabled,
	                              boolean parityValidationEnabled,
	                          	  VolumeOperationProgressDialog dialog )
	{
		this( operation, facade, volumes, dialog );

		m_MediaScanParams = new VolumeMediaScanParams();
		m_MediaScanParams.setEnable(mediaScanEnabled);

		// Parity validation is kept only while media scan is on; for example (false, true) stores
		// enable false and parity validation false.
		if (mediaScanEnabled){	    
			m_MediaScanParams.setParityValidationEnable(parityValidationEnabled);
		} else {
			m_MediaScanParams.setParityValidationEnable(false);
		}
	}

	/**
	 * Used for REMOVE_MIRROR_RELATIONSHIPS; mirrorBaseVolumeNames is read at the same index as
	 * mirrors when a delete fails, so it must be at least as long.
	 */
	public VolumeOperationThread( int operation, StorageArrayFacade facade, String[] mirrorBaseVolumeNames,
	                              MirrorProxyVolumeInfo[] mirrors, VolumeOperationProgressDialog dialog )
	{
		m_Cancel = false;
		m_Operation = operation;
		m_Facade = facade;
		m_Dialog = dialog;
		m_MirrorProxys = mirrors;
		m_MirrorBaseVolumeNames = mirrorBaseVolumeNames;
	}

    /**
     * Used for CHANGE_MIRROR_SYNC_PRIORITY; each mirror gets the same sync priority and
     * auto-resync flag.
     */
    public VolumeOperationThread( int operation, StorageArrayFacade facade,
                                  MirrorProxyVolumeInfo[] mirrors,
                                  int syncPriority, boolean shouldSetAutoSync,
                                  VolumeOperationProgressDialog dialog )
	{
		m_Cancel = false;
		m_Operation = operation;
		m_Facade = facade;
		m_Mirrors = mirrors;
		m_Dialog = dialog;
        m_SyncPriority = syncPriority;
        m_ShouldSetAutoSync = shouldSetAutoSync;
	}

    /**
     * Used for CHANGE_VOLUME_COPY_PRIORITY; volCopyPriority is compared with each copy's current
     * priority value.
     */
    public VolumeOperationThread( int operation, StorageArrayFacade facade,
                                  VolumeCopyInfo[] volumeCopyInfos,
                                  int volCopyPriority, VolumeOperationProgressDialog dialog )
    {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_VolumeCopyInfos = volumeCopyInfos;
        m_Dialog = dialog;
        m_VolumeCopyPriority = volCopyPriority;
    }

    /**
     * Used for REMOVE_VOLUME_COPY_ENTRIES, where every listed copy entry is removed.
     */
    public VolumeOperationThread( int operation, StorageArrayFacade facade,
                                  VolumeCopyInfo[] volumeCopyInfos,
                                  VolumeOperationProgressDialog dialog )
    {
        m_Cancel = false;
        m_Operation = operation;
        m_Facade = facade;
        m_VolumeCopyInfos = volumeCopyInfos;
        m_Dialog = dialog;
    }

	/**
	 * Executes on this thread after start(); each worker returns early on a password failure, and
	 * then isPasswordInvalid has already cancelled the dialog.
	 */
	public void run()
	{
		switch( m_Operation )
		{
			case DELETE_VOLUMES:
			case DELETE_VOLUME_GROUP:
            case DELETE_ALL_VOLUMES:
			 	// Deletes can raise mirror error boxes, which need an owner window from the start.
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
				// With no worker to run, the dialog is closed at once with no progress or
				// completion posted.
				m_Dialog.dispose();
				break;
		}
	}

	public void cancelOperation()
	{
		m_Cancel = true;
	}

	/**
	 * Called once per item whether it succeeded, failed or was skipped as already matching, so an
	 * uncancelled run counts up to the array length.
	 */
	public void incrementCompletedVolumes()
	{
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					m_Dialog.incrementCompletedVolumes();
				}
			}
		);
	}

	/**
	 * The FailVolumeTask is built here on the worker thread, so a null name throws from its String
	 * copy before anything is posted.
	 */
	public void volumeFailed( String volumeName )
	{
		SwingUtilities.invokeLater( new FailVolumeTask(volumeName, m_Dialog) );
	}

	public void operationComplete()
	{
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					m_Dialog.operationComplete();
				}
			}
		);
	}

	/**
	 * Null until deleteVolumes has run; the entries are the objects from m_VolumesToDelete, not
	 * the refreshed interfaces.
	 */
	public ArrayList getFailedVolumes()
	{
		return m_FailedVolumes;
	}

	/**
	 * For each volume: refresh it by symbol reference, remove its volume copies if it is type 0 or
	 * 3 and writable, for type 0 note a metadata volume and delete a mirror whose local role is 0,
	 * then delete the volume and record any failure.
	 */
	private void deleteVolumes()
	{
		// This snapshot serves the copy, metadata and mirror lookups, while the refreshed
		// interface is fetched from a new getStorageArrayInfo call per volume.
		StorageArrayInfo sai = m_Facade.getStorageArrayInfo();

		m_FailedVolumes = new ArrayList();
		m_MOFExceptions = new ArrayList();

		for( int i = 0; !m_Cancel && i < m_VolumesToDelete.length; i++ )
		{
			// m_Volumes[i] may be an old VolumeImpl (deleted) -- need to update
			VolumeInterface abstractVol = m_Facade.getStorageArrayInfo().getVolumeInterfaceFor(
			                                                           ((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference() );

			// When the refreshed lookup is null the copy and mirror cleanup is skipped, but
			// deleteVolume below is still tried with the original reference.
			if( abstractVol != null )
			{
				int volumeType = abstractVol.getVolumeType();
				VolumePerms perms = abstractVol.getPerms();
				if( (volumeType == 0 || volumeType == 3) &&
					perms.getWritable() )
				{
					VolumeCopyInfo[] infos = sai.getVolumeCopyInfosFor( ((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference() );
					// A null copy array is treated as having no copies.
					for( int j = 0; infos != null && j < infos.length; j++ )
					{
						VolumeCopyInfo info = infos[j];
						// Only copies that name this volume as source or target are touched.
						if( ((VolumeInterface)m_VolumesToDelete[i]).getReference().equals( info.getSourceVolume() ) ||
							((VolumeInterface)m_VolumesToDelete[i]).getReference().equals( info.getTargetVolume() ) )
						{
							// stop looking once a copy with status 1 is found
							if( info.getStatus().getValue() == 1 )
							{
								// The break leaves the inner copy loop, so copies after a status-1
								// entry are not removed for this volume.
								break;
							}
							else
							{
								try
								{
									m_Facade.removeVolumeCopy( info );
								}
								catch( ManagementOperationFailedException ex )
								{
									// A password failure ends the whole delete without
									// operationComplete; other removal errors are only traced and
									// the loop goes on.
									if (isPasswordInvalid(ex))
										return;

									// error removing - just put a message in the trace
									Trace.println( 79, "VolumeOperationThread.deleteVolumes - " +
									               "removeVolumeCopy or stopVolumeCopy call failed, " + ex );
								}
							}
						}
					}
				}

				if( volumeType == 0 )
				{
					// Type 0 entries are cast to VolumeInfo here, so such entries must be
					// VolumeInfo objects.
					VolumeInfo metadataVolumeInfo = sai.getMetadataVolumeInfoFor( ((VolumeInfo)m_VolumesToDelete[i]) );
					// The flag is never reset, so it stays true once any type-0 volume in the
					// batch has a metadata volume.
					if (metadataVolumeInfo != null)
						m_VolGroupHasMetadataVol = true;  //found a metdata volume
					

					MirrorProxyVolumeInfo mirrorProxy = sai.getMirrorProxyVolumeInfoFor( ((VolumeInfo)m_VolumesToDelete[i]) );
					if( mirrorProxy != null && mirrorProxy.getLocalRole().getValue() == 0 )
					{
						try
						{
							m_Facade.deleteMirror( mirrorProxy );
						}
						catch( ManagementOperationFailedException ex )
						{
							// Return codes other than 30 and 167 are dropped and the volume delete
							// below still goes ahead.
							if (isPasswordInvalid(ex))
								return;

							// 167: only the local mirror got deleted
							if( ex.getJALReturnCode().getValue() == 167 )
							{
								// Queued mirrors are reported only after the loop ends without
								// cancel.
								m_MirrorRemovalFailed.addElement( mirrorProxy );

								// display it when this thread is done
								Trace.println( 79, "VolumeOperationThread.deleteVolumes - " +
									       "deleteMirror call failed, " + ex );
							}
						}
					}
				}
			}

			try
			{
				// Tried whether or not the copy and mirror cleanup worked.
				m_Facade.deleteVolume( ((VolumeInterface)m_VolumesToDelete[i]).getSymbolReference() );
			}
			catch( ManagementOperationFailedException ex )
			{
				if (isPasswordInvalid(ex))
					return;


				// The dialog learns of the failure now, and the volume and its exception are
				// stored side by side for getResultsPanel.
				volumeFailed( ((VolumeInterface)m_VolumesToDelete[i]).getDisplayLabel() );
				m_FailedVolumes.add( m_VolumesToDelete[i] );
				m_MOFExceptions.add( ex );

				Trace.println( 79, "VolumeOperationThread.deleteVolumes - " +
				               "deleteVolume (snap or other) call failed, " + ex );

			}

			incrementCompletedVolumes();
		}

		// invokeAndWait holds this thread until the box's run method returns, and because
		// m_ErrorString is reset before each call the boxes show in queue order before completion
		// is posted.
		if (!m_Cancel)
		{
			for( int i=0; i < m_MirrorRemovalFailed.size(); i++)
    		{
	    		m_ErrorString = getStringForRemoveMirrorFailed( (MirrorProxyVolumeInfo) m_MirrorRemovalFailed.elementAt( i ) );

		        try 
		        {
			        SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
                }
                catch (Exception ex)
                {
                    Trace.println( 79, "deleteVolumes: exception caught when SwingUtilities tried to display errors.");
                    Trace.printStackTrace(79, ex);
                }
		    }

			operationComplete();
		}
	}//end deleteVolumes


	/**
	 * Moves each volume whose current controller differs from its preferred one back to the
	 * preferred controller; volumes already there are only counted.
	 */
	private void redistributeVolumes()
	{
		StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
		ControllerInfo newOwner;

		for( int i = 0; !m_Cancel && i < m_Volumes.length; i++ )
		{
			if( !m_Volumes[i].getCurrentManagerInfo().equals( m_Volumes[i].getPreferredManagerInfo() ) )
			{
				// The preferred manager reference is resolved to a ControllerInfo through the
				// snapshot taken at the start.
				newOwner = sai.getControllerInfoFor( m_Volumes[i].getPreferredManager() );

				try
				{
					m_Facade.assignVolumeOwnership( m_Volumes[i], newOwner );
				}
				catch( ManagementOperationFailedException ex )
				{
					if (isPasswordInvalid(ex))
						return;
					// Failures are reported by user-assigned label and the loop goes on to the
					// next volume.
					volumeFailed( m_Volumes[i].getUserAssignedLabel() );
				}
			}
			incrementCompletedVolumes();
		}

		if( !m_Cancel )
		{
			operationComplete();
		}
	}

	/**
	 * Sends the new priority only to volumes whose reconstruction priority differs; matching
	 * volumes are counted but not changed.
	 */
	private void changeVolumePriority()
	{
		for( int i = 0; !m_Cancel && i < m_Volumes.length; i++ )
		{
			if( m_Volumes[i].getReconPriority() != m_ModificationPriority )
			{
				try
				{
					m_Facade.setVolumeParams( m_Volumes[i], m_ModificationPriority );
				}
				catch( ManagementOperationFailedException ex )
				{
					if (isPasswordInvalid(ex))
						return;
					volumeFailed( m_Volumes[i].getUserAssignedLabel() );
				}
			}

			incrementCompletedVolumes();
		}

		if( !m_Cancel )
		{
			operationComplete();
		}
	}

	private void changeVolumeCacheSettings()
	{
		for( int i = 0; !m_Cancel && i < m_Volumes.length; i++ )
		{
			VolumeCache cache = m_Volumes[i].getCache();

			// A mismatch in any of the five settings causes all five to be written, so the result
			// matches the requested settings exactly.
			if( (cache.getReadCacheEnable() != m_ReadCacheEnabled) ||
				 (cache.getWriteCacheEnable() != m_WriteCacheEnabled) ||
				 (cache.getMirrorEnable() != m_WriteCacheMirroringEnabled) ||
				 (cache.getCwob() != m_WriteCacheNoBatteryEnabled) ||
				 (cache.getReadAheadMultiplier() != m_Multiplier) )
			{
				// The setters change the object returned by getCache, and that same object is then
				// passed to setVolumeCacheParams.
				cache.setReadCacheEnable( m_ReadCacheEnabled );
				cache.setWriteCacheEnable( m_WriteCacheEnabled );
				cache.setMirrorEnable( m_WriteCacheMirroringEnabled );
				cache.setCwob( m_WriteCacheNoBatteryEnabled );
				cache.setReadAheadMultiplier( m_Multiplier );

				try
				{
					m_Facade.setVolumeCacheParams( m_Volumes[i], cache );
				}
				catch( ManagementOperationFailedException ex )
				{
					if (isPasswordInvalid(ex))
						return;
					volumeFailed( m_Volumes[i].getUserAssignedLabel() );
				}
			}

			incrementCompletedVolumes();
		}

		if( !m_Cancel )
		{
			operationComplete();
		}
	}

	private void changeVolumeMediaScanSettings()
	{
		for( int i = 0; !m_Cancel && i < m_Volumes.length; i++ )
		{
			// Only the enable and parity-validation flags are compared, and when either differs
			// the whole requested parameter object is sent.
			VolumeMediaScanParams params = m_Volumes[i].getMediaScan();

			if( (params.getEnable() != m_MediaScanParams.getEnable() ) || 
				(params.getParityValidationEnable() != m_MediaScanParams.getParityValidationEnable()) 
			)
			{
				try
				{
					m_Facade.setVolumeMediaScanParams(m_Volumes[i], m_MediaScanParams);
				}
				catch( ManagementOperationFailedException ex )
				{
					if (isPasswordInvalid(ex))
						return;
					volumeFailed(m_Volumes[i].getUserAssignedLabel());
				}
			}

			incrementCompletedVolumes();
		}

		if( !m_Cancel )
		{
			operationComplete();
		}
	}

	/**
	 * Creates one LUN mapping per entry in m_Mappings for m_Client, reporting failures by the
	 * mapping's volume name.
	 */
	private void addVolumeMapping()
	{
		AbstractVolRef vol = null;
		String volumeName = null;

		for( int i = 0; !m_Cancel && i < m_Mappings.length; i++) 
		{
			vol = m_Mappings[i].getAbstractVolumeRef();
			// Read before the try so the catch can report the name if createLUNMapping fails.
			volumeName = m_Mappings[i].getVolumeName();

			try
			{
				// Mapping a LUN always grants volume all perms
				m_Facade.createLUNMapping( vol, 
							   m_Mappings[i].getLUN(), 
							   ALL_PERMISSIONS, 
							   m_Client);
			}
			catch ( ManagementOperationFailedException ex )
			{
				if (isPasswordInvalid(ex))
					return;
				volumeFailed( volumeName );
			}

			incrementCompletedVolumes();
		}

		if( !m_Cancel )
		{
			operationComplete();
		}
	}

	/**
	 * Deletes each mirror relationship in m_MirrorProxys; code 167 failures are queued for error
	 * boxes, and any other failure is reported under the base volume name at the same index.
	 */
	private void removeMirrorRelationships()
	{
		for( int i = 0; !m_Cancel && i < m_MirrorProxys.length; i++) 
		{
	        try 
	        {
		        m_Facade.deleteMirror( m_MirrorProxys[i] );
	        }
            catch ( ManagementOperationFailedException e ) 
            {
            	if (isPasswordInvalid(e))
					return;
				
            	// only local mirror got deleted 
            	if( e.getJALReturnCode().getValue() == 167 ) 
            	{
            		
            		m_MirrorRemovalFailed.addElement( m_MirrorProxys[i] );
            	}
                else	
            	{
            		volumeFailed(m_MirrorBaseVolumeNames[i]);
            	}
            }
		        
			incrementCompletedVolumes();
		}

		if( !m_Cancel )
		{
				
    		// Same reporting as in deleteVolumes: one modal error box per queued mirror, each
    		// waited for before completion is posted.
    		for( int i=0; i < m_MirrorRemovalFailed.size(); i++) 
    		{
	    		m_ErrorString = getStringForRemoveMirrorFailed( (MirrorProxyVolumeInfo) m_MirrorRemovalFailed.elementAt( i ) );

        		try 
	        	{
		        	SwingUtilities.invokeAndWait(new TasksWithMirrorsCompleted());
                }
                catch (Exception ex)
                {
                    Trace.println( 79, "Remove RVM: exception caught when SwingUtilities tried to display errors." );
                    Trace.printStackTrace( 79, ex );
                }
            }

			operationComplete();
		}
	}

    /**
     * Changes the copy priority only where it differs, passing the copy's current idle-target
     * write protection back so that setting stays as it was.
     */
    private void changeVolumeCopyPriority()
    {
        for( int i = 0; !m_Cancel && i < m_VolumeCopyInfos.length; i++) 
        {
            if ( m_VolumeCopyInfos[i].getCopyPriority().getValue() != m_VolumeCopyPriority )
            {
                try
                {
                    m_Facade.setVolumeCopyParams(m_VolumeCopyInfos[i],
                                                 new VolumeCopyPriority(m_VolumeCopyPriority),
                                                 m_VolumeCopyInfos[i].getIdleTargetWriteProt() );
                }
                catch (ManagementOperationFailedException ex)
                {
                    if (isPasswordInvalid(ex))
                        return;
                    // Copy failures are labelled with the source and target display labels joined
                    // by a comma.
                    volumeFailed( ((VolumeInterface)m_VolumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel() +
                                  ", " + ((VolumeInterface)m_VolumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel() );
                }
            }

            incrementCompletedVolumes();
        }// for

        if( !m_Cancel )
        {
            operationComplete();
        }
    }

    /**
     * Removes every listed volume copy entry whatever its state, reporting failures by source and
     * target labels.
     */
    private void removeVolumeCopyEntries()
    {
        for( int i = 0; !m_Cancel && i < m_VolumeCopyInfos.length; i++) 
        {
            try
            {
                m_Facade.removeVolumeCopy(m_VolumeCopyInfos[i] );
            }
            catch (ManagementOperationFailedException ex)
            {
                if (isPasswordInvalid(ex))
                    return;
				
                volumeFailed( ((VolumeInterface)m_VolumeCopyInfos[i].getSourceObjectInfo()).getDisplayLabel() +
                	      ", " + ((VolumeInterface)m_VolumeCopyInfos[i].getTargetObjectInfo()).getDisplayLabel() );
            }

            incrementCompletedVolumes();
        }

        if( !m_Cancel )
        {
            operationComplete();
        }
    }

    /**
     * True after deleteVolumes if any type-0 volume it looked at had a metadata volume.
     */
    public boolean isVolGroupContainsMetadatVol()
    {
    	return m_VolGroupHasMetadataVol;
    }
   
 	/**
 	 * After mirror errors are shown this holds the last message box, not the progress dialog.
 	 */
 	public Window getParentWindowToLock()
	{
		return m_ParentWindowToLock;
	}

	/**
	 * Formats the only-local-mirror-deleted message with args 0 = "167", 1 = remote array name, 2
	 * = remote user label.
	 */
	public String getStringForRemoveMirrorFailed( MirrorProxyVolumeInfo mirror )
	{
		String rc =        Integer.toString(167);

		String baseString = SamResource.getGlobalString( "JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED" );
		String [] args = new String [3];

		{
			ServiceBroker sb = m_Facade.getServiceBroker();
			args[0] = rc;

			// The remote array is looked up by this ID as a WWN in the service broker's device
			// list.
			byte[] rsaid = mirror.getRemoteSAID();

			if( sb != null ) {
				// If the device is not found the name is NOT_AVAILABLE; if the broker is null
				// args[1] stays null and becomes the unnamed text below.
				if( sb.getDeviceWithWWN(rsaid) == null )
					args[1] = SamResource.getString( "NOT_AVAILABLE" );
				else
					args[1] = sb.getDeviceName(sb.getDeviceWithWWN(rsaid));	    	
			}

			// A null or empty device name falls back to PROFILE_MIRROR_ARRAY_UNNAMED.
			if(args[1] == null || args[1].equals(""))
				args[1] = SamResource.getString( "PROFILE_MIRROR_ARRAY_UNNAMED" );

			args[2] = mirror.getRemoteUserLabel();

		}

		return java.text.MessageFormat.format( baseString, args );
	}

// Change Mirror Synchronizing Priority
// ----------------------------------------------------------------------

	private void changeMirrorSyncPriority()
	{
		int controllerVersionTooLow = 0;
		// Both calls share one try, so when setMirrorSyncPriority throws, setAutoResync is not
		// tried for that mirror.
		for (int i = 0; i < m_Mirrors.length && !m_Cancel; i++) {
			try {
				m_Facade.setMirrorSyncPriority(m_Mirrors[i], m_SyncPriority);
				m_Facade.setAutoResync(m_Mirrors[i], m_ShouldSetAutoSync);
			} catch (ManagementOperationFailedException ex) {
				if (isPasswordInvalid(ex))
					return;

				// 178: controller version too low for the sync method
				if (ex.getJALReturnCode().getValue() == 178) {
					// Code 178 failures are counted instead of listed one by one, so a batch of
					// them yields a single message box after the loop.
					controllerVersionTooLow++;
				} else {
					volumeFailed(((VolumeInfo)m_Mirrors[i]
							.getBaseVolumeInfo()).getUserAssignedLabel());
				}
			}
			incrementCompletedVolumes();
		}
		// This box appears whenever the count is nonzero, even if the loop stopped on cancel.
		if (controllerVersionTooLow != 0) {
			MessageBox mb = new MessageBox(
					m_Dialog,
					Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_TITLE"),
					Resource.getString("UNABLE_TO_CHANGE_SYNC_METHOD_MESSAGE"),
					2,
					4, 10);
			mb.setVisible(true);
		}
		if (!m_Cancel) {
			operationComplete();
		}
	}

// ----------------------------------------------------------------------

	// array is { Volume Name, Failure Cause, Recovery Steps }
	private String[] getFailedVolumeStrings( VolumeInterface volume, ManagementOperationFailedException ex )
	{
		// Return codes with their own resource keys get matching cause and recovery text; 16 and
		// 219 share one pair, and any other code takes the generic SamResource error string with
		// empty recovery text.
		String[] rc = new String[3];
		String cause = null, recovery = null;

		rc[0] = volume.getDisplayLabel();

		// map the JAL return code to a cause and recovery text
		switch( ex.getJALReturnCode().getValue() )
		{
			case 11:
				cause = Resource.getString( "CAUSE_VOLUME_RECONFIGURING" );
				recovery = Resource.getString( "RECOVERY_WAIT" );
				break;
			case 16:
			case 219:
				cause = Resource.getString( "CAUSE_RESERVATION_CONFLICT" );
				recovery = Resource.getString( "RECOVERY_RESERVATION_CONFLICT" );
				break;
			case 19:
				cause = Resource.getString( "CAUSE_INVALID_REQUEST" );
				recovery = Resource.getString( "RECOVERY_WAIT" );
				break;
			case 21:
				cause = Resource.getString( "CAUSE_VOLUME_FORMATTING" );
				recovery = Resource.getString( "RECOVERY_WAIT" );
				break;
			case 37:
				cause = Resource.getString( "CAUSE_VOLUME_OFFLINE" );
				recovery = Resource.getString( "RECOVERY_VOLUME_OFFLINE" );
				break;
			case 185:
				cause = Resource.getString( "CAUSE_MIRROR_REPOSITORY" );
				recovery = Resource.getString( "RECOVERY_MIRROR_REPOSITORY" );
				break;
			case 194:
				cause = Resource.getString( "CAUSE_COPY_ACTIVE" );
				recovery = Resource.getString( "RECOVERY_WAIT" );
				break;
			case 216:
				cause = Resource.getString( "CAUSE_WRITE_PROTECT" );
				recovery = Resource.getString( "RECOVERY_WRITE_PROTECT" );
				break;
			case 235:
				cause = Resource.getString( "CAUSE_GHOST_UNREADABLE_SECTORS" );
				recovery = Resource.getString( "RECOVERY_GHOST_UNREADABLE_SECTORS" );
				break;
			default:
				cause = SamResource.getErrorString( ex.getJALReturnCode() );
				recovery = "";
				break;
		}

		rc[1] = cause;
		rc[2] = recovery;

		return rc;
	}

	/**
	 * Code 30 cancels the progress dialog and returns true, and every caller then returns at once,
	 * so no operationComplete follows.
	 */
	private boolean isPasswordInvalid(ManagementOperationFailedException ex)
	{
		// 30: password authentication failed
		if (ex.getJALReturnCode().getValue() == 30)
		{
			Trace.println( 79, "VolumeOperationThread - invalid password " );
			m_Dialog.cancel();
			return true;
		}

		return false;
	}


	/**
	 * A styled document with a normal style and a bold style derived from the default style, used
	 * to build the delete results text.
	 */
	private static final class ErrorDocument extends DefaultStyledDocument // Formatted Error messages
	{
		private Style m_Normal, m_Bold;
		private final VolumeOperationThread owner;

		ErrorDocument(VolumeOperationThread owner)
		{
			super();
			this.owner = owner;
			m_Normal = StyleContext.getDefaultStyleContext().getStyle( StyleContext.DEFAULT_STYLE );
			m_Bold = addStyle("bold", m_Normal);
			StyleConstants.setBold( m_Bold, true );
		}

		/**
		 * Appends at the current end; a BadLocationException is only traced, so the text is left
		 * out.
		 */
		public void insertBold( String text )
		{
			try
			{
				insertString( getLength(), text, m_Bold );
			}
			catch ( BadLocationException e )
			{
				Trace.println( 79, "Document insertBold() error " + e.toString() );
			}
		}

		public void insertNormal( String text )
		{
			try
			{
				insertString( getLength(), text, m_Normal );
			}
			catch ( BadLocationException e )
			{
				Trace.println( 79, "Document insertNormal() error " + e.toString() );
			}
		}
	}

	/**
	 * Builds one three-line block per failed delete: bold label, then value, for the volume, cause
	 * and recovery, with a blank line between blocks. With no failures, or before deleteVolumes
	 * has run, the pane is empty.
	 */
	public JPanel getResultsPanel()
	{
		JPanel panel = new JPanel( new BorderLayout() );

		String cause = Resource.getString( "UNDELETABLE_VOLUME" );	// Start the messages
		String reason = Resource.getString( "DELETE_REASON" );
		String recovery = Resource.getString( "DELETE_RECOVERY_STEPS" );

		ErrorDocument doc = new ErrorDocument(this);

		boolean startFresh = true;
		for ( int i = 0; m_FailedVolumes != null && (i < m_FailedVolumes.size()); i++ )
		{
			VolumeInterface volume = (VolumeInterface)m_FailedVolumes.get( i );
			// Relies on m_MOFExceptions having an exception at every index of m_FailedVolumes, as
			// deleteVolumes adds them together.
			ManagementOperationFailedException ex = (ManagementOperationFailedException)m_MOFExceptions.get( i );

			String[] text = getFailedVolumeStrings( volume, ex );

			// For two failures the text becomes block one, "\n\n", block two, with no trailing
			// newline.
			if (startFresh != true)								// Put newlines before starting the next message
				doc.insertNormal( "\n\n" );
			else
				startFresh = false;

			doc.insertBold( cause );							// Bolded text
			doc.insertNormal( text[0] + "\n" );					// Non bolded text
			doc.insertBold( reason );
			doc.insertNormal( text[1] + "\n" );
			doc.insertBold( recovery );
			doc.insertNormal( text[2] );
		}

		JTextComponent messageComp = new JTextPane( doc );

		messageComp.setEditable( false );						// Make it read only (but it still can have focus)

		final JScrollPane scrollPane = new JScrollPane( messageComp );

		panel.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 10 ) );
		panel.add(scrollPane);

		// The panel asks for 400 by 100 pixels inside the 10-pixel left and right borders.
		panel.setPreferredSize( new Dimension( 400, 100 ) );
		return panel;
	}

	/**
	 * Runs on the event thread through invokeAndWait; shows the current m_ErrorString in a box
	 * owned by m_ParentWindowToLock, then makes that box the owner for the next one.
	 */
	class TasksWithMirrorsCompleted implements Runnable
	{
		public void run()
        {
		    ParentModalDialog mb = new MessageBox( m_ParentWindowToLock, SamResource.getGlobalString( "ERROR" ), 
					   m_ErrorString,
					   18, 4,
					   10 );
			mb.setVisible(true);
			m_ParentWindowToLock = mb;
     	}
	}

	/**
	 * Posted by volumeFailed; its m_Dialog field hides the outer one and holds the dialog passed
	 * in, which then gets the failed name on the event thread.
	 */
	class FailVolumeTask implements Runnable
	{
		String m_VolumeName;
		VolumeOperationProgressDialog m_Dialog;

		public FailVolumeTask( String volumeName, VolumeOperationProgressDialog parent )
		{
			m_VolumeName = new String( volumeName );
			m_Dialog = parent;
		}

		public void run()
		{
			m_Dialog.volumeOperationFailed( m_VolumeName );
		}
	}
}
