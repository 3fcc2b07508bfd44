package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.shared.wizard.LayoutUtilities;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * VolumeCopyPreviewCard presents a summary panel of the user's selections. This card is responsible for
 * accepting the source and target volumes and displaying a message identifying the source volume as
 * well as a message identifying the target volume. It will display a boolean value indicating if the
 * copy will be performed online.
 */
class VolumeCopyPreviewCard
{
    private VolumeCopyPreviewPanel m_PreviewCard;

    public VolumeCopyPreviewCard(JButton finishButton)
    {
        m_PreviewCard = new VolumeCopyPreviewPanel(finishButton, Resource.getString("CREATE_COPY_PREVIEW_MSG"), Resource
                .getString("CREATE_COPY_CONTINUE_CONFIRMATION"));
    }

    public void updatePreviewDialog(VolumeInterface sourceVolume, VolumeInterface targetVolume, boolean isOnline) {
    	
    	m_PreviewCard.update(sourceVolume, targetVolume, isOnline);
    	LayoutUtilities.adjustAllPreferredSizesForLineWrap(m_PreviewCard);
    }

    /**
     * Returns the priority selected for the copy operation.
     */
    public int getPrioritySelection() {
        return m_PreviewCard.getPrioritySelection();
    }

    /**
     * Sets the initial focus on the preview panel.
     */
    public void setInitialFocus() {
        m_PreviewCard.setInitialFocus();
    }

    /**
     * Returns the JPanel that represents the preview card.
     */
    public JPanel getCard() {
        return m_PreviewCard;
    }
}
