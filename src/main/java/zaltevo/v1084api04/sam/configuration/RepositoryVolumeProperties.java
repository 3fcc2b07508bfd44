package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.RepositoryFullPolicy;
import zaltevo.v1084api04.symbol.RepositoryUtilization;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JDialog;

/**
 * RepositoryVolumeProperties
 * <pre>
 * RepositoryVolumeProperties is a dialog that allows the user to
 * change the % full value for the repository volume and also the
 * failure mode for the volume.
 * </pre>
 */
public class RepositoryVolumeProperties extends DialogPanel implements ActionListener 
{
    // Parent, help, array, volume and snapshot
    private Window                 m_Parent ;
    private HelpBroker             m_HelpBroker ;
    private StorageArrayFacade     m_Array ;
    private VolumeInfo        m_Volume ;
    private SnapshotVolumeInfo     m_Snapshot ;
    
    // Capacity parameters
    private CapacitySettingsPanel  m_CapacitySettingsPanel ;
    private RepositoryUtilization [] m_RepositoryUtilList ;
    
    // Dialog display settings and task state
    private Window m_ShowDialogParent ;
    private boolean m_ShowDialogModal ;
    private boolean m_IsModified              = false ;
    private boolean m_IsRetrievingData        = false ;
    
    // Help
    private String m_HelpFile = null ;
    
    /**
     * RepositoryVolumeProperties()
     * <pre>
     * Constructor. Set up parent, help, etc.
     * </pre>
     * 
     * @param parent    Parent window
     * @param array     Storage array
     * @param volume    Selected volume
     * @param helpBroker    Allow for calling help system
     */
    public RepositoryVolumeProperties( Window parent, StorageArrayFacade array, VolumeInfo volume, HelpBroker helpBroker)
    {
        super( 2, false ) ;
        m_Parent = parent ;
        m_HelpBroker = helpBroker; 
        m_Array = array;
        m_Volume = volume;
        m_Snapshot = m_Array.getStorageArrayInfo().getSnapshotVolumeInfoFor(m_Volume.getVolumeRef());
        
        setTitle( Resource.getString( "MENU_ITEM_MANAGE_CAP_SETTINGS" ) ) ;
        m_HelpFile = "rep_vol_properties" ;
    }
    
    /**
     * getParentWindow()
     * <pre>
     * Return the window passed to showDialog, if any, otherwise
     * the parent given to the constructor.
     * </pre>
     * 
     * @return Parent window
     */
    public Window getParentWindow()
    {
        Window result = m_ShowDialogParent != null ? m_ShowDialogParent : m_Parent ;
        return result ;
    }
    
