/*
 * Shows the lock key identifiers the storage array reports as needed, lists the locked drives that
 * belong to the selected identifier, and collects a security key file path and a pass phrase for
 * unlocking them. The constructor caches the facade and a snapshot of the drive array, then builds
 * the layout. loadSecurityLockKeyID fills the identifier list together with the index-aligned
 * m_LockKeyIdRefList, and selecting an identifier runs loadUnlockDrivesCandidates, which formats
 * matching drives and orders them through sortLockedDrives. Caret listeners feed isDataValid into
 * setDataValid, updateModel copies the inputs into the shared model map, and refresh reads model
 * flags to decide whether to reload the identifiers or only clear the pass phrase.
 */
package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.LockKeyIDRef;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * UnlockDrivesContentPanel class creates panel layout in the UnlockDrives Wizard to display the
 * security key identifiers and locked drives, and to gather the security key file and pass phrase
 * from the user.
 */

public class UnlockDrivesContentPanel extends ModelContentPanel implements ActionListener
{
    // Static Constants
    private static final int MINCHARS_PASSPHRASEFIELD = 8;
    /**
     * These are handed to setPreferredSize at the end of buildContentPanel, giving a 510 by 400
     * preferred size rather than a hard minimum.
     */
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 510;
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 400;
    /**
     * Multiplied by ROW_HEIGHT inside the scroll panes' getMinimumSize overrides: 5 * 18 = 90
     * pixels for the drive list and 3 * 18 = 54 pixels for the identifier list.
     */
    private static final int MINIMUM_DRIVE_LIST_COUNT = 5;
    private static final int MINIMUM_SECURITY_ID_LIST_COUNT = 3;
    /**
     * Passed to setHelpString so the wizard can open the matching help topic.
     */
    private static final String HELP_TOPIC = "GUID-2A31C6A8-18BF-4839-B0F4-C605E013DA3F";

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                         Class related variables
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private UnlockDrivesFileSelectionDialogPanel m_UnlockDrivesFileSelectionDialog;
    /**
     * Source of both the array's lock-key-needed list and the bundle's key IDs, which
     * loadSecurityLockKeyID re-reads on every call.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Read once in the constructor; refresh reloads the identifier list but keeps using this same
     * drive array.
     */
    private DriveInfo[] m_drives;

    // Start defining GUI Components
    private JList m_SecurityKeyIdList;
    private JList m_lockedDriveList;
    private JButton m_SelectFileButton;
    private JPanel m_InformationPanel;
    private JLabel m_PassPhraseLabel;
    private JLabel m_SecurityKeyFileLabel;
    private JTextField m_SecurityKeyFileTextField;
    private JPasswordField m_PassPhrasePasswordField;


    // Row height used to size the list scroll panes
    private final int ROW_HEIGHT = 18;

    /**
     * Kept index-aligned with the entries of m_SecurityKeyIdList: element i holds the LockKeyIDRef
     * behind identifier row i, which is how a selected row is mapped back to a ref token.
     */
    Vector<LockKeyIDRef> m_LockKeyIdRefList = new Vector<LockKeyIDRef>();

    /*********************************************************
     *
     * UnlockDrivesContentPanel constructor creates the panel layout for the UnlockDrives Wizard
     *
     *********************************************************/

    public UnlockDrivesContentPanel(StorageArrayFacade facade, Map dataModel, boolean isEmbedded)
    {
        // The map passed here is what getModel returns later in updateModel and refresh.
        super(dataModel, isEmbedded);    // Initiate the super class -- mandatory
        m_Facade = facade;
        // Must be assigned before buildContentPanel, because the initial selection made while
        // building fires loadUnlockDrivesCandidates, which iterates m_drives.
        m_drives = m_Facade.getStorageArrayInfo().getDriveInfos();
        if (Trace.isTracing(104))
            Trace.println(104, "Inside the UnlockDrivesContentPanel constructor");
        buildContentPanel();    // Build the panel
    }

