/*
 * Shows a read-only preview text for activating mirroring, chosen from two values that callers
 * push in through the setters. Each setter stores its value and rebuilds the whole text, so the
 * text stays empty until the first setter call and afterwards reflects the latest values. The text
 * is built in two stages: a volume-group sentence is formatted first, then inserted as argument
 * {0} of the outer preview pattern.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class ActivateRVMConfirmCard extends JPanel {
	protected StorageArrayFacade 	m_Facade;
	protected VolumeCandidateInfo   m_VolumeCandidate;
	protected boolean 			    m_IsNewVolumeGroup;
	protected Window 		        m_BaseWindow;
	protected TextAreaNoFocus   	introTextArea;
	
	public ActivateRVMConfirmCard( Window baseWindow, StorageArrayFacade facade ) {
		Component genericLabel;

		m_BaseWindow = baseWindow;
		m_Facade     = facade;
		genericLabel = new WorkaroundJLabel();
	
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
		// The background comes from a fresh label, so the text area matches plain label colouring.
		introTextArea = new TextAreaNoFocus( genericLabel.getBackground() );
		introTextArea.setBorder( BorderFactory.createEmptyBorder( 15, 15, 15, 15 ) );
		add( introTextArea );
	}
	
	
	//---------------------------------------------------------------------------
	private void updateText() {
		String textToUse[];

		// A new volume group needs no parameters, so its sentence is used as is.
		if ( m_IsNewVolumeGroup ) {
			textToUse = new String[] { Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_NEW_VG_TEXT" ) };
		} else {
			// use existing VG
			Object[] params;
			if ( m_VolumeCandidate != null ) {
				// For an existing group, the group's sequence number becomes argument {0} of the
				// sentence.
				params = new Object[] { new Integer( m_VolumeCandidate.getFreeExtentInfo().getVolumeGroupInfo().getSequenceNum() ) };
			} else {
				// no candidate selected yet
				params = new String[] { "" };
			}
			textToUse = new String[] {
					MessageFormat.format( Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_EXISTING_VG_TEXT" ), params )
			};
		}
		
		// The one-element array makes the volume-group sentence argument {0} of the outer pattern.
		String confirmText = MessageFormat.format( Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_TEXT" ), textToUse );
		introTextArea.setText( confirmText );
	}
	
	
	//---------------------------------------------------------------------------
	public void setVolumeCandidate( VolumeCandidateInfo candidate ) {
		m_VolumeCandidate = candidate;
		updateText();
		
	}
	 
	//---------------------------------------------------------------------------
	public void setNewVolumeGroup( boolean newVolumeGroup ) {
		m_IsNewVolumeGroup = newVolumeGroup;
		updateText();
	}


}
