package zaltevo.v1084api04.shared;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * The dialog showed when an exception has been thrown
 * in any module. 
 */
public class ExceptionDetailsDialog extends ParentModalDialog implements ActionListener {
    //constants
    private static final char INVALID_MNEMONIC = (char)0;
    private static final Dimension MINIMUM_WINDOW_DIMENSION = new Dimension(440,0);
    private static final Dimension MAXIMUM_WINDOW_DIMENSION = new Dimension(440,480);
    private static final Dimension MINIMUM_DETAIL_TEXT_DIMENSION = new Dimension(380, 200);
    private static final String STARTING_DIR = System.getProperty("user.home");
    private static final String TXT_FILE_FILTER_EXT = "txt";
    
    //instance variables.
    private GenericExceptionHandler m_ExceptionHandler;
    private String m_HelpID = "";
    private HelpBroker m_HelpBroker;
    private JPanel m_SummaryPanel;
    private JScrollPane m_SummaryScrollPane;
    private JScrollPane m_DetailPanel;
    private JButton m_OkButton;
    private JButton m_SaveButton;
    private JButton m_DetailsButton;
    private JButton m_HelpButton;
    private boolean m_ShowingDetails = false;
    private DialogWindowListener m_DialogWindowListener = new DialogWindowListener(); 
    
    /**
     * Listens to this dialog's window events.  Specifically,
     * it places a border around the summary information
     * if the text area displaying it has a vertical scrolling
     * bar. 
     */
    class DialogWindowListener extends WindowAdapter {
        /**
         * @see WindowListener#windowOpened
         */
        public void windowOpened(WindowEvent e) {
            if(m_SummaryScrollPane.getVerticalScrollBar().isVisible()) {
                m_SummaryScrollPane.setBorder(LineBorder.createBlackLineBorder());
            } else {
                m_SummaryScrollPane.setBorder(null);
            }
        }
    }

    /**
     * Constructor.
     * @param owner the frame of which this dialog reports to
     * @param exceptionHandler The exceptiohandler that handles
     * this dialog.
     */
    public ExceptionDetailsDialog(Window owner, GenericExceptionHandler exceptionHandler) {
        super(owner);
        
        m_ExceptionHandler = exceptionHandler;

        setupDialog();
    }
    
    /**
     * Constructor.
     * @param owner the frame of which this dialog reports to
     * @param exceptionHandler The exceptiohandler that handles
     * this dialog.
     */
    public ExceptionDetailsDialog(Window owner, GenericExceptionHandler exceptionHandler, String helpID, HelpBroker helpBroker) {
        super(owner);
        
        m_ExceptionHandler = exceptionHandler;
        m_HelpID = helpID;
        m_HelpBroker = helpBroker;

        setupDialog();
    }
    
    /**
     * Setup the dialog.
     */
    private void setupDialog() {
        //setup the default stuff for the dialog
        initializeDialog();
        
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gridbagConstraints = new GridBagConstraints();
        getContentPane().setLayout(gridbag);
        gridbagConstraints.insets = new Insets(10,10,10,10);
        
        //add the summary panel
        setGridBagConstraints(gridbagConstraints, 
                              0,0, //x,y 
                              1,1, //w,h
                              100,40, //weight x,y
                              GridBagConstraints.WEST, GridBagConstraints.BOTH);
        gridbag.setConstraints(m_SummaryPanel, gridbagConstraints);
        getContentPane().add(m_SummaryPanel);
        
        //add the detail panel
        setGridBagConstraints(gridbagConstraints, 
                              0,1, //x,y 
                              1,1, //w,h
                              100,60, //weight x,y
                              GridBagConstraints.WEST, GridBagConstraints.BOTH);
        gridbag.setConstraints(m_DetailPanel, gridbagConstraints);
        m_DetailPanel.setVisible(false);
        getContentPane().add(m_DetailPanel);
        
        pack();
        setSize(getCalculatedSize(getPreferredSize()));
        setTitle(SharedResource.getString("EXCEPTION_DETAILS_DIALOG_TITLE"));
        addWindowListener(m_DialogWindowListener);
    }
    
    /**
     * Returns what preferred size would be either
     * if it fit within the range of the minimum and maximum
     * values for this dialog or the minimum or maximum values if
     * the preferred size is outside this range.
     * @param preferredDimension The preferred dimension for this dialog.
     * @return The actual size of the dialog.
     */
    private Dimension getCalculatedSize(Dimension preferredDimension) {
        int height = calculateValue(MINIMUM_WINDOW_DIMENSION.height, MAXIMUM_WINDOW_DIMENSION.height, preferredDimension.height);
               
        int width = calculateValue(MINIMUM_WINDOW_DIMENSION.width, MAXIMUM_WINDOW_DIMENSION.width, preferredDimension.width);
        
        return new Dimension(width, height);
    }
    
