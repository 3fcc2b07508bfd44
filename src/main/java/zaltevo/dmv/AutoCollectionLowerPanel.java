package zaltevo.dmv;

import zaltevo.shared.CollectSupportDataUtils;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.QuickHelpLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * A panel that comprises the lower portion of the Auto Collection Window.
 * It displays the current path and allows for choosing an alternate path.
 *
 */
public class AutoCollectionLowerPanel extends JPanel implements ActionListener {

    private JTextField      m_AlternateFolder       = new JTextField();
    private String          m_DefaultFolderName     = new String();
    private JTextField      m_DefaultFolder         = new JTextField();
    private JLabel          m_FilenamePattern       = new JLabel();
    private JRadioButton    m_DefaultRadioButton    = new JRadioButton();
    private JRadioButton    m_AlternateRadioButton  = new JRadioButton();
    private JButton         m_BrowseButton          = new JButton();

    private PMJFileChooser  m_Chooser;
    private String          m_PathBeforeCommit;
    private Window          m_Parent;

    private AutoCollectionListener  m_AutoCollectionListener;

    private QuickHelpLabel  m_QuickHelp;

    private static final int FOLDER_DEFAULT_SIZE    = 369;
    private static final int FOLDER_MIN_SIZE        = 175;
    private static final int FOLDER_MAX_SIZE        = 800;

    private static final int FOLDER_INDENTATION     = 20;

    /**
     * Set up the panel and all components on it.
     *
     * @param   parent  Window that should be parent for any other
     *                  dialog windows that are necessary.
     */
    public AutoCollectionLowerPanel(Window parent) {

        super();

        m_Parent = parent;

        // Set up the Support Folder Pane
        setUpSupportDataLocations();
    }

    /**
     *  Register the listener notified of validity changes.
     */
    public void setAutoCollectionListener(AutoCollectionListener listener) {

        m_AutoCollectionListener = listener;
    }

    /**
     *  Implementation of abstract ActionListener method.
     *
     *  @param  e   Event, to determined what to take action on.
     */
    public void actionPerformed(ActionEvent e) {

        Object src = e.getSource();

        if (src == m_BrowseButton) {
            setupFileChooser();
        }

        if (src == m_DefaultRadioButton) {
            m_AlternateFolder.setEnabled(false);
            m_BrowseButton.setEnabled(false);
            m_DefaultFolder.setEnabled(true);
            fireValidityChanged(true);
        }

        if (src == m_AlternateRadioButton) {
            m_AlternateFolder.setEnabled(true);
            m_BrowseButton.setEnabled(true);
            m_DefaultFolder.setEnabled(false);

            if (isAltLocationDefaultSelected()) {
                fireValidityChanged(false);
            } else {
                fireValidityChanged(true);
            }
        }

    }

    /**
     * Return the path of the folder that the user has chosen.
     * If the user has chosen the default folder, return the
     * definite value; otherwise return whatever is in the
     * Alternate path text area.
     *
     * @return  A string representing the path to the collect
     *          data folder that the user has selected.
     */
    public String getCurrentPath() {

        if (m_DefaultRadioButton.isSelected()) {
            return m_DefaultFolderName;
        } else {
            return m_AlternateFolder.getText();
        }
    }

    /**
     * Return whether or not the folder that the user has chosen is
     * valid (i.e. exists, is a directory and can be written to).
     *
     * @return  A boolean representing if the folder that the user
     *          has entered is valid or not.
     */
    public boolean isAlternateLocationValid() {

        File file;

        file = new File(getCurrentPath());

        // If the path doesn't exist...
        if (!file.exists()) {
            return false;
        }

        // Or if the path is not a directory or can't be written to...
        if (!file.isDirectory() || !file.canWrite()) {
            return false;
        }

        // Otherwise, the path is valid.
        return true;
    }

    /**
     * Return the message formatted with a sample filename that is
     * used for collect data operations.
     *
     * @return  A string representing the formatted filename.
     */
    protected String getFilenamePattern() {

        return Resource.getString("AUTO_COLLECTION_DEFAULT_FILENAME");
    }

