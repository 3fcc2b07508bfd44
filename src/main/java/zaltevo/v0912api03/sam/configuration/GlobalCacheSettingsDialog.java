/*
 * Edits the cache settings of several selected volumes at once, starting from the cache values of
 * one requested volume. Once the user submits, modifyPropertiesForSelectedItems stores the
 * selection and shows a confirmation box that summarises the new settings. When the user confirms,
 * modifyVolumes drops volume groups from the selection and runs a task sequencer with a progress
 * dialog. For each volume the sequencer reads the property panel again and sends new cache
 * parameters only when one of the five settings differs, so the panel's values must stay readable
 * while the sequencer runs.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api03.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.symbol.VolumeCache;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * GlobalCacheSettingsDialog - A dialog allowing the user to change the
 * cache settings of multiple volumes at one time.  It extends the 
 * GlobalVolumeListPropertiesDialog and interacts with an instance of
 * CacheSettingsPanel.
 * This class has 1 instance of inner class- ChangeCacheSettingsTaskSequencer 
 *
 */
public class GlobalCacheSettingsDialog extends GlobalVolumeListPropertiesDialog {

     private CacheSettingsPanel m_PropertyPanel;
     /**
      * Set by modifyPropertiesForSelectedItems and read later by modifyVolumes; it may mix volumes
      * and volume groups.
      */
     private Object[] m_SelectedVolumes;
  
     private Window m_Parent;
     private StorageArrayFacade m_Facade; 

     /**
      * Decides which summary text is used and how the write cache flag is judged in the
      * confirmation step.
      */
     private boolean m_BatteryInConfig = true;

    public GlobalCacheSettingsDialog(Window parent, StorageArrayFacade Facade, VolumeInfo requestedVolume, HelpBroker helpBroker) {
        super(Facade, parent, requestedVolume);
        m_Facade = Facade;
        VolumeCache cache = requestedVolume.getCache();
        m_Parent = parent;
        m_BatteryInConfig = m_Facade.getStorageArrayInfo().isBatteryPartOfConfig();
                            
        buildListData();
        customizeListPanel();

        // Enabled flags come from the requested volume's cache; each of the three extra flags is
        // true when the feature is enabled but not active, and for mirroring only when write cache
        // is enabled too.
        m_PropertyPanel = new CacheSettingsPanel(cache.getReadCacheEnable(),
                                                 cache.getWriteCacheEnable(),
                                                 cache.getMirrorEnable(),
                                                 cache.getCwob(),
                                                 cache.getReadAheadMultiplier(),
                                                 m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxReadAheadMultiplier(),
                                                 cache.getReadCacheEnable() && 
                                                 !cache.getReadCacheActive(),
                                                 cache.getWriteCacheEnable() &&
                                                 !cache.getWriteCacheActive(),
                                                 cache.getMirrorEnable() &&
                                                 !cache.getMirrorActive() &&
                                                 cache.getWriteCacheEnable(),
                                                 m_BatteryInConfig); 
   	setPropertiesPanel(m_PropertyPanel);
        setHelpTopic(helpBroker, "vol_cache_settings");
        setTitle(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_TITLE"));
    }

    /**
     * Create and run the sequencer for the list of volumes.
     */
    final void modifyVolumes() {
        Vector volToDelete = new Vector();

        // A WINDOW_CLOSING event is sent to this dialog before the sequencer is built.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

        // Only entries that are not VolumeGroupInfo are kept; each kept entry is cast to
        // VolumeInfo below.
        for (int i = 0; i < m_SelectedVolumes.length; i++) {
            if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo)) {
                volToDelete.addElement(m_SelectedVolumes[i]);
            }
        }

        VolumeInfo[] vArray = new VolumeInfo[volToDelete.size()];

        for (int i = 0; i < vArray.length; i++) {
            vArray[i] = (VolumeInfo) volToDelete.elementAt(i);
        }