    /*********************************************************
     *
     * buildContentPanel function creates the panel layout for the UnlockDrives Wizard
     *
     *********************************************************/
    private void buildContentPanel()
    {
        if (Trace.isTracing(104))
            Trace.println(104, "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");

        ////////////// UI component related variable /////////////
        m_InformationPanel = new JPanel();
        JPanel unlockDrivesPanel = new JPanel();
        JPanel securityKeyIdentifierPanel = new JPanel();
        m_SelectFileButton = new JButton();

        //////////////////////////////////////////////////////////
        setLayout(new GridBagLayout());

        // Introductory label
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(getBackground(), Resource.getString("UNLOCK_DRIVES_DIALOG_INTRO_TEXT"));

        // Row 0 of the outer grid holds the intro text; later components use RELATIVE rows and
        // stack below it in column 0.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.insets = new Insets(0, 12, 0, 12);
        add(introTextArea, gbc);

        ///////////////////////////////////////////////////////////////////////
        // Prepare Security Identifier list panel
        ///////////////////////////////////////////////////////////////////////
        securityKeyIdentifierPanel.setLayout(new GridBagLayout());
        securityKeyIdentifierPanel.setOpaque(false);

        // Security Key Identifier label
        JLabel lockedDrivesLabel = new JLabel(Resource.getString("SECURITY_KEY_ID_LABEL"));
        lockedDrivesLabel.setDisplayedMnemonic(Resource.getChar("SECURITY_KEY_ID_LABEL_MNEMONIC"));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // RELATIVE gridy places each component added to this sub-panel directly beneath the
        // previous one.
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 6, 0, 12);
        securityKeyIdentifierPanel.add(lockedDrivesLabel, gbc);

        // Create the security key identifier and locked drive lists and populate the identifiers.
        m_SecurityKeyIdList = new JList();
        // The drive list must exist before the identifier selection below, since the selection
        // listener calls setListData on it.
        m_lockedDriveList = new JList();

        // Loading happens before the listener is attached, so filling the identifiers does not yet
        // trigger a drive lookup.
        loadSecurityLockKeyID();

        m_SecurityKeyIdList.addListSelectionListener(
                new ListSelectionListener()
                {
                    public void valueChanged( ListSelectionEvent evt )
                    {
                        loadUnlockDrivesCandidates();
                    }
                }
        );
        // Selecting the first row fires the listener and fills the drive list; if no identifiers
        // were loaded, JList ignores an index beyond its size and the drive list stays empty.
        m_SecurityKeyIdList.setSelectedIndex(0);

