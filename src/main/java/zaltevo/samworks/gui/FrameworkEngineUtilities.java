package zaltevo.samworks.gui;

import zaltevo.dmv.SalsaResource;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SharedResource;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

/**
 * A collection of utility routines used by the SAMWorks shell component to 
 * perform operations not handled natively by the engine.
 *
 * There is one primary goal with the use of the utilities class. To enable
 * both the simplicity shell and the SAMWorks AM shell to handle certain
 * complex operations (such as a refresh or removal) the common code associated
 * with such operations should be contained within this class. Operations requiring
 * one code path for the simplicity shell and another for the AM shell are
 * better served being placed in separate utility classes and not this one.
 *
 */
public class FrameworkEngineUtilities
{
    // These variables are used by the inner classes that run after the
    // user responds to a message box or when the engine operation completes.
    private static Window m_Parent;
    private static DomainNode m_Node;
    private static NodeProvider m_NodeProvider;
    private static boolean m_CacheDataAvailable;
    private static HelpBroker m_HelpBroker;

    // Code should never instantiate this class, thus this constructor
    // is left private.
    private FrameworkEngineUtilities() { /* not used */ };

    /**
     * Performs the remove operation.
     *
     * @param parent The parent window to use when pushing up message boxes.
     * @param node The domain node to remove.
     * @param nodeProvider The provider responsible for providing the domain
     *                     nodes.
     */
    
    public static void performRemove( Window parent, final DomainNode node, NodeProvider nodeProvider ) 
    {
    	Object[] args = new Object[1];
        
    	// Set global information so it's known by the "removeNode" code following
    	// the user response.
    	m_Node = node;
        m_NodeProvider = nodeProvider;
        
    	args[0] = m_Node.getName();
        String confirmString = MessageFormat.format( SalsaResource.getString( "MESSAGE_REMOVE_CONFIRM_ARRAY_DIRECT" ), args );
        MessageBox confirmMessageBox = new MessageBox( parent,
                                                       SalsaResource.getString( "TITLE_REMOVE_CONFIRM" ),
                                                       confirmString,
                                                       SalsaResource.getIcon( "ICON_REMOVE_CONFIRM" ),
                                                       7,
                                                       10 );

        confirmMessageBox.addWindowListener( new WindowAdapter()  
            {  
              public void windowClosed( WindowEvent e )
              {
                MessageBox messageBox = (MessageBox)e.getSource();
                // Remove only if the user confirmed.
                if( messageBox.getResponse() == MessageBox.ID_OK )
                {
                    // Do the actual remove later on the event dispatch thread.
                    SwingUtilities.invokeLater( new Runnable()
                        {
                          public void run()
                          {
                              m_NodeProvider.removeNode( m_Node, this );
                          }
                        } );
                }
              }});
        confirmMessageBox.setVisible( true );
    }

    /**
     * Performs the refresh with user popups
     *
     * @param parent The parent window to use when pushing up message boxes.
     * @param node The domain node to refresh.
     * @param nodeProvider The provider responsible for providing the domain nodes.
     * @param cacheDataAvailable Whether cached data exists for the node.
     * @param helpBroker The help broker used by the message boxes.
     */
    public static void refreshArray( final Window parent, final DomainNode node, final NodeProvider nodeProvider,
        final boolean cacheDataAvailable, final HelpBroker helpBroker )
    {
        // The following only applies for storage array nodes.
        if( node instanceof SADeviceNode )
        {
            // Set global information so it's known by the inner classes used during
            // the refresh process
            m_Parent = parent;
            m_Node = node;
            m_NodeProvider = nodeProvider;
            m_CacheDataAvailable = cacheDataAvailable;
            m_HelpBroker = helpBroker;
    
            // Pop up a small info box letting the user know the array is
            // unresponsive. Different actions should take place depending on
            // the button the user presses.
            MessageBox messageBox = new MessageBox( parent,
                                                    Resource.getString( Resource.TITLE_REFRESH_UNRESPONSIVE),
                                                    Resource.getString( Resource.TEXT_REFRESH_UNRESPONSIVE ),
                                                    3,
                                                    23,
                                                    10 );
            messageBox.setHelpID( helpBroker, "GUID-F3A3A1D8-21D8-4F28-B6F5-3BB33E08EC39" );
    
            // The refresh, a possibly long running operation, is only started
            // once the user has chosen to do so.
            messageBox.addWindowListener( new WindowAdapter()
                {
                  public void windowClosed( WindowEvent e )
                  {
                    // Proceed with the code specific to the users response. The response here is the
                    // registered value of the button that is selected to close the window.
                    MessageBox messageBox = (MessageBox)e.getSource();
                    if( messageBox.getResponse() == MessageBox.ID_YES )
                    {
                        initiateRefresh( m_Parent, (SADeviceNode)m_Node, m_NodeProvider );
                    }
                  }});
            messageBox.setVisible( true );
        }
    }

    // Steps through the actual refresh of the array.
    private static void initiateRefresh( final Window parent, final SADeviceNode node, final NodeProvider nodeProvider )
    {
        m_Node = node;
        m_NodeProvider = nodeProvider;
        AbstractTaskAdapter taskInfo = new AbstractTaskAdapter( parent, new BusyWindow( parent ) )
            {
                // Called if user presses cancel.
                public void passwordCancel() { };
    
                // Perform the actual refresh.
                public void performOp() { m_NodeProvider.refreshArray( (SADeviceNode)m_Node ); };
    
                // Display an error MessageBox to the user if the array is still unresponsive.
                public void success()
                {
                    // Tell the user the refresh failed. Shared text is used
                    // when cached data is available, otherwise local text is used.
                    if( m_Node.getStatus() == 4 )
                    {
                        String errorText;
                        if( m_CacheDataAvailable )
                        {
                            errorText = SharedResource.getString( "TEXT_REFRESH_ERROR_CACHED" );
                        }
                        else
                        {
                            errorText = Resource.getString( Resource.TEXT_REFRESH_ERROR_NOT_CACHED );
                        }
    
                        // Pop up a small info box letting the user know there
                        // was a problem refreshing the array.
                        MessageBox messageBox = new MessageBox( m_Parent,
                                                                SharedResource.getString( "TITLE_REFRESH_ERROR" ),
                                                                errorText,
                                                                3,
                                                                5,
                                                                10 );
                        messageBox.setHelpID( m_HelpBroker, "GUID-F3A3A1D8-21D8-4F28-B6F5-3BB33E08EC39" );
                        messageBox.setVisible( true );
                    }
                }
            };
    
        // Run the task operation.
        taskInfo.start();
    }
}
