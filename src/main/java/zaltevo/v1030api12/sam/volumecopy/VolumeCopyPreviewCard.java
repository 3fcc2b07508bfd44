/*
 * Builds the preview card of the copy wizard and fills its text from the chosen source, target and
 * priority. The card is a vertical strut above a read-only text area, with a yes-confirmation
 * panel below. updatePreviewDialog rewrites the text and puts focus on the confirmation field, and
 * clearYesConfirmString empties that field again.
 */
package zaltevo.v1030api12.sam.volumecopy;

import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.sam.util.YesConfirmationPanel;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

class VolumeCopyPreviewCard
{
   private JPanel m_PreviewCard = new JPanel(new BorderLayout());

   private TextAreaNoFocus m_PreviewText;

   private YesConfirmationPanel m_ConfirmPanel;
   
   public VolumeCopyPreviewCard(JButton defaultButton)
   {
      m_PreviewText = new TextAreaNoFocus(m_PreviewCard.getBackground());

      m_PreviewCard.add(Box.createVerticalStrut(20), BorderLayout.NORTH);
      m_PreviewCard.add(m_PreviewText, BorderLayout.CENTER);

      m_ConfirmPanel = new YesConfirmationPanel(defaultButton);

      m_PreviewCard.add(m_ConfirmPanel, BorderLayout.SOUTH);
   }

   public void updatePreviewDialog(VolumeInterface sourceVolume, VolumeInterface targetVolume,
                                VolumeCopyPriority priority, JButton defaultButton)
   {
      // The PREVIEW_TEXT pattern takes six arguments. {0} and {1} are the source label and
      // formatted capacity, {2} and {3} the target label and capacity, {4} the priority text, and
      // {5} the target label again.
      Object[] previewArgs = new Object[6];

      previewArgs[0] = sourceVolume.getDisplayLabel();
      previewArgs[1] = new DisplayCapacity().format(sourceVolume.getCapacity());
      previewArgs[2] = targetVolume.getDisplayLabel();
      previewArgs[3] = new DisplayCapacity().format(targetVolume.getCapacity());
      previewArgs[4] = SamUtilities.priorityValueToString(priority.getValue());
      previewArgs[5] = targetVolume.getDisplayLabel();
     
      m_PreviewText.setText(
         MessageFormat.format(Resource.getString("PREVIEW_TEXT"), previewArgs));
      
      m_ConfirmPanel.requestFocusOnTextField();
   }
   
   public JPanel getCard()
   {
      return m_PreviewCard;
   }
   
   public void clearYesConfirmString()
   {
      // Clears the typed confirmation and refocuses the field, so the user must type it again
      // before going on.
      m_ConfirmPanel.clearConfirmationText();
      m_ConfirmPanel.requestFocusOnTextField();
   }
}
