/*
 * A Swing panel that shows one read-only text block confirming mirroring activation. Each setter
 * stores its value and rebuilds the whole text from both fields, so the setters may be called in
 * any order. The text is built in three steps: a volume-group phrase, that phrase placed into the
 * preview template, and the host-port text appended.
 */
package zaltevo.v0960api00.sam.volume;

import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.VolumeCandidateInfo;
import zaltevo.v0960api00.shared.TextAreaNoFocus;
import zaltevo.v0960api00.shared.WorkaroundJLabel;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ActivateRVMConfirmCard extends JPanel {
	
	/////////////////
	//	Members
	/////////////////
	protected StorageArrayFacade	m_Facade;
	
	protected VolumeCandidateInfo	m_VolumeCandidate;
	
	/**
	 * Defaults to false, so until a setter runs, the existing-volume-group wording is chosen.
	 */
	protected boolean				m_IsNewVolumeGroup;
	
	protected Window				m_BaseWindow;

	protected TextAreaNoFocus introTextArea;
	
	///////////////////
	//	Constructor
	///////////////////
	public ActivateRVMConfirmCard( Window baseWindow,StorageArrayFacade facade)
	{
		super();
        m_BaseWindow = baseWindow;
        m_Facade = facade;
        
        //  create a dummy label to query the background color
        JLabel dummyLabel = new WorkaroundJLabel();
        
		setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
	    
		introTextArea = new TextAreaNoFocus(dummyLabel.getBackground());
	    introTextArea.setBorder(BorderFactory.createEmptyBorder(15,15,15,15));
	    
	    add(introTextArea);
	}
	
	/////////////////
	//	Methods
	/////////////////

	private void updateText()
	{
	    String volGroupString = null;
	    
	    // A new volume group gets fixed wording; an existing one has its sequence number formatted
	    // into the template.
	    if( m_IsNewVolumeGroup )
	    {
	        volGroupString = Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_NEW_VG_TEXT" );
	    }
	    else
	    {
	        Object[] args;
	        if( m_VolumeCandidate != null )
	        {
	            // A plain {0} formats the Integer with locale grouping, so sequence 1234 may show
	            // as "1,234".
	            args = new Object[] { new Integer(m_VolumeCandidate.getFreeExtentInfo().getVolumeGroupInfo().getSequenceNum()) };
	        }
	        else
	        {
	            // Without a candidate, an empty string fills the placeholder.
	            String tempString[] = { "" };
	            args = tempString;
	        }
	        volGroupString = MessageFormat.format( Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_EXISTING_VG_TEXT" ),
												   args );
	    }

        Object[] tempParamArray = { volGroupString };
        // The volume-group phrase becomes argument {0} of the outer preview template.
        volGroupString = MessageFormat.format( Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_TEXT" ), tempParamArray );

        // No arguments are supplied, so this template's quoting rules still apply.
        volGroupString += MessageFormat.format( Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_HOSTPORT_TEXT" ), null );

        introTextArea.setText(volGroupString);	    
	}
	
	public void setVolumeCandidate( VolumeCandidateInfo candidate ) {
		
		m_VolumeCandidate = candidate;
		updateText();
	}
    
	public void setNewVolumeGroup( boolean isNewVolumeGroup ) {
		
		m_IsNewVolumeGroup = isNewVolumeGroup;
		updateText();
	}
    
    }