    /**
     * Calculates the size of the component.
     * <p>
     * If <tt>calculateValue</tt> is less than <tt>min</tt>, it returns
     * <tt>min</tt>.</p>
     * <p>
     * If <tt>calculateValue</tt> is greater than <tt>max</tt>, it returns
     * <tt>max</tt>.</p> 
     * <p>
     * Otherwise, the <tt>calculatedValue</tt> is returned.
     * @param min The minimum value.
     * @param max The maximum value.
     * @param calculatedValue THe value to check if it can be returned or if
     * the <tt>min</tt> or <tt>max</tt> should be returned instead.
     */
    private int calculateValue(int min, int max, int calculatedValue) {
        int value = calculatedValue;
        
        if(calculatedValue < min) {
            value = min;
        } else if(calculatedValue > max) {
            value = max;
        }
        return value;
    }
    
    /**
     * Initializes the dialog.
     */
    private void initializeDialog() {
        m_SummaryPanel = createSummaryPanel();
        m_DetailPanel = createDetailPanel();  
    }
    
    /**
     * Returns the panel that contains detailed information 
     * on the exception or error.
     * @return This dialog's details panel.
     */
    private JScrollPane createDetailPanel() {
        //add detail text
        JTextArea textArea = new JTextArea(m_ExceptionHandler.createReport(false).toString());
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);
        textArea.setMinimumSize(MINIMUM_DETAIL_TEXT_DIMENSION);
        