    /**
     * showDialog()
     * <pre>
     * Kick off some background processing to retrieve information
     * about the array.
     * </pre>
     * @param parent    Dialog parent
     * @param modal     True for showDialog modal
     */
    public JDialog showDialog( Window parent, boolean modal ) 
    {
        if ( m_Snapshot == null)
        {
            MessagePanel errorPanel = new MessagePanel( Resource.getString("MISSING_ERROR"), Resource.getString("SNAPSHOT_FIND_ERROR"),  4, 3, false);
            errorPanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event) 
                {
                    RepositoryVolumeProperties.this.close();
                }
            });
            return errorPanel.showDialog( parent, modal );
        }
        else
        {
            m_ShowDialogParent = parent ;
            m_ShowDialogModal = modal ;
            m_IsRetrievingData = true ;
            
            startBackgroundTask() ;
            
            return null ;
        }
    }

    /**
     * actionPerformed()
     * <pre>
     * On OK, commit the changes to the array in a background task;
     * any other action is handled by the superclass.
     * </pre>
     * @param event
     */
    public void actionPerformed( ActionEvent event ) 
    {
        if( OK_LABEL.equalsIgnoreCase( event.getActionCommand() ) ) {
            m_IsRetrievingData = false ;
            startBackgroundTask() ;
        } else {
            super.actionPerformed( event ) ;
        }
    }
    
    /**
     * startBackgroundTask()
     * <pre>
     * Retrieve the repository data or modify the array in a
     * background thread.
     * </pre>
     */
    private void startBackgroundTask()
    {
        BackgroundTaskAdapter task = new BackgroundTaskAdapter( getParentWindow() ) {
            public void performOp() throws ManagementOperationFailedException {
                if ( m_IsRetrievingData )
                    retrieveRepositoryUtilization() ;
                else
                    modifyVolumes();
            }
            
            public void passwordCancel() {} // not used
            
            public void success() {
                if ( m_IsRetrievingData )
                    createContent() ;
                else
                    RepositoryVolumeProperties.this.close() ;
            }
            
            public void handleException( Exception exception ) {
                if ( !( exception instanceof ManagementOperationFailedException) )
                    handleTaskException( exception );
                RepositoryVolumeProperties.this.close();
            }
        };
        
        task.start() ;
    }
    
    /**
     * retrieveRepositoryUtilization()
     * <pre>
     * Retrieve the utilization information for the repository. Needed
     * to display the repository's capacity usage.
     * </pre>
     * @throws ManagementOperationFailedException
     */
    private void retrieveRepositoryUtilization() throws ManagementOperationFailedException
    {
        SnapshotVolumeInfo [] snapshot = { m_Snapshot };
        
        m_RepositoryUtilList = m_Array.getRepositoryUtilization( snapshot ).getUtilization() ;
    }
    
    /**
     * createContent()
     * <pre>
     * This assumes the data for the repository has been gathered.
     * Now create the content that will populate the capacity
     * settings panel.
     * </pre>
     */
    private void createContent()
    {
        // create main capacity settings (i.e. take the snapshot information and
        // repository information and put it into a panel).
        buildCapacityPanel();
        
        // create main content panel (includes the capacity panel)
        setContent();
        
        super.showDialog( m_ShowDialogParent, m_ShowDialogModal ) ;
    }

    /**
     * setContent()
     * <pre>
     * Build the main content panel for the GUI and include the
     * capacity panel.
     * </pre>
     */
    private void setContent()
    {
        ContentPanel mainPanel = new ContentPanel( false );
        mainPanel.setLayout( new BorderLayout() );
        
        mainPanel.add( BorderLayout.CENTER, m_CapacitySettingsPanel ) ;
        
        if (( m_HelpBroker != null ) && ( m_HelpFile != null ))
        {
            mainPanel.setHelpString ( m_HelpFile );
            setHelpID ( m_HelpFile );
            addHelpButton( m_HelpBroker );
        }
        
        setContentPanel( mainPanel );
    }

    /**
     * modifyVolumes()
     * <pre>
     * This does the work of committing changes to the array.
     * </pre>
     * @throws ManagementOperationFailedException
     */
    private void modifyVolumes() throws ManagementOperationFailedException
    {
        // get the original failure policy
        RepositoryFullPolicy origFailPolicy = m_Snapshot.getRepFullPolicy();
        
        // Change the snapshot, as needed.
        m_IsModified = false;

        // Repos     - % full and failure policy
        if( ( m_Snapshot.getFullWarnThreshold() != m_CapacitySettingsPanel.getRepositoryPercentFull() ) || ( origFailPolicy.getValue() != m_CapacitySettingsPanel.getRepositoryFullPolicy().getValue() ) ) 
        {
            m_Array.setSnapshotParams( m_Snapshot,
                    m_CapacitySettingsPanel.getRepositoryPercentFull(), m_Snapshot.getExtentStart(),
                    m_Snapshot.getExtentSize(), m_CapacitySettingsPanel.getRepositoryFullPolicy(), m_Snapshot.getRollbackPriority() );
            m_IsModified = true;
        }
    }

    /**
     * handleTaskException()
     * <pre>
     * Handle an exception.
     * </pre>
     * @param exception
     */
    private void handleTaskException( Exception exception ) 
    {
        String text = exception.toString() ;
        if( m_IsModified )
            text += Resource.getString( "VOLUME_MB_ERROR_TEXT" ) ;
        ExceptionHandler.showDialog( getParentWindow(), exception, text, Resource.getString( "OPERATION_MODIFY_VOLUME_PARAMETERS" ), m_Array ) ;
    }
    
    /**
     * buildCapacityPanel()
     * <pre>
     * Fill in the capacity settings panel with the information about 
     * the volume and repository.
     * </pre>
     */
    private void buildCapacityPanel()
    {
        m_CapacitySettingsPanel = 
            new CapacitySettingsPanel(m_Volume.getCapacity(),m_RepositoryUtilList[0].getRepositoryUsage(),
                    m_Snapshot.getFullWarnThreshold(), m_Snapshot.getRepFullPolicy());
        
    }
}
