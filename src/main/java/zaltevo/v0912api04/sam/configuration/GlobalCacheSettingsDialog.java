/*
 * Applies one set of cache settings to a list of volumes. The constructor seeds a
 * CacheSettingsPanel from a template volume's cache. On confirmation,
 * modifyPropertiesForSelectedItems stores the selection and shows a message box whose warning
 * depends on the chosen write, mirror and battery options. A positive response calls
 * modifyVolumes, which closes this dialog, drops volume groups and runs a task sequencer behind a
 * progress dialog. The sequencer's performOp reads the panel again for each volume and sends new
 * cache parameters only when they differ from the volume's current ones.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.symbol.VolumeCache;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class GlobalCacheSettingsDialog extends GlobalVolumeListPropertiesDialog
{
    private CacheSettingsPanel m_PropertyPanel;
    /**
     * Set by modifyPropertiesForSelectedItems and read later by modifyVolumes, so it must be
     * assigned before the message box can trigger the update.
     */
    private Object []m_SelectedVolumes;
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Whether the array's configuration includes a battery; it picks the message pattern and
     * changes how the warning is chosen.
     */
    private boolean m_BatteryInConfig = true;

    public GlobalCacheSettingsDialog(
        Window parent,
        StorageArrayFacade facade,
        VolumeInfo volumeTemplate,
        HelpBroker hb)
    {
        super(facade, parent, volumeTemplate);

        m_Facade = facade;
        VolumeCache cache = volumeTemplate.getCache();
        m_Parent = parent;
        // get battery in configuration status to write out the appropriate modification message
        m_BatteryInConfig = m_Facade.getStorageArrayInfo().isBatteryPartOfConfig();
        
        buildListData();
        customizeListPanel();

        // The last three flags mark read, write and mirror caching that are enabled but not
        // active; the mirror flag also requires write caching to be enabled.
        m_PropertyPanel = new CacheSettingsPanel(cache.getReadCacheEnable(),
                                                 cache.getWriteCacheEnable(),
                                                 cache.getMirrorEnable(),
                                                 cache.getCwob(),
                                                 cache.getReadAheadMultiplier(),
                                                 facade.getStorageArrayInfo().getFeatureParameters().getMaxReadAheadMultiplier(),
                                                 (cache.getReadCacheEnable() && !cache.getReadCacheActive()),
                                                 (cache.getWriteCacheEnable() && !cache.getWriteCacheActive()),
                                                 (cache.getMirrorEnable() && !cache.getMirrorActive() && cache.getWriteCacheEnable()),
                                                 m_BatteryInConfig);
        setPropertiesPanel(m_PropertyPanel);

        setHelpTopic(hb, "vol_cache_settings");
        setTitle(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_TITLE"));
    }

    /**
     * Runs only after confirmation; it closes this dialog first, then builds the volume list and
     * starts the sequencer.
     */
    final void modifyVolumes()
    {
        Vector vector = new Vector();

        // Close this dialog.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

        // Every selected item that is not a VolumeGroupInfo is kept and later cast to VolumeInfo,
        // so an item of any other type would throw ClassCastException.
        for (int i = 0; i < m_SelectedVolumes.length; i++)
        {

            //Skip volume groups
            if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo))

            {
                vector.addElement(m_SelectedVolumes[i]);
            }
        }
        VolumeInfo []volumes = new VolumeInfo[vector.size()];
            for (int i = 0; i < volumes.length; i++)
            {
                volumes[i] = (VolumeInfo)vector.elementAt(i);
            }
            // The progress dialog receives the sequencer before start is called.
            ChangeCacheSettingsTaskSequencer sequencer = new ChangeCacheSettingsTaskSequencer(m_Facade, volumes);
            new SequencerVolumeProgressDialog(m_Parent, sequencer, Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));
            sequencer.start();
    }

    ////////////////////////////////////////////////////////////////////////////////
    // GlobalVolumeListPropertiesDialog implementation 
    ////////////////////////////////////////////////////////////////////////////////


    protected void modifyPropertiesForSelectedItems(Object [] selectedItems)
    {
        final String ENABLED = Resource.getString("ENABLED");
        final String DISABLED = Resource.getString("DISABLED");
        String strMsg = null;
        Object[] values = null;
        
        m_SelectedVolumes = selectedItems;
        // Property indices: 0 read cache, 1 write cache, 2 mirroring, 3 the battery (cwob) option,
        // 4 the read-ahead multiplier as an Integer; performOp reads the same positions.
        Object []props = m_PropertyPanel.getProperties();
        boolean mirrorEnable = ((Boolean)props[2]).booleanValue();
        boolean battery = ((Boolean)props[3]).booleanValue();
        boolean write = ((Boolean)props[1]).booleanValue();

        // Arguments 0 to 4 of the message pattern, in the same property order.
        values = new Object[5];
        values[0] = (((Boolean)props[0]).booleanValue() ? ENABLED : DISABLED);
        values[1] = (write ? ENABLED : DISABLED);
        values[2] = (battery ? ENABLED : DISABLED);
        values[3] = (mirrorEnable ? ENABLED : DISABLED);
        values[4] = (Integer)props[4];
        // set the most appropriate modification message for the status of battery in configuration
        if (m_BatteryInConfig)
        {
            strMsg = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_SETTINGS"), values);
        }
        else
        {
            strMsg = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_SETTINGS_NO_BATTERY"), values);
            // without a battery in the configuration, the warning selection follows props[3]
            write = battery;
        }
        
        int buttonList = 8;
        String warningString;
        int messageType;
        // Without a battery in the configuration, write equals props[3], so props[3] true picks
        // this branch and false falls through to the plain message. With a battery, write on,
        // battery off and mirroring off gives the mirroring warning.
        if (battery && write) // Battery and Write Cache
        {
            if (!mirrorEnable) // warning message if cache not mirrored
            {
                warningString = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_AND_BATTERY_MESSAGE");
            }
            else
            {
                warningString = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BATTERY_MESSAGE");
            }
            strMsg = warningString + strMsg;
            // Both warning branches use message type 2; the plain branch uses type 3.
            messageType = 2;
        }
        else if (write && !mirrorEnable) // Write Cache but not Battery
        {
            warningString = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_MESSAGE");
            strMsg = warningString + strMsg;
            messageType = 2;
        }
        else // Just Cache Settings
        {
            strMsg = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MESSAGE") + strMsg;
            messageType = 3;
        }
        MessageBox mb = new MessageBox(this, Resource.getString("GLOBAL_VOLUME_PROP_CACHE_TITLE"), strMsg, messageType, buttonList, 11);
        mb.addWindowListener(new WindowAdapter(){
            public void windowClosed(WindowEvent evt) {
                MessageBox mbInner = (MessageBox)evt.getWindow();
                // Only response 14 applies the changes; any other way of closing the box leaves
                // the volumes untouched.
                if (mbInner.getResponse() == 14)
                {
                    modifyVolumes();
                }
            }
        });
        
        mb.setVisible(true);
    }

    class ChangeCacheSettingsTaskSequencer extends AMWGuiTaskSequencer
    {
        public ChangeCacheSettingsTaskSequencer(StorageArrayFacade facade, Object [] objects)
        {
            super(facade, objects);
        }

        /**
         * Called once per volume. It copies the volume's cache, overwrites the five settings and
         * sends the copy to the array only if at least one setting differs, and it always returns
         * null.
         */
        public Object performOp(Object object) throws Exception
        {
            // Properties are read at operation time, so they reflect the panel's state when each
            // volume is processed.
            Object []props = m_PropertyPanel.getProperties();

            VolumeCache cache = new VolumeCache(((VolumeInfo)object).getCache());

            boolean readCache       = ((Boolean)props[0]).booleanValue();
            boolean writeCache      = ((Boolean)props[1]).booleanValue();
            boolean mirrorEnable    = ((Boolean)props[2]).booleanValue();
            boolean cwob            = ((Boolean)props[3]).booleanValue();
            int readAheadMultiplier = ((Integer)props[4]).intValue();

            boolean changed =
                //Only if the properties are not already set for this volume.
                ((cache.getReadCacheEnable()      != readCache)            ||
                 (cache.getWriteCacheEnable()     != writeCache)           ||
                 (cache.getMirrorEnable()         != mirrorEnable)         ||
                 (cache.getCwob()                 != cwob)                 ||
                 (cache.getReadAheadMultiplier() != readAheadMultiplier));

            if (changed)
            {
                cache.setReadCacheEnable(readCache);
                cache.setWriteCacheEnable(writeCache);
                cache.setMirrorEnable(mirrorEnable);
                cache.setCwob(cwob);
                cache.setReadAheadMultiplier(readAheadMultiplier);
                m_Facade.setVolumeCacheParams((VolumeInfo)object, cache);
            }
            return null;
        }
    }
}
