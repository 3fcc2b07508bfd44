/*
 * Presents a one-step wizard that either asks the facade to assign hot spares automatically or
 * unassigns the drives currently counted as hot spares, choosing by whether any such drives exist.
 * The inner content panel runs buildHotSpareArray, shows the count and enables exactly one of the
 * Assign and Unassign buttons. That enabled state then decides the confirmation box, the commit
 * action and the summary wording. The dialog and its inner panel share m_HotSpareDriveInfos and
 * the two format argument arrays, which are rebuilt for the complete panel and after the failure
 * handled in handleException.
 */
package zaltevo.v1032api00.sam.configuration.drive;

import zaltevo.v1032api00.sam.jal.DriveInfo;
import zaltevo.v1032api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1032api00.sam.jal.StorageArrayFacade;
import zaltevo.v1032api00.shared.MessageBox;
import zaltevo.v1032api00.shared.ParentModalDialog;
import zaltevo.v1032api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1032api00.shared.wizard.ContentPanel;
import zaltevo.v1032api00.shared.wizard.DialogPanel;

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
 * This class provides the Hot Spare enhanced wizard window
 * for assigning and unassigning all hot spares.
 */
public class HotSpareProtectionDialog extends AbstractDialogPanelWithCompletePanel
{
    /**
     * Description label created by the inner panel; handleException rewrites its text with a fresh
     * count.
     */
    private JLabel      m_HotSpareProtectionText;
    private StorageArrayFacade m_Facade;
    /**
     * Raw list of DriveInfo objects, cleared and refilled by every buildHotSpareArray call, so its
     * size is always the count from the latest rebuild.
     */
    private ArrayList m_HotSpareDriveInfos = new ArrayList();
    private Window m_Parent;
    /**
     * Reused MessageFormat argument arrays; each slot is overwritten just before every format
     * call, so no value carries over between uses.
     */
    private Object[] m_OneFormatArgument = new Object[1];
    private Object[] m_TwoFormatArguments = new Object[2];
    /**
     * Both buttons stay null until HotSpareContentPanel's constructor creates them during
     * setContentPanel.
     */
    private JButton m_AssignButton;
    private JButton m_UnassignButton;

