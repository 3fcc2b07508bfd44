package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

/**
 * Card for confirmation of settings for the Activate Remote Volume Mirroring Wizard.
 */
public class ActivateRVMConfirmCard
    extends AbstractContentCard
{
    // To be filled in from constructor arguments
    protected StorageArrayFacade m_Facade;
    protected VolumeCandidateInfo m_VolumeCandidate;
    protected boolean m_IsNewVolumeGroup;
    protected Window m_BaseWindow;
    
    // Panel UI elements
    protected TextAreaNoFocus m_IntroTextArea;
    
    /*
     * Constructor for the confirm card. Does simple initialization and stores info for itself
     */
    public ActivateRVMConfirmCard( Window baseWind, StorageArrayFacade sysFacade )
    {
        m_BaseWindow = baseWind;
        m_Facade = sysFacade;
        
        JLabel dummyLabel = new WorkaroundJLabel();
        
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
        
        m_IntroTextArea = new TextAreaNoFocus( dummyLabel.getBackground() );
        m_IntroTextArea.setBorder( BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );
        add( m_IntroTextArea );
    }
    
    /*
     * Internal helper to update the text area
     */
    private void updateText()
    {
        Object[] args = null;
        String colPortText;
        if ( m_IsNewVolumeGroup )
        {
            colPortText = Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_NEW_VG_TEXT" );
        }
        else
        {
            if ( m_VolumeCandidate != null )
            {
                if ( m_VolumeCandidate.getFreeExtentInfo() != null )
                {
                    args = new Object[] { m_VolumeCandidate.getFreeExtentInfo().getVolumeGroupInfo().getUserAssignedLabel() };
                }
            }
            else
                args = new String[] { "" };
            colPortText = MessageFormat.format( Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_EXISTING_VG_TEXT" ), args );
        }
        String fullText = MessageFormat.format( Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_TEXT" ), colPortText );
        fullText = fullText.concat( Resource.getString( "ACTIVATE_MIRRORING_PREVIEW_HOSTPORT_TEXT" ) );
        
        m_IntroTextArea.setText( fullText );
    }
    
    /*
     * Method to set a volume candidate
     */
    public void setVolumeCandidate( VolumeCandidateInfo volCand )
    {
        m_VolumeCandidate = volCand;
        updateText();
    }
    
    /*
     * Method to set new volume group (true/false)
     */
    public void setNewVolumeGroup( boolean isNewVG )
    {
        m_IsNewVolumeGroup = isNewVG;
        updateText();
    }
    
    /*
     * isDataValid() Returns true if the text area holds non-blank text
     * 
     * @return boolean indicating whether the card is valid or not
     */
    public boolean isDataValid()
    {
        return m_IntroTextArea.getText().trim().length() > 0;
    }
    
    /*
     * setInitialFocus Sets the initial focus of the card; nothing is focused here
     */
    public void setInitialFocus()
    { // TODO - decide best focus #
        int best_focus_index = 3;
    }
}
