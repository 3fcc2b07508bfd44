/*
 * Lets the user choose a new segment size for one volume and, on commit, starts the resizing on a
 * background task through the storage array facade. The constructor wraps a
 * ChangeSegmentSizePanel, which holds the size choices, under an instructions label.
 * performCommitAction reads the panel's size in bytes, and setSegmentSize compares it with the
 * volume's current size. Only a different size starts the task and closes the dialog. Completion
 * and failure come back through done() and handleException(), which close the parent window
 * directly or after an error dialog is dismissed.
 */
package zaltevo.v1140api12.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.VolumeInfo;
import zaltevo.v1140api12.sam.util.ExceptionHandler;
import zaltevo.v1140api12.shared.BackgroundTask;
import zaltevo.v1140api12.shared.BackgroundTaskComplete;
import zaltevo.v1140api12.shared.wizard.ContentPanel;
import zaltevo.v1140api12.shared.wizard.DialogPanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Dialog to modify a virtual disk's segment size.
 */
public class ChangeSegmentSizeLiCActionDialog
extends DialogPanel
implements BackgroundTaskComplete
{
    /*
     * Private Variables
     */
    private StorageArrayFacade  m_Facade = null;
    private ChangeSegmentSizePanel m_SegmentSizePanel = null;
    private VolumeInfo          m_Volume = null;
    private int                 m_NewSegmentSize;
    private Window m_Parent;
    
    /**
     * Change Volume VolumeInfo Segment Size Dialog Constructor.
     * @param storageArrayFacade - a StorageArrayFacade 
     * @param volumeInfo 
     * @param parent - parent frame for LiC Window
     */
    public ChangeSegmentSizeLiCActionDialog( StorageArrayFacade storageArrayFacade, VolumeInfo volumeInfo, Window parent )
    {
        super( 2, false /* do not allow "don't prompt again" */ );
        
        Trace.println( 73, Level.INFO, "Instantiating Change RAID Level Dialog." );
        m_Facade = storageArrayFacade;
        m_Volume = volumeInfo;
        m_Parent = parent;
        
        // The panel reads the array's supported sizes and the volume's current size itself, so
        // only the facade and volume are passed in.
        m_SegmentSizePanel = new ChangeSegmentSizePanel(storageArrayFacade, volumeInfo );
        
        Trace.println( 73, Level.INFO, "Added Change Segment Size selection panel to Dialog." );
        ContentPanel contentPanel = new ContentPanel( m_SegmentSizePanel, false );
        JLabel instructionsLabel = new JLabel( Resource.getString( "CHANGE_SEGMENT_SIZE_INSTRUCTIONS" ) );
        instructionsLabel.setBorder( BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );
        contentPanel.add( "North", instructionsLabel );
        
        // Commit stays on the calling thread; the slow resizing call is moved to a BackgroundTask
        // in setSegmentSize.
        setRunCommitInBackground( false );
        setContentPanel( contentPanel );
    }

    /**
     * Perform the change volume segment size operation.
     * @throws Exception
     */
    public void performCommitAction()
    throws Exception
    {
        // Trace method entry and parameters
        if ( Trace.isTracing( 73, Level.INFO ) )
        {
            Trace.println( 73, Level.INFO,
                           "Segment size for Volume " + m_Volume.getUserAssignedLabel() + " changing to: " +
                           m_SegmentSizePanel.getSegmentSize());
        }
        
        // The value is in bytes, as held in the panel's size array, and matches the unit of
        // m_Volume.getSegmentSize().
        setSegmentSize( m_SegmentSizePanel.getSegmentSize() );
    }
    
    /**
     * Set the segment size of the volume. 
     * @param newSegmentSize
     */
    private void setSegmentSize( int newSegmentSize )
    {
        int currentSegmentSize = m_Volume.getSegmentSize();
        // An unchanged size returns here, so neither the background task nor the close() below
        // runs for this commit.
        if  (newSegmentSize == currentSegmentSize)
            return;
        
        // Stored in a field so the anonymous task's performOp reads it when the task runs.
        m_NewSegmentSize = newSegmentSize;
        
        /*
         * Perform the segment size change asynchronously.
         */
         new BackgroundTask( this )
         {
             public void performOp() throws ManagementOperationFailedException
             {
                 // Because this dialog was passed as the callback, done() follows a normal return
                 // and handleException() receives anything thrown here.
                 m_Facade.startVolumeSegmentSizing( m_NewSegmentSize, m_Volume );
             }
         }.start();
         
         // Called right after start(), so the dialog closes without waiting for the resizing
         // request to finish.
         close();
    }

    /**
     * @see BackgroundTaskComplete.
     */
    public void done()
    {
        // Asks the parent window to close by posting the same closing event a user action would
        // produce.
        m_Parent.dispatchEvent( new WindowEvent( m_Parent, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     * @see BackgroundTaskComplete.
     */
    public void handleException(Exception ex)
    {
    	// Dismissing the error dialog calls done(), so the parent closes only once the user has
    	// acknowledged the failure.
    	WindowAdapter exceptionDialogListener = new WindowAdapter() {
			public void windowClosed( WindowEvent e ) 
			{
                done();
		    }
		};
        if (ex instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException mofEx = (ManagementOperationFailedException) ex;

			// These two return codes end the operation silently: no dialog, and no done(), so the
			// parent window stays open.
			if ( mofEx.getSymbolReturnCodeValue() == 30 ||
					mofEx.getJALReturnCode().getValue() == 14 )
			{
				// Don't show the dialog.
			}
			else
			{
				ExceptionHandler.showDialog( m_Parent, mofEx, m_Facade, exceptionDialogListener );
			}
		}
		else
		{
			// Errors of any other type are shown with their toString() text and an empty second
			// message string.
			ExceptionHandler.showDialog( m_Parent, ex,
					ex.toString(), ExceptionHandler.EMPTY_STRING,
					m_Facade, exceptionDialogListener );
		}
    }
}
