/*
 * Shows a list of volumes limited to those on the same side of a volume-type test as the starting
 * volume, and builds a cache settings panel seeded from that volume's cache.
 * modifyPropertiesForSelectedItems receives the chosen items, stores them in m_SelectedVolumes and
 * asks for confirmation with text that depends on the write-cache choices. On Yes, modifyVolumes
 * closes the dialog, drops volume groups and starts a task sequencer under a progress dialog. For
 * each volume, performOp reads m_PropertyPanel again and writes the settings only when they differ
 * from that volume's current cache.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.VolumeCache;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.help.HelpBroker;

/** A dialog for modifying the cache settings of many volumes.
*
* <p>
*
* A table of volumes is provided with a list of cache
* settings. Selecting volumes in the table and
* clicking on the OK button will modify the cache
* settings of all selected volumes.
*/
public class GlobalCacheSettingsDialog extends GlobalVolumeListPropertiesDialog {
	private CacheSettingsPanel m_PropertyPanel;
	/**
	 * Holds the raw selection, which may include VolumeGroupInfo entries; it stays null until
	 * modifyPropertiesForSelectedItems runs, and modifyVolumes reads it only after the user
	 * answers Yes.
	 */
	private Object[] m_SelectedVolumes;
	private VolumeInfo m_InitialVolume;
	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	/**
	 * Taken from the array info in the constructor; it only matters when write cache is on and
	 * write caching without batteries is off, where it picks the warning text.
	 */
	private boolean m_BatteryInConfig;

	/** constructor.
	 *
	 * @param parent the parent window of this dialog.
	 * @param arrayFacade the facade to use for communication with
	 * the storage array.
	 * @param selectedVolume the initial volume that should be
	 * selected.  Other volumes may be selected as well.
	 * @param helpBroker the help system.
	 */

	public GlobalCacheSettingsDialog ( Window parent,
								StorageArrayFacade arrayFacade,
								VolumeInfo selectedVolume,
								HelpBroker helpBroker ) {
		super ( arrayFacade , parent , selectedVolume );
		m_BatteryInConfig = true;
		m_InitialVolume = selectedVolume;
		m_Facade = arrayFacade;
		VolumeCache cache = selectedVolume.getCache();
		m_Parent = parent;
		//Determine if batteries are in config
		m_BatteryInConfig = m_Facade.getStorageArrayInfo().isBatteryPresent();
		// m_InitialVolume must be assigned before filterVolumeList runs, because the filter
		// compares every listed volume's type with the initial volume's type; the list must also
		// be built before it can be filtered.
		buildListData ( false , true , StorageArrayInfo.VOLUME_GROUP_TYPE.ALL );
		filterVolumeList();
		customizeListPanel();
		// The three derived flags mark a setting as enabled but not active; for example, read
		// cache enabled with getReadCacheActive false yields true. The mirror flag also requires
		// write cache to be enabled.
		m_PropertyPanel =
			new CacheSettingsPanel ( cache.getReadCacheEnable(),
									cache.getWriteCacheEnable(),
									cache.getMirrorEnable(),
									cache.getCwob(),
									cache.getReadAheadMultiplier (),
									cache.getReadCacheEnable() &&
										!cache.getReadCacheActive() ,
									cache.getWriteCacheEnable() &&
									!cache.getWriteCacheActive() ,
									cache.getMirrorEnable() &&
									!cache.getMirrorActive() &&
									cache.getWriteCacheEnable(),
									m_InitialVolume.getVolumeType() ==
									VolumeType.VOLTYPE_THIN_VOLUME,
									arrayFacade );		
		setPropertiesPanel ( m_PropertyPanel );
		setHelpTopic ( helpBroker , "GUID-19B403DE-9B71-4253-9BAC-48A95301A5BF" );
		setTitle ( Resource.getString ( "GLOBAL_VOLUME_PROP_CACHE_TITLE" ) );
	}

