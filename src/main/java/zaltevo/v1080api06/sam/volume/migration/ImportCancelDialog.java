/*
 * Yes/No dialog that asks whether to cancel the import of one volume group, and shows itself from
 * its constructor after disabling the parent window. Yes runs the facade's cancelImport on a
 * background task and records ID_YES on success or ID_EXCEPTION on failure. No closes the dialog
 * without calling the facade. getResponse reports the recorded outcome, which starts as ID_NO.
 */
package zaltevo.v1080api06.sam.volume.migration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.util.BackgroundTaskAdapter;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The Dialog gives users an option to cancel the import process. If user response 
 * is 'yes' then import is cancelled. If response is 'no' the dialog is closed 
 * and the import is left as it is. 
 */
public class ImportCancelDialog extends ParentModalDialog 
                                                    implements PVGConstants,
                                                               UserInterfaceConstants
{
    
    /**
     * Response codes that getResponse can return: confirmed and completed, declined, or failed
     * while cancelling.
     */
    public static final int ID_YES          = 1;
    public static final int ID_NO           = 2;
    public static final int ID_EXCEPTION    = 3;
    
    /**
     * Starts as ID_NO, so a dialog closed by any path other than the two buttons reports No.
     */
    private int m_Response                  = ID_NO;

    private StorageArrayFacade m_Facade;
    private VolumeGroupInfo m_VolumeGroupInfo;
    private Window m_Parent;
    private JButton m_YesButton;
    private JButton m_NoButton;    
    
    
    /**
     * Create an instance of this class
     * @param parent Parent window
     * @param facade Array facade
     * @param volumeGroupInfo VolumeGroupInfo of the imported VG
     * @param isEmbedded True if embedded mode
     */
    public ImportCancelDialog(Window parent, StorageArrayFacade facade, 
                              VolumeGroupInfo volumeGroupInfo, boolean isEmbedded)
    {
        // The constructor lays out the dialog and shows it, so callers do not call show
        // themselves.
        super( parent );
        
        m_Facade = facade;
        m_VolumeGroupInfo = volumeGroupInfo;
        m_Parent = parent;
        
        getContentPane().setLayout(new BorderLayout());
        setTitle(Resource.getString("IMPORT_CANCEL_DIALOG_TITLE"));

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout( new BorderLayout() );
        mainPanel.add( Box.createVerticalStrut( 12 ), BorderLayout.NORTH );
        
        // Adding warning icon to dialog
        JLabel warningLabel = new JLabel();
        warningLabel.setText( "" );
        warningLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        
        JPanel iconPanel = new JPanel( new BorderLayout() );
        iconPanel.add( warningLabel, BorderLayout.NORTH );
        mainPanel.add( iconPanel, BorderLayout.WEST );
        
        // Adding information text area to warning panel. The text area is made
        // non editable. 
        TextAreaNoFocus textArea = 
            new TextAreaNoFocus( getContentPane().getBackground(), Resource.getString("IMPORT_CANCEL_INFO_TEXT") );
        // The fixed column count sets the width at which the information text wraps.
        textArea.setColumns(35);
        textArea.setMargin( new Insets( 0, 12, 0, 18));
        JPanel textAreaPanel = new JPanel();
        textAreaPanel.setLayout( new BorderLayout() );
        textAreaPanel.add( textArea );
        
        mainPanel.add( textAreaPanel, BorderLayout.CENTER );
        mainPanel.add( Box.createVerticalStrut( 12 ), BorderLayout.SOUTH );        
        getContentPane().add(mainPanel, BorderLayout.NORTH);
        
        // Adding Buttons
        m_YesButton = new JButton( Resource.getString("BUTTON_YES") );
        m_YesButton.setMnemonic( Resource.getChar("BUTTON_YES_MNEMONIC") );
        m_YesButton.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                // The background task is owned by the parent window rather than this dialog.
                BackgroundTaskAdapter cancelImport_BTA = 
                                        new BackgroundTaskAdapter( m_Parent )
                {
                    public void performOp() throws Exception
                    {
                        ImportCancelDialog.this.m_Facade.cancelImport( ImportCancelDialog.this.m_VolumeGroupInfo );
                    }
                    // On success the dialog closes and the response becomes ID_YES.
                    public void success()
                    {
                        ImportCancelDialog.this.closeWindow();
                        ImportCancelDialog.this.m_Response = ID_YES;
                    }
                    // On failure the response becomes ID_EXCEPTION and the inherited handling
                    // runs; the dialog is not closed here.
                    public void handleException(Exception exception)
                    {
                        ImportCancelDialog.this.m_Response = ID_EXCEPTION;
                        super.handleException(exception);
                    }
                    // Does nothing, so the response stays at its previous value.
                    public void passwordCancel()
                    {
                    }
                }; 
                cancelImport_BTA.start();
            }
        });
        
        
        m_NoButton = new JButton( Resource.getString("BUTTON_NO") );
        m_NoButton.setMnemonic( Resource.getChar("BUTTON_NO_MNEMONIC") );
        m_NoButton.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                // Closes without calling the facade, so the import continues, and records ID_NO.
                ImportCancelDialog.this.closeWindow();
                ImportCancelDialog.this.setVisible(false);
                m_Response = ID_NO;
            }
        });
        
        JPanel buttonBanner = new JPanel();
        buttonBanner.setLayout( new BoxLayout( buttonBanner, BoxLayout.X_AXIS ) );        
        buttonBanner.add( Box.createHorizontalGlue() );
        buttonBanner.add( m_YesButton );
        buttonBanner.add( Box.createHorizontalStrut( 12 ) );
        buttonBanner.add( m_NoButton );
        buttonBanner.add( Box.createHorizontalGlue() );
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new BoxLayout( buttonPanel, BoxLayout.Y_AXIS ) );        
        buttonPanel.add( Box.createVerticalStrut( 12 ) );        
        buttonPanel.add( buttonBanner );        
        buttonPanel.add( Box.createVerticalStrut( 12 ) );        
        
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    
        setSize( 350, 200 );
        // Initial focus goes to No, so pressing a key right away does not cancel the import.
        setInitialFocusTo( m_NoButton );
        // The parent is disabled before the dialog is shown, so it cannot take input while the
        // dialog is open.
        parent.setEnabled( false );
        show();
    }


    /**
     * Closes the window 
     */
    public void performCommitAction()
    {
        // Committing only closes the window and leaves the recorded response unchanged.
        closeWindow();
    }

    /**
     * User response
     */
    public int getResponse()
    {
        // Returns ID_YES, ID_NO or ID_EXCEPTION; it is ID_NO unless a button handler has set
        // another value.
        return m_Response;
    }
}
