/*
 * Builds a panel with a preview text area and a yes-confirmation panel tied to the create button.
 * The wizard calls updatePreviewDialog with the chosen source, target and priority to fill the
 * text and to put the button's current label into the confirmation prompt. clearYesConfirmString
 * resets whatever the user typed and returns focus to the field. getCard hands out the panel for
 * embedding.
 */
package zaltevo.v0912api04.sam.volumecopy;

import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.sam.util.YesConfirmationPanel;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Card showing a preview of the copy being created
 * together with a yes-confirmation field.
 */
class VolumeCopyPreviewCard
{
    private JPanel m_PreviewCard;
    private YesConfirmationPanel m_ConfirmPanel;
    private TextAreaNoFocus m_PreviewText;

    //------------------------------------------------------------

    /**
     * Constructor
     * 
     * @param createButton Button handed to the confirmation panel.
     */
    public VolumeCopyPreviewCard(JButton createButton)
    {
        m_PreviewCard = new JPanel(new BorderLayout());
        m_PreviewText = new TextAreaNoFocus(m_PreviewCard.getBackground());

        // A 20 pixel strut keeps the preview text away from the top edge.
        m_PreviewCard.add(Box.createVerticalStrut(20), BorderLayout.NORTH);
        m_PreviewCard.add(m_PreviewText, BorderLayout.CENTER);
        m_ConfirmPanel = new YesConfirmationPanel(createButton);
        m_PreviewCard.add(m_ConfirmPanel, BorderLayout.SOUTH);
    }//end constructor

    //------------------------------------------------------------

    /**
     * Updates the preview dialog with information about the copy
     * being created.
     */
    public void updatePreviewDialog(VolumeInterface sourceVolume, 
                    VolumeInterface targetVolume, VolumeCopyPriority priority, JButton createButton)
    {
        // Six arguments fill placeholders {0} to {5} of the preview template: source label, source
        // capacity, target label, target capacity, priority text, and the target label again at
        // index 5.
        Object subText[] = new Object[6];
        subText[0] = sourceVolume.getDisplayLabel();
        subText[1] = sourceVolume.getDisplayCapacity().toString();
        subText[2] = targetVolume.getDisplayLabel();
        subText[3] = targetVolume.getDisplayCapacity().toString();
        subText[4] = SamUtilities.priorityValueToString(priority.getValue());
        subText[5] = targetVolume.getDisplayLabel();

        m_PreviewText.setText(MessageFormat.format(Resource.getString("PREVIEW_TEXT"), subText));

        m_ConfirmPanel.requestFocusOnTextField();
        // Keeps the confirmation prompt in step with the button's current label.
        m_ConfirmPanel.updateButtonLabelInConfirmationText(createButton.getText());
    }//end updatePreviewDialog

    //------------------------------------------------------------
    // Getters
    //------------------------------------------------------------
    /**
     * Returns the panel encapsulating the preview dialog.
     */
    public JPanel getCard()            { return m_PreviewCard;    }


    //------------------------------------------------------------
    public void clearYesConfirmString()
    {
        // Empties the typed confirmation and refocuses the field so the user can retype it at
        // once.
        m_ConfirmPanel.clearConfirmationText();
        m_ConfirmPanel.requestFocusOnTextField();
    }

}//end class VolumeCopyPreviewCard
