package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.JALReturnCode;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.symbol.Convert;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/** Identifies common functionality for section modal dialogs */ 
abstract class MappingModalDialog extends ParentModalDialog implements BackgroundTaskComplete
{
	JComponent  				m_DefaultFocusWidget 		= null;
	BusyWindow      			m_BusyWindow 				= null;
	StorageArrayFacade 			m_Facade					= null;
    boolean 					m_CloseAfterOperation       ;
    String                      m_FeatureEnableID 			= null;
    int                         m_MaximumLUNValue;

    /**
     * Constructs a MappingModalDialog dialog 
     * @param parent the dialog's owner 
     */
    public MappingModalDialog(Window parent, StorageArrayFacade facade ) 
    {
        super(parent);
        m_Facade = facade;
        m_CloseAfterOperation 	= true;
        
        m_FeatureEnableID = Convert.toHexNoSpaces( m_Facade.getStorageArrayInfo().getSafeId().getWorldWideName() ).toUpperCase( );

        addWindowListener(new DialogWindowListener(this));
                
        m_MaximumLUNValue = m_Facade.getStorageArrayInfo().getFeatureParameters().getMappableLUNCount( ) - 1;
                
    }
    
    public void setInitialFocus(JComponent defaultFocusWidget)
	{
		m_DefaultFocusWidget = defaultFocusWidget;
	}
    
	/**
	 *	Close the BusyWindow if it is not null and close this window if 
	 *  m_CloseAfterOperation is true.
	 */	
    public void done()
    {
    	closeBusyWindow();
    	if( m_CloseAfterOperation )
    		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    
	/**
	 *	Handles any expected exceptions and displays the contents of the exception in an OK dialog box
	 *  to the user. Then closes the BusyWindow and closes this window.
	 */	
    public void handleException(Exception exception)
    {
    	String  errorString;
    	Object	arguments[] = new Object[1];
    	boolean suppressDialog = false;
    	
		if (exception instanceof ManagementOperationFailedException)
		{
			JALReturnCode jalRC = ((ManagementOperationFailedException)exception).getJALReturnCode();
			errorString = JALUtil.getErrorString( jalRC );
			switch( jalRC.getValue() )
			{
			case 107:	// invalid LUN
				arguments[0] = String.valueOf( m_MaximumLUNValue );
				errorString = errorString + MessageFormat.format( Resource.getString("ERROR_STRING_INVALID_LUN"), arguments) ;
				break;
				
			case 89:	// too many partitions
				arguments[0] = m_FeatureEnableID;
				errorString = errorString + MessageFormat.format( Resource.getString( "ERROR_STRING_TOO_MANY_PARTITIONS" ), arguments) ;
				break;
				
			case 30:	// no error dialog for this code
				suppressDialog = true;
				break;

			}
		}
		else
        	errorString = exception.toString();
        
        if( !suppressDialog )
			ExceptionHandler.showDialog(this,exception, errorString,getOperationString(),m_Facade);
        
        closeBusyWindow();
        closeWindow();
    }
    
    /** Provides the operation string that describes the the management operation being performed. */
    abstract protected String getOperationString();
    
	static class DialogWindowListener extends WindowAdapter
	{
		private final MappingModalDialog dialog;
		
		DialogWindowListener(MappingModalDialog dialog)
		{
			this.dialog = dialog;
		}
	    public void windowOpened(WindowEvent evt) 
	    {
	        if (dialog.m_DefaultFocusWidget != null)
	            dialog.m_DefaultFocusWidget.requestFocus();
	    }
	}	
    
    void showBusyWindow()
    {
        if ( m_BusyWindow == null )
		{
			m_BusyWindow = new BusyWindow(this);
		}
		m_BusyWindow.setVisible(true);
	    m_BusyWindow.toFront();
    }
    
    void closeBusyWindow()
    {    
		if ( m_BusyWindow != null )
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}   
    }    
    
	/**
	 * Adds an escape listener for this dialog
	 */    
    public void createEscapeListener(JComponent comp)
	{
		// add the listener later on the event dispatch thread, after pending events
       SwingUtilities.invokeLater(new EscapeRunnable(comp, this));        
	}
    
	class EscapeRunnable implements Runnable 
	{
		JComponent m_Comp;
		MappingModalDialog m_Dialog;
	
		public EscapeRunnable(JComponent comp, MappingModalDialog dialog) 
		{
			m_Comp = comp;
			m_Dialog = dialog;
		}
			
		public void run() 
		{
			m_Dialog.addEscapeListener(m_Comp);
		}
	}    
    
}
