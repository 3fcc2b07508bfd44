/*
 * Lets the user apply one set of cache settings to several selected volumes at once. The
 * constructor seeds a CacheSettingsPanel from one volume's cache state, the array's read-ahead
 * limit and its battery setting. On apply, modifyPropertiesForSelectedItems stores the selection,
 * builds a confirmation message from the panel values and shows a MessageBox. Only when that box
 * closes with response 14 does modifyVolumes close this dialog, drop volume groups from the
 * selection and run a ChangeCacheSettingsTaskSequencer under a progress dialog. The sequencer
 * rereads the shared panel and writes only volumes whose settings differ from it.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0914api00.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.symbol.VolumeCache;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class GlobalCacheSettingsDialog extends GlobalVolumeListPropertiesDialog
{
	/*******
	 Purpose: This function is the GlobalCacheSettingsDialog
    Constructor.
	param: parent is the Window that invoked this dialog.
	param: arrayFacade is the storage array the volumes belong to.
	param: volume is the volume whose cache settings are shown initially.
	param: helpBroker is used for the dialog's help topic.
	*******/
	public GlobalCacheSettingsDialog(Window parent, StorageArrayFacade arrayFacade,
		VolumeInfo volume, HelpBroker helpBroker)
	{
		super(arrayFacade, parent, volume);

		VolumeCache cacheParams = null;

		m_Facade = arrayFacade;
		cacheParams = volume.getCache();
		m_Parent = parent;

		// Read once here; it picks which confirmation text is used and whether mirroring is made
		// to follow write cache in modifyPropertiesForSelectedItems.
		m_BatteryInConfig = m_Facade.getStorageArrayInfo().isBatteryPartOfConfig(); 
		buildListData();
		customizeListPanel();

		// The three booleans after the read-ahead limit mark settings that are enabled but not
		// active; the mirror flag also needs write cache enabled, so a volume with mirroring
		// enabled, inactive and write cache off gets false.
		m_PropertyPanel = new CacheSettingsPanel(
			cacheParams.getReadCacheEnable(),
			cacheParams.getWriteCacheEnable(),
			cacheParams.getMirrorEnable(),
			cacheParams.getCwob(),
			cacheParams.getReadAheadMultiplier(),
			arrayFacade.getStorageArrayInfo().getFeatureParameters().getMaxReadAheadMultiplier(),
			(cacheParams.getReadCacheEnable() && !cacheParams.getReadCacheActive()),
			(cacheParams.getWriteCacheEnable() && !cacheParams.getWriteCacheActive()),
			(cacheParams.getMirrorEnable() && !cacheParams.getMirrorActive()
				&& cacheParams.getWriteCacheEnable()),
			m_BatteryInConfig);

		setPropertiesPanel(m_PropertyPanel);
		setHelpTopic( helpBroker, "vol_cache_settings"  );
		setTitle(Resource.getString("GLOBAL_VOLUME_PROP_CACHE_TITLE"));
	}


	/**
	 * Runs from the message box listener; it first sends WINDOW_CLOSING to close this dialog, then
	 * keeps only the VolumeInfo entries of m_SelectedVolumes, so a selection of one group and two
	 * volumes gives a two-element array.
	 */
	final void modifyVolumes()
	{
		Vector selectedVolumesVector = new Vector();
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

		for (int i = 0; i < m_SelectedVolumes.length; i++)
		{
			if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo))
				selectedVolumesVector.addElement(m_SelectedVolumes[i]);
		}

		VolumeInfo[] volumesToChange =
			new VolumeInfo[selectedVolumesVector.size()];

		for (int i = 0; i < volumesToChange.length; i++)
			volumesToChange[i] = (VolumeInfo)selectedVolumesVector.elementAt(i);

		ChangeCacheSettingsTaskSequencer taskSequencer =
			new ChangeCacheSettingsTaskSequencer(m_Facade, volumesToChange);

		SequencerVolumeProgressDialog progressDialog =
			new SequencerVolumeProgressDialog(m_Parent, taskSequencer,
			Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));

		taskSequencer.start();
	}



	/*******
	 Purpose: This function is called when the user hits the apply button.
	 Asks for confirmation and then modifies the cache settings of
	 the selected volumes.
	 *******/
	protected void modifyPropertiesForSelectedItems(Object[]
		selectedVolumes)
	{
		String enabledString = null;
		String disabledString = null;
		String messageModifyCaching;
		Object[] messageFields = null;
		final String messageLiteral;
		boolean enableMirroring = false;
		// Stored for modifyVolumes, which runs later, after the confirmation box closes.
		m_SelectedVolumes = selectedVolumes;
		messageFields = new Object[5];
		Object[] panelValues = null;
		enabledString = Resource.getString("ENABLED");
		disabledString = Resource.getString("DISABLED");

		// messageFields gets the ENABLED or DISABLED text of panel slots 0, 1, 3 and 2, in that
		// order, then the slot 4 Integer, as the five MessageFormat arguments.
		panelValues = m_PropertyPanel.getProperties();

		enableMirroring = ((Boolean)panelValues[1]).booleanValue();

		final boolean enableWriteCache = ((Boolean)panelValues[3])
			.booleanValue();

		final boolean enableDataAssurance = 
			((Boolean)panelValues[2]).booleanValue();

		if ( ((Boolean)panelValues[0]).booleanValue())
			messageFields[0] = enabledString;
		else
			messageFields[0] = disabledString;

		if ( enableMirroring == true )
			messageFields[1] = enabledString;
		else
			messageFields[1] = disabledString;

		if ( enableWriteCache )
			messageFields[2] = enabledString;
		else
			messageFields[2] = disabledString;

		if ( enableDataAssurance )
			messageFields[3] = enabledString;
		else
			messageFields[3] = disabledString;

		messageFields[4] = (Integer)panelValues[4];

		if (m_BatteryInConfig)
		{
			messageModifyCaching = MessageFormat.format(Resource.getString(
			"GLOBAL_VOLUME_PROP_CACHE_SETTINGS"), messageFields);
		}
		else
		{
			messageModifyCaching = MessageFormat.format(Resource.getString(
			"GLOBAL_VOLUME_PROP_CACHE_SETTINGS_NO_BATTERY"), messageFields);

			// Without a battery in the configuration, mirroring is treated as equal to write cache
			// when the warning is chosen below, so write cache on means mirroring on.
			enableMirroring = enableWriteCache;
		}

		// Passed to the MessageBox; it stays 2 unless the last branch sets 3.
		int response = 2;
		// Example: mirroring and write cache on with data assurance off gives the
		// mirroring-and-battery warning, and with data assurance on the battery warning; mirroring
		// on, write cache off and data assurance off gives the mirroring warning; every other case
		// gets the plain message.
		if (enableMirroring && enableWriteCache)
		{
			if (enableDataAssurance)
			{
				messageLiteral = Resource.getString(
				"GLOBAL_VOLUME_PROP_CACHE_BATTERY_MESSAGE")
				+ messageModifyCaching;
				response=2;
			}
			else
			{
				messageLiteral = Resource.getString(
					"GLOBAL_VOLUME_PROP_CACHE_MIRRORING_AND_BATTERY_MESSAGE")
					+ messageModifyCaching;
			}
		}
		else if (enableMirroring && !enableDataAssurance)
		{
				messageLiteral = Resource.getString(
				"GLOBAL_VOLUME_PROP_CACHE_MIRRORING_MESSAGE")
				+ messageModifyCaching;
		}
		else
		{
			messageLiteral = Resource.getString(
			"GLOBAL_VOLUME_PROP_CACHE_MESSAGE")
			+ messageModifyCaching;
			response = 3;
		}

		MessageBox messageAffirm = new MessageBox(
			this,
			Resource.getString("GLOBAL_VOLUME_PROP_CACHE_TITLE"),
			messageLiteral,
			response,
			8,
			11);

		// Volumes change only after the box closes, and only on response 14; any other response
		// leaves them untouched.
		messageAffirm.addWindowListener(
			new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				// 14 is the affirmative response of the message box
				if (((MessageBox)e.getWindow()).getResponse() ==
					14)
				{
					modifyVolumes();
				}
			}
		});

		messageAffirm.setVisible(true);
	}

	/******************************************************************
	==GlobalCacheSettingsDialog$ChangeCacheSettingsTaskSequencer==
	========================
	* Public Class ChangeCacheSettingsTaskSequencer
	*	* public ChangeCacheSettingsTaskSequencer(StorageArrayFacade StorageArrayFacadeInstance,
	Object[] Objects)
	*	* public Object performOp(Object o) throws Exception
	*******************************************************************/
	class ChangeCacheSettingsTaskSequencer extends
		AMWGuiTaskSequencer
	{
		public ChangeCacheSettingsTaskSequencer(StorageArrayFacade
			StorageArrayFacadeInstance, Object[] Objects)
		{
			super(StorageArrayFacadeInstance, Objects);
		}

		/**
		 * Takes one VolumeInfo and rereads the panel on each call, reading slots 0 to 4 as read
		 * cache, write cache, mirroring, cwob and read-ahead multiplier.
		 */
		public Object performOp(Object o) throws Exception
		{
			Object[] propertiesPanelData = m_PropertyPanel.getProperties();

			VolumeCache cacheParams =
				new VolumeCache(((VolumeInfo)o).getCache());

			boolean enableReadCache = false;
			boolean enableWriteCache = false;

			boolean enableMirroring = false;
			boolean enableDataAssurance = false;
			int readAheadMultiplier = 0;

			enableReadCache = ((Boolean)propertiesPanelData[0]).booleanValue();
			enableWriteCache = ((Boolean)propertiesPanelData[1]).booleanValue();
			enableMirroring = ((Boolean)propertiesPanelData[2]).booleanValue();
			enableDataAssurance = ((Boolean)propertiesPanelData[3]).booleanValue();

			readAheadMultiplier = ((Integer)propertiesPanelData[4]).intValue();

			// The array is written only when at least one of the five values differs; a volume
			// whose flags all match the panel and whose read-ahead is 1 against a panel value of 1
			// gets no setVolumeCacheParams call.
			if ( (cacheParams.getReadCacheEnable() != enableReadCache) ||
				(cacheParams.getWriteCacheEnable() != enableWriteCache) ||
				(cacheParams.getMirrorEnable() != enableMirroring) ||
				(cacheParams.getCwob() != enableDataAssurance) ||
				(cacheParams.getReadAheadMultiplier() != readAheadMultiplier))
			{
				cacheParams.setReadCacheEnable(enableReadCache);
				cacheParams.setWriteCacheEnable(enableWriteCache);
				cacheParams.setMirrorEnable(enableMirroring);
				cacheParams.setCwob(enableDataAssurance);
				cacheParams.setReadAheadMultiplier(readAheadMultiplier);

				m_Facade.setVolumeCacheParams((VolumeInfo)o, cacheParams);
			}

			return null;
		}
	}
	/*End class GlobalCacheSettingsDialog$ChangeCacheSettingsTaskSequencer*/


	// *** Class Member Variables
	private CacheSettingsPanel m_PropertyPanel = null;

	/**
	 * Set on each apply and read later by modifyVolumes.
	 */
	private Object[] m_SelectedVolumes = null;
	private Window m_Parent = null;
	private StorageArrayFacade m_Facade = null;
	/**
	 * Replaced in the constructor by the array's battery setting.
	 */
	private boolean m_BatteryInConfig = true;
}
