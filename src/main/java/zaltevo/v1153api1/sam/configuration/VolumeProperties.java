package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.VolumeProfile;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.JEditorPane;

/**
 * The VolumeProperties object.
 * <p>
 * The Volume Properties dialog shows the details of a volume.
 *
 */


public class VolumeProperties extends ParentVolumeProperties {

	private StorageArrayFacade m_Array; 
	private VolumeInfo 		   m_Volume;
			
	/**
	 * Constructor to create the Volume Properties dialog.
	 * @param ref Parent window.
	 * @param array Storage array.
	 * @param volume Volume to get data from.
	 * @param helpBroker Help broker.
	 */
	public VolumeProperties (Window ref, StorageArrayFacade array, 
		VolumeInfo volume, HelpBroker helpBroker) {
                
		super(ref, helpBroker);

		m_Array = array;
		m_Volume = volume;	
		
		setTitle (Resource.getString("VOLUME_PROPERTIES_TITLE"));
		
		buildBasePanel();
		buildCopyPanel(array, m_Volume.getVolumeRef(), m_Volume);
		setHelpFile("volume_properties");
		setContent();

	} // constructor

	
	/**
	 * Build the base panel with content of the selected volume.
	 */
	protected void buildBasePanel() {
		
		HTMLDocumentWrapper htmlDocument = new HTMLDocumentWrapper();
		
		StorageArrayInfo arrayInfo = m_Array.getStorageArrayInfo();
		
		VolumeProfile volumeProfile = new VolumeProfile(m_Array);
		volumeProfile.addVolumeReportFor(htmlDocument, m_Volume, true); 

		JEditorPane propertiesPanel = htmlDocument.getEditorPane();
		setBaseProperties(propertiesPanel);
		
		VolumeActionProgressPanel progressPanel =
			new VolumeActionProgressPanel(getParentWindow(), m_Array, m_Volume);
			
		setProgressPanel(progressPanel);		
	
	} // buildBasePanel

	
} // class VolumeProperties
