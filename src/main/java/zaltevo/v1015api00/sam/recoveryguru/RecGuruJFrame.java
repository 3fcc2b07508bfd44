package zaltevo.v1015api00.sam.recoveryguru;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.FanInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.PowerSupplyInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayEvent;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayListener;
import zaltevo.v1015api00.sam.jal.SupportCRUInfo;
import zaltevo.v1015api00.sam.jal.ThermalSensorInfo;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.PMJFileChooser;
import zaltevo.v1015api00.shared.SamSourceProvider;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.symbol.ComponentRef;
import zaltevo.v1015api00.symbol.ComponentType;
import zaltevo.v1015api00.symbol.FailureTypeEntry;
import zaltevo.v1015api00.symbol.RecoveryFailureType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

/**
*	The recovery guru dialog
*
* Summary List filtering logic
*
*   o Duplicate drive failed entries are shown only once.
*   o Duplicate drive removed entries are shown only once.
*   o Support CRU errors are grouped per left and right Support CRU.
*
*/

public class RecGuruJFrame extends JFrame implements ListSelectionListener, StorageArrayListener, SamSourceProvider
{

        /**
        * Program constants
        */
	private static final String 	ACTION_SAVE_AS = "Save As";
	private static final String 	ACTION_RECHECK = "Recheck";
	private static final String 	ACTION_CLOSE = "Close";
	private static final String 	ACTION_HELP = "Help";
	private static final String		BODY_TAG = "<body>";
	private static final String		H1_TAG = "<h1>";
	private static final String		END_H1_TAG = "</h1>";
	private static final int		NO_TAG_FOUND = -1;
	private static final int		UNKNOWN = -1;
	protected static final int		ENTRY_FOR_RIGHT_SUPPORT_CRU = 21;
	protected static final int		ENTRY_FOR_LEFT_SUPPORT_CRU = 20;

	/**
	*	Main pieces
	*/
	JList					m_SummaryJList;
	Vector          		m_FilteredFailureList = new Vector();
	String			m_FontName;
	int			m_FontSize;

	/**
	* Internal Components
	*/
	private BusyWindow				m_BusyWindow = null;
	private JScrollPane				m_SummaryJScrollPane;

	private JScrollPane				m_RecoveryTextJScrollPane = new JScrollPane();
	private JScrollPane				m_DetailedInfoJScrollPane = new JScrollPane();

    /**
    * Controller Helper instance variables
    */
    StorageArrayFacade	           			m_StorageArrayFacade;

	/**
	* GUI Components
	*/
	private RecoveryGuruEditorPane			m_RecoveryTextJEditorPane;
	private EditorPaneForHTMLWithButtons	m_DetailedInfoJTextPane;
	private JPanel							m_ButtonJPanel;
	private JButton							m_SaveAsJButton;
	private JButton							m_RecheckJButton;
	private JButton                	        m_CloseJButton;
	private JButton							m_HelpJButton;

    /**
    * Button Listener Instance variable
    */
    private ButtonListener					m_ButtonListener = new ButtonListener();

    /**
    * KeyListener instance variable
    */
    private MyKeyListener					m_MyKeyListener = new MyKeyListener(this);

    /**
    * FocusListener instance variable
    */
    private MyFocusListener					m_MyFocusListener = new MyFocusListener(this);

    /**
    * Actual writer
    */
	private StyledDetailedInfo				m_DetailedInfo = new StyledDetailedInfo();

	// Member Variables
	private Window							m_BusyWindowParent;
	private boolean							m_RecGuruJFrameBuilt = false;
	private HelpBroker                  	m_HelpBroker = null;
	private PMJFileChooser					m_PMChooser;
	private JFileChooser 					m_Chooser;
	private File							m_SelectedFile = null;
	private String 							m_DefaultExtension;
	private ExtensionFileFilter				m_HtmlFilter;
  private  boolean m_IsSimplicity = false; // set when a controller has a simplicity board ID, selects the simplicity recovery pages

  ///////////////////////////////////////////////////////////////////
  // Simplicity Boards Support CRU checking
  ///////////////////////////////////////////////////////////////////
  private boolean m_FailedLeftSupportCRUFound = false;
  private boolean m_FailedRightSupportCRUFound = false;
  private boolean m_RemovedLeftSupportCRUFound = false;
  private boolean m_RemovedRightSupportCRUFound = false;
  private Vector m_FailedLeftSupportCRUs = new Vector();
  private Vector m_FailedRightSupportCRUs = new Vector();
  private Vector m_RemovedLeftSupportCRUs = new Vector();
  private Vector m_RemovedRightSupportCRUs = new Vector();

	/**
	* Constructs a new dialog.
	* @param parent A owner dialog for this dialog.
	* @param provider The storage array
	* @param helpBroker for usability online help
	*/

	public RecGuruJFrame(Window parent, StorageArrayFacade provider, HelpBroker helpBroker)
	{
    	ControllerInfo[] cinfo = provider.getStorageArrayInfo().getControllerInfos();
    	m_BusyWindowParent = parent;
		m_StorageArrayFacade = provider;
		m_HelpBroker = helpBroker;
    String simplicityBoardIDList = Resource.getString("SIMPLICITY_BOARD_IDS");
    String[] boardIDList = simplicityBoardIDList.split(",");
    for(int i =0; i<cinfo.length && !m_IsSimplicity; i++) {
       for(int j = 0; j < boardIDList.length; j++) {
          if(cinfo[i].getBoardID().equals(boardIDList[j])) {
             m_IsSimplicity = true;
             break;
          }
       }
    }

    setSize(700, 550);

	    // Register the StorageArrayListener interface so we can get updates about the
		// storage array
		m_StorageArrayFacade.addStorageArrayListener(this);

		// Register the Dialog Close handler
		addWindowListener(new RecGuruJFrameClosure(this));

	} // end of ctor


