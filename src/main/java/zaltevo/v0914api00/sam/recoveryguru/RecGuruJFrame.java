package zaltevo.v0914api00.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.PreferenceStoreProvider;
import zaltevo.v0914api00.sam.RecoveryUtil;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayEvent;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayListener;
import zaltevo.v0914api00.sam.jal.SupportCRUInfo;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;
import zaltevo.v0914api00.shared.BusyWindow;
import zaltevo.v0914api00.shared.ExtensionFileFilter;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.PMJFileChooser;
import zaltevo.v0914api00.shared.SamSourceProvider;
import zaltevo.v0914api00.symbol.ComponentRef;
import zaltevo.v0914api00.symbol.FailureTypeEntry;
import zaltevo.v0914api00.symbol.Fan;
import zaltevo.v0914api00.symbol.PowerSupply;
import zaltevo.v0914api00.symbol.RecoveryFailureType;
import zaltevo.v0914api00.symbol.ThermalSensor;
import zaltevo.v0914api00.symbol.Tray;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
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
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RecGuruJFrame extends JFrame implements ListSelectionListener,StorageArrayListener,SamSourceProvider
{
    private static final String ACTION_SAVE_AS = "Save As";
    private static final String ACTION_RECHECK = "Recheck";
    private static final String ACTION_CLOSE   = "Close";
    private static final String ACTION_HELP    = "Help";


    // Temporarily store the failure list
    // without duplicate support CRU failures
    Vector                   m_FilteredFailureList = new Vector();

    // The JList showing the summary of failures.
    JList                    m_SummaryJList;

    // Initial font size.
    String m_FontName;
    int    m_FontSize;

    private BusyWindow               m_BusyWindow = null;
    private JScrollPane              m_SummaryJScrollPane;
    private JScrollPane              m_RecoveryTextJScrollPane    = new JScrollPane();
    private JScrollPane              m_DetailedInfoJScrollPane    = new JScrollPane();
    private RecoveryGuruEditorPane   m_RecoveryTextJEditorPane;
    private MyJTextPane              m_DetailedInfoJTextPane;
    private JPanel                   m_ButtonJPanel;
    private JButton                  m_SaveAsJButton;
    private JButton                  m_RecheckJButton;
    private JButton                  m_CloseJButton;
    private JButton                  m_HelpJButton;
    private ButtonListener           m_ButtonListener  = new ButtonListener();
    private MyKeyListener            m_MyKeyListener   = new MyKeyListener(this);
    private MyFocusListener          m_MyFocusListener = new MyFocusListener(this);
    private StyledDetailedInfo       m_DetailedInfo   = new StyledDetailedInfo();

    private JFrame                   m_BusyWindowParent;
    private boolean                  m_RecGuruJFrameBuilt = false;
    private HelpBroker               m_HelpBroker = null;
    private PreferenceStoreProvider  m_PreferenceStoreProvider;
    private PMJFileChooser                   m_PMChooser;
	private javax.swing.JFileChooser         m_Chooser;
    private File                     m_SelectedFile     = null;
    private String                   m_DefaultExtension;
    private ExtensionFileFilter      m_HtmlFilter;

	StorageArrayFacade m_StorageArrayFacade;


    private static final int LOCATION_RIGHT_SUPPORT_CRU = 1;
    private static final int LOCATION_LEFT_SUPPORT_CRU  = 2;

	/**
        * Constructor for RecGuruJFrame.
        *
        * @param busyWindowParent Frame used to start the BusyWindow.
    	*/
	public RecGuruJFrame(JFrame busyWindowParent, StorageArrayFacade storageArrayFacade,HelpBroker helpBroker)
	{
	    m_BusyWindowParent = busyWindowParent;
	    m_PreferenceStoreProvider = (PreferenceStoreProvider)busyWindowParent;

		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
		setSize(700, 550);

		m_StorageArrayFacade.addStorageArrayListener(this);

		//  Add a windowListener
	    addWindowListener(new RecGuruJFrameClosure(this));
	}

    /*
     * Override the setVisible.  The RecGuruJFrame needs to do some additional
     * processing before calling the super.setVisible().
     */
    public void setVisible(boolean isVisible)
    {
        // if setVisible passed a true value, someone has created the RecGuruJFrame
        // class and hasn't built the summary list.  We want to build the summary list
        // instead of showing the dialog.
        if (isVisible)
        {
            buildSummaryList();
        }
        else
        {
            super.setVisible(isVisible);
        }
    }

    /*
     * buildSummaryList shows the busy window and starts the background task
     * that builds the summary list; BuildSummaryListComplete handles the result.
     */
    public void buildSummaryList()
    {
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_BusyWindowParent);
            m_BusyWindow.setVisible(true);
            new RecGuruJFrameClosure2(this, new BuildSummaryListComplete()).start();
        }
        else
        {
            Trace.println(14, "buildSummaryList: Exiting because a refresh is already in progress");
        }
    }


	public void destroyRecGuruJFrame()
	{
	    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }




    /**
     * Handles the selection and event when the application user selects a
     * failure from the list() model.  The selection directive from the
     * list model is used to build the corresponding image and associated
     * text that explains the sepcific failure relating to the selected
     * failure type.
     */
    public void valueChanged(ListSelectionEvent evt)
    {
        JList          list              = null;
        FailureTypeEntry  ent            = null;
        RecoveryFailureType type;
        String htmlFileName;
        URL url;

        String errText;
        Cursor storedCursor;

        storedCursor = getCursor();

        if (!evt.getValueIsAdjusting ()) //is to make sure that this is not a transient selection state
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            list = (JList)evt.getSource ();

            if (list.getSelectedIndex() != -1)
            {
                int index = list.getSelectedIndex();
                list.setSelectedIndex(index);
            }

            ent = (FailureTypeEntry)(list.getSelectedValue());
            if (ent != null)
            {
                type             = ent.getRecFailureType();

                // Build the detailed information text section that describes
                // the failure that corresponds to the help text that is displayed
                // on the screen.  This information is collected from the model
                // information contained in the FailureTypeEntry object when selected.
                m_DetailedInfo.buildInfo(ent,m_StorageArrayFacade);

                // Assign the curent document object returned by the buildInfo command.
                m_DetailedInfoJTextPane.setDocument(m_DetailedInfo.getStyleDocument());
                m_DetailedInfoJTextPane.setCaretPosition(0);

                // Using the failure type as a base, generate the file
                // name that contains the associated help text and image
                // that corresponds to the resolution procedure.
                errText       = RecoveryUtil.failureTypeToString(type.getValue());
                htmlFileName = RecGuruResource.getString(errText + "_HTML");

                // Load the HTML/help document object with the file name
                // assigned to the image.  This will load the image on
                // the screen.
                url = getClass().getResource(htmlFileName);

                try
                {
                    m_RecoveryTextJEditorPane.setPage(url,ent);
                }
                catch(IOException ex)
                {
                    if (Trace.isTracing(79))
                        Trace.printf(79,"Unable to find the recovery procedure HTML file %s\n",htmlFileName);
                }
            }
         setCursor(storedCursor);
        }
    }



    public void notify(StorageArrayEvent event)
    {
        switch(event.getEventType())
        {
            case 0 :
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        updateWindowTitle(m_StorageArrayFacade.getStorageArrayInfo());
                    }
                });
                break;
        }
    }

    /**
     * updateRecGuruJFrame is the final routine for the background task
     * that builds the summary list.  It either reports that there are no
     * failures or shows the failures in the dialog.
     */
    private void updateRecGuruJFrame()
	{
        String     storageArrayName;
        Object[]   textArgs  = new Object[1];
        MessageBox recsNeeded = null;

        storageArrayName = null;

        if (m_FilteredFailureList.isEmpty())
        {
            // Need to display the message box.
            textArgs[0]  = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
            if (((String)textArgs[0]).length() < 1)
            {
                // No label assigned, so use unknown.
                textArgs[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
            }


            if (!m_RecGuruJFrameBuilt)
            {
                recsNeeded  = new MessageBox(m_BusyWindowParent,
                                             RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                             RecGuruResource.getString("NO_FAILURES_DETECTED"),
                                             SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"),
                                             4,
                                             10 );
                recsNeeded.setVisible(true);
            }
            else
            {
                recsNeeded  = new MessageBox(this,
                                             RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                             RecGuruResource.getString("ALL_PROBLEMS_RESOLVED"),
                                             SamResource.getGlobalIcon("ICON_STORAGE_ARRAY"),
                                             4,
                                             10 );
                recsNeeded.addWindowListener(new RecGuruJFrameClosure4(this));
                recsNeeded.setVisible(true);
            }
        }
        else
        {
            // Need to build the dialog the first time it is executed
            // otherwise just change the data in the JList
            if (m_RecGuruJFrameBuilt)
            {
                 m_SummaryJList.setListData(m_FilteredFailureList);
            }
            else
            {
                buildDialog();

                // The overridden setVisible builds the summary list instead
                // of showing the dialog, so show it through the superclass.
                super.setVisible(true);
            }

            m_SummaryJList.setSelectedIndex(0);
            m_DetailedInfoJTextPane.requestFocus();
            getRootPane().setDefaultButton(m_SaveAsJButton);
            repaint();
        }
    }



    /**
     * buildDialog creates the RecoveryGuru dialog using the FilteredFailureList
     * generated by the background task.
     */
    private void buildDialog()
    {
        JLabel    summaryLabel;
        JLabel    detailsLabel;
        JLabel    recoveryLabel;
        JSplitPane topSplitPane;
        JSplitPane bottomSplitPane;

        JPanel    panel1;
        JPanel    panel2;
        JPanel    panel3;
        Icon      frameIcon;
        String    storageArrayName;
        Object[]  textArgs  = new Object[1];

        // Intialize the layout
        getContentPane().setLayout(new BorderLayout());

        // Assign the icon associated with the storage array to the application
        frameIcon = SamResource.getGlobalIcon("ICON_RECOVERY_GURU_OPTIMAL");

        if (frameIcon != null)
        {
            setIconImage(((ImageIcon)frameIcon).getImage());
        }

        storageArrayName = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
        textArgs[0]  = storageArrayName;

        if (((String)textArgs[0]).length() < 1)
        {
            // No label assigned, so use unknown.
            textArgs[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");
        }

        setTitle(MessageFormat.format(RecGuruResource.getString("WINDOW_TITLE"),textArgs));

        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(), "recovery_guru", null);
        }
        // Setup the button panel and add
        // it to the bottom of the frame.
        m_ButtonJPanel = new JPanel();
        m_ButtonJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 15));
        getContentPane().add("South",m_ButtonJPanel);
            m_SaveAsJButton = new JButton();
            m_SaveAsJButton.setText(SamResource.getGlobalString("SAVE_AS"));
            m_SaveAsJButton.setMnemonic(SamResource.getGlobalChar("SAVE_AS_MNEMONIC"));
            m_SaveAsJButton.setActionCommand(ACTION_SAVE_AS);
            m_ButtonJPanel.add(m_SaveAsJButton);

            m_RecheckJButton = new JButton();
            m_RecheckJButton.setText(RecGuruResource.getString("RECHECK"));
            m_RecheckJButton.setMnemonic(RecGuruResource.getChar("RECHECK_MNEMONIC"));
            m_RecheckJButton.setActionCommand(ACTION_RECHECK);
            m_ButtonJPanel.add(m_RecheckJButton);

            m_CloseJButton = new JButton();
            m_CloseJButton.setText(SamResource.getGlobalString("CLOSE"));
            m_CloseJButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
            m_CloseJButton.setActionCommand(ACTION_CLOSE);
            m_ButtonJPanel.add(m_CloseJButton);

            m_HelpJButton = new JButton();
            m_HelpJButton.setText(SamResource.getGlobalString("HELP"));
            m_HelpJButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
            m_HelpJButton.setActionCommand(ACTION_HELP);
            m_ButtonJPanel.add(m_HelpJButton);

	    if (m_HelpBroker != null)
            {
                m_HelpBroker.enableHelpOnButton(m_HelpJButton, "recovery_guru", null);
            }
	    CSH.setHelpIDString(m_HelpJButton, "recovery_guru");

        // The summary JList is constructed using the m_FilteredFailureList model.  A
        // cell renderer is assigned to make sure all the recoveries have the same fontsize
        // and style.  A selection listener is also assigned that drives the display of
        // the details and associated recovery procedure.
        m_SummaryJList = new JList(m_FilteredFailureList);

        m_SummaryJList.setCellRenderer(new SummaryListCellRenderer());
        m_SummaryJList.addListSelectionListener(this);
        m_SummaryJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_SummaryJScrollPane = new JScrollPane(m_SummaryJList);
        m_FontName = m_SummaryJList.getFont().getName();
        m_FontSize = m_SummaryJList.getFont().getSize();

        // Create the Label and Panel that shows the List of recoveries in a
        // scrollable panel.  The padding is very specific to the Design of
        // the application.
        summaryLabel = new JLabel(RecGuruResource.getString("SUMMARY"));
        summaryLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
        summaryLabel.setDisplayedMnemonic(RecGuruResource.getChar("SUMMARY_MNEMONIC"));
        summaryLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
        summaryLabel.setLabelFor(m_SummaryJList);

        // Setup the Recovery Panel and add the border to the scroll
        // pane object.  The border is constructed from a line border which
        // is inside a titled border.
        m_SummaryJScrollPane.setBorder(BorderFactory.createTitledBorder(
                                        BorderFactory.createLineBorder(Color.gray), null,
                                        TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                                        new Font(m_FontName, Font.BOLD, m_FontSize)));

        panel1 = new JPanel(new BorderLayout());
        panel1.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
        panel1.add(summaryLabel, BorderLayout.NORTH);
        panel1.add(m_SummaryJScrollPane);

        m_DetailedInfoJTextPane = new MyJTextPane(this);
        m_DetailedInfoJTextPane.setEditable(false);
        m_DetailedInfoJScrollPane = new JScrollPane(m_DetailedInfoJTextPane);
        m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(
                                            BorderFactory.createLineBorder(Color.gray), null,
                                            TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                                            new Font(m_FontName, Font.BOLD, m_FontSize)));

        detailsLabel  = new JLabel(RecGuruResource.getString("DETAILS"));
        detailsLabel.setDisplayedMnemonic(RecGuruResource.getChar("DETAILS_MNEMONIC"));
        detailsLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
        detailsLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));

        panel2 = new JPanel(new BorderLayout());
        panel2.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
        panel2.add(detailsLabel, BorderLayout.NORTH);
        panel2.add(m_DetailedInfoJScrollPane);
        detailsLabel.setLabelFor(m_DetailedInfoJTextPane);

        // Create a text panel capable of displaying HTML text
        m_RecoveryTextJEditorPane = new RecoveryGuruEditorPane(m_StorageArrayFacade,this);
        m_RecoveryTextJEditorPane.setEditable(false);
        // Add a listener to the pane to process the URL associated
        // with the HTML text.
        m_RecoveryTextJEditorPane.addHyperlinkListener(new MyHyperlinkListener());

        // Add the text pane to a scrollable panel.
        m_RecoveryTextJScrollPane = new JScrollPane(m_RecoveryTextJEditorPane);
        m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(
                                            BorderFactory.createLineBorder(Color.gray), null,
                                            TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                                            new Font(m_FontName, Font.BOLD, m_FontSize)));

        recoveryLabel = new JLabel(RecGuruResource.getString("RECOVERY_PROCEDURE"));
        recoveryLabel.setDisplayedMnemonic(RecGuruResource.getChar("RECOVERY_PROCEDURE_MNEMONIC"));

        recoveryLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
        recoveryLabel.setFont(new Font(m_FontName, Font.BOLD, m_FontSize));
        recoveryLabel.setLabelFor(m_RecoveryTextJEditorPane);

        panel3 = new JPanel(new BorderLayout());
        panel3.setBorder(BorderFactory.createEmptyBorder(0, 12, 12, 12));
        panel3.add(recoveryLabel, BorderLayout.NORTH);
        panel3.add(m_RecoveryTextJScrollPane);

        topSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panel1, panel2);
        topSplitPane.setDividerLocation(295);
        topSplitPane.setResizeWeight(.5);

        bottomSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, topSplitPane, panel3);
        bottomSplitPane.setBorder(BorderFactory.createLineBorder(Color.gray));
        bottomSplitPane.setDividerLocation(165);
        bottomSplitPane.setResizeWeight(.5);

        getContentPane().add("Center",bottomSplitPane);


            m_CloseJButton.addFocusListener(m_MyFocusListener);
            m_RecheckJButton.addFocusListener(m_MyFocusListener);
            m_HelpJButton.addFocusListener(m_MyFocusListener);

            m_SaveAsJButton.addActionListener(m_ButtonListener);
            m_CloseJButton.addActionListener(m_ButtonListener);
            m_RecheckJButton.addActionListener(m_ButtonListener);
            m_HelpJButton.addActionListener(m_ButtonListener);

            m_RecoveryTextJEditorPane.addKeyListener(m_MyKeyListener);
            m_DetailedInfoJTextPane.addKeyListener(m_MyKeyListener);
            m_RecoveryTextJEditorPane.addFocusListener(m_MyFocusListener);
            m_DetailedInfoJTextPane.addFocusListener(m_MyFocusListener);

            // Need to set the focus traversals
            m_SummaryJList.setNextFocusableComponent(m_DetailedInfoJTextPane);
            m_DetailedInfoJTextPane.setNextFocusableComponent(m_RecoveryTextJEditorPane);
            m_RecoveryTextJEditorPane.setNextFocusableComponent(m_SaveAsJButton);
            m_HelpJButton.setNextFocusableComponent(m_SummaryJList);

        // Add an action event to the dialog so that when the escape key is pressed
        // the dialog will close itself.
	    KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        getRootPane().registerKeyboardAction(new EscapeListener(),escapeStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);


        m_RecGuruJFrameBuilt = true;
        m_BusyWindowParent   = this;
    }


    /**
     * This routine actually builds the list of failures, grouping the
     * failures of the support CRUs by their left or right location.
     */
    final void buildFilteredList(FailureTypeEntry[] errs)
    {
        Vector removedCRULeft = new Vector();
        Vector removedCRURight = new Vector();
        Vector failedCRULeft = new Vector();
        Vector failedCRURight = new Vector();
        int    i,errorType;

        // The AC errors will always be grouped as one.
        boolean ac1Added                  = false;
        boolean ac2Added                  = false;
        boolean failedCRULeftAdded        = false;
        boolean failedCRURightAdded       = false;
        boolean removedCRULeftAdded       = false;
        boolean removedCRURightAdded      = false;
        FailureTypeEntry unfailedCRUError = null;

        m_FilteredFailureList.removeAllElements();

        // Reset the list of setting support CRUs
        m_DetailedInfo.resetSupportCRUErrorGrouped();

        // Check for the memory parity error on any optimal controllers
        checkMemoryParityError();

        // Search through the list of failures
        // and build the filtered list.
        for (i = 0; i < errs.length; i++)
        {
            errorType = errs[i].getRecFailureType().getValue();

            // Filter out and only add the AC errors once.
            if (errorType == 1)
            {
                // Check to see if this type has been added
                if (ac1Added)
                    continue;
                else
                    ac1Added  = true;
            }
            else if (errorType == 2)
            {
                // Check to see if this type has been added
                if (ac2Added)
                    continue;
                else
                    ac2Added = true;
            }
            else if (errorType == 86
                    && !isXBBControllerTrayTempSensor(errs[i]))
            {
                    // keep the temp sensor removed errors in the detailed information.
                    m_DetailedInfo.setRemovedTempSensorForESM(errs[i]);
                    continue;
            }
            else if (// removed error for all fans and psu
                     errorType == 88
                        // the temp sensor removed for xbb controller temp sensor
                     || (errorType == 86
                        && isXBBControllerTrayTempSensor(errs[i]))
                   )
            {

                SupportCRUInfo supportCRUInfo = getSupportCRUInfoForError(errs[i]);
                if (supportCRUInfo == null)
                {
                    if (Trace.isTracing(14) || Trace.isTracing(79))
                        Trace.println(14, "Received a removed failure without associated Support CRU");
                    continue;
                }

                if (supportCRUInfo.getPhysicalLocation().getSlot() == 2)
                {
                    removedCRULeft.add(errs[i]);
                    if (removedCRULeftAdded)
                    {
                        continue;
                    }
                    else
                    {
                        removedCRULeftAdded = true;
                    }
                }
                else
                {
                    removedCRURight.add(errs[i]);
                    if (removedCRURightAdded)
                    {
                        continue;
                    }
                    else
                    {
                        removedCRURightAdded = true;
                    }
                }
            }
            else if (  // failed error for all fans and psu
                         errorType == 90
                    )
            {

                SupportCRUInfo supportCRUInfo = getSupportCRUInfoForError(errs[i]);
                if (supportCRUInfo == null)
                {
                    if (Trace.isTracing(14) || Trace.isTracing(79))
                        Trace.println(14, "Received a failed failure without associated Support CRU");
                    continue;
                }

                if (supportCRUInfo.getPhysicalLocation().getSlot() == 2)
                {
                    failedCRULeft.add(errs[i]);
                    if (failedCRULeftAdded)
                    {
                        continue;
                    }
                    else
                    {
                        failedCRULeftAdded = true;
                    }
                }
                else
                {
                    failedCRURight.add(errs[i]);
                    if (failedCRURightAdded)
                    {
                        continue;
                    }
                    else
                    {
                        failedCRURightAdded = true;
                    }
                }
            }

            // Add this error to the list of failures.
            m_FilteredFailureList.addElement(errs[i]);
        }

        // Hand the grouped support CRU errors, left or right,
        // over to the detailed information.

        if (removedCRULeftAdded)
        {
            m_DetailedInfo.setRemovedLeftSupportCRUErrors(removedCRULeft);
        }

        if (failedCRULeftAdded)
        {
            m_DetailedInfo.setFailedLeftSupportCRUErrors(failedCRULeft);
        }

        if (removedCRURightAdded)
        {
            m_DetailedInfo.setRemovedRightSupportCRUErrors(removedCRURight);
        }

        if (failedCRURightAdded)
        {
            m_DetailedInfo.setFailedRightSupportCRUErrors(failedCRURight);
        }
    }

    /**
     * Determines if this is a temp sensor removed error for the temp sensors in and on the XBB controllers tray.
     *
     * @param error  - failure type entry
     *
     * @return boolean indicating whether the error was for the xbb controller tray temp sensor
     */
    private boolean isXBBControllerTrayTempSensor(FailureTypeEntry error)
    {
        StorageArrayInfo store = m_StorageArrayFacade.getStorageArrayInfo();
        ThermalSensor thermalSensor = store.getThermalSensorInfoFor(error.getTempSensorRemoved());
        if(thermalSensor != null)
        {
            Tray tray = store.getTrayInfoFor( thermalSensor.getPhysicalLocation().getTrayRef());
            if(tray != null && tray.getType().getValue() == 9 /* 9=controller */){
                return true;
            }
        }
        return false;

    }


    /**
     * Retrieves the CRU Information from the Store information
     * record for a particular error message.  The information
     * returned is typically used to gain the left or right location
     * of the support CRU that is in error.
     *
     * @param error  - failure type entry
     *
     * @return SupportCRUInfo object containing environmental information for a given unit.
     */
    private SupportCRUInfo getSupportCRUInfoForError(FailureTypeEntry error)
    {
        SupportCRUInfo si = null;
        int slot = 0;
        ComponentRef ref = null;

        StorageArrayInfo store = m_StorageArrayFacade.getStorageArrayInfo();
        SupportCRUInfo supportCRUInfo[] = store.getSupportCRUInfos();


        switch(error.getRecFailureType().getValue())
        {
            case 86:
                ref = error.getTempSensorRemoved();
                break;
            case 88:
                ref = error.getSupportCruRemoved();
                break;
            case 90:
                ref = error.getSupportCruFail();
                break;
            default:
                return null;
        }

        si = store.getSupportCRUInfoFor(ref);
        if (si == null)
        {
            Fan fan = store.getFanInfoFor(ref);
            if(fan != null)
                slot = fan.getPhysicalLocation().getSlot();
            PowerSupply ps = store.getPowerSupplyInfoFor(ref);
            if(ps != null)
                slot = ps.getPhysicalLocation().getSlot();
            ThermalSensor thermalSensor = store.getThermalSensorInfoFor(ref);
            if(thermalSensor != null)
                slot = thermalSensor.getPhysicalLocation().getSlot();

            for (int i = 0; i < supportCRUInfo.length; i++)
            {

                 if (supportCRUInfo[i].getPhysicalLocation().getSlot() == slot )
                 {
                    si = supportCRUInfo[i];
                    break;
                 }
            }
        }
        return si;
    }


    /**
     * We will loop through the optimal controllers and check for memory
     * parity errors, which are put at the front of the failure list.
     */
    private void checkMemoryParityError()
    {
        int                i;
        FailureTypeEntry      entry = new FailureTypeEntry();
        ControllerInfo errCtl[] = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

        for (i = 0; i < errCtl.length; i++)
        {
            // Only check if the controller is in optimal state
            if (errCtl[i].getStatus().getValue() == 1)
            {
                try
                {
                    m_StorageArrayFacade.pingController(errCtl[i]);
                }
                catch(ManagementOperationFailedException jale)
                {
                    if (jale.getJALReturnCode().getValue() ==  31)
                    {
                        entry.setRecFailureType(new RecoveryFailureType(11));
                        entry.setMemParityError(errCtl[i].getControllerRef());
                        m_FilteredFailureList.insertElementAt(entry,0);
                    }
                    else
                    {
                        if (Trace.isTracing(79))
                            Trace.printf(79,"pingController exception %x detected on controller %s\n",
                                         new Integer(jale.getJALReturnCode().getValue()),
                                         errCtl[i].getSerialNumber());
                    }
                }
            }
        }
    }


    /**
     * Opens the save dialog when the SaveAs button in the control panel is
     * pressed.  The PMJSaveWindowListener writes the detailed information and
     * the recovery procedure to the chosen file.
     */
   private void saveFile()
   {
        m_DefaultExtension =   RecGuruResource.getString("HTML_EXTENSION");
        String filterDescription = RecGuruResource.getString("FILTER_DESCRIPTION");

        //build the custom file filters
        m_HtmlFilter  =  new ExtensionFileFilter(m_DefaultExtension, filterDescription);

        File lastDir = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v0914api00.sam.recoveryguru.RecGuruJFrameSave_DIR");

        m_PMChooser = new PMJFileChooser(this,new PMJSaveWindowListener(this), lastDir,
                                           28);
        m_Chooser   = m_PMChooser.getPMJFileChooser();
        m_PMChooser.setTitle(RecGuruResource.getString("SAVE_DIALOG_TITLE"));
        m_Chooser.addChoosableFileFilter(m_HtmlFilter);

        // Only files can be selected.
        m_Chooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);

        // Select the HTML filter by default.
        m_Chooser.setFileFilter(m_HtmlFilter);

        m_PMChooser.setVisible(true);
  }


    /**
     * Updates the window title to include the user assigned label of the
     * specified <b>storageArrayInfo</b>.
     *
     * @param storageArrayInfo StorageArrayInfo object containing storage array
     * attributes.
     */
    private void updateWindowTitle(StorageArrayInfo storageArrayInfo)
    {
        String          storageArrayName;
        Object[]        textArgs  = new Object[1];

        storageArrayName = storageArrayInfo.getUserAssignedLabel();
        textArgs[0]  = storageArrayName;

        if (((String)textArgs[0]).length() < 1)
        {
            // No label assigned, so use unknown.
            textArgs[0] = RecGuruResource.getString("UNKNOWN_ARRAY_NAME");

        }

        setTitle(MessageFormat.format(RecGuruResource.getString("WINDOW_TITLE"),textArgs));
    }

    public String getStorageArrayName()
    {
	return m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    }

    static class MyJTextPane extends JTextPane
    {
        private final RecGuruJFrame frame;

        MyJTextPane(RecGuruJFrame f)
        {
            super();
            frame = f;
        }

        public boolean isManagingFocus()
        {
            return false;
        }
    }

     static class MyKeyListener extends KeyAdapter
     {
        private final RecGuruJFrame frame;

        MyKeyListener(RecGuruJFrame f)
        {
            frame = f;
        }
        public void keyPressed(KeyEvent event)
        {
            if (event.getKeyCode() == KeyEvent.VK_ENTER)
            {
                frame.getRootPane().getDefaultButton().doClick();
            }
        }
     }

     static class MyFocusListener extends FocusAdapter
     {
        private final RecGuruJFrame frame;

        MyFocusListener(RecGuruJFrame f)
        {
            frame = f;
        }
         public void focusGained(FocusEvent event)
         {
           if (event.getComponent().equals(frame.m_DetailedInfoJTextPane))
            {
                frame.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(
                                        BorderFactory.createLineBorder(UIManager.getColor("textText"), 2), null,
                                        TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                                        new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));
            }
            else if (event.getComponent().equals(frame.m_RecoveryTextJEditorPane))
            {
                frame.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(
                                            BorderFactory.createLineBorder(UIManager.getColor("textText"), 2), null,
                                            TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                                            new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));
            }
         }

         public void focusLost(FocusEvent event)
         {
            if (event.getComponent().equals(frame.m_DetailedInfoJTextPane))
            {
                frame.m_DetailedInfoJScrollPane.setBorder(BorderFactory.createTitledBorder(
                                        BorderFactory.createLineBorder(Color.gray), null,
                                        TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                                        new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));
            }
            else if (event.getComponent().equals(frame.m_RecoveryTextJEditorPane))
            {
                frame.m_RecoveryTextJScrollPane.setBorder(BorderFactory.createTitledBorder(
                                            BorderFactory.createLineBorder(Color.gray), null,
                                            TitledBorder.LEFT, TitledBorder.ABOVE_TOP,
                                            new Font(frame.m_FontName, Font.BOLD, frame.m_FontSize)));
            }
            else if (event.getComponent().equals(frame.m_RecheckJButton) ||
                     event.getComponent().equals(frame.m_CloseJButton)   ||
                     event.getComponent().equals(frame.m_HelpJButton))
            {
                frame.getRootPane().setDefaultButton(frame.m_SaveAsJButton);
            }
         }
     }

