package zaltevo.dmv;

import zaltevo.dmv.internal.SAPathInfo;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class IncompletePathDialog extends ParentModalDialog
       implements ActionListener
{

    /*---------------------------------*/
    /*           CONSTANTS             */
    /*---------------------------------*/
    public static final int ID_UNKNOWN = 0;
    public static final int ID_ADDMORE = 1;
    public static final int ID_EXIT = 2;
    public static final int WIDTH = 485;
    public static final int HEIGHT = 460;
    public static final String HP_OS = "HP-UX";
    public static final String MPRAS_OS = "UNIX_SV";

    /*---------------------------------*/
    /*      STATIC VARIABLES           */
    /*---------------------------------*/
    private static final String HELP_CORRECTING_PARTIALLY_MANAGED_STORAGE_ARRAY_COND =
      "GUID-C35270E3-CFFF-421F-AD4D-EFD89F28F5C0";

    /*---------------------------------*/
    /*          Variables              */
    /*---------------------------------*/

    // Data Variables
    private int m_Result = 0;
    private JButton m_AddMoreButton ;
    private JButton m_CloseButton ;
    private JButton m_HelpButton;
    private HelpBroker m_HelpBroker = null ;          // The help system

    // Handlers
    private EscapeKeyListener m_EscapeKeyListener
                                            = new EscapeKeyListener();

    // Need a member to store the focused button before losing focus
    // so that it may be given focus when top level window gets focus.
    private JButton m_CurrentFocusButton = null;

    // Need a FocusListener to know the component that last got focus
    private FocusRecoder m_FocusListener = new FocusRecoder();

    // Lock to prevent the FocusRecoder from setting m_CurrentFocusButton
    // when we are refocusing components at window activation.
    private int m_Lock  = 0;

    /*---------------------------------*/
    /*         Constructors            */
    /*---------------------------------*/
    /**
     * --------------------------------------------------------------
     * Constructor
     *
     * @param theBroker The help system
     * @param parent The parent component
     * @param  pathInfo - list of SAPathInfo objects each one describing an
     *         incomplete path to a storage array
     * --------------------------------------------------------------
     */
    public IncompletePathDialog ( HelpBroker theBroker, Window parent,
                                  SAPathInfo[] pathInfo)
    {
	super(parent);
        createIncompletePathDialog ( theBroker, pathInfo );
    }

    /*---------------------------------*/
    /*         INTERNAL METHODS        */
    /*---------------------------------*/
    /**
     * --------------------------------------------------------------
     * createIncompletePathDialog
     *
     * Dialog creation method.  Creates and adds event handlers for all
     * the objects in the dialog.
     * --------------------------------------------------------------
     */
    private void createIncompletePathDialog (HelpBroker theBroker, 
                                             SAPathInfo[] pathInfo )
    {
        String osName;
        String label;
        JLabel incompletePathIcon;
        JTextArea infoTextArea;

	m_HelpBroker = theBroker;
        //
        // CONSTANTS
        //
        final int sideMargin = 15;             // the margins on the left and right

        //
        // Dialog Content Pane
        //
        Container contentPane = getContentPane();
        contentPane.setLayout( new BorderLayout (5, 5 ));

        //
        // Setup the Dialog Size; the device list requires more room than the
        // other dialogs.
        //
        osName = System.getProperty("os.name");
        if ( osName.indexOf(HP_OS) != -1 )
        {
	  setSize ( WIDTH, HEIGHT );
        }
        else if ( osName.indexOf(MPRAS_OS) != -1 )
        {
	  setSize ( WIDTH, HEIGHT);
        }
	else
	{
	  setSize ( 445, 360 );
	}

        // stop the user from resizing
        setResizable ( false );

        //
        // Setup the Information Panel (icon & label)
        //
        JPanel topPanel = new JPanel( new BorderLayout( 10, 10 ) );
        topPanel.setBorder( new EmptyBorder( 10, sideMargin, 5, sideMargin));
        incompletePathIcon = new JLabel( SalsaResource.getIcon (
                                                     this.getClass(),
                                                     "ICON_INCOMPLETE_PATH"));
        incompletePathIcon.setText( "" );
        incompletePathIcon.setBounds ( 20, 30, 32, 32 );
        topPanel.add( incompletePathIcon, BorderLayout.WEST );

	// dialog Description Text,
        //
        label = "LABEL_INCOMPLETE_PATH_DIALOG";
        infoTextArea = new JTextArea( SalsaResource.getString(label) )
        {
          // We don't want the user to have focus in this
          public boolean isRequestFocusEnabled ()
          {return false;}
        };
        infoTextArea.setBackground( UIManager.getColor( "control" ) );
        infoTextArea.setBounds ( 65, 0, 360, 145);
        infoTextArea.setFont( topPanel.getFont() );
        infoTextArea.setEditable( false );
        infoTextArea.setHighlighter( null );
        infoTextArea.setLineWrap( true );
        infoTextArea.setWrapStyleWord( true );
        topPanel.add( infoTextArea, BorderLayout.CENTER );

        contentPane.add( topPanel, BorderLayout.NORTH );

        //
        // Setup of the Array information Table
        //
        IncompletePathTableModel pathList =
                                   new IncompletePathTableModel( pathInfo );
        JTable pathTable =
                 new JTable( pathList )
        {
          // We don't want the user to move about in this table
          // Typically, you do allow the focus but don't allow selection.
          // This table is different because by allowing focus, we get
          // a cursor when the tab to this table.
          public boolean isRequestFocusEnabled ()
          {return false;}
        };
        pathTable.setBackground( UIManager.getColor("window" ));
        pathTable.setShowGrid( false );
        pathTable.setRowSelectionAllowed( false );
        pathTable.setDefaultRenderer(String.class,
                                      new IncompletePathTableCellRenderer());

        JScrollPane pathTablePane = new JScrollPane( pathTable );
        pathTablePane.setBackground( UIManager.getColor("window") );

        JPanel tableBackground = new JPanel (new BorderLayout (0, 0));
        tableBackground.setBackground( this.getBackground() );
        tableBackground.add( pathTablePane, BorderLayout.CENTER );

        //
        // Label the Table
        //
        JLabel arrayTableLabel =
          new JLabel( SalsaResource.getString("ARRAY_TABLE_LABEL") );
        arrayTableLabel.setAlignmentX( 0.1f );
        arrayTableLabel.setDisplayedMnemonic(
                  SalsaResource.getChar("ARRAY_TABLE_LABEL_MNEMONIC") );
        arrayTableLabel.setLabelFor( pathTablePane );

        // Panel with Label and the Table
        JPanel arrayTablePanel = new JPanel( new BorderLayout ());
        arrayTablePanel.setSize( new Dimension(400, 100) );
        arrayTablePanel.add( arrayTableLabel, BorderLayout.NORTH );
        arrayTablePanel.add( tableBackground, BorderLayout.CENTER );

        //
        // Panel for the Array information Table Panel
        //
        JPanel centerPanel = new JPanel();
        centerPanel.setBorder( new EmptyBorder( 5, sideMargin,
                                                    5, sideMargin ) );
        centerPanel.setLayout( new BorderLayout( 10, 10 ) );
        centerPanel.add( arrayTablePanel, BorderLayout.CENTER );

        contentPane.add( centerPanel, BorderLayout.CENTER );

        // Button panel
        JPanel buttonPanel = new JPanel();
	buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 10, 5 ) );
        buttonPanel.setBorder( new EmptyBorder(10,sideMargin,15,sideMargin));

        // add more button
        m_AddMoreButton =
                new JButton( SalsaResource.getString( "BUTTON_ADD_MORE" ) );
        m_AddMoreButton.setMnemonic(
                    SalsaResource.getChar("BUTTON_ADD_MORE_MNEMONIC") );
        buttonPanel.add( m_AddMoreButton );
        m_CurrentFocusButton = m_AddMoreButton;

        // close button
        m_CloseButton = new JButton( SalsaResource.getString( "BUTTON_CLOSE" ) );
        m_CloseButton.setMnemonic(
                     SalsaResource.getChar("BUTTON_CLOSE_MNEMONIC") );
        buttonPanel.add( m_CloseButton  );

        // help button
        m_HelpButton = new JButton( SalsaResource.getString( "BUTTON_HELP" ) );
        m_HelpButton.setMnemonic(
                     SalsaResource.getChar("BUTTON_HELP_MNEMONIC") );
        m_HelpButton.setNextFocusableComponent( pathTable );
        if (theBroker != null)
        {
          theBroker.enableHelpOnButton (  m_HelpButton,
              HELP_CORRECTING_PARTIALLY_MANAGED_STORAGE_ARRAY_COND,
                                        null );
          theBroker.enableHelpKey( getRootPane(), 
              HELP_CORRECTING_PARTIALLY_MANAGED_STORAGE_ARRAY_COND, null );
        }
        buttonPanel.add( m_HelpButton );

        contentPane.add( buttonPanel, BorderLayout.SOUTH );

        // ---------------------------------------------------------------
        // Set dialog title
        // ---------------------------------------------------------------
        setTitle(SalsaResource.getString("TITLE_INCOMPLETE_PATH_DIALOG"));

        //-------------------------------------
        // Remove all of the item's listeners
        //-------------------------------------
        removeAllListeners();

	//--------------------------------------
	// Register the KeyStroke for closing the window via ESC
	//--------------------------------------
	getRootPane().registerKeyboardAction(
	    m_EscapeKeyListener,
	    KeyStroke.getKeyStroke ( KeyEvent.VK_ESCAPE, 0, false ),
	    JComponent.WHEN_IN_FOCUSED_WINDOW );

	//--------------------------------------
	// Register the window listener
	//--------------------------------------
        this.addWindowListener(
                       new WindowAdapter()
			{
			  public void windowClosing( WindowEvent e )
			  {
			     Trace.println (35,"Incomplete path dialog closing event");
			     mExitButton_Action();
			  }

                          
                          public void windowOpened( WindowEvent e )
                          {
                            m_AddMoreButton.requestFocus();
                          }

                          public void windowActivated( WindowEvent e )
                          {
                            SwingUtilities.invokeLater(
                              new Runnable()
                              {
                                public void run()
                                {
                                  // Focus button that does not have focus,
                                  // then focus last focused button.
                                  // This preempts Windows OS from moving
                                  // focus to the button on which cursor is.
                                  m_Lock--;
                                  if(m_CurrentFocusButton == m_CloseButton)
                                    m_HelpButton.requestFocus();
                                  else
                                    m_CloseButton.requestFocus();
                                  m_CurrentFocusButton.requestFocus();
                                  m_Lock++;
                                }
                              }
                            );
                          }
                        }
        );

	//--------------------------------------
	// Register the action listeners
	//--------------------------------------
	m_AddMoreButton.addActionListener(this);
	m_CloseButton.addActionListener(this);

        //--------------------------------------
        // Register the focus listeners
        //--------------------------------------
        m_AddMoreButton.addFocusListener( m_FocusListener );
        m_CloseButton.addFocusListener( m_FocusListener );
        m_HelpButton.addFocusListener( m_FocusListener );

	//--------------------------------------
	// Set the default button
	//--------------------------------------
	super.setInitialFocusTo( m_AddMoreButton );
    } //end of createIncompletePathDialog

    /* --------------------------------------------------------------
     *
     * dispose
     *
     * Called when the dialog is going away - this will reset
     * the keystrokes for closing the dialog and displaying help
     *
     * ----------------------------------------------------------------
     */
    public void dispose()
    {
	JRootPane rootPane = getRootPane();

	if ( rootPane != null ){
	    rootPane.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ));
	    rootPane.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_F1,     0, false ));
	}
        super.dispose();
    }

    /**
     * --------------------------------------------------------------
     *
     * actionPerformed
     *
     * Router for the various button actions.
     * --------------------------------------------------------------
     */
    public void actionPerformed(ActionEvent e)
    {
        if( e.getSource() == m_CloseButton)
         mExitButton_Action();
        else if( e.getSource() == m_AddMoreButton)
        {
          m_Result = ID_ADDMORE;
          super.closeWindow();
        }
    } //end of actionPerformed

    /**
     * --------------------------------------------------------------
     *
     * getResult
     *
     * Returns the result return code based on the button selected.
     * Stays ID_UNKNOWN until a button is selected or the dialog is closed.
     * --------------------------------------------------------------
     */
    public int getResult()
    {
	return m_Result;
    }

    /**
     * --------------------------------------------------------------
     *
     * mExitButton_Action
     *
     * close button action
     * --------------------------------------------------------------
     */
    private void mExitButton_Action()
    {
        m_Result = ID_EXIT;
        super.closeWindow();
    }

    /* --------------------------------------------------------------
     *
     * EscapeKeyListener
     *
     * Class to handle the keyboard ESCAPE keypress to close the dialog.
     *
     * --------------------------------------------------------------
     */
    private class EscapeKeyListener implements ActionListener
    {
	public void actionPerformed ( ActionEvent e )
	{
          mExitButton_Action();
	}
    }

    /* --------------------------------------------------------------
    *
    * FocusRecoder
    *
    * A class to watch the focus as it is gained by the components.
    * We remember which component last got the focus so that we
    * may restore focus to that component when this window regains
    * focus.
    *
    * --------------------------------------------------------------
    */
    private class FocusRecoder extends FocusAdapter
    {
      public void focusGained(FocusEvent e)
      {
        // Don't care if doing programatic refocusing upon window activation
        // when we got here 
        if( 0 == m_Lock )
        {
          if( e.getComponent().equals( m_AddMoreButton))
          {
            m_CurrentFocusButton = m_AddMoreButton;
          }
          else if( e.getComponent().equals( m_CloseButton ))
          {
            m_CurrentFocusButton = m_CloseButton;
          }
          else if( e.getComponent().equals( m_HelpButton ))
          {
            m_CurrentFocusButton = m_HelpButton;
          }
        }
      }
    }

}
