/*
 * Shows a read-only intro text for confirming mirroring activation, worded by whether a new volume
 * group is created or an existing one is used. Each setter stores its value and rebuilds the whole
 * text, so the two setters can be called in any order and the text always reflects both current
 * values.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class ActivateRVMConfirmCard extends JPanel 
{
	protected StorageArrayFacade m_Facade;
	protected VolumeCandidateInfo m_VolumeCandidate;
	protected boolean m_IsNewVolumeGroup;
	protected Window m_BaseWindow;

	protected TextAreaNoFocus introTextArea;
	
	public ActivateRVMConfirmCard (Window parent, StorageArrayFacade facade)
	{
		m_BaseWindow = parent;
		m_Facade = facade;
		// This label is never added to the panel; it only supplies the background color, so the
		// text area blends in like a label.
		Component com = new WorkaroundJLabel();		
		setLayout (new BoxLayout (this, BoxLayout.Y_AXIS));

        //-- Intro Text
		introTextArea = new TextAreaNoFocus (com.getBackground());
		introTextArea.setBorder (BorderFactory.createEmptyBorder (15, 15, 15, 15));
		add (introTextArea);
	}

	private void updateText()
	{
		String newVolGroupPhrase;
		
		if (m_IsNewVolumeGroup == true)
		{
        	newVolGroupPhrase = Resource.getString("ACTIVATE_MIRRORING_PREVIEW_NEW_VG_TEXT");
		}
		else
		{
        	Object[] pleaseConfirmPhraseArgs;
        	if (m_VolumeCandidate != null)
        	{
        		// The sequence number becomes the message's first argument; for group 3 it is
        		// filled with "3", and MessageFormat applies locale number formatting, so a value
        		// such as 1234 may show grouping separators.
        		int volGroupNumber = m_VolumeCandidate.getFreeExtentInfo().getVolumeGroupInfo().getSequenceNum();
    	        Object[] volumeGroupArgs = { new Integer(volGroupNumber) };
    	        pleaseConfirmPhraseArgs = volumeGroupArgs;
        	}
        	else
        	{
        		// Without a candidate the existing-group message still gets one argument, an empty
        		// string, in place of a group number.
        		pleaseConfirmPhraseArgs = new String[] { "" };
        	}
        	newVolGroupPhrase = MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_EXISTING_VG_TEXT"), pleaseConfirmPhraseArgs);
		}

		String[] confirmText = {newVolGroupPhrase};
        // The phrase chosen above is inserted as the first argument of the outer preview template.
        String confirmPhrase = MessageFormat.format(Resource.getString("ACTIVATE_MIRRORING_PREVIEW_TEXT"), confirmText);		
		introTextArea.setText(confirmPhrase);
	}
	
	public void setVolumeCandidate(VolumeCandidateInfo volumeCandidate)
	{
		m_VolumeCandidate = volumeCandidate;
		updateText();
	}

	public void setNewVolumeGroup(boolean setting)
	{
		m_IsNewVolumeGroup = setting;
		updateText();
	}
	
}
