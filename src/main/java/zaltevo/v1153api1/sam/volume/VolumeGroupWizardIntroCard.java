/*
 * A wizard content card that shows an icon, introductory text, a capacity label with a drive type,
 * and a quick-help button. The constructor stores its arguments, builds the components, fills the
 * capacity label, and then notifies listeners once. If a non-empty default drive array is
 * supplied, the label shows the sum of those drives' usable capacity. Otherwise it shows the
 * unconfigured bytes of the array's drives, filtered by media type and weighed by drive type.
 * isDataValid is always true, so this card never blocks the wizard from moving on.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VolumeGroupWizardIntroCard extends AbstractContentCard implements UserInterfaceConstants
{

    private HelpBroker                  m_HelpBroker;
    private QuickHelpButton             m_CapacityHelpButton;
    private JLabel                      m_IntroductionCapacityLabel;
    /**
     * When non-null and non-empty, this array selects the mixed-drive branch of
     * renderUnconfiguredCapacityLabel.
     */
    private DriveInfo[]               	m_DefaultDriveInfo;
    private int                         m_DriveType             = 0;
    /**
     * Zero disables the media-type filter in renderUnconfiguredCapacityLabel, so every drive in
     * the array is counted.
     */
    private int                         m_DriveMediaType        = 0;
    private TextAreaNoFocus                m_IntroductionIntroTextArea;
    private CardChangedListener         m_Listener;

    VolumeGroupWizardIntroCard(CardChangedListener listener, DriveInfo[] defaultDriveInfo, int driveMediaType, int driveType, HelpBroker helpBroker)
    {
        m_HelpBroker          	    = helpBroker;
        m_DefaultDriveInfo    		= defaultDriveInfo;
        m_DriveMediaType            = driveMediaType;
        m_DriveType         	    = driveType;
        m_Listener                  = listener;

        // initComponents creates m_IntroductionCapacityLabel, so it must run before
        // renderUnconfiguredCapacityLabel sets its text and icon.
        initComponents();
        renderUnconfiguredCapacityLabel();
        // Notifies the listeners at construction time, before any user input.
        fireCardChanged();
    }


    public boolean isDataValid()
    {
        // The card has no input fields, so there is nothing to reject.
        return true;
    }


    //Render the unconfigured capacity message dependent on this being a mixed disk type array.
    private void renderUnconfiguredCapacityLabel()
    {
        //render the unconfigured capacity label
        Object[]                 messageArguments = new Object[2];
        // The facade is read on both paths but used only in the else branch; the listener must
        // already return a facade here.
        StorageArrayInfo         facade              = m_Listener.getStorageArrayFacade().getStorageArrayInfo();

        //----- If non-empty defaultDriveInfo set, then think of the array as having mixed disk types.
        if (m_DefaultDriveInfo != null && m_DefaultDriveInfo.length > 0)
        {
            //Calculate an unconfigured capacity based on mixed disk types.
            long sumUsableDrivesSpace = 0;
            // Sums into a long; for example, default drives with usable capacities 300 and 500
            // give 800, which DisplayCapacity then formats.
            for (int i = 0; i < m_DefaultDriveInfo.length; i++)
            {
                sumUsableDrivesSpace += m_DefaultDriveInfo[i].getUsableCapacity();
            }

            messageArguments[0] = new DisplayCapacity().format(sumUsableDrivesSpace);
            //Arbitrary get disk type from first default drive
            messageArguments[1] = SamUtilities.driveTypeValueToString(m_DefaultDriveInfo[0].getPhyDriveType().getValue());

            // The formatted capacity fills argument 0 and the drive type text fills argument 1 of
            // the mixed-label resource pattern.
            m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VG_INTRODUCTION_CARD_DRIVE_MIXED_LABEL"), messageArguments));
            Icon odsicon = Resource.getIcon("ICON_UNASSIGNED_OPTIMAL_DRIVE");
            m_IntroductionCapacityLabel.setIcon(odsicon);
         }//end: if
        else
        {
            //Calculate an unconfigured capacity based on disk type.
            // Only drives of the wizard's media type count, when one is given
            java.util.List<DriveInfo> drives = new java.util.ArrayList<DriveInfo>();
            for (DriveInfo drive : facade.getDriveInfos())
            {
                // A media type of 0 keeps every drive. Otherwise only drives with an equal media
                // type value are kept; for example, with 2, a drive whose value is 3 is skipped.
                if (m_DriveMediaType == 0 || drive.getDriveMediaType().getValue() == m_DriveMediaType)
                {
                    drives.add(drive);
                }
            }
            // The filtered list becomes an exact-size array; m_DriveType is passed along with it
            // for getUnconfiguredBytes to use.
            long unconfiguredCapacity = SamUtilities.getUnconfiguredBytes(drives.toArray(new DriveInfo[drives.size()]), m_DriveType);

            messageArguments[0] = new DisplayCapacity().format(unconfiguredCapacity);
            // Unlike the mixed branch, the type text comes from the wizard's drive type, not from
            // any drive.
            messageArguments[1] = SamUtilities.driveTypeValueToString(m_DriveType);

            m_IntroductionCapacityLabel.setText(MessageFormat.format(Resource.getString("CREATE_VG_INTRODUCTION_CARD_UNCONFIGURED_CAP_LABEL"), messageArguments));
            Icon                   capacityIcon          = Resource.getIcon("ICON_UNCONFIGURED_CAPACITY");
            m_IntroductionCapacityLabel.setIcon(capacityIcon);
      	}//end: else

    } // end: renderUnconfiguredCapacityLabel


    /**
     * Lays out the icon in column 0 of the card and an inner panel in column 1. The inner panel
     * stacks the intro text, the capacity label, the help button and vertical glue in rows 0 to 3.
     * The capacity label is left empty here.
     */
    private void initComponents()
    {

        final JPanel                 inner             = new JPanel();
        JLabel                       topIconLabel      = new WorkaroundJLabel();
        GridBagConstraints           gridbagConstraints = new GridBagConstraints();

        setLayout (new GridBagLayout ());

        m_IntroductionCapacityLabel	= new JLabel();
        // The text area takes the card's background so it blends in as a label.
        m_IntroductionIntroTextArea   = new TextAreaNoFocus (getBackground ());
        m_IntroductionIntroTextArea.setText (Resource.getString ("CREATE_VG_WIZARD_INTRO_CARD_INTRO"));

        // The string argument is the help topic id that the broker opens from this button.
        m_CapacityHelpButton = new QuickHelpButton(Resource.getString("CREATE_VG_ALLOCATE_CAPACITY_HELP"), "fatip_allocating_capacity", m_HelpBroker);
        m_CapacityHelpButton.setAlignmentX(Component.RIGHT_ALIGNMENT);

        topIconLabel.setIcon (Resource.getIcon("CREATE_VOLUME_GROUP_INTRO_CARD_ICON"));

        //Setup the Icon
        gridbagConstraints = new GridBagConstraints ();

        gridbagConstraints.gridx               = 0;
        gridbagConstraints.gridy               = 0;
        gridbagConstraints.fill                = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.anchor              = GridBagConstraints.NORTHWEST;
        gridbagConstraints.weightx             = 0.0d;
        gridbagConstraints.weighty             = 0.0d;
        gridbagConstraints.insets              = new Insets(12, 12, 12, 0);
        add(topIconLabel, gridbagConstraints);

        inner.setLayout (new GridBagLayout ());

        gridbagConstraints = new GridBagConstraints ();

        gridbagConstraints.gridx               = 0;
        gridbagConstraints.gridy               = 0;
        gridbagConstraints.fill                = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.anchor              = GridBagConstraints.WEST;
        gridbagConstraints.weightx             = 1.0d;
        gridbagConstraints.insets              = new Insets(0, 0, 12, 0);
        inner.add(m_IntroductionIntroTextArea, gridbagConstraints);


        gridbagConstraints = new GridBagConstraints ();

        gridbagConstraints.gridx               = 0;
        gridbagConstraints.gridy               = 1;
        gridbagConstraints.weightx             = 0.0d;
        gridbagConstraints.fill                = GridBagConstraints.NONE;
        gridbagConstraints.anchor              = GridBagConstraints.WEST;
        gridbagConstraints.insets              = new Insets(12, 0, 12, 0);
        inner.add(m_IntroductionCapacityLabel, gridbagConstraints);

        gridbagConstraints = new GridBagConstraints ();

        gridbagConstraints.gridx               = 0;
        gridbagConstraints.gridy               = 2;
        gridbagConstraints.weightx             = 0.0d;
        gridbagConstraints.fill                = GridBagConstraints.NONE;
        gridbagConstraints.anchor              = GridBagConstraints.WEST;
        gridbagConstraints.insets              = new Insets(12, 0, 12, 0);
        inner.add(m_CapacityHelpButton, gridbagConstraints);


        //Setup the extra space to absorb growth
        gridbagConstraints = new GridBagConstraints ();
        gridbagConstraints.fill               = GridBagConstraints.BOTH;
        gridbagConstraints.gridx              = 0;
        gridbagConstraints.gridy              = 3;
        gridbagConstraints.weightx            = 1.0d;
        gridbagConstraints.weighty            = 1.0d;
        gridbagConstraints.insets             = new Insets(12, 0, 0, 0);
        // The glue row has the only non-zero weighty in the inner panel, so it absorbs extra
        // height and keeps the rows above it at the top.
        inner.add(Box.createVerticalGlue(), gridbagConstraints);


        gridbagConstraints = new GridBagConstraints ();

        gridbagConstraints.gridx               = 1;
        gridbagConstraints.gridy               = 0;
        gridbagConstraints.fill                = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.anchor              = GridBagConstraints.NORTHWEST;
        gridbagConstraints.weightx             = 1.0d;
        gridbagConstraints.weighty             = 1.0d;
        gridbagConstraints.insets              = new Insets(12, 12, 12, 12);
        // weightx and weighty of 1.0 give the inner panel all spare card space, while the icon
        // column keeps its preferred size.
        add(inner, gridbagConstraints);

    } // end: initComponents

} // end: class VolumeGroupWizardIntroCard