/**
 *
 * MyHyperlinkListener is created to process the URL attached to an hypertext
 * or image when a corresponding action occurs.  We will look for the ACTIVATED
 * function to be set and process a given URL.
 */

	class MyHyperlinkListener implements HyperlinkListener
	{
	public void hyperlinkUpdate(HyperlinkEvent event)
		{
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
		    JEditorPane jEdit = (JEditorPane)event.getSource();
		    if (event instanceof javax.swing.text.html.HTMLFrameHyperlinkEvent)
		    {
			javax.swing.text.html.HTMLFrameHyperlinkEvent evt = (javax.swing.text.html.HTMLFrameHyperlinkEvent)event;
			((javax.swing.text.html.HTMLDocument)jEdit.getDocument()).processHTMLFrameHyperlinkEvent(evt);
		    }
		    else
		    {
			try
			{
			    Trace.println(14, "hyperlinkUpdate: setPage");
			    jEdit.setPage(event.getURL());
			}
			catch(IOException ex)
			{
			if (Trace.isTracing(79))
				Trace.printf(79,"hyperlinkUpdate: Unable to load recovery procedure HTML file %s\n",
					event.getURL());
			}
		    }
		}
	   }
	}


    class EscapeListener implements ActionListener
    {
        public void actionPerformed(ActionEvent actionEvent)
        {
            RecGuruJFrame.this.dispatchEvent(new WindowEvent(RecGuruJFrame.this, WindowEvent.WINDOW_CLOSING));
        }
   }

       // Listen for button clicks and take action.
   class ButtonListener implements ActionListener
   {
        public void actionPerformed(ActionEvent event)
        {
            if (event.getActionCommand().equals(ACTION_CLOSE))
            {
                destroyRecGuruJFrame();
            }
            else    if (event.getActionCommand().equals(ACTION_RECHECK))
            {
                buildSummaryList();
            }
            else    if (event.getActionCommand().equals(ACTION_SAVE_AS))
            {
                saveFile();
            }
            else    if (event.getActionCommand().equals(ACTION_HELP))
            {
                Trace.println(14,"Help button selected");
            }
        }
   }

    // Completion handler for the background task that builds
    // the summary list.
    private class BuildSummaryListComplete implements BackgroundTaskComplete
    {
        public void handleException(final Exception exception)
        {
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }

            if (exception instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException jal = (ManagementOperationFailedException)exception;
                ExceptionHandler.showDialog(m_BusyWindowParent,jal,
                                            m_StorageArrayFacade);

                 Trace.printf(14,"handleException: Background task error %s\n",
                              SamResource.getErrorString(jal.getJALReturnCode()));
            }
            else // Not a JAL exception
            {
                ExceptionHandler.showDialog(m_BusyWindowParent, exception,
                                            RecGuruResource.getString("BUILDING_SUMMARY_LIST_ERROR_MESSAGE"),
                                            RecGuruResource.getString("BUILDING_SUMMARY_LIST_OP_MESG"),
                                            m_StorageArrayFacade);
            }
        }

        public void done()
        {
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
                m_BusyWindow = null;
            }

            updateRecGuruJFrame();
        }
    }

	    ////////////////////////////////////////////////////////////////////////////
	    /**
	     * Do post processing on PMJFileChooser.  When successful writes
	     * the display and the detailed information to the file indicated
	     * by the PMJFileChooser.
	     */
	    static class PMJSaveWindowListener extends WindowAdapter
	    {
            private final RecGuruJFrame frame;

            PMJSaveWindowListener(RecGuruJFrame f)
            {
                frame = f;
            }
	        //////////////////////////////////////////////////////////////////////////////
	        public void windowClosed(WindowEvent e)
	        {
                javax.swing.JComponent accessory;
                java.awt.GridBagConstraints     gbc;

                accessory = null;
                gbc       = null;

	            if (((PMJFileChooser)(e.getWindow())).getResponse() == 14)
	            {
                    if (frame.m_PreferenceStoreProvider.getPreferenceStore() != null)
                    {
                        frame.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v0914api00.sam.recoveryguru.RecGuruJFrameSave_DIR",frame.m_PMChooser.getDirectory());
                    }

		            frame.m_SelectedFile = frame.m_Chooser.getSelectedFile();
                    if (frame.m_SelectedFile != null)
                    {
                        try
                        {
                            // Determine the filter that was selected
                            if ((javax.swing.filechooser.FileFilter)frame.m_Chooser.getFileFilter() == (javax.swing.filechooser.FileFilter)frame.m_HtmlFilter)
                                 frame.m_DefaultExtension = RecGuruResource.getString("HTML_EXTENSION");
                            else
                                frame.m_DefaultExtension = "";

		                    File out = new File(SamUtilities.addExtensionIfNeeded(frame.m_Chooser.getSelectedFile().getAbsolutePath(),frame.m_DefaultExtension));
		                    FileOutputStream fileOut  = new FileOutputStream(out);

		                    fileOut.write((frame.m_DetailedInfo.buildHTMLDetailedInfo() +
				                       frame.m_RecoveryTextJEditorPane.getText()).getBytes());
		                    fileOut.close();
                        }
                        catch(IOException ex)
                        {
                            (new MessageBox(frame.m_BusyWindowParent,
                                            RecGuruResource.getString("ERROR_WINDOW_TITLE"),
                                            SamResource.getGlobalString("ERROR_WRITING_FILE"),
                                            2,
                                            4,
                                            10)).setVisible(true);
                        }
                    }
	            }
	        }// windowClosed
    	}

}
