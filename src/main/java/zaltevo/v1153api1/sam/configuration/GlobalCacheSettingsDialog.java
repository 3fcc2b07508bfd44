/*
 * Lets the user apply one set of cache settings to a list of selected volumes. The constructor
 * fills a CacheSettingsPanel from the given volume's cache and from array-wide values. When
 * modifyPropertiesForSelectedItems is called, it stores the selection, builds a summary of the
 * chosen values and shows a yes/no warning. Only a Yes reply reaches modifyVolumes, which closes
 * this dialog, drops volume groups from the selection and starts a
 * ChangeCacheSettingsTaskSequencer under a progress dialog. The sequencer's performOp reads the
 * panel again for each VolumeInfo it is given and writes any changed cache through the facade.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.symbol.VolumeCache;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class GlobalCacheSettingsDialog extends GlobalVolumeListPropertiesDialog
{
    private CacheSettingsPanel 	 m_PropertyPanel;
    /**
     * Selection saved by modifyPropertiesForSelectedItems and read later by modifyVolumes, so that
     * method must run first; until then it is null.
     */
    private Object[]		 m_SelectedVolumes;
    private Window		 m_Parent;
    private StorageArrayFacade	 m_Facade;
    /**
     * Whether a battery is part of the array configuration. It chooses the summary template and
     * decides which panel value counts as write caching when the warning is chosen. It is set from
     * the array info in the constructor.
     */
    private boolean              m_BatteryInConfig = true;

    public GlobalCacheSettingsDialog( Window parent, StorageArrayFacade facade, VolumeInfo volumeInfo, HelpBroker theHelpBroker)
    {
        super(facade, parent, volumeInfo);

        m_Facade = facade;
	VolumeCache volumeCache = volumeInfo.getCache();

        m_Parent = parent;
        m_BatteryInConfig = m_Facade.getStorageArrayInfo().isBatteryPartOfConfig();

        buildListData();
        this.customizeListPanel();

        // The three flags before the battery flag mark settings that are enabled but not active.
        // For example, read cache enabled but not active gives true. Mirroring is flagged only
        // when write cache is also enabled.
        m_PropertyPanel = new CacheSettingsPanel(
        			volumeCache.getReadCacheEnable(), 
				volumeCache.getWriteCacheEnable(),
				volumeCache.getMirrorEnable(),
				volumeCache.getCwob(),
				volumeCache.getReadAheadMultiplier(),
				m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxReadAheadMultiplier(),
				volumeCache.getReadCacheEnable() && !volumeCache.getReadCacheActive(),
				volumeCache.getWriteCacheEnable() && !volumeCache.getWriteCacheActive(),
				volumeCache.getMirrorEnable() && !volumeCache.getMirrorActive()&& volumeCache.getWriteCacheEnable(),
				m_BatteryInConfig);
        setPropertiesPanel( m_PropertyPanel );
        setHelpTopic(theHelpBroker, "vol_cache_settings");
        setTitle( Resource.getString("GLOBAL_VOLUME_PROP_CACHE_TITLE" ));
    }

    final void modifyVolumes()
    {
        Vector newList = new Vector();

	// Closes this dialog before the work starts; the progress dialog below is parented to the
	// saved parent window.
	dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

        // A folded list is returned, so we cannot just cast back to VolumeInfo[]
        for( int i = 0; i < m_SelectedVolumes.length; i++)
        if(!(m_SelectedVolumes[i] instanceof VolumeGroupInfo) )
            newList.addElement( m_SelectedVolumes[i] );

        // Only non-group entries survive the filter above, so each cast to VolumeInfo relies on
        // the selection holding only groups and volumes.
        VolumeInfo[] list = new VolumeInfo[newList.size()];

        for( int i = 0; i < list.length; i++)
            list[i] = (VolumeInfo) newList.elementAt( i );

	ChangeCacheSettingsTaskSequencer sequencer = new ChangeCacheSettingsTaskSequencer(
								m_Facade,	
								list);
        
	// The progress dialog is given the sequencer before start is called.
	new SequencerVolumeProgressDialog(
							m_Parent,
							sequencer,
							Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));

	sequencer.start();
      }

    /**
    Modify the properties for the selected volumes.
     **/
    protected void modifyPropertiesForSelectedItems( Object[] selectedVolumes )
    {
       final String ON = Resource.getString( "ENABLED" );
       final String OFF = Resource.getString( "DISABLED" );
        final String SUMMARY_KEY = m_BatteryInConfig ? "GLOBAL_VOLUME_PROP_CACHE_SETTINGS" : "GLOBAL_VOLUME_PROP_CACHE_SETTINGS_NO_BATTERY";
       boolean write, cwob, mirror;
        String messageString = null;
        String summaryString = null;
        int messageType = 2;
        Object[] formatArguments = new Object[5];

        m_SelectedVolumes = selectedVolumes;

	// Panel properties by index: 0 read cache, 1 write cache, 2 mirroring, 3 cwob, 4 read-ahead
	// multiplier. performOp reads them in the same order.
	Object[] properties = m_PropertyPanel.getProperties();

        write = ((Boolean)properties[1]).booleanValue();
        cwob = ((Boolean)properties[3]).booleanValue();
        mirror = ((Boolean)properties[2]).booleanValue();

        // The summary arguments put cwob at position 2 and mirroring at position 3, the reverse of
        // their property indexes. The multiplier is passed unchanged as the fifth argument.
        if( ((Boolean)properties[0]).booleanValue() )
            formatArguments[0] = ON;
        else
            formatArguments[0] = OFF;
        if( ((Boolean)properties[1]).booleanValue() )
            formatArguments[1] = ON;
        else
            formatArguments[1] = OFF;
        if( ((Boolean)properties[3]).booleanValue() )
            formatArguments[2] = ON;
        else
            formatArguments[2] = OFF;
        if( ((Boolean)properties[2]).booleanValue() )
            formatArguments[3] = ON;
        else
            formatArguments[3] = OFF;
        formatArguments[4] = (Integer) properties[4];

	summaryString = MessageFormat.format( Resource.getString(SUMMARY_KEY), formatArguments );
        // Without a battery in the configuration, the write flag used to choose the message comes
        // from cwob (property 3) instead of write cache.
        if (m_BatteryInConfig)
        {
        write = ((Boolean)properties[1]).booleanValue();
        }
        else
        {
            write = ((Boolean)properties[3]).booleanValue();
        }

        // Message choice, traced: write and cwob on with mirroring on gives the battery message,
        // and with mirroring off gives the mirroring-and-battery message. Write on, cwob off and
        // mirroring off gives the mirroring message. Anything else gives the plain message with
        // message type 3 instead of 2. The summary is appended in every case.
        if( write  &&  cwob )
        {
            if( mirror )
            {
		messageString = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_BATTERY_MESSAGE") + summaryString; 
            }
            else
            {
		messageString = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_AND_BATTERY_MESSAGE") + summaryString;
            }
        }
        else if( write  &&  !mirror )
        {
		messageString = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MIRRORING_MESSAGE") + summaryString; 
        }
        else
        {
		messageString = Resource.getString("GLOBAL_VOLUME_PROP_CACHE_MESSAGE") + summaryString; 

            messageType = 3;
        }

	MessageBox warnDialog = new MessageBox( this,
                        Resource.getString( "GLOBAL_VOLUME_PROP_CACHE_TITLE" ),
                        messageString,
                        messageType,
                        MessageBox.MB_YESNO,
                        MessageBox.DEF_BUTTON2 );

        // Settings are applied only when the box closes with a Yes response; any other way of
        // closing it leaves the volumes untouched.
        warnDialog.addWindowListener( 
		new WindowAdapter(){
			public void windowClosed( WindowEvent evt ){
				if( ((MessageBox)evt.getWindow()).getResponse() == MessageBox.ID_YES ){
					// Modify the volume 
					modifyVolumes();
				}
			}
		} );

	warnDialog.setVisible( true );

   }

   /**
    * An inner class, so performOp can read m_PropertyPanel and m_Facade of the enclosing dialog.
    */
   class ChangeCacheSettingsTaskSequencer extends AMWGuiTaskSequencer
   {
	public ChangeCacheSettingsTaskSequencer( StorageArrayFacade facade, Object[] param ){
		super(facade, param);

	}

	/**
	 * Handles one VolumeInfo. It copies the volume's current cache and, only when at least one of
	 * the five panel values differs, sets all five and sends the copy through
	 * setVolumeCacheParams. It returns null either way, and it uses the panel state at the time it
	 * runs.
	 */
	public Object performOp( Object param ) throws Exception
   	{
		// Now make all the changes
        	VolumeInfo volumeInfo = (VolumeInfo)param;

		// Get the current properties
		Object[] properties = m_PropertyPanel.getProperties();

		// Initialize volume cache members with current settings
		// then apply the new settings
        	VolumeCache modifiedCache = 
				new VolumeCache(volumeInfo.getCache());

		boolean readEnable = ((Boolean)properties[0]).booleanValue();
		boolean writeEnable = ((Boolean)properties[1]).booleanValue();
		boolean mirror = ((Boolean)properties[2]).booleanValue();
		boolean cwob = ((Boolean)properties[3]).booleanValue();
	        int multiplier = ((Integer)properties[4]).intValue();

        	if (
			( modifiedCache.getReadCacheEnable() != readEnable )  ||
			( modifiedCache.getWriteCacheEnable() != writeEnable )  ||
			( modifiedCache.getMirrorEnable() != mirror )  ||
			( modifiedCache.getCwob() != cwob )  ||
			( modifiedCache.getReadAheadMultiplier() != multiplier ))
		{
			modifiedCache.setReadCacheEnable( readEnable );
			modifiedCache.setWriteCacheEnable( writeEnable );
			modifiedCache.setMirrorEnable( mirror );
			modifiedCache.setCwob( cwob );
			modifiedCache.setReadAheadMultiplier( multiplier );
			
			// Set the new cache properties for this volume
			m_Facade.setVolumeCacheParams( volumeInfo, modifiedCache );
		}

		return null;
	}

   }// End of sequencer
}