	/**
	 * Constructor
	 *
	 * @param parent        The parent window.
	 * @param arrayFacade   The JAL.
	 * @param helpBroker    The help broker.
	 * @param isEmbedded    If this dialog is embedded.
	 */
    public HotSpareProtectionDialog ( Window parent,
                                        StorageArrayFacade arrayFacade,
                                        HelpBroker helpBroker,
                                        boolean isEmbedded )
    {
        super ( 1, isEmbedded );

        m_Facade = arrayFacade;
        m_Parent = parent;

        // Must run before the addActionListener calls below, because the buttons only exist once
        // HotSpareContentPanel's constructor has run; swapping the order would throw a
        // NullPointerException.
        setContentPanel ( new HotSpareContentPanel ( isEmbedded ) );
        setCompleteCardName( Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_COMPLETE) );
        m_AssignButton.addActionListener( this );
        m_UnassignButton.addActionListener( this );
    }

	/**
	 * Constructor
	 *
	 * @param parent        The parent window.
	 * @param arrayFacade   The JAL.
	 * @param helpBroker    The help broker.
	 */
    public HotSpareProtectionDialog ( Window parent,
                                        StorageArrayFacade arrayFacade,
                                        HelpBroker helpBroker )
    {
        this ( parent, arrayFacade, helpBroker, false );
    }

    /**
     * Builds a confirmation box only in unassign mode (Unassign enabled); in assign mode no box is
     * created and null is returned.
     */
    protected ParentModalDialog createConfirmationDialog()
    {
         if ( m_UnassignButton.isEnabled() )
         {
             // dialog type, icon and default button
             return ( new MessageBox ( m_Parent,
                                        Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TITLE),
                                        Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_CONFIRMATION_BOX_TEXT),
                                        2, 7, 10 ) );
         }

         else
         {
             return ( null );
         }
    }

    /**
     * Recounts hot spares from the facade's current info, but the mode text comes from the button
     * state set when the content panel was built. Example: Assign enabled and two hot spares found
     * afterwards gives arguments {enabled text, "2"}.
     */
    public ContentPanel createCompletePanel()
    {
         ContentPanel completePanel;
         String       text;

         completePanel = new ContentPanel ( isEmbedded() );
         completePanel.setOpaque( false );
         completePanel.setLayout( new BorderLayout () );
         buildHotSpareArray();
         setHelpID( "" );

		 // Slot 1 holds the count and slot 0 the enabled or disabled wording, matching the
		 // placeholders the summary pattern is formatted with.
		 m_TwoFormatArguments[1] = Integer.toString( m_HotSpareDriveInfos.size() );
		 if ( m_AssignButton.isEnabled() )
		 {
             m_TwoFormatArguments[0] = Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_ENABLED);
		 }

		 else
		 {
             m_TwoFormatArguments[0] = Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DISABLED);
		 }

		 text = MessageFormat.format( Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_SUMMARY_TEXT), m_TwoFormatArguments );

         completePanel.add ( new JLabel ( text ), BorderLayout.NORTH );

         return ( completePanel );
    }

    /**
     * Assign mode delegates spare selection to the facade; unassign mode passes the list built
     * earlier. The facade is refreshed after either call, but if that call throws, the refresh is
     * skipped and the exception propagates.
     */
    public void performCommitAction() throws Exception
    {
        if ( m_AssignButton.isEnabled() )
        {
            m_Facade.autoAssignHotSpares();
        }
        else
        {
            // Passing a DriveInfo array sized to the list makes toArray return a DriveInfo[]
            // holding the same elements in list order.
            m_Facade.deassignDrivesAsHotSpares ( ( DriveInfo[] ) m_HotSpareDriveInfos.toArray( new DriveInfo[ m_HotSpareDriveInfos.size() ] ) ) ;
        }

        m_Facade.refresh ();
    }

	   // Builds the m_HotSpareDriveInfos array based on the current arrays disk
	   //  drive and removed drive status.
	   private void buildHotSpareArray()
	   {
            DriveInfo[] drivesInfo;
            DriveInfo[] removedDrivesInfo;

            // Reads present and removed drives separately; both sources feed the same list.
            drivesInfo = m_Facade.getStorageArrayInfo().getDriveInfos();
            removedDrivesInfo = m_Facade.getStorageArrayInfo().getRemovedDriveInfos();

            // clear array in case we are refreshing after error
            m_HotSpareDriveInfos.clear();
            // A present drive counts only when it is flagged as a hot spare, its drive data is
            // valid and its status value is 1. Example: a hot spare with status 1, a hot spare
            // with invalid data and a removed hot spare give a list size of 2.
            for ( int i = 0; i < drivesInfo.length; i++ )
            {
				if ( drivesInfo[i].getHotSpare() == true &&
						drivesInfo[i].getInvalidDriveData() == false &&
						drivesInfo[i].getStatus().getValue() == 1 )
				{
                     m_HotSpareDriveInfos.add( drivesInfo[i] );
				}
            }

            for ( int i = 0; i < removedDrivesInfo.length; i++ )
            {
                // Removed drives need only the hot spare flag; validity and status are not
                // checked.
                if ( removedDrivesInfo[i].getHotSpare() == true )
                {
                    m_HotSpareDriveInfos.add ( removedDrivesInfo[i] );
                }
            }
	   }

    /**
     * Overriding handleException in order to refresh the hot spare
     *  count when the operation fails with JAL return code 56.
     */
    public void handleException ( Exception exception )
    {
        // Only this failure code triggers a recount; any other exception falls through this
        // override without action.
        if ( ( exception instanceof ManagementOperationFailedException ) &&
                ( ( ( ManagementOperationFailedException ) exception ).getJALReturnCode().getValue() == 56 ) )
        {
            // Recounts and rewrites the description text, but leaves the Assign/Unassign enabled
            // states as they were.
            buildHotSpareArray();
            m_OneFormatArgument[0] = Integer.toString( m_HotSpareDriveInfos.size() );
            m_HotSpareProtectionText.setText( MessageFormat.format( Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT), m_OneFormatArgument ));
            revalidate();
        }
    }
    // Define the content panel

    private class HotSpareContentPanel extends ContentPanel
    {

        /**
         * Runs inside the dialog constructor's setContentPanel call and writes the outer dialog's
         * label and button fields.
         */
        public HotSpareContentPanel ( boolean isEmbedded )
        {
            super ( isEmbedded );

            GridBagConstraints layoutConstraints = new GridBagConstraints ();

            setLayout(new GridBagLayout());
            setOpaque(false);
            setHelpString( "faq_config_hotspare" );

            // The list must be built first, because both the description count and the button
            // states below are derived from its size.
            buildHotSpareArray();

            m_OneFormatArgument[0] = Integer.toString( m_HotSpareDriveInfos.size() );
            m_HotSpareProtectionText = new JLabel( MessageFormat.format( Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_DESCRIPTION_TEXT), m_OneFormatArgument ));
            // Row 0: the description spans both columns and stretches horizontally, with 12 px
            // below it.
            layoutConstraints.gridx = 0;
            layoutConstraints.gridy = 0;
            layoutConstraints.weightx = 1.0;
            layoutConstraints.gridwidth = 2;
            layoutConstraints.gridheight = 1;
            layoutConstraints.anchor = GridBagConstraints.WEST;
            layoutConstraints.fill = GridBagConstraints.BOTH;
            layoutConstraints.insets = new Insets ( 0, 0, 12, 0);
            add ( m_HotSpareProtectionText, layoutConstraints );

            // Assign button
            m_AssignButton = new JButton ( Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_ASSIGN_BUTTON) );
            m_AssignButton.setMnemonic ( Resource.getChar(ResourceConstants.HOT_SPARE_PROTECTION_ASSIGN_BUTTON_MNEMONIC ) );
            // Both buttons send the same action command, so the dialog cannot tell them apart by
            // command; later code reads the mode from which button is enabled.
            m_AssignButton.setActionCommand( DialogPanel.OK_LABEL );
            layoutConstraints.gridx = 0;
            layoutConstraints.gridy = 1;
            layoutConstraints.weightx = 0.0;
            layoutConstraints.gridwidth = 1;
            layoutConstraints.gridheight = 1;
            layoutConstraints.anchor = GridBagConstraints.WEST;
            layoutConstraints.fill = GridBagConstraints.NONE;
            layoutConstraints.insets = new Insets ( 0, 0, 12, 0);
            add ( m_AssignButton, layoutConstraints );

            // UnAssign button
            m_UnassignButton = new JButton ( Resource.getString(ResourceConstants.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON) );
            m_UnassignButton.setMnemonic ( Resource.getChar(ResourceConstants.HOT_SPARE_PROTECTION_UNASSIGN_BUTTON_MNEMONIC ) );
            m_UnassignButton.setActionCommand( DialogPanel.OK_LABEL );
            layoutConstraints.gridx = 1;
            layoutConstraints.gridy = 1;
            layoutConstraints.weightx = 0.0;
            layoutConstraints.gridwidth = 1;
            layoutConstraints.gridheight = 1;
            layoutConstraints.anchor = GridBagConstraints.WEST;
            layoutConstraints.fill = GridBagConstraints.NONE;
            // The 6 px left inset separates Unassign from Assign in the same row.
            layoutConstraints.insets = new Insets( 0, 6, 12, 0 );  // top, left, bottom and right
            add ( m_UnassignButton, layoutConstraints );

            // If there are hot spares, then enable the Unassign button,
            // otherwise, enable the Assign button.
            boolean hasHotSpares = (m_HotSpareDriveInfos.size() > 0 ? true : false );
            // Example: an empty list enables only Assign; three hot spares enable only Unassign.
            m_AssignButton.setEnabled ( !hasHotSpares );
            m_UnassignButton.setEnabled ( hasHotSpares );
	    }

    }  // end content panel class

}
