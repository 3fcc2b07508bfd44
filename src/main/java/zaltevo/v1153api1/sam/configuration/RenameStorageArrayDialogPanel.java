package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.RenameStorageArrayContentPanel;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Dialog panel for renaming a storage array.
 */
public class RenameStorageArrayDialogPanel extends AbstractDialogPanelWithCompletePanel
{
    /** The facade to access the storage array. */
    private StorageArrayFacade m_StorageArrayFacade;

    /** The data model that will initialized and used by the display panel containing all the input fields. */
    private HashMap m_DataModel = new HashMap( 1 );

    /** The display panel. */
    private RenameStorageArrayContentPanel m_ContentPanel;

    /**
     * Creates an instance of <CODE>RenameStorageArrayDialogPanel</CODE>.
     * 
     * @param facade the facade to access the storage array.
     * @param helpBroker The help broker to enable context help navigation.
     * @param isEmbedded if the panel is embedded in the initial discovery dialog.
     */
    public RenameStorageArrayDialogPanel( StorageArrayFacade facade, HelpBroker helpBroker, boolean isEmbedded )
    {
        this( facade, isEmbedded );

        // add context help
        addHelpButton( helpBroker );
    }

    /**
     * Creates an instance of <CODE>RenameStorageArrayDialogPanel</CODE>.
     * 
     * @param facade the facade to access the storage array.
     * @param isEmbedded if the panel is embedded in the initial discovery dialog.
     */
    public RenameStorageArrayDialogPanel( StorageArrayFacade facade, boolean isEmbedded )
    {
        super(2, isEmbedded);

        setTitle(Resource.getString("RENAME_ARRAY_DIALOG_TITLE"));

        setHelpID("GUID-9C174283-680E-4744-8157-BBFDA2CB7D68");

        m_StorageArrayFacade = facade;

        m_ContentPanel = new RenameStorageArrayContentPanel( m_DataModel,
                         m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel(), true );

        setContentPanel( m_ContentPanel );
        setCompleteCardName( Resource.getString( "COMPLETE" ) );
    }

    /**
     * {@inheritDoc}
     */
    public void performCommitAction() throws Exception
    {
        String storageArrayName = ( String )m_DataModel.get( "Name" );
        m_StorageArrayFacade.setSAUserLabel( storageArrayName );
        m_StorageArrayFacade.refresh();
    }

    /**
     * {@inheritDoc}
     */
    protected void handleException( Exception exception )
    {
        boolean handled = false;
        if ( exception instanceof ManagementOperationFailedException )
        {
            final ManagementOperationFailedException excp = ( ManagementOperationFailedException )exception;
            if ( excp.getJALReturnCode().getValue() == 44 )
            {
                // let the user correct the name
                handled = true;
                m_ContentPanel.selectAndFocusName();
            }
        }
        if ( !handled ) // some error not handled yet, let us close
        {
            close();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    protected ParentModalDialog createConfirmationDialog()
    {
        // Ensure that the user wants to rename the array.
        final MessageBox messageBox = new MessageBox( getParentWindow(),
                    Resource.getString("RENAME_ARRAY_DIALOG_TITLE"),
                    Resource.getString("MB_RENAME_ARRAY_WARN_MSG"),
                    UIManager.getIcon( "OptionPane.warningIcon" ),
                    MessageBox.MB_YESNO,
                    MessageBox.DEF_BUTTON2);
        messageBox.addWindowListener( new WindowAdapter(){
            public void windowClosed( WindowEvent windowEvent )
            {
               if (messageBox.getResponse()!=MessageBox.ID_YES) close();
            }});
         return messageBox;
    }

    /**
     * {@inheritDoc}
     */
    protected ContentPanel createCompletePanel()
    {
        ContentPanel completeContentPanel = null;
        if ( isEmbedded() )
        {
            completeContentPanel = new ContentPanel( isEmbedded() );
            completeContentPanel.setOpaque( false );
            completeContentPanel.setLayout(new BorderLayout());
            setHelpID( "" );
            JLabel summaryLabel = new JLabel( MessageFormat.format( Resource.getString( "RENAME_ARRAY_TEXT" ), m_DataModel.get( "Name" ) ) );
            completeContentPanel.add(summaryLabel, BorderLayout.NORTH);
        }
        return completeContentPanel;
    }
}
