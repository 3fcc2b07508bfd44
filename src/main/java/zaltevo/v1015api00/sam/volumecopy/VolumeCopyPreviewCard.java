package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.sam.util.YesConfirmationPanel;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

class VolumeCopyPreviewCard
{
	private JPanel m_PreviewCard;
	private YesConfirmationPanel m_ConfirmPanel;
	private TextAreaNoFocus m_PreviewText;


	/***************************************************************************
	 * @param wizardButtonReference A reference to the wizard's dialog button
	 *		responsible for launching the volume copy operation on Yes.
	 */
	public VolumeCopyPreviewCard( JButton wizardButtonReference )
	{
		m_PreviewCard = new JPanel( new BorderLayout() );
		m_PreviewText = new TextAreaNoFocus( m_PreviewCard.getBackground() );

		//The extra space above the preview text allows for better spacing
		m_PreviewCard.add(Box.createVerticalStrut(20), BorderLayout.NORTH);
		m_PreviewCard.add( m_PreviewText, BorderLayout.CENTER );

		m_ConfirmPanel = new YesConfirmationPanel( wizardButtonReference );
		m_PreviewCard.add( m_ConfirmPanel, BorderLayout.SOUTH );
	}

	
	/***************************************************************************
	 * Sets the preview dialog text to a formatted string listing the source
	 *		volume, the target, and the priority, along with summary
	 *		information.
	 *
	 * @param inSourceVolume A reference to the source volume.
	 * @param inTargetVolume A reference to the destination volume.
	 * @param inPriority The desired priority for the volume copy operation.
	 * @param inWizardButtonReference A reference to the wizard's dialog button
	 *		responsible for launching the volume copy operation on Yes.
	 */
	public void updatePreviewDialog( VolumeInterface inSourceVolume,
		VolumeInterface inTargetVolume, VolumeCopyPriority inPriority,
		JButton inWizardButtonReference )
	{
		// Pass in the source and target volume strings, their capacities, the
		//		priority; also pass in the target volume string again.
		Object[] temp = new Object[ 6 ];
		temp[ 0 ] = inSourceVolume.getDisplayLabel();
		temp[ 1 ] = ( new DisplayCapacity() ).format(
			inSourceVolume.getCapacity() );
		temp[ 2 ] = inTargetVolume.getDisplayLabel();
		temp[ 3 ] = ( new DisplayCapacity() ).format(
			inTargetVolume.getCapacity() );
		temp[ 4 ] = SamUtilities.priorityValueToString(
					inPriority.getValue() );
		temp[ 5 ] = inTargetVolume.getDisplayLabel();

		MessageFormat myForm = new MessageFormat(Resource.getString(
												 "PREVIEW_TEXT"));

		m_PreviewText.setText( myForm.format( temp ) );

		m_ConfirmPanel.requestFocusOnTextField();
	}

	
	/***************************************************************************
	 * Exposes the preview card panel to outside presenters.
	 *
	 * @return The preview card JPanel
	 */
	public JPanel getCard()
	{
		return( m_PreviewCard );
	}


	/***************************************************************************
	 * Resets the preview card's Yes text field.
	 */
	public void clearYesConfirmString()
	{
		m_ConfirmPanel.clearConfirmationText();
		m_ConfirmPanel.requestFocusOnTextField();
	}

}