        ChangeCacheSettingsTaskSequencer chSeq = new ChangeCacheSettingsTaskSequencer(m_Facade,vArray);
        // The progress dialog is made before start(), so it already exists when the sequencer
        // begins.
        new SequencerVolumeProgressDialog(m_Parent, chSeq, Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));

        chSeq.start();
    }


   /**
     * Summarize the new settings in a confirmation message box, then
     * modify the selected volumes if the user confirms.
     * @param volumeArray The Object array of selected volumes.
     */
    @Override
    protected void modifyPropertiesForSelectedItems(Object[] volumeArray) {

       // Bundle message before putting up the MessageBox
        String enableCaption = Resource.getString("ENABLED");
        String disableCaption = Resource.getString("DISABLED");
        String text = null;

        m_SelectedVolumes = volumeArray;
        // The panel's properties are positional: 0 read cache, 1 write cache, 2 mirror, 3 CWOB, 4
        // read-ahead multiplier as an Integer.
        Object[] newCache = m_PropertyPanel.getProperties();
        boolean newWriteCacheEnable = ((Boolean)newCache[1]).booleanValue();
        boolean newCwob = ((Boolean)newCache[3]).booleanValue();
        boolean newMirrorEnable = ((Boolean)newCache[2]).booleanValue();
        Object[] args = {((Boolean)newCache[0]).booleanValue() ?
                    enableCaption : disableCaption, // Read cache
                    newWriteCacheEnable ? 
                    enableCaption :disableCaption,  // Write cache
                    newCwob ?
                    enableCaption :disableCaption,  // CWOB
                    newMirrorEnable ?
                    enableCaption :disableCaption,   // Mirror
                    (Integer)newCache[4]           // Read-ahead multiplier
                   };

         if (m_BatteryInConfig) {
             text = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_SETTINGS"),  args);
         } else {
             text = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_SETTINGS_NO_BATTERY"),  args);
             // Without a battery, the CWOB choice takes the place of the write cache flag for the
             // checks below; only the message text depends on it.
             newWriteCacheEnable = newCwob;
         }
         int messageBoxType = 2;
         // For example, write cache and CWOB on with mirroring off gives the mirroring-and-battery
         // prefix with box type 2, while write cache off gives the plain prefix and box type 3.
         if (newWriteCacheEnable && newCwob) {
           if (newMirrorEnable) {
              text = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BATTERY_MESSAGE") + text;
           } else {
              text = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_AND_BATTERY_MESSAGE") + text;
           }
          } else if (newWriteCacheEnable && !newMirrorEnable) {
              text = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_MESSAGE") + text;
          } else {
              text = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MESSAGE") + text;
              messageBoxType = 3;
        }

        MessageBox mb = new MessageBox(this, Resource.getString("GLOBAL_VOLUME_PROP_CACHE_TITLE"), 
                        text, messageBoxType, 8, 11);
        // The volumes change only after the box has closed and its response is 14.
        mb.addWindowListener(new WindowAdapter() {
               public void windowClosed(WindowEvent ev) {
                 MessageBox t = (MessageBox) ev.getWindow();
                 // 14: the user confirmed
                 if (t.getResponse() == 14) {
                     modifyVolumes();
                 }  
                }
            }
        );
        mb.setVisible(true);
  } //modifyPropertiesForSelectedItems


    /**
     * Applies the panel's current settings to one volume per performOp call.
     */
    class ChangeCacheSettingsTaskSequencer extends AMWGuiTaskSequencer {
        public ChangeCacheSettingsTaskSequencer(StorageArrayFacade Facade,Object[] elements) {
            super(Facade,elements);
        }
        
        public Object performOp(Object objectToSequence) throws Exception {

           // Settings are read from the panel on each call, not taken as a snapshot when the user
           // confirmed.
           Object[] newCache = m_PropertyPanel.getProperties();
           VolumeCache oldCache = new VolumeCache(((VolumeInfo)objectToSequence).getCache());
           boolean newEnableRC = ((Boolean)newCache[0]).booleanValue();
           boolean newEnableWC = ((Boolean)newCache[1]).booleanValue();
           boolean newEnableMirror = ((Boolean)newCache[2]).booleanValue();
           boolean newEnableCwob = ((Boolean)newCache[3]).booleanValue();
           int newReadAheadMultiplier = ((Integer)newCache[4]).intValue();

           // Volumes that already match all five settings are skipped, so no cache change is sent
           // for them.
           if (oldCache.getReadCacheEnable() != newEnableRC ||
                oldCache.getWriteCacheEnable() != newEnableWC ||
                oldCache.getMirrorEnable() != newEnableMirror ||
                oldCache.getCwob() != newEnableCwob ||
                oldCache.getReadAheadMultiplier() != newReadAheadMultiplier) {

                oldCache.setReadCacheEnable(newEnableRC);
                oldCache.setWriteCacheEnable(newEnableWC);
                oldCache.setMirrorEnable(newEnableMirror);
                oldCache.setCwob(newEnableCwob);
                oldCache.setReadAheadMultiplier(newReadAheadMultiplier);

                // All five fields are written together, so a change to one setting also resends
                // the other four values.
                m_Facade.setVolumeCacheParams(((VolumeInfo)objectToSequence),oldCache);
            }
            // The result is always null; failures can only come out as exceptions from the facade
            // call.
            return null;
        }
    } //ChangeCacheSettingsTaskSequencer
} //GlobalCacheSettingsDialog
