/*
 * Opens a properties window for a mirror repository volume, whose body is an HTML report built by
 * MirrorRepositoryProfile. The constructor stores the array and the volume before calling
 * buildBasePanel, which reads both, and then sets the help topic and the content.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.MirrorRepositoryProfile;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.awt.Window;

import javax.help.HelpBroker;

public class MirrorRepositoryVolumeProperties extends ParentVolumeProperties 
{
	private StorageArrayFacade m_Array;
	private VolumeInfo m_Volume;
	
	public MirrorRepositoryVolumeProperties(Window parent,
			                                  StorageArrayFacade array,
	                                              VolumeInfo volume,
	                                              HelpBroker helpBroker) 
    {
        super(parent, helpBroker);
        m_Array = array;
        m_Volume = volume;
        setTitle(Resource.getString("MIRROR_REPOSITORY_VOLUME_PROPERTIES_TITLE"));
        buildBasePanel();
        setHelpFile("mirror_rep_properties");
        setContent();
    }
	
	protected void buildBasePanel()
	{
		HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        StorageArrayInfo arrayInfo = m_Array.getStorageArrayInfo();
        MirrorRepositoryProfile mirrorRepositoryProfile = new MirrorRepositoryProfile(m_Array);
        // The profile writes the report for m_Volume into the wrapper, and the wrapper's editor
        // pane becomes the base properties view.
        mirrorRepositoryProfile.addMirrorRepositoryReportFor(document, m_Volume);
        setBaseProperties(document.getEditorPane());
 	}
}
