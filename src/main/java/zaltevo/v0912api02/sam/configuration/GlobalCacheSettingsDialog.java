package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0912api02.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.symbol.VolumeCache;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class GlobalCacheSettingsDialog
    extends GlobalVolumeListPropertiesDialog
{

    /** Hold onto this for reset operations */
    private CacheSettingsPanel  m_PropertyPanel;

    /** Hold onto the list for processing after option panel ok button */
    private Object []           m_SelectedVolumes;

    /** The parent Window for MessageBox windows */
    private Window              m_Parent;

    /** The facade for modify VolumeInfo */
    private StorageArrayFacade  m_Facade;

    /** Battery configuration? **/
    private boolean             m_BatteryInConfig           = true;

    public GlobalCacheSettingsDialog (
        Window              parent, 
        StorageArrayFacade  facade, 
        VolumeInfo          prop, 
        HelpBroker          broker
    )
    {
        super (facade, parent, prop);

        m_Facade = facade;
        VolumeCache    cache = prop.getCache();
        m_Parent = parent;

        //
        // The battery may not always be in the internal configuration
        //
        m_BatteryInConfig = m_Facade.getStorageArrayInfo().isBatteryPartOfConfig();
        buildListData();
        customizeListPanel();

        //
        // Add in the property work panel and listener
        //
        m_PropertyPanel = new CacheSettingsPanel (
             cache.getReadCacheEnable(),
             cache.getWriteCacheEnable(),
             cache.getMirrorEnable(),
             cache.getCwob(),
             cache.getReadAheadMultiplier(),
             facade.getStorageArrayInfo().getFeatureParameters().getMaxReadAheadMultiplier(),
             cache.getReadCacheEnable() && !cache.getReadCacheActive(),
             cache.getWriteCacheEnable() && !cache.getWriteCacheActive(),
             cache.getMirrorEnable() && !cache.getMirrorActive() && cache.getWriteCacheEnable(),
             m_BatteryInConfig
        );

        //
        // Add the panel, help and run it.
        //
        setPropertiesPanel (m_PropertyPanel);
        setHelpTopic (broker, "vol_cache_settings");
        setTitle (Resource.getString ("GLOBAL_VOLUME_PROP_CACHE_TITLE"));

    } // constructor

    //-----------------------------------------------------------
    /**
     * This is is called after the proper user response. Process
     * modification of the list based object.  Volume group is the only
     * parent object, skip it.
     */
    final void modifyVolumes () {

        Vector    volumes = new Vector();

        //
        // Close this dialog
        //
        dispatchEvent (new WindowEvent (this, WindowEvent.WINDOW_CLOSING));
        
        //
        // Skip over volume groups for processing
        //
        for (int i = 0; i < m_SelectedVolumes.length; i++)
            if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo))
               volumes.addElement (m_SelectedVolumes[i]);
        
        //
        // Convert to a VolumeInfo array
        //
        VolumeInfo  volumeInfo[] = new VolumeInfo[volumes.size()];
        for (int i = 0; i < volumeInfo.length; i++)
            volumeInfo[i] = (VolumeInfo) volumes.elementAt(i);
        
        ChangeCacheSettingsTaskSequencer    sequencer = 
            new ChangeCacheSettingsTaskSequencer (m_Facade, volumeInfo);

        new SequencerVolumeProgressDialog
               (m_Parent, sequencer, Resource.getString ("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));

        sequencer.start();
        
    } // modifyVolumes

    //-----------------------------------------------------------
    /**
     * This is called after the proper user response. Process
     * modification of the list based object
     * @param selectedItems the list with selected element(s)
     */
    protected void modifyPropertiesForSelectedItems (Object []  selectedItems)
    {

        String  enabled             = Resource.getString ("ENABLED");
        String  disabled            = Resource.getString ("DISABLED");
        Object  args []             = new Object[5];

        m_SelectedVolumes = selectedItems;

        //
        // Assemble all the data in one pass
        //
        Object  results []  = m_PropertyPanel.getProperties();
        boolean readCache   = ((Boolean) results[0]).booleanValue();
        boolean writeCache  = ((Boolean) results[1]).booleanValue();
        boolean CWOB        = ((Boolean) results[3]).booleanValue();
        boolean mirror      = ((Boolean) results[2]).booleanValue();
        
        args[0] = readCache ? enabled : disabled;
        args[1] = writeCache ? enabled : disabled;
        args[2] = CWOB ? enabled : disabled;
        args[3] = mirror ? enabled : disabled;
        args[4] = (Integer) results[4];

        //
        // Based on battery configuration, format the text appropriately
        //
        String  textMsg;
        if (m_BatteryInConfig)
        {
            textMsg  = MessageFormat.format (Resource.getString ("GLOBAL_VOLUME_PROP_CACHE_SETTINGS"), args);
        } // if battery in config
        else
        {
            textMsg  = MessageFormat.format (Resource.getString ("GLOBAL_VOLUME_PROP_CACHE_SETTINGS_NO_BATTERY"), args);
            writeCache = CWOB;
        }

        int messageType;
        String message;

        if (writeCache && CWOB) {


             if (mirror) {
                messageType = 2;
                message = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BATTERY_MESSAGE") + textMsg;
              } else {
                message = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_AND_BATTERY_MESSAGE") + textMsg;
                messageType = 2;
              }
         
        } else if (writeCache && !mirror) {
            message = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_MESSAGE") + textMsg;
            messageType = 2;
        } else {
            message = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MESSAGE") + textMsg;
            messageType = 3;
            
        }

        MessageBox  mb      =
            new MessageBox
                    (
                                        this, 
                                        Resource.getString ("GLOBAL_VOLUME_PROP_CACHE_TITLE"), message,
                                        messageType, 8, 11
                    );

        mb.addWindowListener (
            new WindowAdapter ()
            {
                public void windowClosed (WindowEvent event)
                {
                    MessageBox messages = (MessageBox) event.getWindow();

                    if (messages.getResponse() == 14)
                        modifyVolumes ();
                }
            }
        );

        mb.setVisible (true);

    } // modifyPropertiesForSelectedItems


    //===============================================================
    /**
     * This class applies the selected cache settings to each volume
     */
    class ChangeCacheSettingsTaskSequencer
        extends AMWGuiTaskSequencer {

        /**
         * ChangeCacheSettingsTaskSequencer
         * @param f facade to storage array
         * @param objs array of objects to process
         */
        public ChangeCacheSettingsTaskSequencer (StorageArrayFacade f, Object[] objs) {

            //
            // Pass the facade and objects up to the sequencer class
            //
            super (f, objs);

        }   // ChangeCacheSettingsTaskSequencer


        /**
         * performOp is required by the sequencer to perform 
         * operatinon on a list of object(s)
         */
        public Object performOp (Object obj) throws Exception {
            
            Object  results []  = m_PropertyPanel.getProperties();
            VolumeCache    cache = 
                new VolumeCache (((VolumeInfo) obj).getCache());

            boolean readCache   = ((Boolean) results[0]).booleanValue();
            boolean writeCache  = ((Boolean) results[1]).booleanValue();
            boolean mirror      = ((Boolean) results[2]).booleanValue();
            boolean CWOB        = ((Boolean) results[3]).booleanValue();
            int readAhead;

            readAhead           = ((Integer) results[4]);

            if ( cache.getReadCacheEnable() != readCache ||
                    cache.getWriteCacheEnable() != writeCache ||
                    cache.getMirrorEnable() != mirror ||
                    cache.getCwob() != CWOB ||
                    cache.getReadAheadMultiplier() != readAhead )
            {
                cache.setReadCacheEnable (readCache);
                cache.setWriteCacheEnable (writeCache);
                cache.setMirrorEnable (mirror);
                cache.setCwob (CWOB);
                cache.setReadAheadMultiplier (readAhead);
                m_Facade.setVolumeCacheParams ((VolumeInfo) obj, cache);
            }

            return (null);

        } // performOp


    } // ChangeCacheSettingsTaskSequencer

}
