package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.sam.util.YesConfirmationPanel;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

class VolumeCopyPreviewCard
{
    private JPanel m_PreviewCard = new JPanel( new BorderLayout() );

    private YesConfirmationPanel m_ConfirmPanel;

    private TextAreaNoFocus m_PreviewText;

    public VolumeCopyPreviewCard( JButton okButton )
    {
        m_PreviewText = new TextAreaNoFocus( m_PreviewCard.getBackground() );

        Component strut = Box.createVerticalStrut( 20 );
        m_PreviewCard.add( strut, BorderLayout.NORTH );

        m_PreviewCard.add( m_PreviewText, BorderLayout.CENTER );

        // Add the confirmation box.

        m_ConfirmPanel = new YesConfirmationPanel( okButton );
        m_PreviewCard.add( m_ConfirmPanel, BorderLayout.SOUTH );
    }

    /**
     * Displays a short summary of the volume copy info.
     * @param sourceVolume the source volume for the volume copy
     * @param targetVolume the target volume for the volume copy
     * @param okButton the button that finishes the wizard
     */
    public void updatePreviewDialog( VolumeInterface sourceVolume, VolumeInterface targetVolume,
        VolumeCopyPriority priority, JButton okButton )
    {
        Object[] cargs = new Object[ 6 ];
        cargs[ 0 ] = sourceVolume.getDisplayLabel();
        cargs[ 1 ] = sourceVolume.getDisplayCapacity().toString();
        cargs[ 2 ] = targetVolume.getDisplayLabel();
        cargs[ 3 ] = targetVolume.getDisplayCapacity().toString();
        cargs[ 4 ] = SamUtilities.priorityValueToString( priority.getValue() );
        cargs[ 5 ] = targetVolume.getDisplayLabel();

        m_PreviewText.setText( MessageFormat.format( Resource.getString( "PREVIEW_TEXT" ), cargs ) );

        // Make sure text area has focus so that users can start typing right away.
        m_ConfirmPanel.requestFocusOnTextField();
        m_ConfirmPanel.updateButtonLabelInConfirmationText( okButton.getText() );
    }

    /**
     * Returns the preview card, which displays a summary of the volume copy.
     * @return the preview card
     */
    public JPanel getCard()
    {
        return m_PreviewCard;
    }
    
    public void clearYesConfirmString()
    {
        m_ConfirmPanel.clearConfirmationText();
        m_ConfirmPanel.requestFocusOnTextField();
    }

}