    /**
     * Return the default path that the user can choose to store
     * collect data files.
     *
     * @return  A string representing the default path.
     */
    protected String getDefaultPath() {

        return CollectSupportDataUtils.getAutoSupportDataCollectionDefaultPath();
    }

    /**
     * Set the border for this panel.
     *
     * Allow subclasses to override.
     */
    protected void setBorder() {

        // parent field that changes based on our needs
        Border parent;

        // set default border to an Etched (indented) one
        parent = new TitledBorder(BorderFactory.createEtchedBorder());

        // Set the border
        setBorder( new TitledBorder( BorderFactory.createTitledBorder(
            parent,
            Resource.getString("AUTO_COLLECTION_FOLDER_LOCATION"),
            TitledBorder.LEFT,
            TitledBorder.DEFAULT_POSITION,
            (Font)UIManager.get("Label.font"),
            Color.BLACK ) ) );
}

    /**
     * Return the path currently in the preference store.
     *
     * @return  A string representing the path currently in the preference store.
     */
    protected String getPreferenceStorePath() {

        return CollectSupportDataUtils.getAutoSupportDataCollectionFilePath();
    }

    private void fireValidityChanged(boolean isValid) {

        if (m_AutoCollectionListener != null) {
            m_AutoCollectionListener.validityChanged(isValid);
        }
    }

