/*
 * Lets the user switch hot spare protection for a storage array on or off in a single-step dialog
 * that ends with a summary. buildHotSpareArray fills the shared m_HotSpareDriveInfos list from the
 * facade. The inner content panel uses the size of that list to show the count and to enable
 * exactly one of the Assign and Unassign buttons. Which button is enabled then sets the mode for
 * the rest of the dialog. createConfirmationDialog asks for confirmation only when unassigning,
 * performCommitAction auto-assigns or deassigns the listed drives and then refreshes the facade,
 * and createCompletePanel rebuilds the list to report the new count.
 */
package zaltevo.v1130api31.sam.configuration.drive;

import zaltevo.v1130api31.sam.jal.DriveInfo;
import zaltevo.v1130api31.sam.jal.ManagementOperationFailedException;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.shared.MessageBox;
import zaltevo.v1130api31.shared.ParentModalDialog;
import zaltevo.v1130api31.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1130api31.shared.wizard.ContentPanel;
import zaltevo.v1130api31.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * The inherited dialog flow calls the overridden methods below: this class supplies the content
 * panel, the optional confirmation box, the commit and the complete panel, and each of these
 * decisions is keyed on which button is enabled.
 */
public class HotSpareProtectionDialog
    extends AbstractDialogPanelWithCompletePanel
{
    /*-----------------------------------------------------------------------------------------*/

    private JLabel m_HotSpareProtectionText;

    /**
     * Source of drive data and target of the assign, deassign and refresh calls. It must be set
     * before the content panel is built, because that panel's constructor reads it through
     * buildHotSpareArray.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Hot spares found by the latest buildHotSpareArray call; the list is cleared and refilled on
     * each call, and performCommitAction deassigns exactly these drives.
     */
    private ArrayList m_HotSpareDriveInfos = new ArrayList();

    /**
     * Owner window of the confirmation MessageBox.
     */
    private Window m_Parent;

    /**
     * Reused argument array for the description pattern, whose single argument is the hot spare
     * count as a string; the content panel and handleException both write to it.
     */
    private Object[] m_OneFormatArgument = new Object[1];

    /**
     * Reused argument array for the summary pattern: slot 0 holds the enabled or disabled text and
     * slot 1 holds the hot spare count.
     */
    private Object[] m_TwoFormatArguments = new Object[2];

    /**
     * Enabled only when no hot spares were found at the time the content panel was built; its
     * enabled state is later read as the flag for assign mode.
     */
    private JButton m_AssignButton;

    /**
     * Enabled only when at least one hot spare was found; its state selects the unassign path and
     * the confirmation box.
     */
    private JButton m_UnassignButton;

    /*-----------------------------------------------------------------------------------------*/

    private class HotSpareContentPanel
        extends ContentPanel
    {
        /*-----------------------------------------------------------------------------------------*/

        public HotSpareContentPanel(boolean slimEdges)
        {
            //- Super ------------------------------------------------------------------------------

            super( slimEdges );

            //- Members ----------------------------------------------------------------------------

            GridBagConstraints constraints = new GridBagConstraints();

            //- Setup the GUI ----------------------------------------------------------------------

            setLayout( new GridBagLayout() );
            // Not opaque, so the panel paints no background of its own.
            setOpaque( false );
            setHelpString( "faq_config_hotspare" );

            //-- Setup the description and status message -------------------------------------------

            buildHotSpareArray();
            // The list is built just before this line, so the count reflects dialog creation time;
            // for example, three qualifying drives make the argument the string 3.
            m_OneFormatArgument[0] = Integer.toString( m_HotSpareDriveInfos.size() );
            m_HotSpareProtectionText = new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_PROTECTION_DESCRIPTION_TEXT"), m_OneFormatArgument ) );

            //-- Lay out the description and status message -----------------------------------------

            constraints.gridx      = 0;
            constraints.gridy      = 0;
            constraints.weightx    = 1.0;
            // The description spans both button columns and, with weightx 1.0, takes the spare
            // horizontal space, with 12 pixels left below it.
            constraints.gridwidth  = 2;
            constraints.gridheight = 1;
            constraints.anchor     = GridBagConstraints.WEST;
            constraints.fill       = GridBagConstraints.BOTH;
            constraints.insets     = new Insets(0, 0, 12, 0);

            add( m_HotSpareProtectionText, constraints );

            //-- Setup the Assign button ------------------------------------------------------------

            m_AssignButton = new JButton( Resource.getString("HOT_SPARE_PROTECTION_ASSIGN_BUTTON") );
            m_AssignButton.setMnemonic( Resource.getChar("HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC") );
            // Both buttons carry the same OK action command, so the handler cannot tell them apart
            // by command; the mode comes from which button is enabled instead.
            m_AssignButton.setActionCommand( DialogPanel.OK_LABEL );

            constraints.gridx      = 0;
            constraints.gridy      = 1;
            constraints.weightx    = 0.0;
            constraints.gridwidth  = 1;
            constraints.gridheight = 1;
            constraints.anchor     = GridBagConstraints.WEST;
            constraints.fill       = GridBagConstraints.NONE;
            constraints.insets     = new Insets( 0, 0, 12, 0 );

            add( m_AssignButton, constraints );

            //-- Setup the Unassign button ---------------------------------------------------------------

            m_UnassignButton = new JButton( Resource.getString("HOT_SPARE_PROTECTION_UNASSIGN_BUTTON") );
            m_UnassignButton.setMnemonic( Resource.getChar("HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC") );
            m_UnassignButton.setActionCommand( DialogPanel.OK_LABEL );

            constraints.gridx      = 1;
            constraints.gridy      = 1;
            constraints.weightx    = 0.0;
            constraints.gridwidth  = 1;
            constraints.gridheight = 1;
            constraints.anchor     = GridBagConstraints.WEST;
            constraints.fill       = GridBagConstraints.NONE;
            // The 6 pixel left inset separates Unassign from the Assign button in the column
            // before it.
            constraints.insets     = new Insets( 0, 6, 12, 0 );

            add( m_UnassignButton, constraints );

            //-- Disable the correct button based on whether there are hot spares assigned or not.

            boolean isHotSpareEnabled = m_HotSpareDriveInfos.size() > 0;

            // Exactly one button is enabled: with zero hot spares Assign is on and Unassign off,
            // and with one or more it is the reverse.
            m_AssignButton.setEnabled( !isHotSpareEnabled );
            m_UnassignButton.setEnabled( isHotSpareEnabled );
        }
    }

    /*-----------------------------------------------------------------------------------------*/

    public HotSpareProtectionDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean slimEdges)
    {
        //- Super ------------------------------------------------------------------------------

        super( 1, slimEdges );

        //- Members ----------------------------------------------------------------------------

        m_Facade = facade;
        m_Parent = parent;

        //- Setup the GUI ----------------------------------------------------------------------

        setContentPanel( new HotSpareContentPanel( slimEdges ) );
        setCompleteCardName( Resource.getString("HOT_SPARE_PROTECTION_COMPLETE") );

        //- Add the listener -------------------------------------------------------------------

        m_AssignButton.addActionListener( this );
        // Listeners can only be added after setContentPanel, because the buttons are created
        // inside the content panel's constructor and are null before that.
        m_UnassignButton.addActionListener( this );
    }

    /*-----------------------------------------------------------------------------------------*/

    public HotSpareProtectionDialog( Window parent, StorageArrayFacade facade, HelpBroker helpBroker )
    {
        // Delegates with slimEdges set to false.
        this( parent, facade, helpBroker, false );
    }

    /*-----------------------------------------------------------------------------------------*/

    @Override
    protected ParentModalDialog createConfirmationDialog()
    {
        // Unassign is enabled only when hot spares exist, so the box appears only before
        // deassigning them; in assign mode no box is created and null is returned.
        if ( m_UnassignButton.isEnabled() )
        {
            return new MessageBox( m_Parent,
                                   Resource.getString("HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE"),
                                   Resource.getString("HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT"),
                                   2, 7, 10 );
        }
        else
        {
            return null;
        }
    }

    /*-----------------------------------------------------------------------------------------*/

    @Override
    public ContentPanel createCompletePanel()
    {
        //- Create ----------------------------------------------------------------------------------

        ContentPanel completeContentPanel = new ContentPanel(isEmbedded());

        completeContentPanel.setOpaque( false );
        completeContentPanel.setLayout( new BorderLayout() );

        //-- Build summary ---------------------------------------------------------------------------

        buildHotSpareArray();

        setHelpID("");

        // The list was just rebuilt from the facade, which performCommitAction refreshed, so this
        // count reflects the state after the commit rather than the one shown at dialog creation.
        m_TwoFormatArguments[1] = Integer.toString( m_HotSpareDriveInfos.size() );

        // The commit does not change button states, so an enabled Assign button still means the
        // dialog ran in assign mode and protection is reported as enabled; in unassign mode it is
        // reported as disabled.
        if ( m_AssignButton.isEnabled() )
        {
            m_TwoFormatArguments[0] = Resource.getString("HOT_SPARE_PROTECTION_ENABLED");
        }
        else
        {
            m_TwoFormatArguments[0] = Resource.getString("HOT_SPARE_PROTECTION_DISABLED");
        }

        JLabel summaryLabel = new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_PROTECTION_SUMMARY_TEXT"), m_TwoFormatArguments ) );

        //- Display summary only -------------------------------------------------------------------

        completeContentPanel.add( summaryLabel, BorderLayout.NORTH );

        //- Return ----------------------------------------------------------------------------------

        return completeContentPanel;
    }

    /*-----------------------------------------------------------------------------------------*/

    @Override
    public void performCommitAction() throws Exception
    {
        // The mode follows the button states set when the content panel was built.
        if ( m_AssignButton.isEnabled() )
        {
            m_Facade.autoAssignHotSpares();
        }
        else
        {
            // Deassigns the drives from the latest buildHotSpareArray call, which includes removed
            // hot spares as well as present ones. If either facade call throws, the exception
            // propagates and the refresh below is skipped.
            m_Facade.deassignDrivesAsHotSpares( (DriveInfo[])m_HotSpareDriveInfos.toArray( new DriveInfo[m_HotSpareDriveInfos.size()] ) );
        }

        //- Refresh -----------------------------------------------------------------------

        m_Facade.refresh();
    }

    /*-----------------------------------------------------------------------------------------*/

    private void buildHotSpareArray()
    {
        // Both arrays are read from the facade on each call, so the result follows the latest
        // refresh.
        DriveInfo[] driveInfos        = m_Facade.getStorageArrayInfo().getDriveInfos();
        DriveInfo[] removedDriveInfos = m_Facade.getStorageArrayInfo().getRemovedDriveInfos();

        // Clearing first keeps repeated calls from adding the same drives again.
        m_HotSpareDriveInfos.clear();

        // Present hot spares count only with valid data and status value 1
        for ( int i = 0; i < driveInfos.length; i++ )
        {
            // For example, take three present drives flagged as hot spares, one with invalid data
            // and one with status value 2. The last two are skipped, leaving one.
            if ( driveInfos[i].getHotSpare() && !driveInfos[i].getInvalidDriveData() && driveInfos[i].getStatus().getValue() == 1 )
            {
                m_HotSpareDriveInfos.add( driveInfos[i] );
            }
        }

        // Removed drives are added whenever they are flagged as hot spares, with no validity or
        // status check; one such drive added to the example above gives a count of two.
        for ( int i = 0; i < removedDriveInfos.length; i++ )
        {
            if ( removedDriveInfos[i].getHotSpare() )
            {
                m_HotSpareDriveInfos.add( removedDriveInfos[i] );
            }
        }
    }

    /*-----------------------------------------------------------------------------------------*/

    @Override
    public void handleException( Exception exception )
    {
        // Only a ManagementOperationFailedException whose return code value is 56 is acted on; any
        // other exception is left alone here.
        if ( exception instanceof ManagementOperationFailedException )
        {
            ManagementOperationFailedException mofException = (ManagementOperationFailedException)exception;

            if ( mofException.getJALReturnCode().getValue() == 56 )
            {
                // Rebuilds the list, rewrites the description with the new count and revalidates
                // the layout; the enabled states of the buttons are not recomputed.
                buildHotSpareArray();
                m_OneFormatArgument[0] = Integer.toString( m_HotSpareDriveInfos.size() );
                m_HotSpareProtectionText.setText( MessageFormat.format( Resource.getString("HOT_SPARE_PROTECTION_DESCRIPTION_TEXT"), m_OneFormatArgument ) );
                revalidate();
            }
        }
    }

    /*-----------------------------------------------------------------------------------------*/
}