	/**
	 * The WINDOW_CLOSING event is dispatched before any work starts. Any entry that is not a
	 * VolumeGroupInfo is cast to VolumeInfo, so a selection of [group, volume A, volume B] becomes
	 * an array of two volumes.
	 */
	private void modifyVolumes() {
		Vector volumes = new Vector();
		dispatchEvent ( new WindowEvent( this , WindowEvent.WINDOW_CLOSING ));
		for ( int i = 0 ; i < m_SelectedVolumes.length ; i++ ) {
			if ( ! ( m_SelectedVolumes[i] instanceof 
				VolumeGroupInfo )) {
				volumes.addElement( m_SelectedVolumes[i] );
			}
		}
		VolumeInfo[] volumesToModify = 
			new VolumeInfo[volumes.size()];
		for ( int i = 0 ; i < volumesToModify.length ; i++ ) {
			volumesToModify[i] = 
					(VolumeInfo) volumes.elementAt(i);
		}
		ChangeCacheSettingsTaskSequencer task =
			new ChangeCacheSettingsTaskSequencer( 
									m_Facade , 
									volumesToModify );
		// The progress dialog is given the sequencer before task.start() is called.
		new SequencerVolumeProgressDialog( 
					m_Parent, 
					task,
					Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));
		task.start();
	}

	protected void modifyPropertiesForSelectedItems ( 
									Object[] volumes ) {
		String ENABLED = 
			Resource.getString ( "ENABLED" );
		String DISABLED =
			Resource.getString ( "DISABLED" );
		// The args slots follow the message order read, write, without batteries, mirroring,
		// prefetch. The panel array order differs: properties[2] is mirroring and properties[3] is
		// without batteries, so the two indexes are swapped here.
		Object[] args = new Object[5];
		m_SelectedVolumes = volumes;
		Object[] properties = m_PropertyPanel.getProperties ();
		boolean writeCacheEnabled = (
				(Boolean) properties[1]).booleanValue();
		boolean writeCacheWithoutBatteriesEnabled = (
				(Boolean) properties[3]).booleanValue();
		boolean writeCacheMirroringEnabled = (
				(Boolean) properties[2]).booleanValue();
		boolean readCachePrefetchEnabled = ( 
				(Boolean) properties[4]).booleanValue();

		if (((Boolean) properties[0]).booleanValue()){
			args[0] = ENABLED ;
		} else {
			args[0] = DISABLED ;
		}
		if ( writeCacheEnabled ) {
			args[1] = ENABLED;
		} else {
			args[1] = DISABLED;
		}
		if ( writeCacheWithoutBatteriesEnabled ) {
			args[2] = ENABLED;
		} else {
			args[2] = DISABLED;
		}
		if ( writeCacheMirroringEnabled ) {
			args[3] = ENABLED;
		} else {
			args[3] = DISABLED;
		}
		
		if ( readCachePrefetchEnabled ) {
			args[4] = ENABLED;
		} else {
			args[4] = DISABLED;
		}
		
		String messageSettings =
			MessageFormat.format (
				Resource.getString ( "GLOBAL_VOLUME_PROP_CACHE_SETTINGS" ) , args ); 
		String messageText =
			Resource.getString (
				"GLOBAL_VOLUME_PROP_CACHE_MESSAGE" ) + messageSettings;
		// iconType stays 3 for the plain message, and becomes 2 whenever one of the write-cache
		// cases below replaces the text.
		int iconType = 3;
		// With write cache off, the plain message is used. With write cache and no-battery caching
		// both on, the text depends on mirroring. With no-battery caching off, a missing battery
		// takes priority over mirroring. When a battery is present and mirroring is on, the plain
		// message and icon 3 remain.
		if (writeCacheEnabled) {
			if ( writeCacheWithoutBatteriesEnabled ) {
				if ( writeCacheMirroringEnabled ) {
					messageText = Resource.getString (
							"GLOBAL_VOLUME_PROP_CACHE_BATTERY_MESSAGE") 
							+ messageSettings;
					iconType = 2;
				} else {
					messageText = Resource.getString (
							"GLOBAL_VOLUME_PROP_CACHE_MIRRORING_AND_BATTERY_MESSAGE") 
							+ messageSettings;
					iconType = 2;
				}
			} else {
				if ( ! m_BatteryInConfig ) {
					messageText = Resource.getString (
							"GLOBAL_VOLUME_PROP_CACHE_WITHOUT_BATTERY_MESSAGE") 
							+ messageSettings;
					iconType = 2;
				} else {
					if ( ! writeCacheMirroringEnabled ) {
						messageText = Resource.getString (
								"GLOBAL_VOLUME_PROP_CACHE_MIRRORING_MESSAGE") 
								+ messageSettings;
						iconType = 2;
					}
				}
			}
		}
		MessagePanel messagePanel = new MessagePanel (
										Resource.getString (
										"GLOBAL_VOLUME_PROP_CONFIRM_CACHE_TITLE" ),
										messageText ,
										iconType,
										5 ,
										false );
		messagePanel.setDefaultButton ( DialogPanel.OK_LABEL );
		// Only a YES_LABEL response leads to modifyVolumes; any other response closes the panel
		// without changing any volume.
		messagePanel.addDialogPanelListener ( new DialogPanelListener () {
			public void panelClosed ( DialogPanelEvent event ) {
				DialogPanel panel = (DialogPanel) event.getSource ();
				if ( panel.getResponse().equals (
							DialogPanel.YES_LABEL ) ) {
					modifyVolumes ();
				}
			}
		});
		messagePanel.setVisible ( true );
		messagePanel.showDialog ( this , true );
	}

	/**
	 * Removal goes through the iterator so that m_ListData can shrink while it is being traversed.
	 * Entries that are not VolumeInfo are always kept. If the initial volume has type 4, only type
	 * 4 volumes remain; otherwise every type 4 volume is removed.
	 */
	private void filterVolumeList() {
		Object o = null;
		Iterator<?> iterator = m_ListData.iterator();
		boolean isThin = 	m_InitialVolume.getVolumeType() ==
							4; 
		
		while (iterator.hasNext()) {
			o = iterator.next();
			if (o instanceof VolumeInfo) {
				VolumeInfo thisVolume = (VolumeInfo)o;
				
				if (isThin && 
					(thisVolume.getVolumeType() != 
							4)) {
					iterator.remove();
				}
				
				if (!isThin && 
					(thisVolume.getVolumeType() == 
						4)) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * performOp handles one volume, passed in as its argument, and reads the panel at call time
	 * rather than a snapshot taken at confirmation.
	 */
	class ChangeCacheSettingsTaskSequencer
											extends AMWGuiTaskSequencer {
		public ChangeCacheSettingsTaskSequencer ( StorageArrayFacade facade , Object[] arguments ) {
			super ( facade , arguments  );
		}
		public Object performOp ( Object argument ) throws Exception {
			Object[] properties = 
				m_PropertyPanel.getProperties();
			// Edits are made on a new VolumeCache built from the volume's current cache, and that
			// object is what gets sent to the facade.
			VolumeCache cache = new VolumeCache ( 
					((VolumeInfo)argument).getCache() );
			boolean readCache = ((Boolean) 
									properties[0]).booleanValue();
			boolean writeCache = ((Boolean) 
									properties[1]).booleanValue();
			boolean writeCacheMirror = ((Boolean) 
									properties[2]).booleanValue();
			boolean writeCacheNoBattery = ((Boolean) 
									properties[3]).booleanValue();
			boolean readaheadPrefetch	= (	(Boolean) properties[4] ).booleanValue(); 							
			// Prefetch maps to multiplier 1 when on and 0 when off. A volume whose current
			// multiplier is 8 with prefetch on therefore counts as changed and is reset to 1.
			int multiplier = 0;
			if( readaheadPrefetch ){
				multiplier = 1;
			}
			
			//Don't call setCache params if nothing has changed
			if (    ( cache.getReadCacheEnable() != readCache ) ||
					( cache.getWriteCacheEnable() != writeCache ) ||
					( cache.getMirrorEnable() != writeCacheMirror ) ||
					( cache.getCwob() != writeCacheNoBattery ) ||
					( cache.getReadAheadMultiplier() != multiplier  ) 	){
					// These setters are reached only when at least one of the five values differs.
					// In that case all five are written together and one facade call is made;
					// otherwise the array is not contacted.
					cache.setReadCacheEnable ( readCache );
					cache.setWriteCacheEnable ( writeCache );
					cache.setMirrorEnable (	writeCacheMirror );
					cache.setCwob ( writeCacheNoBattery );
					cache.setReadAheadMultiplier ( multiplier );
					m_Facade.setVolumeCacheParams (	(VolumeInfo) argument, cache );
			}
			// The result is always null whether or not the volume was changed.
			return null;
		}
	}
}