        // populate the security key identifier scroll panel
        JScrollPane securityKeyIdScrollPane = new JScrollPane(m_SecurityKeyIdList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED)
        {
            Dimension size;

            // Returns width 0 and a height of three rows, so GridBagLayout may shrink the pane to
            // that height; a new Dimension is built on every call.
            public Dimension getMinimumSize()
            {
                size = new Dimension();
                size.height = (ROW_HEIGHT * (MINIMUM_SECURITY_ID_LIST_COUNT));

                return size;
            }
        };
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 6, 0, 12);
        securityKeyIdentifierPanel.add(securityKeyIdScrollPane, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 6, 0, 12);
        // The whole identifier sub-panel becomes the next row of the outer grid.
        add(securityKeyIdentifierPanel, gbc);

        ///////////////////////////////////////////////////////////////////////
        // Prepare Locked Drives panel
        ///////////////////////////////////////////////////////////////////////
        unlockDrivesPanel.setLayout(new GridBagLayout());
        unlockDrivesPanel.setOpaque(false);

        // Locked Drives label
        lockedDrivesLabel = new JLabel(Resource.getString("LOCKED_DRIVES_LABEL"));
        lockedDrivesLabel.setDisplayedMnemonic(Resource.getChar("LOCKED_DRIVES_LABEL_MNEMONIC"));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 6, 0, 12);
        unlockDrivesPanel.add(lockedDrivesLabel, gbc);


        // populate the locked drives scroll panel
        JScrollPane lockedDrivesScrollPane = new JScrollPane(m_lockedDriveList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED)
        {
            Dimension size;

            public Dimension getMinimumSize()
            {
                size = new Dimension();
                // Five rows of ROW_HEIGHT, 90 pixels, is the smallest height the drive list pane
                // reports.
                size.height = (ROW_HEIGHT * (MINIMUM_DRIVE_LIST_COUNT));

                return size;
            }
        };
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 6, 0, 12);
        unlockDrivesPanel.add(lockedDrivesScrollPane, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 6, 0, 12);
        add(unlockDrivesPanel, gbc);

        ///////////////////////////////////////////////////////////////////////
        // Prepare the security key file and pass phrase panel
        ///////////////////////////////////////////////////////////////////////
        m_InformationPanel.setLayout(new GridBagLayout());

        m_SecurityKeyFileLabel = new JLabel(Resource.getString("SECURITY_KEY_FILE_LABEL"));
        m_SecurityKeyFileLabel.setDisplayedMnemonic(Resource.getChar("SECURITY_KEY_FILE_LABEL_MNEMONIC"));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 12, 0, 12);
        m_InformationPanel.add(m_SecurityKeyFileLabel, gbc);

        // The label row takes row 0 of the information panel, so this field lands in row 1, which
        // the select-file button shares.
        m_SecurityKeyFileTextField = new JTextField();
        m_SecurityKeyFileLabel.setLabelFor(m_SecurityKeyFileTextField);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(0, 12, 0, 12);
        m_InformationPanel.add(m_SecurityKeyFileTextField, gbc);

        m_SecurityKeyFileTextField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent event)
            {
                // Revalidates on every caret move in the file field, so typing, pasting or a path
                // set from the file dialog immediately enables or disables finishing.
                setDataValid(isDataValid());
            }
        });

        m_SelectFileButton.setText(Resource.getString("UNLOCK_DRIVES_DIALOG_SELECT_FILE_BUTTON"));
        m_SelectFileButton.setMnemonic(Resource.getChar("UNLOCK_DRIVES_DIALOG_SELECT_FILE_BUTTON_MNEMONIC"));
        m_SelectFileButton.addActionListener(this);

        // gridy 1 with RELATIVE gridx puts the button to the right of the file field in the same
        // row, and REMAINDER ends that row.
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 6, 0);
        m_InformationPanel.add(m_SelectFileButton, gbc);

        m_PassPhraseLabel = new JLabel(Resource.getString("PASSPHRASE_LABEL"));
        m_PassPhraseLabel.setDisplayedMnemonic(Resource.getChar("PASSPHRASE_LABEL_MNEMONIC"));

        // With RELATIVE gridy the pass phrase label and field stack below the file row.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 12, 0, 12);
        m_InformationPanel.add(m_PassPhraseLabel, gbc);

        m_PassPhrasePasswordField = new JPasswordField();
        m_PassPhraseLabel.setLabelFor(m_PassPhrasePasswordField);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_InformationPanel.add(m_PassPhrasePasswordField, gbc);

        m_PassPhrasePasswordField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent event)
            {
                // Same check as for the file field, so either input changing re-evaluates both
                // conditions.
                setDataValid(isDataValid());
            }
        });

        // weighty 1.0 makes the information panel absorb any extra vertical space, leaving the
        // list panels at their natural heights.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(6, 0, 0, 6);
        add(m_InformationPanel, gbc);


        setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));
        setHelpString(HELP_TOPIC);
        // The file path field gets initial focus.
        setFocusedComponent(m_SecurityKeyFileTextField);

    }

    /*
     * Method loadUnlockDrivesCandidates
     * Load the locked drives that are associated with the
     * Security Identifier selected in security identifier list panel
     *
     */

    private void loadUnlockDrivesCandidates() {

    	// Holds formatted display strings, one per matching locked drive, or the single no-drives
    	// message.
    	Vector<String> dataList = new Vector<String>();
    	// Format arguments: index 0 is the tray ID, index 1 the drawer location or an empty
    	// string, index 2 the drive's position name.
    	Object[] args = new Object[3];
        // Starts as the no-affected-drives text, which stays unchanged and is added alone when no
        // drive matches.
        String outputText = Resource.getString("NO_AFFECTED_DRIVES");
        final int LOCK_KEY_ID_REF_SIZE = 2000;
        // A fresh 2000-byte buffer serves as the ref to compare against when the selected row has
        // no counterpart in m_LockKeyIdRefList; Arrays.equals needs equal length and equal content
        // to match.
        byte[] selectedLockKeyIDRef = new byte[LOCK_KEY_ID_REF_SIZE];
        Object LockKeyId = null;
        boolean hasLockedDrives = false;

        Trace.println(104, Level.INFO, "Entered the loadUnlockDrivesCandidates");


        //Find the selectedLockKeyIDRef that corresponds to the LockKeyID the user selected
        LockKeyId = m_SecurityKeyIdList.getSelectedValue();
        // With no identifier selected, dataList stays empty and the drive list is set to an empty
        // array.
        if (null != LockKeyId) {
            // Guards the index into the parallel ref list; a row past its end keeps the fallback
            // buffer.
            if (m_SecurityKeyIdList.getSelectedIndex() < m_LockKeyIdRefList.size() ) {
               selectedLockKeyIDRef = m_LockKeyIdRefList.elementAt(m_SecurityKeyIdList.getSelectedIndex()).getRefToken();
            }
            Trace.println(104, Level.INFO, "loadUnlockDrivesCandidates: Getting the selectedLockKeyIDRef from the saved " +
            		"m_LockKeyIdRefList from the LockKeyNeededList");

            //compare the selectedLockKeyIDRef with LockKeyIDRef from the DriveInfo array. if they match and the drive is locked: add it to the dataList
            for (int i=0; i<m_drives.length; i++) {
                  Trace.println(104, Level.INFO, "loadUnlockDrivesCandidates: Locked Drive: Drive " + i);
                  // A drive is listed only when its lock key ref token equals the selected one and
                  // its FDE locked flag is set; unlocked drives sharing the key are skipped.
                  if ( Arrays.equals(m_drives[i].getLockKeyID().getRefToken(), selectedLockKeyIDRef) && m_drives[i].getFdeLocked()) {
                   hasLockedDrives = true;
                   Trace.println(104, Level.INFO, "loadUnlockDrivesCandidates: Drive has the same LockKeyIdRef as the selected row");
                   args[0] = Integer.toString(m_drives[i].getLocationInfo().getTrayInfo().getTrayId());
                   args[2] = m_drives[i].getPositionName(); //Gets the slot value
                   // Drives for which ProfileUtil.isDriveInWembleyTray is true use the tray,
                   // drawer and slot text; others use tray and slot only, with the drawer argument
                   // blank.
                   if (ProfileUtil.isDriveInWembleyTray(m_drives[i])) {
                		  Trace.println(104, Level.INFO, "loadUnlockDrivesCandidates: The Drive is Wembley");
                          args[1] = Integer.toString(m_drives[i].getDrawerLocation()); // Get the drawer value
                          outputText = MessageFormat.format(Resource.getString("LOCKED_DRIVES_LIST_TRAY_DRAWER_SLOT"), args);
                   } else {
                		  args[1] = "";
                          outputText = MessageFormat.format(Resource.getString("LOCKED_DRIVES_LIST_TRAY_SLOT"), args);
                   }
                   dataList.addElement(outputText);
                }
            }

            // hasLockedDrives is false only if the loop added nothing, so the still-unchanged
            // no-drives message becomes the sole entry; Arrays.sort never compares a one-element
            // array, so this text need not follow the tray and slot layout.
            if (!hasLockedDrives) {
            	   Trace.println(104, Level.INFO, "loadUnlockDrivesCandidates: NO Locked Drives present.");
            	   dataList.addElement(outputText);
            }
        }
        // The list always receives the sorted array, replacing whatever the previous identifier
        // showed.
        m_lockedDriveList.setListData(sortLockedDrives (dataList) );

        Trace.println(104, Level.INFO, "Leaving loadUnlockDrivesCandidates");

    }

    /*********************************************************
     *
     * sortLockedDrives method sorts the Locked Drive List in descending order by
     * tray, then by Drawer/Slot number for Longhorn trays.
     * For non Longhorn tray, only sort by slot number
     *
     *********************************************************/
    private String[] sortLockedDrives (Vector<String> dataList)
    {
    	final String SPACE = " ";
    	// The comparator works on this copy, and the sorted copy is what the list displays.
    	String[] dataArray = dataList.toArray(new String[dataList.size()]);

        Trace.println(104, Level.INFO, "Entered sortLockedDrives");

    	Comparator<String> descComparator = new Comparator<String>()
    	{
    			public int compare(String string1, String string2)
    			{
    			   int drawer1 = -1;
    			   int drawer2 = -1;
    			   int slot1 = -1;
    			   int slot2 = -1;

    			   // Removing commas and angle brackets leaves words and bare numbers separated by
    			   // single spaces, so each split token is either a label word or a plain integer.
    			   string1 = string1.replace(",", "");
    			   string2 = string2.replace(",", "");
    			   string1 = string1.replace("<", "");
    			   string2 = string2.replace("<", "");
    			   string1 = string1.replace(">", "");
    			   string2 = string2.replace(">", "");

    			   // Layout expected after splitting: token 1 is the tray, token 3 is the drawer
    			   // for drawer-format text or the slot otherwise, and token 5 is the slot; for
    			   // text shaped like "Tray 2, Drawer 3, Slot 7" the tokens are Tray, 2, Drawer,
    			   // 3, Slot, 7. A non-numeric token at these positions makes parseInt throw
    			   // NumberFormatException.
    			   String []stringArray1 = string1.split(SPACE);
    			   String []stringArray2 = string2.split(SPACE);

    			   //Longhorn (Wembley) drives carry a drawer value in their text
    			   int tray1 = Integer.parseInt(stringArray1[1]);
    			   int tray2 = Integer.parseInt(stringArray2[1]);

    			   // Drawer format is detected by the presence of the DRAWER resource word;
    			   // otherwise the drawer stays -1.
    			   if (string1.contains(Resource.getString("DRAWER"))) {
    			       drawer1 = Integer.parseInt(stringArray1[3]);
    			       slot1 = Integer.parseInt(stringArray1[5]);
    			   } else {
    				   slot1 = Integer.parseInt(stringArray1[3]);
    			   }
    			   if (string2.contains(Resource.getString("DRAWER"))) {
       			       drawer2 = Integer.parseInt(stringArray2[3]);
       			       slot2 = Integer.parseInt(stringArray2[5]);
       			   } else {
       				   slot2 = Integer.parseInt(stringArray2[3]);
       			   }

    			   // Reversed subtraction gives descending order: tray 1 against tray 3 returns 3
    			   // - 1 = 2, so tray 3 sorts first.
    			   if (tray1 != tray2) {
    				   return tray2 - tray1;
    			   } else {
    				   // Drawers are compared only when both entries have one; if either lacks a
    				   // drawer, only the slots decide, for example slot 4 before slot 2.
    				   if (drawer1 != -1 && drawer2 != -1 ) {
    					   //Longhorn
    					   if (drawer1 != drawer2) {
    						   //Descending Order
    					       return drawer2 - drawer1;
    					   } else {
    						   if (slot1 != slot2) {
    							   return slot2 - slot1; //Descending Order
    						   } else {
    							   return 0;
    						   }
    					   }
    				   } else {
    					   //non-Longhorn
    					   if (slot1 != slot2) {
    					       return slot2 - slot1; //Descending Order
    					   } else {
    						   return 0;
    					   }
    				   }
    			   }
    			}
    	};

    	// Arrays.sort on objects is stable, so entries with identical tray, drawer and slot keep
    	// the order of m_drives.
    	Arrays.sort(dataArray, descComparator);

        Trace.println(104, Level.INFO, "Leaving sortLockedDrives");

    	return dataArray;
    }

    /*********************************************************
     *
     * actionPerformed method captures SelectFile action for Input file selection
     *
     *********************************************************/
    public void actionPerformed(ActionEvent e)
    {
      // Figure out who sent the event and do the appropriate thing
      Object button = e.getSource();
      // Only the select-file button registers this panel as its action listener.
      if (button == m_SelectFileButton)
      {
          if (Trace.isTracing(104))
              Trace.println(104, "Inside actionPerformed method ---Entered after the SelectFile button has been clicked for selecting a file");
          // A new file selection dialog is built on every click, replacing the one from any
          // earlier click.
          m_UnlockDrivesFileSelectionDialog = new UnlockDrivesFileSelectionDialogPanel(false);
          m_UnlockDrivesFileSelectionDialog.addDialogPanelListener
            (new DialogPanelListener()
                {
              public void panelClosed(DialogPanelEvent windowEvent)
              {
                  // The path field changes only when a file was chosen and the dialog reports it
                  // valid; cancelling or picking an invalid file leaves the current text as it is.
                  if (null != m_UnlockDrivesFileSelectionDialog.getSelectedFile())
                  {
                      if(m_UnlockDrivesFileSelectionDialog.isSelectedFileValid())
                      {
                          if (Trace.isTracing(104))
                              Trace.println(104, "Selected valid slk file from the SelectFile dialog is added to the filename text field");
                          m_SecurityKeyFileTextField.setText(m_UnlockDrivesFileSelectionDialog.getSelectedFile().getAbsolutePath());
                      }
                  }
              }
                }
            );
          if (Trace.isTracing(104))
              Trace.println(104, "SelectFile dialog is displayedfor selecting a valid security lock key file");
            // The dialog's owner is the window that contains this panel.
            m_UnlockDrivesFileSelectionDialog.showDialog(SwingUtilities.getWindowAncestor(this), true);
      }
    }
    /*********************************************************
     *
     * updateModel method updates/adds new key/value paires to the Model with the user input.
     *
     *********************************************************/
    public boolean updateModel(boolean requiresValidate)
    {
        if (Trace.isTracing(104))
            Trace.println(104, "Inside updateModel method ---Updating the datamodel with the user entered values");
        // Stored under these exact key strings, so whatever reads the model must use the same
        // names; the pass phrase is copied from the field's char array into a String.
        getModel().put("PassPhraseField value", new String(String.valueOf(m_PassPhrasePasswordField.getPassword())));
        getModel().put("FileNameField value", new String(m_SecurityKeyFileTextField.getText()));
        // No validation happens here; the caller's flag is returned unchanged.
        return(requiresValidate);
    }

    /*********************************************************
     *
     * refresh method clears the input fields, and reloads the security key list
     * when the operation is complete or the entered file is invalid.
     *
     *********************************************************/
    public void refresh()
    {
        // Both flags must be present in the model as Boolean values, or unboxing throws; either
        // flag being true reloads identifiers and clears both inputs.
        if(((Boolean)getModel().get("Is Unlock Drives Operation Complete")).booleanValue() || ((Boolean)getModel().get("Is Entered File InValid")).booleanValue())
        {
            // Re-call loadSecurityLockKeyID() method in order to refresh the security lock key list panel
        	loadSecurityLockKeyID();

        	//Clear out the fields and set focus
            m_PassPhrasePasswordField.setText("");
            m_SecurityKeyFileTextField.setText("");
            m_SecurityKeyFileTextField.requestFocus();
         }
        else
        {
            // Otherwise only the pass phrase is cleared, and the chosen key file stays so the user
            // can retry with another phrase.
            m_PassPhrasePasswordField.setText("");
            m_PassPhrasePasswordField.requestFocus();
        }
    }

    /*********************************************************
     *
     * isDataValid method enable/disable finish button based on the pass phrase and the input file chosen
     *
     *********************************************************/
    public boolean isDataValid()
    {
        boolean isDataValid = false;
        // All three must hold: at least 8 pass phrase characters, a path naming an existing
        // regular file, and a path ending with the key file extension; a 7-character phrase fails
        // whatever the file is.
        if((m_PassPhrasePasswordField.getPassword().length >= MINCHARS_PASSPHRASEFIELD) && (new File(m_SecurityKeyFileTextField.getText()).isFile()) && (m_SecurityKeyFileTextField.getText().endsWith(Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION"))))
            isDataValid = true;
        return(isDataValid);
    }

    /*
     * Loads the security key identifiers of the lock keys needed by the storage array,
     * keeping the matching LockKeyIDRef list in the same order.
     *
     */
    public void loadSecurityLockKeyID() {

    	String keyID = null;
    	Vector<String> vectorlist = new Vector<String>();
    	boolean isMatching = false;

        Trace.println(104, Level.INFO, "Entered the loadSecurityLockKeyID");

        // Clearing first keeps the ref list the same length as the rows built below, which
        // loadUnlockDrivesCandidates relies on for its index lookup.
        m_LockKeyIdRefList.clear();

        // For each lock key the array needs, the bundle's key IDs are searched for one whose ref
        // token matches, and the first match wins because of the break.
        for (int i = 0; i < m_Facade.getStorageArrayInfo().getLockKeyNeededList().length; i++) {

        	isMatching = false;

        	for (int j = 0; j < m_Facade.getBundle().getLockKeyIDs().length; j++) {
              if ( Arrays.equals(m_Facade.getBundle().getLockKeyIDs()[j].getLockKeyIDRef().getRefToken(), m_Facade.getStorageArrayInfo().getLockKeyNeededList()[i].getRefToken() )) {
                	isMatching = true;
                    // A matching key's ID bytes are trimmed into the text shown in the list.
                    keyID = SamUtilities.trimByteArray(m_Facade.getBundle().getLockKeyIDs()[j].getLockKeyID());
                    Trace.println(104, Level.INFO, "loadSecurityLockKeyID:Found the keyID, adding it to the Security Key Identifier table");
                    vectorlist.addElement(keyID);
                    break;
                }
        	}
        	// When no bundle key matches, a placeholder row built from the ref token rendered as
        	// text is shown instead, so the row count still equals the needed count.
        	if (!isMatching) {
        		//Not able to get the matching LockKeyIdRef in the bundle, so add "Unknown Key Id"
        		keyID = MessageFormat.format(Resource.getString("UNKNOWN_KEY_ID_REF"),
                                       SamUtilities.byteToString(m_Facade.getStorageArrayInfo().getLockKeyNeededList()[i].getRefToken(), false));

        		Trace.println(104, Level.WARNING, "loadSecurityLockKeyID:We didnt get the matching LockKeyIdRef in the bundle, adding Unknown Key Id to the Security Key Identifier table");
        		vectorlist.addElement(keyID);
        	}

        	// Every needed ref is appended, matched or not, keeping row i of the identifier list
        	// tied to element i of this list.
        	m_LockKeyIdRefList.addElement( m_Facade.getStorageArrayInfo().getLockKeyNeededList()[i] );
        }

        // Replacing the list data clears any current selection, which notifies the selection
        // listener.
        m_SecurityKeyIdList.setListData(vectorlist);

        Trace.println(104, Level.INFO, "Leaving the loadSecurityLockKeyID");
    }

}
