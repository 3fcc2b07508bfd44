package zaltevo.v1075api14.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1075api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1075api14.sam.jal.VolumeInfo;
import zaltevo.v1075api14.sam.jal.VolumeInterface;
import zaltevo.v1075api14.sam.util.DisplayCapacity;
import zaltevo.v1075api14.sam.util.SamUtilities;
import zaltevo.v1075api14.sam.util.YesConfirmationPanel;
import zaltevo.v1075api14.shared.GlobalFeatureState;
import zaltevo.v1075api14.shared.TextAreaNoFocus;
import zaltevo.v1075api14.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel that is the last card before the summary card in a wizard. The preview
 * card takes any data that is entered and gives a quick summary. Because of
 * this, an instance of this class needs to be passed in all of the cards
 * with data. The cards with data can then call {@link #updatePreviewDialog}
 * to update the values shown to the user in the dialog.
 */
class VolumeCopyPreviewCard
{
    /** Main panel card */
    private JPanel m_PreviewCard = new JPanel(new BorderLayout());

    /** Panel with the YES confirmation text */
    private YesConfirmationPanel m_ConfirmPanel;

    /** The text that is first seen in text area */
    private TextAreaNoFocus m_PreviewText = new TextAreaNoFocus(m_PreviewCard.getBackground());

    /**
     * Constructs a PreviewPanel
     *
     * @param nextButton the next button for the Wizard in which this card is being used. Pass
     * int null if card is not being used in a Wizard environment.
     */
    public VolumeCopyPreviewCard(JButton nextButton)
    {
        // There is no title so a strut is used. Otherwise, the text is put up too
        // close to the top and there are too many lines visible when the Wizard is used.
        m_PreviewCard.add(Box.createVerticalStrut(20), BorderLayout.NORTH);
        m_PreviewCard.add(m_PreviewText, BorderLayout.CENTER);

        // The yes confirmation needs the next button, because it will show up for the first time on the preview
        // card, which is always the last card.  Thus, we should tell the yes confirmation panel to monitor the
        // next button.
        m_ConfirmPanel = new YesConfirmationPanel(nextButton);
        m_PreviewCard.add(m_ConfirmPanel, BorderLayout.SOUTH);
    }

    /**
     * Updates the {@code m_PreviewText} labels.
     * @param source The copy source volume.
     * @param target The copy target volume.
     * @param priority The copy priority to report in the preview.
     * @param nextButton The next button for the Wizard in which this card is being used. Pass
     * int null if card is not being used in a Wizard environment.
     */
    public void updatePreviewDialog(final VolumeInterface source,
                                    final VolumeInterface target,
                                    final VolumeCopyPriority priority,
                                    final JButton nextButton)
    {
        Object[] args = { source.getDisplayLabel(),
                          DisplayCapacity.format(source.getCapacity(), true).toString(),
                          target.getDisplayLabel(),
                          DisplayCapacity.format(target.getCapacity(), true).toString(),
                          SamUtilities.priorityValueToString(priority.getValue()),
                          target.getDisplayLabel()
                        };
        m_PreviewText.setText(MessageFormat.format(Resource.getString("PREVIEW_TEXT"), args));
        m_PreviewText.append(getWarningText(source,target));
        m_PreviewText.append(Resource.getString("PREVIEW_CONFIRMATION_TEXT"));

        m_ConfirmPanel.requestFocusOnTextField();
    }

    /**
     * Set the initial focus for the panel. This is used to focus on
     * the YES confirmation text.
     */
    public void setInitialFocus()
    {
        m_ConfirmPanel.requestFocusOnTextField();
    }

    /**
     * Returns the card associated with this version of the preview panel.
     * @return Constructed card.
     */
    public JPanel getCard()
    {
        return m_PreviewCard;
    }

    /**
     * Clears the confirmation string and gives focus back to the confirm panel
     * for the wizard.
     */
    public void clearYesConfirmString()
    {
        // Clear the string for user reinput.
        m_ConfirmPanel.clearConfirmationText();

        // Set focus back to the text area.
        m_ConfirmPanel.requestFocusOnTextField();
    }
    
    /** 
     * Returns a string that contains the proper warning message based on the security/pi 
     * settings of the source and the target volume.
     * These security settings are based on the configured security of the volume groups, so
     * the volume group settings of the source and target mread be requested first.
     * In the case that the volume is a snapshot volume, the security setting of the base
     * volume is requested.
     * @param source The source volume reference.
     * @param target The target volume reference.
     * @return A string that contains the proper warning message   
     */
    private String getWarningText(final VolumeInterface source,
                                  final VolumeInterface target)
    {
        /* Get the access to VolumeGroupInfo. */
        VolumeGroupInfo sourceIcs = getVolumeGroupInfo(source);
        VolumeGroupInfo destinationIcs = getVolumeGroupInfo(target);
        String warning = new String();
        // Security types: 3 = enabled, 2 = capable, 1 = not capable.
        if (sourceIcs.getSecurityType().getValue() == 3)
        {
            if (destinationIcs.getSecurityType().getValue() != 3)
            {
                if (destinationIcs.getSecurityType().getValue() == 2)
                {
                    warning = Resource.getString("WARNING_TARGET_VOLUME_SECURE_CAPABLE");
                }
                else if (destinationIcs.getSecurityType().getValue() == 1)
                {
                    warning = Resource.getString("WARNING_TARGET_VOLUME_NOT_SECURE_CAPABLE");
                }   
             }
        }
        
        // If PI support is off, we will never install the warning messages.
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT))
        {
            if(source.getVolumeProtectionType().equalsIgnoreCase("1"))
            {
                if(target.getVolumeProtectionType().equalsIgnoreCase("0"))
                {
                    warning += Resource.getString("WARNING_TARGET_VOLUME_NOT_PI_ENABLED");
                }

            }
        }
        Trace.println(71, Level.INFO, "VolumeCopyPreviewCard:getWarningText():VolumeCopyPreviewCard:getWarningText(): warning message " + warning) ;
        return warning;
    }
    
    /** 
     * Returns a VolumeGroupInfo that contains the volume security information.
     * If the volume is snapshot volume, the base volume group is returned, otherwise
     * the volume's volume group is returned.
     * @param vol The input volume.
     * @return The VoleumGroupInfo     
     */
    private VolumeGroupInfo getVolumeGroupInfo(final VolumeInterface vol)
    {
        VolumeGroupInfo volumeGroupInfo;
        if (vol.getVolumeType() == 1)
        {
            // The snapshot information is based on the
            // base volume which has a base volume group.
            volumeGroupInfo = ((VolumeInfo)((SnapshotVolumeInfo)vol).getBaseVolumeInfo()).getVolumeGroupInfo();
        }
        else
        {
            /* The volume's volumegroup.*/
            volumeGroupInfo = vol.getVolumeGroupInfo();
        }
        Trace.println(71, Level.INFO, "VolumeCopyPreviewCard:getVolumeGroupInfo():VolumeCopyPreviewCard:getWarningText(): volumeGroupInfo " + volumeGroupInfo) ;
        return volumeGroupInfo;        
    }    
}
