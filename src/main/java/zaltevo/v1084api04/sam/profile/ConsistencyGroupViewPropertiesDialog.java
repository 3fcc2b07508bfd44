package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.GenericExceptionHandler;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.PITConsistencyGroupViewRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * ConsistencyGroupViewPropertiesDialog. This dialog displays the properties of a
 * consistency group PiT view.
 */
@SuppressWarnings("serial")
public class ConsistencyGroupViewPropertiesDialog extends ParentModalDialogV2 implements ActionListener, PropertyChangeListener
{
    // The width and height of the html panel displaying the properties.  If the html panel is larger the dialog will create
    // scrollbars. 
    private static final int PROPERTIES_WIDTH = 580;
    private static final int PROPERTIES_HEIGHT = 350;
    
    private StorageArrayFacade m_Facade;
    private PITConsistencyGroupViewRef m_Reference;
    private JScrollPane m_ScrollPane = null;
    
    /**
     * showDialog. A convenience method for showing the properties dialog.
     * 
     * @param parent The parent of the dialog
     * @param Facade The storage array
     * @param PITConsistencyGroupViewRef The reference to the consistency group view
     */
    public static void showDialog( final Window parent, StorageArrayFacade Facade, PITConsistencyGroupViewRef PITConsistencyGroupViewRef )
    {
        try
        {
            new ConsistencyGroupViewPropertiesDialog( parent, Facade, PITConsistencyGroupViewRef ).setVisible( true );
        }
        catch ( ManagementOperationFailedException exception )
        {
            GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
            exceptionHandler.addException( exception );
            exceptionHandler.showDetailsDialog( parent );
        }
    }
    
    /**
     * ConsistencyGroupViewPropertiesDialog. Builds the dialog with a refresh and a close button.
     * 
     * @param parent The parent of the dialog
     * @param Facade The storage array
     * @param PITConsistencyGroupViewRef The reference to the view
     * 
     * @throws ManagementOperationFailedException For JAL failures.
     */    
    private ConsistencyGroupViewPropertiesDialog( final Window parent, StorageArrayFacade Facade, PITConsistencyGroupViewRef PITConsistencyGroupViewRef )
                                        throws ManagementOperationFailedException
    {
        super( parent, DialogPanel.ButtonOption.NO_BUTTONS, null );
        
        m_Facade = Facade;
        m_Reference = PITConsistencyGroupViewRef;
        
        setTitle( Resource.getString( "CG_PIT_VIEW_PROPERTIES_DIALOG_TITLE" ) );
        
        JButton refreshButton = new JButton( Resource.getString( "REFRESH_BUTTON" ) );
        refreshButton.setMnemonic( Resource.getChar( "REFRESH_BUTTON_MNEMONIC" ) );
        refreshButton.addActionListener( this );
        addButton( refreshButton );
        
        addCloseButton();
        
        createContentPanel();
    }
    
    /**
     * actionPerformed. Refreshes the displayed properties when the refresh button is selected.
     * 
     * @param Event The event causing this method to be called
     */
    public void actionPerformed( ActionEvent Event )
    {
        try
        {
            updateContentPanel();
        }
        catch ( ManagementOperationFailedException exception )
        {
            GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
            exceptionHandler.addException( exception );
            
            exceptionHandler.showDetailsDialog( this );
        }
    }
    
    /**
     * createContentPanel. 
     * 
     * @throws ManagementOperationFailedException Any JAL Failures
     */
    private void createContentPanel( )
                 throws ManagementOperationFailedException
    {
        JPanel contentPanel = new JPanel( );
        
        PITConsistencyGroupViewInfo viewInfo = getConsistencyGroupViewInfo( );
        HTMLDocumentWrapper document = new HTMLDocumentWrapper( );
        
        // Load the consistency group view info.
        PITViewProfile profiler = new PITViewProfile( m_Facade );
        profiler.addCGPitVolumeReportFor( document, viewInfo );
        
        GroupLayout layout = new GroupLayout( contentPanel );
        contentPanel.setLayout( layout );
        
        JLabel propertiesLabel = new JLabel( Resource.getString( "PROPERTIES_HEADING" ) );
        propertiesLabel.setDisplayedMnemonic( Resource.getChar( "PROPERTIES_HEADING_MNEMONIC" ) );
        
        m_ScrollPane = new JScrollPane( document.getEditorPane( ) );
        propertiesLabel.setLabelFor( m_ScrollPane );
        layout.setVerticalGroup( layout.createSequentialGroup( )
                                    .addComponent( propertiesLabel )
                                    .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                    .addComponent( m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_HEIGHT, Short.MAX_VALUE ) );
        layout.setHorizontalGroup( layout.createParallelGroup( )
                                         .addComponent( propertiesLabel )
                                         .addComponent( m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_WIDTH, Short.MAX_VALUE ) );
        
        setContentPanel( new ContentPanel( contentPanel ) );
    }
    
    /**
     * updateContentPanel. 
     * 
     * @throws ManagementOperationFailedException Any JAL Failures
     */
    private void updateContentPanel( )
                 throws ManagementOperationFailedException
    {
        PITConsistencyGroupViewInfo viewInfo = getConsistencyGroupViewInfo( );
        HTMLDocumentWrapper document = new HTMLDocumentWrapper( );
        
        // Load the consistency group view info.
        PITViewProfile profiler = new PITViewProfile( m_Facade );
        profiler.addCGPitVolumeReportFor( document, viewInfo );
        
        int verticalScrollPostion = m_ScrollPane.getVerticalScrollBar( ).getValue( );
        int horizontalScrollPosition = m_ScrollPane.getHorizontalScrollBar( ).getValue( );
        
        
        m_ScrollPane.setViewportView( document.getEditorPane( ) );
        m_ScrollPane.getVerticalScrollBar( ).setValue( verticalScrollPostion );
        m_ScrollPane.getHorizontalScrollBar( ).setValue( horizontalScrollPosition );
    }
    
    /**
     * getConsistencyGroupViewInfo. 
     * 
     * @return The current information regarding the consistency group view.
     * @throws ManagementOperationFailedException Any JAL Failures
     */
    private PITConsistencyGroupViewInfo getConsistencyGroupViewInfo( )
                                          throws ManagementOperationFailedException
    {
        PITConsistencyGroupViewInfo viewInfo;
        
        viewInfo = m_Facade.getStorageArrayInfo( ).getConsistencyGroupViewInfoFor( m_Reference );
        
        if( viewInfo == null )
            throw new ManagementOperationFailedException( new JALReturnCode( 653 ) );
        
        return( viewInfo );
    }
}
