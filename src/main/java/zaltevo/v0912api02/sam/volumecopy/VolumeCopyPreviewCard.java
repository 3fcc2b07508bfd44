package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.sam.util.YesConfirmationPanel;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Class which generates the card to preview the copy after the user selects a target
 **/

class VolumeCopyPreviewCard
{

	/* -------------------------------------------------------------------------	*/
	/* --------------------------------- UI Members -----------------------------	*/
	/* -------------------------------------------------------------------------	*/


	private JPanel m_PreviewCard;

	private YesConfirmationPanel m_ConfirmPanel;
	private TextAreaNoFocus m_PreviewText;


	public VolumeCopyPreviewCard(JButton finishButton)
	{
		// Layout the card
		m_PreviewCard = new JPanel(new BorderLayout());

		// Prepend empty space at the top
		m_PreviewCard.add(Box.createVerticalStrut(20), BorderLayout.NORTH);

		// Text area for displaying the preview output
		m_PreviewText = new TextAreaNoFocus(m_PreviewCard.getBackground());
		m_PreviewCard.add(m_PreviewText, BorderLayout.CENTER);

		// Bottom panel for confirming the copy
		m_ConfirmPanel = new YesConfirmationPanel(finishButton);
		m_PreviewCard.add(m_ConfirmPanel, BorderLayout.SOUTH);
	}

	/**
	 * Update the text in the previewCard
	 **/
	public void updatePreviewDialog(
		VolumeInterface sourceVolume,
		VolumeInterface targetVolume,
		VolumeCopyPriority priorityValue,
		JButton finishButton)
	{
		Object[] args = new Object[6];
		args[0] = sourceVolume.getDisplayLabel();
		args[1] = sourceVolume.getDisplayCapacity().toString();
		args[2] = targetVolume.getDisplayLabel();
		args[3] = targetVolume.getDisplayCapacity().toString();
		args[4] = SamUtilities.priorityValueToString(priorityValue.getValue());
		args[5] = targetVolume.getDisplayLabel();

		m_PreviewText.setText(MessageFormat.format(Resource.getString("PREVIEW_TEXT"), args));

		// Put the focus to the textfield
		m_ConfirmPanel.requestFocusOnTextField();

		// Set the label of the confirm panel
		m_ConfirmPanel.updateButtonLabelInConfirmationText(finishButton.getText());
	}

	public JPanel getCard()
	{
		return m_PreviewCard;
	}

	/**
	 * Clear out the input yes confirmation string
	 **/
	public void clearYesConfirmString()
	{
		m_ConfirmPanel.clearConfirmationText();
		m_ConfirmPanel.requestFocusOnTextField();
	}
}
