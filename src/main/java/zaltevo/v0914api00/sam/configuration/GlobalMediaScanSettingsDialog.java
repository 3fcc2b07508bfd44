/*
 * Lets the user set media scan and parity validation on several selected volumes at once. The
 * constructor seeds a MediaScanSettingsPanel from one volume's media scan flags and the array's
 * media scan period. On apply, modifyPropertiesForSelectedItems stores the selection and shows a
 * confirmation MessageBox, whose MessageBoxWindowListener calls modifyVolumes only on response 14.
 * modifyVolumes closes the dialog, drops volume groups and runs a ChangeMediaScanTaskSequencer
 * under a progress dialog; the sequencer writes new parameters only to volumes that differ from
 * the panel.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.AMWGuiTaskSequencer;
import zaltevo.v0914api00.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.symbol.VolumeMediaScanParams;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class GlobalMediaScanSettingsDialog extends
	GlobalVolumeListPropertiesDialog
{
	/*******
	 Purpose: This function is the GlobalMediaScanSettingsDialog
	 Constructor.
	 param: parent is the Window that invoked this dialog.
	 param: arrayFacade is the storage array the volumes belong to.
	 param: volume - is the volume whose media scan settings are shown initially.
	 param: helpBroker is used for the dialog's help topic.
	 *******/
	public GlobalMediaScanSettingsDialog(Window parent,
		StorageArrayFacade arrayFacade, VolumeInfo volume, HelpBroker helpBroker)
	{
		super(arrayFacade, parent, volume);

		m_Facade = arrayFacade;
		m_Parent = parent;
		VolumeMediaScanParams mediaScanParams = null;

		mediaScanParams = volume.getMediaScan();

		buildListData();
		customizeListPanel();

		// The period comes from the array info, not from the volume, so it is the same whichever
		// volume seeds the dialog.
		m_PropertyPanel = new MediaScanSettingsPanel(
			mediaScanParams.getEnable(),
			mediaScanParams.getParityValidationEnable(),
			arrayFacade.getStorageArrayInfo().getMediaScanPeriod());

		setPropertiesPanel(m_PropertyPanel);
		setHelpTopic( helpBroker, "vol_media_scan"  );
		setTitle(Resource.getString("GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE"));
	}

	/**
	 * Static, so it reaches the dialog only through myClass; being nested, it may still call the
	 * private modifyVolumes.
	 */
	static class MessageBoxWindowListener extends
		WindowAdapter
	{
		MessageBoxWindowListener(GlobalMediaScanSettingsDialog myClass)
		{
			super();
			this.myClass = myClass;
		}

		public void windowClosed(
			WindowEvent e)
		{
			// 14 is the affirmative response of the message box
			if (((MessageBox)e.getWindow()).getResponse() ==
				14)
			{
				myClass.modifyVolumes();
			}
		}
		private final GlobalMediaScanSettingsDialog myClass;
	};


	/**
	 * WINDOW_CLOSING closes this dialog first, then only the VolumeInfo entries of
	 * m_SelectedVolumes are kept, so VolumeGroupInfo items never reach the sequencer.
	 */
	private void modifyVolumes()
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

		ChangeMediaScanTaskSequencer taskSequencer =
			new ChangeMediaScanTaskSequencer(m_Facade, volumesToChange);

		SequencerVolumeProgressDialog progressDialog =
			new SequencerVolumeProgressDialog(m_Parent, taskSequencer,
			Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));

		taskSequencer.start();
	}

	/*******
	 Purpose: This function is called when the user hits the apply button.
	 Reads the values from the panel and asks for confirmation before
	 applying them to the selected volumes.
	 *******/
	protected void modifyPropertiesForSelectedItems(Object[] selectedVolumes)
	{
		// Two MessageFormat arguments: the ENABLED or DISABLED text for panel slot 0, media scan,
		// and for slot 1, parity validation.
		Object[] messageFields = new Object[2];
		// Kept for modifyVolumes, which runs only after the confirmation box closes with response
		// 14.
		m_SelectedVolumes = selectedVolumes;
		Object[] panelValues = m_PropertyPanel.getProperties();

		if (((Boolean)panelValues[0]).booleanValue() == true)
		{
			messageFields[0] = Resource.getString("ENABLED");
		}
		else
		{
			messageFields[0] = Resource.getString("DISABLED");
		}

		if (((Boolean)panelValues[1]).booleanValue() == true)
		{
			messageFields[1] = Resource.getString("ENABLED");
		}
		else
		{
			messageFields[1] = Resource.getString("DISABLED");
		}

	   MessageBox messageAffirm = new MessageBox(
			this,
			Resource.getString("GLOABL_VOLUME_PROP_MEDIA_SCAN_TITLE"),
			MessageFormat.format(Resource.getString(
				"GLOBAL_VOLUME_PROP_MEDIA_SCAN_MESSAGE"), messageFields),
			3,
			8,
			11);


        messageAffirm.addWindowListener(
			new  MessageBoxWindowListener(this));

		messageAffirm.setVisible(true);
		}


	/******************************************************************
	==GlobalMediaScanSettingsDialog$ChangeMediaScanTaskSequencer==
	========================
	* Public Class ChangeMediaScanTaskSequencer
	* * Public ChangeMediaScanTaskSequencer(StorageArrayFacade StorageArrayFacadeInstance,
	Object[] Objects)
	* * Public Object performOp(Object o) throws Exception
	*******************************************************************/
	class ChangeMediaScanTaskSequencer extends AMWGuiTaskSequencer
	{
		public ChangeMediaScanTaskSequencer(StorageArrayFacade
			StorageArrayFacadeInstance, Object[] Objects)
		{
			super( StorageArrayFacadeInstance, Objects );
		}

		/**
		 * Handles one VolumeInfo, rereading panel slot 0 as media scan and slot 1 as parity
		 * validation on each call.
		 */
		public Object performOp(Object o) throws Exception
		{
			VolumeInfo volumeInfo = (VolumeInfo)o;

			Object[] propertiesPanelData = m_PropertyPanel.getProperties();

			boolean enableMediaScan = ((Boolean)propertiesPanelData[0])
				.booleanValue();

			boolean enableMediaParity = ((Boolean)propertiesPanelData[1])
				.booleanValue();

			final VolumeMediaScanParams newMediaScanParams =
				new VolumeMediaScanParams();

			newMediaScanParams.setEnable(enableMediaScan);

			// Parity validation is forced off whenever media scan is off, whatever the panel
			// shows.
			if ( enableMediaScan == true )
			{
				newMediaScanParams.setParityValidationEnable(enableMediaParity);
			}
			else
			{
				newMediaScanParams.setParityValidationEnable(false);
			}


			// Compares against the forced parity value, so a volume with scan and parity both off
			// is not written when the panel has scan off and parity checked.
			if ((volumeInfo.getMediaScan().getEnable() != enableMediaScan) ||
				(volumeInfo.getMediaScan()
				.getParityValidationEnable() !=
				newMediaScanParams.getParityValidationEnable()))
			{
				m_Facade.setVolumeMediaScanParams(volumeInfo,
				newMediaScanParams);
			}

			return null;
		}
	}
	/*class GlobalMediaScanSettingsDialog$ChangeMediaScanTaskSequencer*/

	// *** Class Member Variables
	private MediaScanSettingsPanel m_PropertyPanel = null;
	/**
	 * Set on each apply and read later by modifyVolumes.
	 */
	private Object[] m_SelectedVolumes = null;
	private Window m_Parent = null;
	private StorageArrayFacade m_Facade = null;

}