	/**
	*	Override the setVisible method to make sure things are
	*   built in the correct order
	*
	*/
	public void setVisible(boolean visible)
	{
		if (visible)
			buildSummaryList();
		else
			super.setVisible(visible);

	}

	/**
	*	Code to go retrieve the latest list of details and place the new list into the JList
	*/
	public void buildSummaryList()
	{
		if (m_BusyWindow != null)
		{
			Trace.println(14, "buildSummaryList: Exiting because a refresh is already in progress");
			return;
		} // end of if

		m_BusyWindow = new BusyWindow(m_BusyWindowParent);
		m_BusyWindow.setVisible(true);

		// Create a background task to load the details, this way everything else keeps working
		RecGuruJFrameClosure2 builder = new RecGuruJFrameClosure2(this, new BuildSummaryListComplete());
		builder.start();
	} // end of buildSummaryList

	public void destroyRecGuruJFrame()
	{
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	} // end of destroyRecGuruJFrame


	/**
	*	Loads the details and the recovery procedure for the selected failure
	*/
	public void valueChanged(ListSelectionEvent evt)
	{
		URL	htmlURL = null;
		Cursor	previousCursor = getCursor(); // Remember the previous cursor
		// Set the cursor as busy while we do all of the work.
		if (!evt.getValueIsAdjusting())
		{
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			JList list1 = (JList) evt.getSource();
			FailureTypeEntry selectedFailure;

			if (list1.getSelectedIndex() != -1)
				list1.setSelectedIndex(list1.getSelectedIndex());

			selectedFailure = (FailureTypeEntry) list1.getSelectedValue();

			if (selectedFailure!= null)
			{
				RecoveryFailureType recFailureType = selectedFailure.getRecFailureType();
				// update the details
				m_DetailedInfo.buildInfo(selectedFailure,m_StorageArrayFacade);

				/////////////////////////////////////////////////////////////////////////
				// Add the new JTextPane which is shared in the StyledDetailedInfo
				// version of the view
				/////////////////////////////////////////////////////////////////////////
				m_DetailedInfoJTextPane = m_DetailedInfo.getHTMLDocument().getEditorPane();
				m_DetailedInfoJScrollPane.getViewport().add(m_DetailedInfoJTextPane);
				m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);
				m_DetailedInfoJScrollPane.getViewport().addFocusListener(m_MyFocusListener);
				m_RecoveryTextJEditorPane.addFocusListener(m_MyFocusListener);

				String htmlFile = RecoveryUtil.failureTypeToString(recFailureType.getValue());
				String htmlFileKey = htmlFile + "_HTML";

				if(m_IsSimplicity) { // try and load simplicity version
          if(Trace.isTracing(14)) Trace.println(14, "RecGuruJFrame#valueChanged: loading url from simplicity specific directory");
          String className = this.getClass().getName();
          className = className.substring(0, className.lastIndexOf('.'));
          className = className.substring(0, className.lastIndexOf('.'));
          className = '/'+className.replace('.','/')+Resource.getString("SIMPLICITY_DIR");
          htmlURL = Utilities.createLocalizedURL(Resource.getString(htmlFileKey), null, className);
        }
        if(htmlURL == null) { // failed to load from simplicity specific dir or this is not a simplicity system
          if(Trace.isTracing(14)) Trace.println(14, "RecGuruJFrame#valueChanged: Can not load from simplcity dir, loading url from normal spot");
          htmlURL = Utilities.createLocalizedURL(Resource.getString(htmlFileKey), this.getClass(), "");
        }
        if(Trace.isTracing(14)) Trace.println(14, "RecGuruJFrame#valueChanged: loading URL " + htmlURL);
				try
				{
					// Bring in the recovery procedure as web page
					m_RecoveryTextJEditorPane.setPage(htmlURL,selectedFailure);
				}
				catch(IOException ioe)
				{

					if (Trace.isTracing(79))
						Trace.printf(79, "Unable to find the recovery procedure HTML file %s\n", htmlURL);
				} // end of try catch

			} // end of if
			// reset the cursor
			setCursor(previousCursor);
		} // end of if
	} // end of valueChanged

	/**
	* Determines what type of event was received from the storage array class and does
	* a general UI refresh for this class.
	* @param evt The event received
	*/
	public void notify(StorageArrayEvent evt)
	{
		if (0 == evt.getEventType())
		{
			//Coming from a non-AWT thread, so dispatch it to the AWT thread.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					updateWindowTitle(m_StorageArrayFacade.getStorageArrayInfo());
				}
			});

		} // end of method
	} // end of method notify

	/**
	*	Reload the failure list based on the refreshed List
	*/
	private void updateRecGuruJFrame()
	{
		Object args[] = new Object[1];
		args[0] = null;
		// If there are no failures to display -- then exit the recovery guru
		if (m_FilteredFailureList.isEmpty())
		{
			args[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
			if (((String)args[0]).length() < 1)
				args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");

			if (!m_RecGuruJFrameBuilt)
			{
				MessageBox nf = new MessageBox(m_BusyWindowParent,
											Resource.getString("ERROR_WINDOW_TITLE"),
											Resource.getString("NO_FAILURES_DETECTED"),
											Resource.getIcon("ICON_STORAGE_ARRAY"),
											4,
											10
											);
				nf.setVisible(true);
			}
			else
			{
				MessageBox nf = new MessageBox(this,
												Resource.getString("ERROR_WINDOW_TITLE"),
												Resource.getString("ALL_PROBLEMS_RESOLVED"),
												Resource.getIcon("ICON_STORAGE_ARRAY"),
												4,
												10
												);
				nf.addWindowListener(new RecGuruJFrameClosure4(this));
				nf.setVisible(true);
			}
		}
		else
		{
			if (m_RecGuruJFrameBuilt)
			{
				m_SummaryJList.setListData(m_FilteredFailureList);

           } // end of if
			else
			{
				buildDialog();
				super.setVisible(true);
			} // end of if
			// select the first entry in the summary list
			m_SummaryJList.setSelectedIndex(0);
			m_DetailedInfoJTextPane.requestFocus();
			m_DetailedInfoJScrollPane.getViewport().requestFocus();
			getRootPane().setDefaultButton(m_SaveAsJButton);
			repaint();
		} // end of if
	} // end of updateRecGuruJFrame

	private void buildDialog()
	{

		Object args[] = new Object[1];
		// Need to set layout manager for Recovery Guru panel

		getContentPane().setLayout(new BorderLayout());

		ImageIcon icon = Resource.getIcon("ICON_RECOVERY_GURU_OPTIMAL");
		if (icon != null)
			setIconImage(((ImageIcon)icon).getImage());

		/////////////////////////////////////////////////////////////////////////
		// Set the title for the dialog
		{
			args[0] = null;
			args[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
			if (((String)args[0]).length() < 1)
				args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
			setTitle(MessageFormat.format(Resource.getString("WINDOW_TITLE"),args));
		} // end of block

        /////////////////////////////////////////////////////////////////////////
        // Enable keyboard action for the window
        //
       	/////////////////////////////////////////////////////////////////////////
		if (m_HelpBroker != null)
				m_HelpBroker.enableHelpKey(this.getRootPane(), "recovery_guru",null);

		/////////////////////////////////////////////////////////////////////////
		// Add the JButtons
		/////////////////////////////////////////////////////////////////////////

		m_ButtonJPanel = new JPanel();
		m_ButtonJPanel.setLayout(new FlowLayout(FlowLayout.CENTER,25, 15));
		getContentPane().add("South", m_ButtonJPanel);

		m_SaveAsJButton = new JButton();
		m_SaveAsJButton.setText(Resource.getGlobalString("SAVE_AS"));
		m_SaveAsJButton.setMnemonic(Resource.getGlobalChar("SAVE_AS_MNEMONIC"));
		m_SaveAsJButton.setActionCommand(ACTION_SAVE_AS);
		m_ButtonJPanel.add(m_SaveAsJButton);

		m_RecheckJButton = new JButton();
		m_RecheckJButton.setText(Resource.getString("RECHECK"));
		m_RecheckJButton.setMnemonic(Resource.getChar("RECHECK_MNEMONIC"));
		m_RecheckJButton.setActionCommand(ACTION_RECHECK);
		m_ButtonJPanel.add(m_RecheckJButton);

		m_CloseJButton = new JButton();
      	m_CloseJButton.setText(Resource.getGlobalString("CLOSE"));
      	m_CloseJButton.setMnemonic(Resource.getGlobalChar("CLOSE_MNEMONIC"));
		m_CloseJButton.setActionCommand(ACTION_CLOSE);
		m_ButtonJPanel.add(m_CloseJButton);

		m_HelpJButton = new JButton();
		m_HelpJButton.setText(Resource.getGlobalString("HELP"));
		m_HelpJButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
		m_HelpJButton.setActionCommand(ACTION_HELP);
		m_ButtonJPanel.add(m_HelpJButton);

		// Add the help button help
		if (m_HelpBroker != null)
		{
			m_HelpBroker.enableHelpOnButton(m_HelpJButton, "recovery_guru", null);
		} // end of if
		// Add the help ID so that JavaHelp indexes this
		CSH.setHelpIDString(m_HelpJButton,"recovery_guru");
        m_SummaryJList = new JList(m_FilteredFailureList);
        m_SummaryJList.setCellRenderer(new SummaryListCellRenderer());
        m_SummaryJList.addListSelectionListener(this);
        // Only allow single cell selection
        m_SummaryJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_SummaryJScrollPane = new JScrollPane(m_SummaryJList);
        m_FontName = m_SummaryJList.getFont().getName();
        m_FontSize = m_SummaryJList.getFont().getSize();

		JLabel summaryLabel = new JLabel(Resource.getString("SUMMARY"));
            summaryLabel.setFont(new Font(m_FontName,Font.BOLD, m_FontSize));

		summaryLabel.setDisplayedMnemonic(Resource.getChar("SUMMARY_MNEMONIC"));
		summaryLabel.setBorder(BorderFactory.createEmptyBorder(0,0,6,0));
		// specify label so LAF can use it
            summaryLabel.setLabelFor(m_SummaryJList);
		//set standard border titled border without the title
		m_SummaryJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, new Font(m_FontName,Font.BOLD, m_FontSize)));

		JPanel summaryJPanel = new JPanel(new BorderLayout());
		summaryJPanel.setBorder(BorderFactory.createEmptyBorder(0,12,12,12));
        summaryJPanel.add(summaryLabel, BorderLayout.NORTH);
        summaryJPanel.add(m_SummaryJScrollPane);

		/////////////////////////////////////////////////////////////////////////
		// the new form of JTextPane
		m_DetailedInfoJTextPane = m_DetailedInfo.getHTMLDocument().getEditorPane();

		m_DetailedInfoJScrollPane = new JScrollPane(m_DetailedInfoJTextPane);
		//set standard border titled border without the title
		m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, new Font(m_FontName,Font.BOLD, m_FontSize)));

		JLabel detailsLabel = new JLabel(Resource.getString("DETAILS"));
		detailsLabel.setDisplayedMnemonic(Resource.getChar("DETAILS_MNEMONIC"));
		detailsLabel.setBorder(BorderFactory.createEmptyBorder(0,0,6,0));
		detailsLabel.setFont(new Font(m_FontName,Font.BOLD, m_FontSize));
        	detailsLabel.setLabelFor(m_DetailedInfoJTextPane);
                detailsLabel.setLabelFor(m_DetailedInfoJScrollPane.getViewport());


        JPanel detailedInfojPanel = new JPanel(new BorderLayout());
		detailedInfojPanel.setBorder(BorderFactory.createEmptyBorder(0,12,12,12));
        detailedInfojPanel.add(detailsLabel, BorderLayout.NORTH);
        detailedInfojPanel.add(m_DetailedInfoJScrollPane);
		/////////////////////////////////////////////////////////////////////////
		m_RecoveryTextJEditorPane = new RecoveryGuruEditorPane(m_StorageArrayFacade, this);

		// Make sure that EditorPaneForHTML is a read-only document
		m_RecoveryTextJEditorPane.setEditable(false);
		// Set the hyperlinks in the document
		m_RecoveryTextJEditorPane.addHyperlinkListener(new MyHyperlinkListener());
		m_RecoveryTextJScrollPane = new JScrollPane(m_RecoveryTextJEditorPane);
		//set standard border titled border without the title
		m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, new Font(m_FontName,Font.BOLD, m_FontSize)));

		JLabel recLabel = new JLabel(Resource.getString("RECOVERY_PROCEDURE"));
		recLabel.setDisplayedMnemonic(Resource.getChar("RECOVERY_PROCEDURE_MNEMONIC"));
		recLabel.setBorder(BorderFactory.createEmptyBorder(0,0,6,0));
		recLabel.setFont(new Font(m_FontName,Font.BOLD, m_FontSize));
		recLabel.setLabelFor(m_RecoveryTextJEditorPane);
        	JPanel recJPanel = new JPanel(new BorderLayout());
		recJPanel.setBorder(BorderFactory.createEmptyBorder(0,12,12,12));
        	recJPanel.add(recLabel, BorderLayout.NORTH);
        	recJPanel.add(m_RecoveryTextJScrollPane);


		/////////////////////////////////////////////////////////////////////////
		// build the split pane
		JSplitPane innerSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, summaryJPanel, detailedInfojPanel);

		innerSplit.setDividerLocation(295);
		innerSplit.setResizeWeight(0.5);

		JSplitPane outerSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, innerSplit, recJPanel);
		outerSplit.setBorder(BorderFactory.createLineBorder(Color.gray));
		outerSplit.setDividerLocation(165);
		outerSplit.setResizeWeight(0.5);
        getContentPane().add("Center", outerSplit);

		////////////////////////////////////////////////////////////
        // added focus listeners to the buttons to take care of the visual display of the
		// default button.
		///////////////////////////////////////////////////////////
        m_CloseJButton.addFocusListener(m_MyFocusListener);
		m_RecheckJButton.addFocusListener(m_MyFocusListener);
		m_HelpJButton.addFocusListener(m_MyFocusListener);

		/////////////////////////////////////////////////////////////////////////
		// Install Listeners
		/////////////////////////////////////////////////////////////////////////

		// Register the Button Listener
		m_SaveAsJButton.addActionListener(m_ButtonListener);
		m_CloseJButton.addActionListener(m_ButtonListener);
		m_RecheckJButton.addActionListener(m_ButtonListener);
		m_HelpJButton.addActionListener(m_ButtonListener);

		// Register the Key Listener
		m_RecoveryTextJEditorPane.addKeyListener(m_MyKeyListener);
		m_DetailedInfoJTextPane.addKeyListener(m_MyKeyListener);
		m_DetailedInfoJScrollPane.getViewport().addKeyListener(m_MyKeyListener);

		//Register the Focus Listener
		m_RecoveryTextJScrollPane.addFocusListener(m_MyFocusListener);
		m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);
		m_DetailedInfoJScrollPane.getViewport().addFocusListener(m_MyFocusListener);


		//set up custom tabbing
		m_SummaryJList.setNextFocusableComponent(m_DetailedInfoJScrollPane.getViewport());
		m_DetailedInfoJScrollPane.getViewport().setNextFocusableComponent(m_RecoveryTextJEditorPane);
		m_RecoveryTextJEditorPane.setNextFocusableComponent(m_SaveAsJButton);
		m_HelpJButton.setNextFocusableComponent(m_SummaryJList);

		////////////////////////////////////////////////////////////
		// Basically this is an OK function for recguru
		// so add a root input map entry for handling of the ESC key
		////////////////////////////////////////////////////////////
		getRootPane().registerKeyboardAction(new EscapeListener(),KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false), JComponent.WHEN_IN_FOCUSED_WINDOW);

		//set local flag so we don't do this again
		m_RecGuruJFrameBuilt = true;
		m_BusyWindowParent = this;

	}

	/** This class handles the escape key accelerator for the dialog.
	*/
	class EscapeListener implements ActionListener
	{
		/** This method handles all the escape key events.
		* @param e ActionEvent object describing the event source
		* and the action command.
		*/
		public void actionPerformed(ActionEvent e)
		{
			dispatchEvent(new WindowEvent(RecGuruJFrame.this, WindowEvent.WINDOW_CLOSING));
		} // end of actionPerformed
	} // end of class


	/**
	*	Handles the key listener for the class
	*/
	static class MyKeyListener extends KeyAdapter
	{
		private final RecGuruJFrame frame;

		MyKeyListener(RecGuruJFrame dialog)
		{
			frame = dialog;
		}

		public void keyPressed(KeyEvent evt)
		{
			int keyCode = evt.getKeyCode();
			if (keyCode == KeyEvent.VK_ENTER)
				frame.getRootPane().getDefaultButton().doClick();
		}
    }

	/**
	*	Class that listens for focus changes
	*
	*
	*/
	static class MyFocusListener extends FocusAdapter
	{
		private final RecGuruJFrame frame;

		MyFocusListener(RecGuruJFrame dialog)
		{
			frame = dialog;
		}
    	/*
		* Listen for focus changes on the panes and buttons.
		*/
		public void focusGained(FocusEvent evt)
		{
			if ((evt.getComponent().equals(frame.m_DetailedInfoJScrollPane.getViewport()))
			   || (evt.getComponent().equals(frame.m_DetailedInfoJTextPane)))
			{
				frame.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"),2), null, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, new Font(frame.m_FontName,Font.BOLD, frame.m_FontSize)));
			} // end of if
			else if (evt.getComponent().equals(frame.m_RecoveryTextJEditorPane))
			{
				frame.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(UIManager.getColor("textText"),2), null, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, new Font(frame.m_FontName,Font.BOLD, frame.m_FontSize)));
			} // end of if
		}
		public void focusLost(FocusEvent evt)
		{
			if ((evt.getComponent().equals(frame.m_DetailedInfoJScrollPane.getViewport()))
			   || (evt.getComponent().equals(frame.m_DetailedInfoJTextPane)))
			{
				frame.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, new Font(frame.m_FontName,Font.BOLD, frame.m_FontSize)));
			} // end of if
			else if (evt.getComponent().equals(frame.m_RecoveryTextJEditorPane))
			{
				frame.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), null, TitledBorder.LEFT, TitledBorder.ABOVE_TOP, new Font(frame.m_FontName,Font.BOLD, frame.m_FontSize)));
			} // end of if
        	else if ((evt.getComponent().equals(frame.m_RecheckJButton)) || (evt.getComponent().equals(frame.m_CloseJButton)) || (evt.getComponent().equals(frame.m_HelpJButton)))
        	{
				// reset the default button back to the save button
				frame.getRootPane().setDefaultButton(frame.m_SaveAsJButton);
        	} // end of if

		}
	}

	/**
	*	class to handle the button press events
	*/
	class ButtonListener implements ActionListener
	{
		public void actionPerformed( ActionEvent evt )
		{
			 if (evt.getActionCommand().equals(ACTION_CLOSE))
			{
				destroyRecGuruJFrame();
			} // end of if
			else if (evt.getActionCommand().equals(ACTION_RECHECK))
				buildSummaryList();
			else if (evt.getActionCommand().equals(ACTION_SAVE_AS))
				saveFile();
			else if (evt.getActionCommand().equals(ACTION_HELP))
				Trace.println(14, "Help button selected");
		} // end of actionPerformed
	} // end of ButtonListener

	class MyHyperlinkListener implements HyperlinkListener
	{
		public void hyperlinkUpdate(HyperlinkEvent evt)
		{
			if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			{
						JEditorPane pane = (JEditorPane) (evt.getSource());
						if (evt instanceof HTMLFrameHyperlinkEvent)
						{
							HTMLDocument doc = (HTMLDocument)pane.getDocument();
							doc.processHTMLFrameHyperlinkEvent((HTMLFrameHyperlinkEvent)evt);
						}
			  			else
						{
							try
							{
								URL url = evt.getURL();

								if(!pane.getPage().sameFile(url))
									url = Utilities.localizeURL(url);

								if(Trace.isTracing(14)) Trace.println(14, "hyperlinkUpdate: setPage with URL " + url);
								pane.setPage(url);
							}
							catch(IOException ioe)
							{
								if (Trace.isTracing(79))
									Trace.printf(79, "hyperlinkUpdate: Unable to load recovery procedure HTML file %s\n", evt.getURL());
							} // end of try catch
						} /// end of if instanceof
			} // end of if
		} // end of hyperlinkUpdate
	} // end of class MyHyperLinkListener

	/**
	*	Called when the background build of the summary list finishes
	*
	*
	*/
	private class BuildSummaryListComplete implements BackgroundTaskComplete
	{
		public void handleException(Exception exception)
		{
			if (m_BusyWindow != null)
			{
				m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
				m_BusyWindow = null;
			}

			if (exception instanceof ManagementOperationFailedException )
			{
				ManagementOperationFailedException moe = (ManagementOperationFailedException) exception;
				ExceptionHandler.showDialog(m_BusyWindowParent, moe, m_StorageArrayFacade);
				Trace.printf(14,"handleException: Background task error %s\n", JALUtil.getErrorString(moe.getJALReturnCode()));
			}
			else
			{
				ExceptionHandler.showDialog(m_BusyWindowParent,
											exception,
											Resource.getString("BUILDING_SUMMARY_LIST_ERROR_MESSAGE"),
											Resource.getString("BUILDING_SUMMARY_LIST_OP_MESG"),
											m_StorageArrayFacade
											);
			}

		}

		public void done()
		{
			if (m_BusyWindow != null)
			{
				m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
				m_BusyWindow = null;
			} // end of if

			updateRecGuruJFrame();
		}
	}

	/**
	*	Build the failure list
	*
	*   o Duplicate drive failed entries are added only once.
	*   o Duplicate drive removed entries are added only once.
	*   o Removed temperature sensors in a Support CRU and removed or failed
	*     Support CRU errors are grouped per left and right Support CRU.
	*   o Removed temperature sensors in an ESM are passed to the detailed info.
	*/
	final void buildFilteredList( FailureTypeEntry tempList[] )
	{
		boolean driveFailedFound = false;
		boolean driveRemovedFound = false;
		boolean battery = false;

		boolean isOneIO = false;
		StorageArrayInfo m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		FanInfo[] failedFans = null;
		PowerSupplyInfo[] failedPowerSupplies = null;
		ThermalSensorInfo removedTempSenor = null;

		// Clean out the vector where the failures will go
		m_FilteredFailureList.removeAllElements();

		// filter failure list
		////////////////////////////////////////////
		// reset all the support cru stuff
		resetSupportCRUErrorGrouped();
		checkMemoryParityError();

		for (int i = 0; i < tempList.length; i++)
		{
			int failure = tempList[i].getRecFailureType().getValue();
			if(Trace.isTracing(14)) Trace.println(14, "From the Initial Rec. Guru list: " + tempList[i].getRecFailureType().getValue());

			/********************************************************************
			*   Disallow any duplicate failures in the "Failure Summary" list with
			*   the business logic noted at the start of this method
			********************************************************************/

			switch (failure)
			{
				// Go to next entry if duplicate drive failure
				case 1:
				case 84:
				if (driveFailedFound)
					continue;

				driveFailedFound = true;
				break;

				// Go to next entry if duplicate drive removed
				case 2:
				case 85:
				if (driveRemovedFound)
					continue;

				driveRemovedFound = true;
				break;

				// Removed temperature sensor
                case 86:
                	ThermalSensorInfo sensorInfo = m_StorageArrayInfo.getThermalSensorInfoFor(tempList[i].getTempSensorRemoved());
                	if (sensorInfo.isWithinSupportCanister())
                	{ // determine which support cru slot
                		if (addToFilteredList(tempList[i], true)) // slot 20=left, 21=right
                		{

                		}
                	}
                	else if(sensorInfo.isWithinESM())
                	{
	                	// set so we know to create the foamy message
	                	m_DetailedInfo.setRemovedTempSensorForESM(tempList[i]);
                	}
                	else
                	{
                		Trace.println(14, "Received a removed temperature sensor failure without associated Support CRU or ESM removal types, a controller may be removed");
                	}
				continue;

				// Removed Support CRU
				case 88:
					if (addToFilteredList(tempList[i], true) == true)
					{

					}
				break;


				// Failed Support CRU
				case 90:
					if (addToFilteredList(tempList[i], false) == false)
						continue; // was in already so ignore it
                    else
					{

					}
				break;

			}

			// Add the error
			if(Trace.isTracing(14)) Trace.println(14, "Added to the filtered list: " + tempList[i].getRecFailureType().getValue());
			m_FilteredFailureList.addElement(tempList[i]);

		} // end of for
		//Set the failed and removed support cru for left controller
		if (m_RemovedLeftSupportCRUFound)
			m_DetailedInfo.setRemovedLeftSupportCRUErrors(m_RemovedLeftSupportCRUs);
		if (m_FailedLeftSupportCRUFound)
			m_DetailedInfo.setFailedLeftSupportCRUErrors(m_FailedLeftSupportCRUs);
		//Set the failed and removed support cru for right controller
		if (m_RemovedRightSupportCRUFound)
			m_DetailedInfo.setRemovedRightSupportCRUErrors(m_RemovedRightSupportCRUs);
		if (m_FailedRightSupportCRUFound)
			m_DetailedInfo.setFailedRightSupportCRUErrors(m_FailedRightSupportCRUs);
	} // end of buildFilteredList

	/**
	* add the support cru errors to the grouped list
	* @return true to add as error, false to ignore it
	*/
	private boolean addToFilteredList(FailureTypeEntry entry,boolean removal)
	{
		boolean returnValue = false; // assume that it is in the list already
		int slot = -1;
		int slotResult = getSupportCRUSlotForError(entry);
        if (slotResult == -1)
        {
			if (removal)
				Trace.println(14, "Received a REMOVED CRU failure without associated Support CRU");
			else
				Trace.println(14, "Received a FAILED CRU failure without associated Support CRU");
        	return false;
        }
        else
        {
	        slot = slotResult;
			// determine left entry or right
			// slot 20 = left, slot 21 = right
	        if (slot ==ENTRY_FOR_LEFT_SUPPORT_CRU)
	        {
				if (removal)
				{
					m_RemovedLeftSupportCRUs.add(entry);
					if (!m_RemovedLeftSupportCRUFound)
					{
						m_RemovedLeftSupportCRUFound = true;
						returnValue = true;
					}
				}
				else
				{
					m_FailedLeftSupportCRUs.add(entry);
					if (!m_FailedLeftSupportCRUFound)
					{
						m_FailedLeftSupportCRUFound = true;
						returnValue = true;
					}
				}

			}
			else // right entry
			{
				if (removal)
				{
					m_RemovedRightSupportCRUs.add(entry);
					if (!m_RemovedRightSupportCRUFound)
					{
						m_RemovedRightSupportCRUFound = true;
						returnValue = true;
					}
				}
				else
				{
					m_FailedRightSupportCRUs.add(entry);
					if (!m_FailedRightSupportCRUFound)
					{
						m_FailedRightSupportCRUFound = true;
						returnValue = true;
					}
				}
			}
		}
		return returnValue;
	}

  /**
  * reset the support cru error grouped
  */
  private void resetSupportCRUErrorGrouped() 
  {
      m_DetailedInfo.resetSupportCRUErrorGrouped();
      m_RemovedLeftSupportCRUFound = false;
      m_FailedRightSupportCRUFound = false;
      m_FailedLeftSupportCRUFound = false;
      m_RemovedRightSupportCRUFound = false;
      m_FailedRightSupportCRUs = new Vector();
      m_FailedLeftSupportCRUs = new Vector();
      m_RemovedRightSupportCRUs = new Vector();
      m_RemovedLeftSupportCRUs = new Vector();
  }

  /**
  * returns the slot for the support cru for the supplied error
  */
  private int getSupportCRUSlotForError(FailureTypeEntry selectedFailure)
  {
    ComponentRef deadPD;
    switch (selectedFailure.getRecFailureType().getValue())
    {
      // TempSensor removed failure
      case 86:
        deadPD = selectedFailure.getTempSensorRemoved();
        break;

            //Failed Support CRU
            case 90:
              deadPD = selectedFailure.getSupportCruFail();
              break;

            //Removed Support CRU
      case 88:
              deadPD = selectedFailure.getSupportCruRemoved();
              break;

            default:
      		return -1;
    }
	return getSupportCRUSlotForComponent(deadPD, m_StorageArrayFacade);
  } // end of getSupportCRUSlotForError


	/**
	* Determines what the slot for the support cru is for the detailed error
	* @param componentRef component to determine support cru slot for
	* @return actual slot or -1 if not a support cru error
	*/
	protected static int getSupportCRUSlotForComponent(ComponentRef componentRef,StorageArrayFacade storageArrayFacade)
	{
		StorageArrayInfo sainfo = storageArrayFacade.getStorageArrayInfo();
		int slot = -1;
		SupportCRUInfo supportCRUInfo =sainfo.getSupportCRUInfoFor(componentRef);
		FanInfo fanInfo = null;
		if(supportCRUInfo!=null)
		{
			// convert to the real cru slot
			slot = supportCRUInfo.getLocationInfo().getSlot();
			slot = JALUtil.getSupportCRUComponentSlot(supportCRUInfo.getLocationInfo().getTrayInfo(), slot,new ComponentType(11));
        }
		else if ((fanInfo = sainfo.getFanInfoFor(componentRef)) != null)
		{	// fan failed so get support cru slot from fan
			slot = fanInfo.getSupportCRUSlot();
			slot = JALUtil.getSupportCRUComponentSlot(fanInfo.getLocationInfo().getTrayInfo(), slot,new ComponentType(1));
		}
		else
		{
			// Is this failure due to a Thermal sensor or a Power supply -- the associated slot of the
			// Support CRU module has to be supplied.
			PowerSupplyInfo powerSupplyInfo = sainfo.getPowerSupplyInfoFor(componentRef);
			if (powerSupplyInfo != null)
			{
				slot = powerSupplyInfo.getLocationInfo().getSlot();
				slot = JALUtil.getSupportCRUComponentSlot(powerSupplyInfo.getLocationInfo().getTrayInfo(), slot,new ComponentType(3));
			}
			else
			{
				ThermalSensorInfo thermalSensorInfo = sainfo.getThermalSensorInfoFor(componentRef);
				if (thermalSensorInfo != null)
				{
					slot = thermalSensorInfo.getLocationInfo().getSlot();
					slot = JALUtil.getSupportCRUComponentSlot(thermalSensorInfo.getLocationInfo().getTrayInfo(), slot,new ComponentType(4));
				}
			}
		}
        return slot;
	}

	//////////////////////////////////////////////////////////////////////
	// checkMemoryParityError
	//
	// check whether an optimal controller has a memory parity error.
	// A ping failing with return code 31 is reported as a memory parity
	// error for that controller, added at the start of the list.
	//////////////////////////////////////////////////////////////////////

	private void checkMemoryParityError()
	{
		StorageArrayInfo m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		ControllerInfo cinfo[] = m_StorageArrayInfo.getControllerInfos();

		for (int i = 0; i < cinfo.length; i++)
        {
        	// ping optimal controllers only
        	if (cinfo[i].getStatus().getValue() == 1)
        	{
        	    try
        	     {
        		      m_StorageArrayFacade.pingController(cinfo[i]);
			           // continue along
					}
	          	catch (ManagementOperationFailedException moex)
	          	{
	        	   if (moex.getJALReturnCode().getValue() == 31)
	        	   {	// Create new filtered entry for mem parity fail and add it to the beginning of list
	                    FailureTypeEntry entry =  new FailureTypeEntry();
	                    entry.setRecFailureType(new RecoveryFailureType(11));
	                    entry.setMemParityError(cinfo[i].getControllerRef());
            	        m_FilteredFailureList.insertElementAt(entry, 0);
					}
			       else
			       {
					if (Trace.isTracing(79))
						Trace.printf(79, "pingController exception %x detected on controller %s\n", new Integer(moex.getJALReturnCode().getValue()),cinfo[i].getSerialNumber());
				   } // end of else
				} // end of try catch
			} // end of if
		} // end of for
	} // end of checkMemoryParityError

	/**
	*	Save the summary list and detailed info out to a file
	*/
	private void saveFile()																	// save code begins
	{

		m_DefaultExtension = Resource.getString("HTML_EXTENSION");									// define filter context items
		String FilterDescription = Resource.getString("FILTER_DESCRIPTION");
		m_HtmlFilter = new ExtensionFileFilter(m_DefaultExtension, FilterDescription);				// instantiate file filter
		File startingDir = (File)PreferenceStore.getInstance().get(RecGuruJFrame.class.getName() + "Save_DIR");	// get starting directory
		m_PMChooser = new PMJFileChooser(this, new PMJSaveWindowListener(this), startingDir, 28);	// instantiate preferences chooser
		m_Chooser = m_PMChooser.getPMJFileChooser();															// get the regular PMJChooser interface
		m_PMChooser.setTitle(Resource.getString("SAVE_DIALOG_TITLE"));													// set dialog title
     	m_Chooser.addChoosableFileFilter(m_HtmlFilter);																	// set chooser file filters
		m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);																// set selection mode
		m_Chooser.setFileFilter(m_HtmlFilter);																					// set default file filer
		m_PMChooser.setVisible(true);																						// display interface

    }


	static class PMJSaveWindowListener extends WindowAdapter
	{
		private final RecGuruJFrame frame;

		PMJSaveWindowListener(RecGuruJFrame dialog)
		{
			frame = dialog;
		}

		public void windowClosed(WindowEvent evt)
		{

			PMJFileChooser chooser = (PMJFileChooser)(evt.getWindow());
			FileOutputStream desStream;
			String detailStr = null;
			String recTextStr = null;
			if (chooser.getResponse() == 14)
			{
  				PreferenceStore prefStore = PreferenceStore.getInstance();
				prefStore.put(RecGuruJFrame.class.getName() + "Save_DIR",frame.m_PMChooser.getDirectory());
				frame.m_SelectedFile = frame.m_Chooser.getSelectedFile();

				// cancel button wasn't pressed

				if (frame.m_SelectedFile != null)
				{
					// process the following if a file is selected
					try
					{
						if(frame.m_Chooser.getFileFilter() == frame.m_HtmlFilter)
						{
							frame.m_DefaultExtension = Resource.getString("HTML_EXTENSION");
						}
						else
						{
							frame.m_DefaultExtension = "";
						}

						File selectedFile = new File(SamUtilities.addExtensionIfNeeded(frame.m_Chooser.getSelectedFile().getAbsolutePath(),frame.m_DefaultExtension));
						desStream = new FileOutputStream(selectedFile);
						detailStr = frame.m_DetailedInfo.getHTMLDocument().getEditorPane().getText();
						recTextStr = frame.m_RecoveryTextJEditorPane.getText();
						StringBuffer stBuff = new StringBuffer(recTextStr);
						// returns -1 if not found
						int h1Index = stBuff.indexOf(H1_TAG);

						if (h1Index == NO_TAG_FOUND ) // no h1 tag so insert at top
						{
							Trace.println(14,"PMJSaveWindowListener:no header 1 tag found in html, put details at top of html page");
							h1Index = stBuff.indexOf(BODY_TAG)+BODY_TAG.length();
							stBuff.insert(h1Index,detailStr);
						}
						else // h1 exists at top of page
						{
							stBuff.insert(stBuff.indexOf(END_H1_TAG)+END_H1_TAG.length(), detailStr);
						}
						desStream.write(stBuff.toString().getBytes("UTF-8"));
						desStream.close();
					} // end of try
					catch (IOException io)
					{
						MessageBox mb = new MessageBox(
													frame.m_BusyWindowParent,
													Resource.getString("ERROR_WINDOW_TITLE"),
													Resource.getGlobalString("ERROR_WRITING_FILE"),
													2,
													4,
													10);

						mb.setVisible(true);
					} // end of try/catch
				} // end if
			} // end of if approved
  		} // end of windowClosed
	} //end of inner class PMJSaveWindowListener

	/**
	* Update the title based on the other states of the array.
	* @param info The storage array info to get the title from.
	*/
	private void updateWindowTitle(StorageArrayInfo info)
	{
		Object args[] = new Object[1];

		args[0] = info.getUserAssignedLabel();

		if (((String)args[0]).length() < 1)
			args[0] = Resource.getString("UNKNOWN_ARRAY_NAME");

		setTitle(MessageFormat.format(Resource.getString("WINDOW_TITLE"),args));
	} // end of updateWindowTitle

	/**
	* Returns the storage array name
	* @return String The storage array name
	*/
	public String getStorageArrayName()
	{
		return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
	}
}
