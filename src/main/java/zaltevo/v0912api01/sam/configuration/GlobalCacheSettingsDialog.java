/*
 * Shows a dialog that applies one set of cache settings to several volumes at once, starting from
 * the settings of the volume it was opened for. modifyPropertiesForSelectedItems takes the chosen
 * items and builds a summary and warning text from the panel values, then shows a MessageBox. Only
 * a close with response 14 leads to modifyVolumes. That method closes this dialog, drops
 * volume-group entries and runs a task sequencer with a progress dialog. The sequencer's performOp
 * re-reads the panel for each volume and writes the values only where they differ.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api01.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.symbol.VolumeCache;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 *
 * This is the dialog for the global cache settings indepedent of any one volume group.
 */
public class GlobalCacheSettingsDialog extends GlobalVolumeListPropertiesDialog {

    private CacheSettingsPanel m_PropertyPanel;
    /**
     * Selection saved by modifyPropertiesForSelectedItems for modifyVolumes, which runs later from
     * the message box's close handler.
     */
    private Object[] m_SelectedVolumes;
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Read from the array info in the constructor; when false, the no-battery message text is used
     * and cwob alone picks the warning.
     */
    private boolean m_BatteryInConfig = true;

    public GlobalCacheSettingsDialog(Window parent, StorageArrayFacade facade, VolumeInfo volumeInfo, HelpBroker helpBroker) {
        super(facade, parent, volumeInfo);

        m_Facade = facade;
        VolumeCache cache = volumeInfo.getCache();
        m_Parent = parent;
		m_BatteryInConfig = m_Facade.getStorageArrayInfo().isBatteryPartOfConfig();

        buildListData();
        customizeListPanel();

        // The three computed flags are true when a setting is enabled but not currently active;
        // the mirroring flag also needs write cache enabled.
        m_PropertyPanel = new CacheSettingsPanel(cache.getReadCacheEnable(),
                                                 cache.getWriteCacheEnable(),
                                                 cache.getMirrorEnable(),
                                                 cache.getCwob(),
                                                 cache.getReadAheadMultiplier(),
                                                 facade.getStorageArrayInfo()
                                                     .getFeatureParameters()
                                                     .getMaxReadAheadMultiplier(),
                                                 cache.getReadCacheEnable() && !cache.getReadCacheActive(),
                                                 cache.getWriteCacheEnable() && !cache.getWriteCacheActive(),
                                                 cache.getMirrorEnable() &&  !cache.getMirrorActive() && cache.getWriteCacheEnable(),
												m_BatteryInConfig
												);

        setPropertiesPanel(m_PropertyPanel);
        setHelpTopic(helpBroker, "vol_cache_settings");
        this.setTitle(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_TITLE"));

    }

    protected void modifyPropertiesForSelectedItems(Object[] selectedVolumes) {
        Object[] cacheProperties;
        String enabledString = Resource.getString("ENABLED");
        String disabledString = Resource.getString("DISABLED");
        MessageBox promptUser;
        String message = null;
        Object[] args = new Object[5];
		// message box kind: 2 by default, 3 when no warning is needed
		int kindOfMessageBox = 2;

        m_SelectedVolumes = selectedVolumes;

        // Index layout as performOp applies it: 0 read cache, 1 write cache, 2 mirroring, 3 cwob,
        // 4 read-ahead multiplier as an Integer; the local readCacheEnabled takes index 1.
        cacheProperties = m_PropertyPanel.getProperties();

        boolean readCacheEnabled = ((Boolean) cacheProperties[1]).booleanValue();
        boolean cwob = ((Boolean) cacheProperties[3]).booleanValue();
        boolean mirroring = ((Boolean) cacheProperties[2]).booleanValue();

        if (((Boolean) cacheProperties[0]).booleanValue()) {
            args[0] = enabledString;
        } else {
            args[0] = disabledString;
        }

        if (readCacheEnabled) {
            args[1] = enabledString;
        } else {
            args[1] = disabledString;
        }

        if (cwob) {
            args[2] = enabledString;
        } else {
            args[2] = disabledString;
        }

        if (mirroring) {
            args[3] = enabledString;
        } else {
            args[3] = disabledString;
        }

        args[4] = (Integer) cacheProperties[4];

		if( m_BatteryInConfig ) {
        	message = MessageFormat
            	.format(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_SETTINGS"), args);
		} else {
        	message = MessageFormat
            	.format(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_SETTINGS_NO_BATTERY"), args);
			// Without a battery, readCacheEnabled takes cwob's value, so only cwob decides between
			// the first branch below and the last.
			readCacheEnabled = cwob; 
		}

        // With a battery: index 1 and cwob both set picks a battery prefix (mirroring off selects
        // the one that also mentions mirroring); index 1 without cwob and mirroring off picks the
        // mirroring prefix; anything else gets the plain prefix and message box kind 3.
        if ((readCacheEnabled == true) && (cwob == true)) {
            // The battery should be checked before the volumes are modified
            if (mirroring) {
                message = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BATTERY_MESSAGE") + message; 
            } else {
                message = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_AND_BATTERY_MESSAGE") + message;
            }

        } else if ((readCacheEnabled == true) && (mirroring == false)) {
                message = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_MESSAGE") + message;

		} else {
		   kindOfMessageBox = 3; 	
           message = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MESSAGE") + message; 
        }

        promptUser = new MessageBox(this, Resource.getString("GLOBAL_VOLUME_PROP_CACHE_TITLE"),
                                    message, kindOfMessageBox, 8, 11);
        promptUser.addWindowListener(new WindowAdapter() {
            //triggered when close or ok or cancel button is clicked
            public void windowClosed(WindowEvent e) {
                // modifyVolumes runs only for response 14; any other close leaves the volumes
                // unchanged.
                if (((MessageBox)e.getWindow()).getResponse() == 14) {
					modifyVolumes();				
				}
            }
        });
        promptUser.setVisible(true);
    }

	/**
	 * Every selected entry that is not a VolumeGroupInfo must be a VolumeInfo, or the cast while
	 * filling tempArray throws ClassCastException.
	 */
	final void modifyVolumes() {
		Vector  trimmedVolumes = new Vector();

		// close the global properties dialog so the progress dialog will stand alone. 
		this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		// if the volume is a volumegroup selection remove it from list of volumes to set properties on
		for (int index = 0; index < m_SelectedVolumes.length; index++) {
			if (!(m_SelectedVolumes[index] instanceof VolumeGroupInfo)) {
            	trimmedVolumes.addElement(m_SelectedVolumes[index]);
        	}
		}
		// E.g. a selection of [group, vol1, vol2] becomes the two-element array {vol1, vol2}; a
		// selection of only groups gives a zero-length array.
		VolumeInfo[] tempArray = new VolumeInfo[trimmedVolumes.size()];
		for (int i = 0; i < tempArray.length ; i++ ) {
				tempArray[i] = (VolumeInfo) trimmedVolumes.elementAt(i);
		}
		// the sequencer iterates over the volumes and sets the cache
		// properties on each one.
		ChangeCacheSettingsTaskSequencer sequencer = new ChangeCacheSettingsTaskSequencer(m_Facade, tempArray);

		// the progress dialog follows the sequencer
		new SequencerVolumeProgressDialog(m_Parent,
                                          sequencer,
                                          Resource
                                         		 .getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));
		// start the progress monitor
		sequencer.start();
	}

    class ChangeCacheSettingsTaskSequencer extends AMWGuiTaskSequencer {
        public ChangeCacheSettingsTaskSequencer(StorageArrayFacade facade,
                                                Object[] objectList) {
            super(facade, objectList);
        }

        /**
         * Reads the panel again for each target, so the values applied are those in the panel at
         * that moment. The VolumeCache is built from the target's current cache and returned value
         * is always null.
         */
        public Object performOp(Object target) throws Exception {
            // check to see which properties have changed, and only call setVolumeCacheParams on those
            // properties that have changed
            Object[] cacheProperties = m_PropertyPanel.getProperties();
            VolumeCache volumeCache = new VolumeCache(((VolumeInfo)target).getCache());

            boolean newReadCacheEnabled = ((Boolean)cacheProperties[0]).booleanValue();
            boolean newWriteCacheEnabled = ((Boolean)cacheProperties[1]).booleanValue();
            boolean newMirroringEnabled = ((Boolean)cacheProperties[2]).booleanValue();
            boolean newCwob = ((Boolean)cacheProperties[3]).booleanValue();
            int newReadAheadMultiplier = ((Integer)cacheProperties[4]).intValue();

            // If any of the five differs, all five are set and sent in one setVolumeCacheParams
            // call. E.g. read-ahead 1 on the volume and 4 in the panel, the rest equal, gives one
            // call carrying read-ahead 4.
            if (volumeCache.getReadCacheEnable() != newReadCacheEnabled
                    || volumeCache.getWriteCacheEnable() != newWriteCacheEnabled
                    || volumeCache.getMirrorEnable() != newMirroringEnabled
                    || volumeCache.getCwob() != newCwob
                    || volumeCache.getReadAheadMultiplier() != newReadAheadMultiplier) {
                // Set the new volume cache parameters
                volumeCache.setReadCacheEnable(newReadCacheEnabled);
                volumeCache.setWriteCacheEnable(newWriteCacheEnabled);
                volumeCache.setMirrorEnable(newMirroringEnabled);
                volumeCache.setCwob(newCwob);
                volumeCache.setReadAheadMultiplier(newReadAheadMultiplier);

                // Any exception from the facade propagates out of performOp to the sequencer.
                m_Facade.setVolumeCacheParams((VolumeInfo)target, volumeCache);
            }

            return null;
        }
    }

}