    /**
     * Set up to handle one of the support data folders.  Sets up
     * labels, radio buttons, text areas, and action listeners.
     */
    private void setUpSupportDataLocations() {

        Font    font                            = (Font)UIManager.get("Label.font");
        String  alternateDefaultText            = new String();
        JLabel  filenamePatternLabel            = new JLabel();
        ButtonGroup supportFolderButtonGroup    = new ButtonGroup();

        alternateDefaultText = Resource.getString("AUTO_COLLECTION_ALTERNATE_DEFAULT");

        m_DefaultRadioButton.setText( Resource.getString("AUTO_COLLECTION_DEFAULT_LOCATION") );
        m_DefaultRadioButton.setMnemonic( Resource.getChar("AUTO_COLLECTION_DEFAULT_LOCATION_MNEMONIC") );
        m_DefaultRadioButton.setSelected(true);
        m_DefaultRadioButton.addActionListener(this);

        m_AlternateRadioButton.setText( Resource.getString("AUTO_COLLECTION_ALTERNATE_LOCATION") );
        m_AlternateRadioButton.setMnemonic( Resource.getChar("AUTO_COLLECTION_ALTERNATE_LOCATION_MNEMONIC") );
        m_AlternateRadioButton.addActionListener(this);

        supportFolderButtonGroup.add(m_DefaultRadioButton);
        supportFolderButtonGroup.add(m_AlternateRadioButton);

        m_DefaultFolder.setFont(font);
        m_DefaultFolder.setEditable(false);
        m_DefaultFolder.setFocusable(true);
        m_DefaultFolder.setOpaque(false);
        m_DefaultFolder.setBorder(BorderFactory.createEmptyBorder());
        m_DefaultFolderName = getDefaultPath();
        m_DefaultFolder.setText(m_DefaultFolderName);

        m_FilenamePattern.setFocusable(true);
        m_FilenamePattern.setText( getFilenamePattern() );

        filenamePatternLabel.setText( Resource.getString("AUTO_COLLECTION_FILENAME_LABEL") );
        filenamePatternLabel.setLabelFor(m_FilenamePattern);

        m_QuickHelp = new QuickHelpLabel( Resource.getString("AUTO_COLLECTION_QUICK_HELP") );

        m_AlternateFolder.setEditable(true);
        m_AlternateFolder.setFocusable(true);
        m_AlternateFolder.setOpaque(true);
        m_AlternateFolder.setBorder(BorderFactory.createEtchedBorder());
        m_AlternateFolder.selectAll();
        m_AlternateFolder.setHorizontalAlignment(JTextField.LEFT);

        // Add a focus listener in order to clear the Alternate Folder
        // placeholder text when the user clicks on it, and restore it
        // when the field is left empty.
        m_AlternateFolder.addFocusListener(new FocusListener() {

            /**
             *  Implementation of abstract FocusListener method.
             */
            public void focusGained(FocusEvent e) {

                if ( m_AlternateFolder.getText().compareTo( Resource.getString("AUTO_COLLECTION_ALTERNATE_DEFAULT") ) == 0 ) {
                    m_AlternateFolder.setText( "" );
                    fireValidityChanged(false);
                    repaint();
                }
            }

            /**
             *  Implementation of abstract FocusListener method.
             */
            public void focusLost(FocusEvent e) {

                if ( m_AlternateFolder.getText().compareTo( Resource.getString("") ) == 0 ) {
                    m_AlternateFolder.setText( Resource.getString("AUTO_COLLECTION_ALTERNATE_DEFAULT") );
                    fireValidityChanged(false);
                    repaint();
                }
            }
        });

        // Add a key listener in order to update the validity whenever
        // the Alternate Folder text becomes empty or non-empty.
        m_AlternateFolder.addKeyListener(new KeyAdapter() {
            /**
             *  Implementation of abstract KeyAdapter method.
             */
            public void keyReleased(KeyEvent e) {

                if ( m_AlternateFolder.getText().compareTo( "" ) == 0 ) {
                    fireValidityChanged(false);
                    repaint();
                } else {
                    fireValidityChanged(true);
                    repaint();
                }
            }
        });

        if ( getPreferenceStorePath().contentEquals("") ) {
            // If the preference store path is still default value...
            m_AlternateFolder.setText(alternateDefaultText);

            m_DefaultRadioButton.setSelected(true);
            m_BrowseButton.setEnabled(false);
            m_AlternateFolder.setEnabled(false);
            m_DefaultFolder.setEnabled(true);
        } else if ( getPreferenceStorePath().contentEquals(getDefaultPath()) ) {
            m_AlternateFolder.setText( getDefaultPath() );

            m_DefaultRadioButton.setSelected(true);
            m_BrowseButton.setEnabled(false);
            m_AlternateFolder.setEnabled(false);
            m_DefaultFolder.setEnabled(true);
        } else {
            m_AlternateFolder.setText( getPreferenceStorePath() );

            m_AlternateRadioButton.setSelected(true);
            m_BrowseButton.setEnabled(true);
            m_AlternateFolder.setEnabled(true);
            m_DefaultFolder.setEnabled(false);
        }

        m_AlternateFolder.setFont(font);
        m_AlternateFolder.selectAll();

        m_BrowseButton.setText ( Resource.getString("AUTO_COLLECTION_BROWSE_BUTTON") );
        m_BrowseButton.setMnemonic ( Resource.getChar("AUTO_COLLECTION_BROWSE_BUTTON_MNEMONIC") );
        m_BrowseButton.addActionListener(this);

        GroupLayout layout = new GroupLayout(this);

        this.setLayout(layout);

        setBorder();

        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                            layout.createParallelGroup()
                            .addComponent(m_DefaultRadioButton)
                            .addGroup(
                                    layout.createSequentialGroup()
                                        .addGap(FOLDER_INDENTATION)
                                        .addComponent(m_DefaultFolder, FOLDER_MIN_SIZE, FOLDER_DEFAULT_SIZE, FOLDER_MAX_SIZE)
                            )
                            .addComponent(m_AlternateRadioButton)
                            .addGroup(
                                     layout.createSequentialGroup()
                                         .addGap(FOLDER_INDENTATION)
                                         .addComponent(m_AlternateFolder, FOLDER_MIN_SIZE, FOLDER_DEFAULT_SIZE, FOLDER_MAX_SIZE)
                                         .addGap(6)
                                         .addComponent(m_BrowseButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                         .addGap(6)
                            )
                            .addComponent(filenamePatternLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(
                                    layout.createSequentialGroup()
                                        .addComponent(m_FilenamePattern)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(m_QuickHelp)
                                        .addGap(3)       // This is to compensate for the green help icon
                            )
                    )
                    .addContainerGap()
        );

        layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(m_DefaultRadioButton)
                    .addComponent(m_DefaultFolder)
                    .addGap(6)
                    .addComponent(m_AlternateRadioButton)
                    .addGroup(
                            layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(m_AlternateFolder)
                                .addComponent(m_BrowseButton)
                    )
                    .addContainerGap(12,Short.MAX_VALUE)
                    .addComponent(filenamePatternLabel)
                    .addGap(3)
                    .addGroup(
                            layout.createParallelGroup()
                                .addComponent(m_FilenamePattern)
                                .addComponent(m_QuickHelp, GroupLayout.Alignment.CENTER) // This aligned vertically at the center with FilenamePattern
                    )
                    .addContainerGap()
        );

    }

    /**
     * Set up and launch the JFileChooser.  In order to replace the "File name"
     * and "Enter file name" texts, we manipulate the UIManager for
     * the FileNameLabelText values.
     */
    private void setupFileChooser() {

        // Replace "File Name" parameter for Chooser dialog
        String originalLabelText = (String)UIManager.get("FileChooser.fileNameLabelText");
        String originalEnterLabelText = (String)UIManager.get("FileChooser.enterFileNameLabelText");

        UIManager.put( "FileChooser.fileNameLabelText", Resource.getString("AUTO_COLLECTION_PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT") );
        UIManager.put( "FileChooser.enterFileNameLabelText", Resource.getString("AUTO_COLLECTION_PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT") );

        m_Chooser = new PMJFileChooser(m_Parent, new PMJWindowListener(), m_PathBeforeCommit, 29);

        // Reset to defaults
        UIManager.put( "FileChooser.fileNameLabelText", originalLabelText );
        UIManager.put( "FileChooser.enterFileNameLabelText", originalEnterLabelText );

        ExtensionFileFilter myFilter = new ExtensionFileFilter ( null, Resource.getString("AUTO_COLLECTION_PMJFILECHOOSER_FILTER_TEXT") );

        JFileChooser chooser = m_Chooser.getPMJFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setFileFilter(myFilter);
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setApproveButtonText( Resource.getString("BUTTON_OK") );
        chooser.setDialogType(JFileChooser.CUSTOM_DIALOG);

        m_Chooser.setTitle( Resource.getString("AUTO_COLLECTION_PMJFILECHOOSER_TITLE") );
        m_Chooser.setVisible(true);
    }

    private boolean isAltLocationDefaultSelected() {

        if (m_AlternateRadioButton.isSelected() && m_AlternateFolder.getText().equalsIgnoreCase( Resource.getString("AUTO_COLLECTION_ALTERNATE_DEFAULT") ) ) {
            return true;
        } else {
            return false;
        }
    }

    private class PMJWindowListener extends WindowAdapter {

        public void windowClosed(WindowEvent e) {

            int resultCode;

            resultCode = ((PMJFileChooser) e.getWindow()).getResponse();

            // If the user accepted the selection...
            if ( resultCode == 14 ) {
                String dir = m_Chooser.getFilePath();

                if (dir != null) {
                    m_PathBeforeCommit = dir;
                    m_AlternateFolder.setText(m_PathBeforeCommit);
                    m_AutoCollectionListener.validityChanged(true);
                } else {
                    m_AutoCollectionListener.validityChanged(false);
                }
            }
        }
    }

    /**
     * This interface is to be implemented in subclasses - the
     * validityChanged method gets called whenever there's a
     * possibility that the user has entered a valid location or invalid location
     *
     */
    public interface AutoCollectionListener {
        /**
         * Notify the listener of a (potential) validity change
         * @param isValid - boolean specifying whether the location is valid or not
         */
        public void validityChanged(boolean isValid);
    }
}
