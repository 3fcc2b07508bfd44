package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.sam.util.YesConfirmationPanel;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The class <code>VolumeCopyPreviewCard</code> represents the confirmation card
 * of the Volume Copy Wizard.  The user is prompted to type in "yes", to confirm
 * that they understand that creating this volume copy will overwrite all data
 * currently on the target volume.
 *
 * @see zaltevo.v0912api01.sam.volumecopy.CreateCopyWizard
 */
class VolumeCopyPreviewCard
{
    private JPanel m_PreviewCard;
    private TextAreaNoFocus m_PreviewText;
    private YesConfirmationPanel m_ConfirmPanel;

    /**
     * Main constructor for objects of the class, <code>VolumeCopyPreviewCard</code>
     *
     * @param nextButton A reference to the button which acts as the "next"
     * button in the wizard.
     */
    public VolumeCopyPreviewCard(JButton nextButton)
    {
        m_PreviewCard = new JPanel(new BorderLayout());

        // Add some space before the confirmation text.
        m_PreviewCard.add(Box.createVerticalStrut(20), BorderLayout.NORTH);

        m_PreviewText = new TextAreaNoFocus(m_PreviewCard.getBackground());
        m_PreviewCard.add(m_PreviewText, BorderLayout.CENTER);

        m_ConfirmPanel = new YesConfirmationPanel(nextButton);
        m_PreviewCard.add(m_ConfirmPanel, BorderLayout.SOUTH);
    }

    /**
     * This method updates the preview dialog with the currently selected source
     * volume, target volume and priority.
     *
     * @param srcVolume - The source volume that is currently selected.
     * @param trgtVolume - The target volume that is currently selected.
     * @param priority - The selected priority for the volume copy.
     * @param nextButton - A reference to the button which acts as the "next"
     * button in the wizard.
     */
    public void updatePreviewDialog(VolumeInterface srcVolume,
        VolumeInterface trgtVolume, VolumeCopyPriority priority,
        JButton nextButton)
    {
        Object[] messageArguments = new Object[6];
        messageArguments[0] = srcVolume.getDisplayLabel();
        messageArguments[1] = srcVolume.getDisplayCapacity().toString();
        messageArguments[2] = trgtVolume.getDisplayLabel();
        messageArguments[3] = trgtVolume.getDisplayCapacity().toString();
        messageArguments[4] =
            SamUtilities.priorityValueToString(priority.getValue());
        messageArguments[5] = trgtVolume.getDisplayLabel();

        m_PreviewText.setText(MessageFormat.format(
            Resource.getString("PREVIEW_TEXT"), messageArguments));

        // Make it easy to type "yes" in the text field.
        m_ConfirmPanel.requestFocusOnTextField();

        // Assume that the same text will be used on the next button as the
        // first button in the confirmation wizard.  This should sync the
        // confirmation button with the text area for the input.
        m_ConfirmPanel.updateButtonLabelInConfirmationText(
            nextButton.getText());
    }

    /**
     * Returns the panel that represents the main card.
     *
     * @return <code>JPanel</code> that is the main card.
     */
    public JPanel getCard()
    {
        return m_PreviewCard;
    }

    /**
     * This method clears out the "yes" that the user must type in, to continue.
     */
    public void clearYesConfirmString()
    {
        // Clear out the yesConfirmationString.
        m_ConfirmPanel.clearConfirmationText();
        m_ConfirmPanel.requestFocusOnTextField();
    }
}