        //create scroll pane and return
        return new JScrollPane(textArea);
    }
    
    /**
     * Returns the panel that contains summary information 
     * on the exception or error.
     * @return This dialog's summary panel.
     */
    private JPanel createSummaryPanel() {
        //create panel
        JPanel panel = new JPanel();
        
        initializeButtons();
        
        //setup the manager of this panel
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gridbagConstraints = new GridBagConstraints();
        gridbagConstraints.insets = new Insets(5,5,5,5);
        
        panel.setLayout(gridbag);
        
        //insert the error image
        JLabel imageLabel = new JLabel();
        imageLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
        setGridBagConstraints(gridbagConstraints, 
                              0,0, //x,y 
                              1,2, //w,h
                              100,90, //weight x,y
                              GridBagConstraints.NORTHWEST, GridBagConstraints.NONE);
        gridbag.setConstraints(imageLabel, gridbagConstraints);
        panel.add(imageLabel);
        
        //add summary text
        JTextArea textArea = new TextAreaNoEdit();
        textArea.setText(m_ExceptionHandler.getSummary().toString());
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);
        textArea.setBackground(panel.getBackground());
        textArea.setFont((Font)UIManager.get("Label.font"));
        
        //create scroll pane add to the panel
        m_SummaryScrollPane = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        m_SummaryScrollPane.getViewport().setBackground(getBackground());

        panel.add(m_SummaryScrollPane);
        setGridBagConstraints(gridbagConstraints, 
                              1,0, //x,y 
                              0,1, //w,h
                              100,90, //weight x,y
                              GridBagConstraints.CENTER, GridBagConstraints.BOTH);
        gridbag.setConstraints(m_SummaryScrollPane, gridbagConstraints);
        
        setGridBagConstraints(gridbagConstraints, 
                              1,1, //x,y 
                              1,1, //w,h
                              100,10, //weight x,y
                              GridBagConstraints.CENTER, GridBagConstraints.NONE);
        gridbag.setConstraints(m_OkButton, gridbagConstraints);
        panel.add(m_OkButton);
        
        setGridBagConstraints(gridbagConstraints, 
                              2,1, //x,y 
                              1,1, //w,h
                              100,10, //weight x,y
                              GridBagConstraints.CENTER, GridBagConstraints.NONE);
        gridbag.setConstraints(m_SaveButton, gridbagConstraints);
        panel.add(m_SaveButton);
        
        setGridBagConstraints(gridbagConstraints, 
                              3,1, //x,y 
                              1,1, //w,h
                              100,10, //weight x,y
                              GridBagConstraints.CENTER, GridBagConstraints.NONE);
        gridbag.setConstraints(m_DetailsButton, gridbagConstraints);
        panel.add(m_DetailsButton);
                
        if (m_HelpButton != null) {
            setGridBagConstraints(gridbagConstraints, 
                                  4,1, //x,y 
                                  1,1, //w,h
                                  100,10, //weight x,y
                                  GridBagConstraints.CENTER, GridBagConstraints.NONE);
            gridbag.setConstraints(m_HelpButton, gridbagConstraints);
            panel.add(m_HelpButton);
        }

        return panel;
    }
    
    /**
     * Creates the panel's buttons.
     */
    private void initializeButtons() {
        m_DetailsButton = createButton(SharedResource.getString("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON"),
                                      SharedResource.getChar("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC"));
        m_OkButton      = createButton(SharedResource.getString("BUTTON_OK"), INVALID_MNEMONIC);
        m_SaveButton    = createButton(SharedResource.getString("EXCEPTION_HANDLER_SAVE_BUTTON"),
                                       SharedResource.getChar("EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC"));
        if(m_HelpBroker != null) {
            m_HelpButton = new JButton(SharedResource.getString("BUTTON_HELP"));
            m_HelpBroker.enableHelpOnButton(m_HelpButton, m_HelpID, null);
            m_HelpBroker.enableHelpKey(getRootPane(), m_HelpID, null);
            m_HelpButton.setMnemonic(SharedResource.getChar("BUTTON_HELP_MNEMONIC"));
        }
    }
    
    /**
     * Sets the grid bag constraints.
     * @param gridbagConstraints the grid bag constraints to set
     * @param x the gridx value
     * @param y the gridy value
     * @param w the gridwidth value
     * @param h the gridheight value
     * @param weightx the weightx value
     * @param weighty the weighty value
     * @param anchor the anchor value
     * @param fill the fill value
     */
    private void setGridBagConstraints(GridBagConstraints gridbagConstraints, 
                                       int x, int y, 
                                       int w, int h,
                                       int weightx, int weighty,
                                       int anchor, int fill) {
        gridbagConstraints.gridx = x;
        gridbagConstraints.gridy = y;
        
        gridbagConstraints.gridwidth = w;
        gridbagConstraints.gridheight = h;
        
        gridbagConstraints.weightx = weightx;
        gridbagConstraints.weighty = weighty;
        
        gridbagConstraints.anchor = anchor;
        gridbagConstraints.fill = fill;                           
    }

    /**
     * Creates a button for the dialog.
     * @param label The button's label.
     * @param mnemonic The button's mnemonic.  If it is not set,
     * then set it to <tt>0</tt>.
     */
    private JButton createButton(String label, char mnemonic) {
        JButton button = new JButton(label);
        button.addActionListener(this);
        if (mnemonic != INVALID_MNEMONIC) {
            button.setMnemonic(mnemonic);
        }
        return button;
    }
    
    /**
     * Invoked upon the pressed <tt>Ok</tt> button.
     * Closes the dialog.
     */
    private void okButtonPressed() {
        closeWindow();
    }
    
    /**
     * Invoked upon the pressed <tt>Save</tt> button.
     * Brings up a save dialog that allows for saving a
     * summary text file.  
     */
    private void saveButtonPressed() {
        //create a new save dialog
        String fileExtension = TXT_FILE_FILTER_EXT;
        String fileDescription = SharedResource.getString("TXT_FILE_FILTER_DESC");
        PMJFileChooser saveDialog = new PMJFileChooser(this, createSaveAction(), STARTING_DIR, 28);
        saveDialog.setTitle(SharedResource.getString("EXCEPTION_HANDLER_SAVE_DIALOG_TITLE"));
        //setup the text file filter
        ExtensionFileFilter fileFilter = new ExtensionFileFilter(fileExtension, fileDescription);
        //get the file chooser used by the PMJFIleChooser
        //so it can be customized to only filter the text
        //files.
        JFileChooser fileChooser = saveDialog.getPMJFileChooser();
        fileChooser.addChoosableFileFilter(fileFilter);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setFileFilter(fileFilter);
        saveDialog.setVisible(true);
    }
    
    /**
     * Creates an action that performs the saving
     * for this dialog.
     * @return A window adapter that handles saving.
     */
    private WindowAdapter createSaveAction() {
        return new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                PMJFileChooser pmjFileChooser = (PMJFileChooser)e.getSource();
                File file = pmjFileChooser.getFile();
                // 16 is the cancel response of the chooser
                if(pmjFileChooser.getResponse() != 16 && file != null) {
                    m_ExceptionHandler.saveReport(file, false);
                }
            }
        };
    }
    
    /**
     * Invoked upon the pressed <tt>Details</tt> button.  
     * Toggles the details panel on the dialog.
     */
    private void detailsButtonPressed() {
        //toggle visibility
        m_ShowingDetails = !m_ShowingDetails;
        
        int currentHeight = getHeight();
        
        if(m_ShowingDetails) {
            m_DetailsButton.setText(SharedResource.getString("EXCEPTION_HANDLER_HIDE_DETAILS_BUTTON"));
            m_DetailsButton.setMnemonic(SharedResource.getChar("EXCEPTION_HANDLER_HIDE_DETAILS_BUTTON_MNEMONIC"));
            m_DetailPanel.setVisible(true);
        } else {
            m_DetailsButton.setText(SharedResource.getString("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON"));
            m_DetailsButton.setMnemonic(SharedResource.getChar("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC"));
            m_DetailPanel.setVisible(false);
        }

        setSize(getCalculatedSize(getPreferredSize()));
        
        //recenter dialog
        recenterDialog(currentHeight);
        validate();
    }
    
    /**
     * Recenters the dialog.
     * @param previousHeight The height of the dialog before
     * the current operation.
     */
    private void recenterDialog(int previousHeight) {
        Point location;
        if (isShowing()){
            location = getLocationOnScreen();
        } else {
            location = this.getLocation();
        }
        
        //center the dialog
        int x = location.x;
        int y = location.y + previousHeight / 2 - getHeight() / 2;
        if(y < 0) {
            y = 0;
        }
        setLocation(x, y);
    }

    /**
     * 
     * Listens to the button presses of the dialog.
     * @see ActionListener
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if(source == m_DetailsButton) {
            detailsButtonPressed();
        } else if(source == m_SaveButton) {
            saveButtonPressed();
        } else if(source == m_OkButton) {
            okButtonPressed();
        }
    }
}
