/*
 * Lets the user apply one set of cache settings to several volumes at once. The constructor fills
 * the selectable list, drops entries whose volume-type-4 status differs from the initial volume's,
 * and seeds a CacheSettingsPanel from the initial volume's cache. modifyPropertiesForSelectedItems
 * stores the selection and asks for confirmation; a YES answer leads to modifyVolumes.
 * modifyVolumes hands the chosen volumes to a task sequencer, whose performOp reads the panel
 * again for each volume and writes only the volumes whose cache differs.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1084api04.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.VolumeCache;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.help.HelpBroker;

public class GlobalCacheSettingsDialog extends GlobalVolumeListPropertiesDialog
{

    private CacheSettingsPanel m_PropertyPanel;
    private Object[] m_SelectedVolumes;
    private VolumeInfo  m_InitialVolume;
    private java.awt.Window m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Taken from the storage array info; only consulted when write caching is on and cwob is off,
     * to pick the warning text.
     */
    private boolean m_BatteryInConfig;

    public GlobalCacheSettingsDialog(java.awt.Window parent, StorageArrayFacade facade, VolumeInfo initialVolume, 
                                     javax.help.HelpBroker helpBroker)  
    {
        super(facade, parent, initialVolume);

        m_BatteryInConfig = true;

        m_InitialVolume = initialVolume;
        m_Facade = facade;
        VolumeCache volumeCache = initialVolume.getCache();
        m_Parent = parent;
        // Replaces the true set above, so the array's battery state is what the confirmation logic
        // sees.
        m_BatteryInConfig = m_Facade.getStorageArrayInfo().isBatteryPresent();

        buildListData(false, true,  StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        // Must follow buildListData, since it prunes the m_ListData that call fills.
        filterVolumeList();
        customizeListPanel();
        // The three flags after the read-ahead multiplier are true when a feature is enabled but
        // not active. For example, read cache enabled but inactive gives true for the first one.
        // The mirror flag also requires write cache to be enabled.
        m_PropertyPanel = new CacheSettingsPanel(volumeCache.getReadCacheEnable(), volumeCache.getWriteCacheEnable(),
                                                 volumeCache.getMirrorEnable(), volumeCache.getCwob(), volumeCache.getReadAheadMultiplier(),
                                                 volumeCache.getReadCacheEnable() && !volumeCache.getReadCacheActive(),
                                                 volumeCache.getWriteCacheEnable() && !volumeCache.getWriteCacheActive(),
                                                 volumeCache.getMirrorEnable() && !volumeCache.getMirrorActive() && volumeCache.getWriteCacheEnable(),
                                                 m_InitialVolume.getVolumeType() == 4, 
                                                 m_Facade);
        setPropertiesPanel(m_PropertyPanel);
        this.setHelpTopic(helpBroker, "vol_cache_settings");
        setTitle(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_TITLE"));
    }

    
    /**
     * Runs only from the YES branch of the confirmation listener, after
     * modifyPropertiesForSelectedItems has set m_SelectedVolumes.
     */
    private void modifyVolumes()
    {
        Vector volumesToModify = new Vector();
        // Closes this dialog with a window-closing event before the long-running work starts.
        this.dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));

        // The list can hold VolumeGroupInfo entries as well as volumes; only the non-group
        // selections are sent to the sequencer.
        for (int i = 0; i < m_SelectedVolumes.length; i++)
        {
            if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo))
                volumesToModify.addElement(m_SelectedVolumes[i]);
        }

        VolumeInfo[]  volumeGroupArray = new VolumeInfo[volumesToModify.size()];
        for (int i = 0; i < volumeGroupArray.length; i++)
            volumeGroupArray[i] = (VolumeInfo) (VolumeInfo) volumesToModify.elementAt(i);
            
        ChangeCacheSettingsTaskSequencer changeCacheSettingsTaskSequencer = new ChangeCacheSettingsTaskSequencer(m_Facade, volumeGroupArray);
        // Built with the sequencer before start() is called, so it is bound to the sequencer from
        // the first operation.
        SequencerVolumeProgressDialog progressDialog = new SequencerVolumeProgressDialog(m_Parent, 
                                                                                         changeCacheSettingsTaskSequencer,
                                                                                         Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));
        changeCacheSettingsTaskSequencer.start();
    }

    
    class ChangeCacheSettingsTaskSequencer extends AMWGuiTaskSequencer
    {
        public ChangeCacheSettingsTaskSequencer(StorageArrayFacade facade, Object[] changeCacheSettingsVector)
        {
            super(facade, changeCacheSettingsVector);
        }

        
        /**
         * Called once per VolumeInfo in the array, and reads the panel each time. The volume's
         * cache is copied and compared field by field, and setVolumeCacheParams runs only if at
         * least one of the five settings differs. The read-ahead checkbox maps to multiplier 1 or
         * 0. A volume with multiplier 8 and the box checked compares 8 != 1, so it is rewritten to
         * 1.
         */
        public Object performOp(Object op) throws Exception
        {
            Object[] propertyValues = m_PropertyPanel.getProperties();

            VolumeCache cache = new VolumeCache(((VolumeInfo) op).getCache());
                        
            boolean newReadCacheEnable = ((Boolean) propertyValues[0]).booleanValue();
            boolean newWriteCacheEnable = ((Boolean) propertyValues[1]).booleanValue();
            boolean newMirrorEnable = ((Boolean) propertyValues[2]).booleanValue();
            boolean newCWOB = ((Boolean) propertyValues[3]).booleanValue();
            int newReadAheadMultiplier;
            if (((Boolean) propertyValues[4]).booleanValue())
                newReadAheadMultiplier = 1;
            else
                newReadAheadMultiplier = 0;
                
            if (cache.getReadCacheEnable() != newReadCacheEnable ||
                cache.getWriteCacheEnable() != newWriteCacheEnable ||
                cache.getMirrorEnable() != newMirrorEnable ||
                cache.getCwob() != newCWOB ||
                cache.getReadAheadMultiplier() != newReadAheadMultiplier )
            {
                cache.setReadCacheEnable(((Boolean) propertyValues[0]).booleanValue());
                cache.setWriteCacheEnable(((Boolean) propertyValues[1]).booleanValue());
                cache.setMirrorEnable(((Boolean) propertyValues[2]).booleanValue());
                cache.setCwob(((Boolean) propertyValues[3]).booleanValue());
                cache.setReadAheadMultiplier(newReadAheadMultiplier);
                m_Facade.setVolumeCacheParams((VolumeInfo) op, cache);
            }
            return null;
        }
    }


    /**
     * Stores the selection for modifyVolumes, then shows a modal confirmation whose text and icon
     * type depend on the chosen settings.
     */
    protected void modifyPropertiesForSelectedItems(Object[] selectedItems)
    {
        String ENABLED  = Resource.getString("ENABLED");
        String DISABLED = Resource.getString("DISABLED");
        
        String settings;
        // Display order for the format string: read, write, cwob, mirroring, read-ahead. Slots 2
        // and 3 are swapped relative to the panel's properties array, where index 2 is mirroring
        // and index 3 is cwob.
        Object[] propertyValues = new Object[5];

        m_SelectedVolumes = selectedItems;
        
        Object[] properties = m_PropertyPanel.getProperties();

        boolean writeCacheEnable = ((Boolean) properties[1]).booleanValue();
        boolean cwob             = ((Boolean) properties[3]).booleanValue();
        boolean mirrorEnable     = ((Boolean) properties[2]).booleanValue();
        boolean readAheadEnable  = ((Boolean) properties[4]).booleanValue();

        MessagePanel messagePanel;
        int panelIconType;

        if (((Boolean) properties[0]).booleanValue())
            propertyValues[0] =  ENABLED;
        else
            propertyValues[0] = DISABLED;

        if (writeCacheEnable)
            propertyValues[1] = ENABLED;
        else
            propertyValues[1] = DISABLED;

        if (cwob)
            propertyValues[2] = ENABLED;
        else
            propertyValues[2] = DISABLED;

        if (mirrorEnable)
            propertyValues[3] = ENABLED;
        else
            propertyValues[3] = DISABLED;

        if (readAheadEnable)
            propertyValues[4] = ENABLED;
        else
            propertyValues[4] = DISABLED;           

        settings = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_SETTINGS"), 
                                   propertyValues);
        // Defaults used when write caching is off, or when it is on with cwob off, a battery
        // present and mirroring on.
        panelIconType = 3;
        String confirmationMessage = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MESSAGE") + settings;
                    
        // With write caching on: cwob chooses between the battery message (mirroring on) and the
        // mirroring-and-battery message (mirroring off). Without cwob, a missing battery takes
        // precedence over mirroring being off.
        if (writeCacheEnable)
        {        
            if (cwob)
            {
                if (mirrorEnable)
                {
                    confirmationMessage = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BATTERY_MESSAGE") +
                        settings;
                    panelIconType = 2;
                }
                else
                {
                    confirmationMessage = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_AND_BATTERY_MESSAGE") +
                        settings;
                    panelIconType = 2;
                }
            }
            else if (!m_BatteryInConfig)
            {
                confirmationMessage = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_WITHOUT_BATTERY_MESSAGE") +
                       settings;
                panelIconType = 2;
            }
            else if (!mirrorEnable)
            {
                confirmationMessage = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_MESSAGE") +
                    settings;
                panelIconType = 2;
            }
        } 

        messagePanel = new MessagePanel(Resource.getString("GLOBAL_VOLUME_PROP_CONFIRM_CACHE_TITLE"),
                    confirmationMessage, panelIconType, 5, false);

        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
        messagePanel.addDialogPanelListener( new DialogPanelListener()
        {
	    public void panelClosed(DialogPanelEvent event)
	    {
                // Only a YES response triggers modifyVolumes; any other response leaves the
                // volumes untouched.
                if (((DialogPanel) event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
                {
                    modifyVolumes();
                }
	    }                        
	});
	messagePanel.setVisible(true);
	messagePanel.showDialog(GlobalCacheSettingsDialog.this, true);
    }


    /**
     * Removes VolumeInfo entries whose type-4 status does not match the initial volume's; entries
     * of other classes stay. For example, a type-4 initial volume keeps only type-4 volumes.
     * Because metadataVolume is fixed, at most one of the two conditions can be true per entry, so
     * iterator.remove is never called twice for the same element.
     */
    private void filterVolumeList()
    {
        Iterator iterator = m_ListData.iterator();
        boolean metadataVolume = m_InitialVolume.getVolumeType() == 4;
        
        while (iterator.hasNext())
        {
            Object temp = iterator.next();
            
            if (temp instanceof VolumeInfo)
            {
                VolumeInfo  volume = (VolumeInfo) temp;
                
                if (metadataVolume &&
                    volume.getVolumeType() != 4)
                {
                    iterator.remove();
                }
                
                if (!metadataVolume &&
                    volume.getVolumeType() == 4)
                {
                    iterator.remove();
                }
            }
        }
    }
}
