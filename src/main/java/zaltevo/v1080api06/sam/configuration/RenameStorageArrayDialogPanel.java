/*
 * Renames a storage array through a dialog whose content panel starts with the array's current
 * user label and shares m_DataModel with this class. On commit, the value stored under "Name" is
 * sent to the facade and the facade is refreshed. A warning box is offered first, and most answers
 * to it close the dialog. When embedded, a completion panel repeats the new name.
 */
package zaltevo.v1080api06.sam.configuration;

import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.MessageBox;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.RenameStorageArrayContentPanel;
import zaltevo.v1080api06.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1080api06.shared.wizard.ContentPanel;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class RenameStorageArrayDialogPanel extends
    AbstractDialogPanelWithCompletePanel
{
    private StorageArrayFacade          m_StorageArrayFacade;

    /**
     * Shared with the content panel; performCommitAction and createCompletePanel both read the
     * entry under "Name", so that key must match what the panel stores.
     */
    private HashMap                     m_DataModel = new HashMap( 1 );

    private RenameStorageArrayContentPanel  m_ContentPanel;

    public RenameStorageArrayDialogPanel( StorageArrayFacade saFacade, HelpBroker helpBroker, boolean isEmbeddedPanel )
    {
        // The help button is added only after the other constructor has built and installed the
        // content panel.
        this( saFacade, isEmbeddedPanel );
        addHelpButton( helpBroker );
    }

    public RenameStorageArrayDialogPanel( StorageArrayFacade saFacade, boolean isEmbeddedPanel )
    {
        super( 2, isEmbeddedPanel );

        setTitle( Resource.getString( "RENAME_ARRAY_DIALOG_TITLE" ) );
        setHelpID( "sarray_rename" );

        m_StorageArrayFacade = saFacade;
        // The array's current user label becomes the panel's starting text.
        m_ContentPanel = new RenameStorageArrayContentPanel( m_DataModel, m_StorageArrayFacade.
                getStorageArrayInfo().getUserAssignedLabel(), true );
        setContentPanel( m_ContentPanel );

        setCompleteCardName( Resource.getString( "COMPLETE" ) );
    }

    public void performCommitAction() throws Exception
    {
        String saNewName = ( String ) m_DataModel.get( "Name" );
        // Refresh follows the label change so the facade's cached info reports the new name; if
        // setSAUserLabel throws, refresh is skipped and the exception leaves this method.
        m_StorageArrayFacade.setSAUserLabel( saNewName );
        m_StorageArrayFacade.refresh();
    }

    protected void handleException( Exception e )
    {
        // Only a ManagementOperationFailedException carrying JAL return code 44 returns before
        // close is reached; every other exception falls through to it.
        if ( e instanceof ManagementOperationFailedException )
        {
            ManagementOperationFailedException mof = (ManagementOperationFailedException) e;
            // let the user correct the name instead of closing the dialog
            if ( mof.getJALReturnCode().getValue() == 44 )
            {
                m_ContentPanel.selectAndFocusName();
                return;
            }
        }
        // on any other exception the dialog is closed
        close();
    }

    protected ParentModalDialog createConfirmationDialog()
    {
        final MessageBox messageBox = new MessageBox( getParentWindow(),
                Resource.getString( "RENAME_ARRAY_DIALOG_TITLE" ),
                Resource.getString( "MB_RENAME_ARRAY_WARN_MSG" ),
                UIManager.getIcon( "OptionPane.warningIcon" ), 8, 11 );
        messageBox.addWindowListener( new WindowAdapter()
        {
            public void windowClosed( WindowEvent e )
            {
                // Any response other than 14 closes this dialog as well, so only that one answer
                // leaves the rename dialog open once the box has gone.
                if (messageBox.getResponse()!=14)
                {
                    close();
                }
            }
        } );
        return messageBox;
    }

    /**
     * Creates the completion panel that is displayed to the user at the end of the wizard.
     */
    protected ContentPanel createCompletePanel()
    {
        ContentPanel contentPanel = null;
        // Outside embedded mode no panel is built and null is returned.
        if ( isEmbedded() )
        {
            contentPanel = new ContentPanel( isEmbedded() );
            contentPanel.setOpaque( false );
            contentPanel.setLayout( new BorderLayout() );
            // The help ID set to sarray_rename in the constructor is emptied once the completion
            // panel exists.
            setHelpID( "" );
            // Formats the RENAME_ARRAY_TEXT resource with the committed name read back from the
            // data model.
            contentPanel.add(
                    new JLabel( MessageFormat.format( Resource.getString( "RENAME_ARRAY_TEXT" ), m_DataModel.get( "Name" ) ) ), "North" );
        }
        return contentPanel;
    }

}
