package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
The preview card of the create copy wizard.
*/
class VolumeCopyPreviewCard
{
    private VolumeCopyPreviewPanel m_PreviewCard;
    
    /**
    Constructs a VolumeCopyPreviewCard instance.
    
    @param commitButton
    */
    public VolumeCopyPreviewCard(JButton commitButton)
    {
        m_PreviewCard = new VolumeCopyPreviewPanel(commitButton, Resource.getString("CREATE_COPY_PREVIEW_MSG"),
                Resource.getString("CREATE_COPY_CONTINUE_CONFIRMATION"));
    }
    
    /**
     * updatePreviewDialog
     * is where the layout managers are called to lay out the preview panel.
     */
    public void updatePreviewDialog(VolumeInterface sourceInfo, VolumeInterface targetInfo, boolean isCloneCopyType)
    {
        m_PreviewCard.update(sourceInfo, targetInfo, isCloneCopyType);

        LayoutUtilities.adjustAllPreferredSizesForLineWrap(m_PreviewCard);
    }
    
    /**
    return the queue priority
    
    @return int
    */
    public int getPrioritySelection()
    {
        return m_PreviewCard.getPrioritySelection();
    }

    /**
     Sets the initial focus on the preview panel.
     */
    public void setInitialFocus()
    {
        m_PreviewCard.setInitialFocus();
    }
    
    /**
     @returns m_PreviewCard
     */
    public JPanel getCard()
    {
        return m_PreviewCard;
    }

}
