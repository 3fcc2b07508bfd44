package zaltevo.v1015api00.sam.advanced.iscsisessions;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.YesConfirmationPanel;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.IscsiConnection;
import zaltevo.v1015api00.symbol.IscsiSession;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Confirmation dialog that ends an iSCSI session and its connections.
 */   
public class EndISCSISessionsPanel
   extends DialogPanel
	implements ActionListener
{   	

  //***************************** 
  // C O N S T A N T S
  //*****************************   

  // number of arguments of the instruction message
  private final static int INSTRUCTION_NAMES = 3;
	
  //*****************************
  // I N S T A N C E   D A T A
  //*****************************
  private Window m_Parent;  // my parent
  private JButton m_OKButton;

  //*****************************
  // C O N S T R U C T O R S   &   M E M B E R   F U N C T I O N S
  //*****************************
  
  IscsiSession m_IscsiSession;
  StorageArrayFacade m_Facade;
  private boolean m_wasYesConfirmed;
  ISCSISessionsConnectionsPanel m_SessionsPanel;
  
  public EndISCSISessionsPanel(
      IscsiSession anIscsiSession,
      StorageArrayFacade aFacade,
      Window aParent,
      ISCSISessionsConnectionsPanel aSessionPanel
  ) {
	  
    super( 6, false );
    m_Facade = aFacade;
    m_wasYesConfirmed = false;
    m_IscsiSession = anIscsiSession;
    m_Parent = aParent;
    m_SessionsPanel = aSessionPanel;

    ContentPanel aScrollableContentPanel = new ContentPanel( false );
    aScrollableContentPanel.setOpaque( false );
    aScrollableContentPanel.setLayout( new GridBagLayout() );

    //************************************
    // D R A W   U S E R   I N T E R F A C E
    //************************************
    // Title for dialog
    setTitle( Resource.getString("END_ISCSI_SESSIONS_TITLE"  ) );

    // icon indicating caution
    
    JLabel icon = new JLabel();
    icon.setIcon( UIManager.getIcon(
       Resource.getString("END_ISCSI_SESSIONS_WARNING_ICON" )) );
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.VERTICAL;
    gbc.gridheight = 5;
    gbc.insets = new Insets(12, 12, 12, 12 ); // top, left, bottom, right
    aScrollableContentPanel.add( icon, gbc );



    String cautionMsgArgs[] = new String[INSTRUCTION_NAMES];

    cautionMsgArgs[0] = GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString( anIscsiSession, aFacade );
    cautionMsgArgs[1] = GatherISCSISessionsAndConnections.getHostIscsiNameAsString( anIscsiSession, aFacade );
    cautionMsgArgs[2] = GatherISCSISessionsAndConnections.getTargetAliasAsString( anIscsiSession, aFacade );

    // instruction message

    TextAreaNoFocus caution
       = new TextAreaNoFocus(
    		 MessageFormat.format(
    				 Resource.getString("END_ISCSI_SESSIONS_INSTRUCTIONS" ),
    				 cautionMsgArgs));

    caution.setOpaque( false );
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(12, 6, 12, 12 );
    aScrollableContentPanel.add( caution, gbc );

    // session identifier label

    JLabel itlLabel = new JLabel(
    	   GatherISCSISessionsAndConnections.getSessionIdentifierTuple( anIscsiSession ) );

    itlLabel.setOpaque( false );

    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 12, 12 , 0 ); 
    aScrollableContentPanel.add( itlLabel, gbc );

    // label that precedes lists of connections

    JLabel connectionLabel = new JLabel( Resource.getString( "END_ISCSI_SESSIONS_TERMINATE_CONNECTIONS" ) );    
    connectionLabel.setOpaque( false );
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets( 0, 6, 12, 0 ); // top, left, bottom, right
    aScrollableContentPanel.add( connectionLabel, gbc );

    // list of the connections that will be terminated

    TextAreaNoFocus terminate = new TextAreaNoFocus();

    terminate.setText( getConnectionsString( m_IscsiSession ) );

    terminate.setOpaque( false );
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 3;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.insets = new Insets( 0, 12, 6, 0 ); // top, left, bottom, right
    aScrollableContentPanel.add( terminate, gbc );

    // caution message

    TextAreaNoFocus ending = new TextAreaNoFocus();
    ending.setOpaque( false );
    ending.setText( Resource.getString( "END_ISCSI_SESSIONS_CAUTION"  ) );
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 4;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets( 0, 6, 6, 0 ); // top, left, bottom, right
    aScrollableContentPanel.add( ending, gbc );
        
    // OK button stays disabled until the yes confirmation is given
    m_OKButton = addOKButton();
    m_OKButton.setEnabled( false );

    YesConfirmationPanel yesPanel = new YesConfirmationPanel( m_OKButton );
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 5;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 0, 6, 0 );
    aScrollableContentPanel.add( yesPanel, gbc );

    // add cancel button too
    JButton cancelButton = addCancelButton();

    // make the OK button the same size as the cancel button
    m_OKButton.setPreferredSize( cancelButton.getPreferredSize() );
    
    // add panel to base class
    setContentPanel( aScrollableContentPanel );
  }
   
  // listener that shuts down the dialog when ok or close button is pressed
  public void actionPerformed( ActionEvent e ) {
	  super.actionPerformed( e );

	  // we were yes checked
	  if( e.getSource() == m_OKButton ) {

		  m_wasYesConfirmed = true;

		  endSession();

	  }

  }

  /** makes the dialog visible with the OK button disabled */
  public JDialog showDialog( Window aParent, boolean aRelativeTo ) {
    JDialog dialog = super.showDialog( aParent, aRelativeTo );

    // MUST disable -- the user has to confirm again each time
    // the dialog is shown
    // (do not rely on caller of wasYesConfirmed to know this)
    m_OKButton.setEnabled( false );    
    return dialog;
  }
    
  public boolean wasYesConfirmed() {
	  return m_wasYesConfirmed;
  }

  
  private String
  getConnectionsString( IscsiSession session )
  {
	  IscsiConnection[] conn = session.getConnections();
	  
	  String text = "";
	  
	  Object Args[] = new Object[1];
	  
	  for( int i = 0; i < conn.length; i++ )
	  {
		  Args[0] = GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex( conn[i] );
		  
		  text += MessageFormat.format( Resource.getString("END_ISCSI_SESSIONS_CONNECTION_FORMAT" ), Args );
	  }
	  
	  return text;
  }
  
  private void
  endSession()
  {
	    final BusyWindow busyWindow = new BusyWindow( m_Parent );

		    new BackgroundTaskAdapter(
		        m_Parent,
		    busyWindow )
		    {

		      public void passwordCancel()
		      {
		        if( Trace.isTracing( 93 ) )
		        {
		          Trace.println( 93, "password cancel" );
		        }

		        EndISCSISessionsPanel.this.close();
		      }

		      public void performOp()
		      throws ManagementOperationFailedException
		      {

		    	if( Trace.isTracing( 93 ) )
		    		Trace.println( 93, "making facade call to stop sessions with handle : " + m_IscsiSession.getTsih() );

		        m_Facade.stopIscsiSession( m_IscsiSession.getTsih() );

		      }

		      public void success()
		      {
		    	  m_SessionsPanel.populateISCSITableModel();
		          EndISCSISessionsPanel.this.close();
		      }
		      
		      public void handleException(
		          Exception exception )
		      {
		        super.handleException( exception );
		        
		        if( Trace.isTracing( 93 ) )
		        {
		          Trace.println( 93, "exception ending session " );
		          exception.printStackTrace();
		        }
		     }
		    }.start();
  }	  
  
}
