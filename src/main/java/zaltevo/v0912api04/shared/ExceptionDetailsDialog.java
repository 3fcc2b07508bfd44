/*
 * Shows an exception handler's summary next to an error icon, with OK, Save and Details buttons
 * and, when a help broker is given, a Help button; Details toggles a scrollable full report below.
 * Each constructor stores the handler (and help settings) before setupDialog, because building the
 * panels reads them. The window width is always 440 and the height is clamped to at most 480, both
 * on creation and on each Details toggle. Save opens a file chooser whose close listener hands the
 * chosen file to the handler's saveReport.
 */
package zaltevo.v0912api04.shared;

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

public class ExceptionDetailsDialog extends ParentModalDialog implements ActionListener {
    /**
     * The null character marks "no mnemonic"; createButton skips setMnemonic when it gets this
     * value.
     */
    private static final char INVALID_MNEMONIC = '\0';
    private static final String EMPTY_STRING = new String("");
    /**
     * The minimum and maximum widths are both 440, so the clamped width is always 440; the height
     * ranges from 0 to 480.
     */
    private static final Dimension  MINIMUM_WINDOW_DIMENSION = new Dimension(440,0);
    private static final Dimension  MAXIMUM_WINDOW_DIMENSION = new Dimension(440,480);
    private static final Dimension  MINIMUM_DETAIL_TEXT_DIMENSION = new Dimension(380,200);
    /**
     * The user's home directory, used as the save chooser's starting folder.
     */
    private static final String STARTING_DIR = System.getProperty("user.home");
    AbstractExceptionHandler m_ExceptionHandler;
    private String m_HelpID = EMPTY_STRING;
    private HelpBroker m_HelpBroker;
    private JPanel m_SummaryPanel;
    private JScrollPane m_SummaryScrollPane;
    private JScrollPane m_DetailPanel;
    private JButton m_OkButton;
    private JButton m_SaveButton;
    private JButton m_DetailsButton;
    private JButton m_HelpButton;
    /**
     * Starts false to match the detail pane being hidden in setupDialog; flipped on each Details
     * press.
     */
    private boolean m_ShowingDetails = false;
    /**
     * Registered at the end of setupDialog, so it sees windowOpened after the first layout.
     */
    private DialogWindowListener m_DialogWindowListener = new DialogWindowListener(this);

    
    static class DialogWindowListener extends WindowAdapter {
        private final ExceptionDetailsDialog dialog;

        DialogWindowListener(ExceptionDetailsDialog dialog) {
            this.dialog = dialog;
        }

    	/**
    	 * Runs once the window has been laid out, when the scrollbar's visibility reflects the
    	 * real text size.
    	 */
    	public void windowOpened(WindowEvent e) {
    		
    		// Only draw a border around the summary text when its
    		// vertical scrollbar is visible; otherwise remove the border.
            if (dialog.m_SummaryScrollPane.getVerticalScrollBar().isVisible()) {
                dialog.m_SummaryScrollPane.setBorder(LineBorder.createBlackLineBorder());
            } else {
                dialog.m_SummaryScrollPane.setBorder(null);
            }
        }
    }
    
    
	/**
	 * With no help broker, initializeButtons creates no Help button and m_HelpID stays empty.
	 */
	public ExceptionDetailsDialog (Window pParent, AbstractExceptionHandler pExceptionHandler) {
	    super(pParent);
        m_ExceptionHandler = pExceptionHandler;
        setupDialog();
    }

	/**
	 * The help fields must be set before setupDialog, since initializeButtons checks m_HelpBroker
	 * to decide whether to build the Help button.
	 */
	public ExceptionDetailsDialog (Window pParent, AbstractExceptionHandler pExceptionHandler, String pHelpId, HelpBroker pHelpBroker) {
	    super(pParent);
        m_ExceptionHandler = pExceptionHandler;
        m_HelpID = pHelpId;
        m_HelpBroker = pHelpBroker;
        setupDialog();
    }
	
	private void setupDialog() {
        initializeDialog();
        GridBagLayout l = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        getContentPane().setLayout(l);

        // Set once and kept for both rows, because setGridBagConstraints never touches insets.
        c.insets = new Insets(10,10,10,10);
        // Row weights 40 and 60 split extra vertical space between summary and details in that
        // ratio.
        setGridBagConstraints(c, 0, 0, 1, 1, 100, 40, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        l.setConstraints(m_SummaryPanel, c);
        getContentPane().add(m_SummaryPanel);
        
        setGridBagConstraints(c, 0, 1, 1, 1, 100, 60, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        l.setConstraints(m_DetailPanel, c);
        // Hidden components take no space in GridBagLayout, so the first pack sizes the dialog for
        // the summary only.
        m_DetailPanel.setVisible(false);
        getContentPane().add(m_DetailPanel);
        
        pack();
        // pack gives the preferred size, which is then clamped; for example, a preferred 600x300
        // becomes 440x300.
        setSize(getCalculatedSize(getPreferredSize()));
        setTitle(SharedResource.getString("EXCEPTION_DETAILS_DIALOG_TITLE"));
        addWindowListener(m_DialogWindowListener);
	}                                                                
      
    
    private Dimension getCalculatedSize(Dimension pSuggestedSize) {
        int height = calculateValue(MINIMUM_WINDOW_DIMENSION.height,MAXIMUM_WINDOW_DIMENSION.height,pSuggestedSize.height);
        int width = calculateValue(MINIMUM_WINDOW_DIMENSION.width,MAXIMUM_WINDOW_DIMENSION.width,pSuggestedSize.width);
        
        return new Dimension(width,height);
    }
    
    /**
     * Clamps pSuggestedValue into [pMinimumValue, pMaximumValue], e.g. (0, 480, 700) gives 480 and
     * (440, 440, 300) gives 440.
     */
    private int calculateValue(int pMinimumValue, int pMaximumValue, int pSuggestedValue) {
        if (pSuggestedValue < pMinimumValue) {
            return pMinimumValue;
        } else if (pSuggestedValue > pMaximumValue) {
            return pMaximumValue;
        }
        return pSuggestedValue;
    }
      
    /**
     * The summary panel is built first; it creates the buttons that it lays out.
     */
    private void initializeDialog() {
        m_SummaryPanel =  createSummaryPanel();
        m_DetailPanel = createDetailPanel();
    }

    private JScrollPane createDetailPanel() {
        // Read-only, word-wrapped copy of the handler's report text.
        JTextArea  detailText = new JTextArea(m_ExceptionHandler.getReport().toString());
        detailText.setLineWrap(true);
        detailText.setWrapStyleWord(true);
        detailText.setEditable(false);
        detailText.setMinimumSize(MINIMUM_DETAIL_TEXT_DIMENSION);
        
        return new JScrollPane(detailText);
    }

    private JPanel createSummaryPanel() {
        JPanel summaryPanel = new JPanel();
        // Must run before the buttons are added below, or they would still be null.
        initializeButtons();
        
        GridBagLayout l = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5,5,5,5);
        summaryPanel.setLayout(l);
        
        JLabel summaryIcon = new JLabel();
        summaryIcon.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
        // The icon sits in column 0 and spans both rows, to the left of the text and the buttons.
        setGridBagConstraints(c, 0, 0, 1, 2, 100, 90, GridBagConstraints.WEST, GridBagConstraints.NONE);

        l.setConstraints(summaryIcon, c);
        summaryPanel.add(summaryIcon);
        
        JTextArea summaryText = new JTextArea(m_ExceptionHandler.getSummary().toString());
        summaryText.setLineWrap(true);
        summaryText.setWrapStyleWord(true);
        summaryText.setEditable(false);
        // The background and label font make the text area look like a plain label.
        summaryText.setBackground(summaryPanel.getBackground());
        summaryText.setFont((Font) UIManager.get("Label.font"));
        
        // With horizontal scrolling off and word wrap on, long lines wrap and only vertical
        // scrolling can appear.
        m_SummaryScrollPane = new JScrollPane(summaryText, 
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        m_SummaryScrollPane.getViewport().setBackground(getBackground());
        
        summaryPanel.add(m_SummaryScrollPane);
        
        setGridBagConstraints(c, 1, 0, 0, 1, 100, 90, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
        l.setConstraints(m_SummaryScrollPane, c);
 

        // Button Container
        setGridBagConstraints(c, 1, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
        l.setConstraints(m_OkButton, c);
        summaryPanel.add(m_OkButton);

        setGridBagConstraints(c, 2, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
        l.setConstraints(m_SaveButton, c);
        summaryPanel.add(m_SaveButton);

        setGridBagConstraints(c, 3, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
        l.setConstraints(m_DetailsButton, c);
        summaryPanel.add(m_DetailsButton);


        if (m_HelpButton != null) {
            setGridBagConstraints(c, 4, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
            l.setConstraints(m_HelpButton, c);
            summaryPanel.add(m_HelpButton);
        }
        
        return summaryPanel;
    }
    
    /**
     * OK gets no mnemonic; the Help button is not given this dialog as listener, so clicks on it
     * are handled by the help broker.
     */
    private void initializeButtons() {
        m_DetailsButton = createButton(SharedResource.getString("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON"), SharedResource.getChar("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC"));
        m_OkButton = createButton(SharedResource.getString("BUTTON_OK"), INVALID_MNEMONIC);
        m_SaveButton =  createButton(SharedResource.getString("EXCEPTION_HANDLER_SAVE_BUTTON"), SharedResource.getChar("EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC"));
        if (m_HelpBroker != null) {
            m_HelpButton = new JButton(SharedResource.getString("BUTTON_HELP"));
            m_HelpBroker.enableHelpOnButton(m_HelpButton, m_HelpID, null);
            // Binds the help key on the root pane to the same help topic as the button.
            m_HelpBroker.enableHelpKey(getRootPane(), m_HelpID, null);
            m_HelpButton.setMnemonic(SharedResource.getChar("BUTTON_HELP_MNEMONIC"));        
       }
    }
    
    /**
     * Overwrites these eight fields only; insets and padding keep their earlier values across
     * calls.
     */
    private void setGridBagConstraints(GridBagConstraints pConstraints, int pXPosition, int pYPosition, int pWidth, int pHeight, int pWeightX, int pWeightY, int pAnchorType, int pFillType) {
        pConstraints.gridx = pXPosition;
        pConstraints.gridy = pYPosition;
        pConstraints.gridwidth = pWidth;
        pConstraints.gridheight = pHeight;
        pConstraints.weightx = pWeightX;
        pConstraints.weighty = pWeightY;
        pConstraints.anchor = pAnchorType;
        pConstraints.fill = pFillType;
    }
    
    /**
     * Every button made here reports to actionPerformed.
     */
    private JButton createButton(String pButtonText, char pMnemonic) { 
        JButton aButton = new JButton(pButtonText);
		aButton.addActionListener(this);
        if (pMnemonic != INVALID_MNEMONIC) {
            aButton.setMnemonic(pMnemonic); 
        }
        return aButton;    
    }    
    
    
    
    private void okButtonPressed() {
        closeWindow();
    }        
    
    private void saveButtonPressed() {
        String filterExt = SharedResource.getString("TXT_FILE_FILTER_EXT");
        String filterDescription = SharedResource.getString("TXT_FILE_FILTER_DESC");
        // The report is saved later, by the listener from createSaveAction, once the chooser
        // closes.
        PMJFileChooser pmjFileChooser = new PMJFileChooser(this, createSaveAction(), ExceptionDetailsDialog.STARTING_DIR, 28);
        pmjFileChooser.setTitle(SharedResource.getString("EXCEPTION_HANDLER_SAVE_DIALOG_TITLE"));

        ExtensionFileFilter txtFileFilter = new ExtensionFileFilter(filterExt, filterDescription);
        JFileChooser swingFileChooser = pmjFileChooser.getPMJFileChooser();
        swingFileChooser.addChoosableFileFilter(txtFileFilter);
        swingFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Adding the filter lists it; setting it also makes it the selected filter.
        swingFileChooser.setFileFilter(txtFileFilter);

        pmjFileChooser.setVisible(true);
    }
    
    private WindowAdapter createSaveAction() {
        return new WindowAdapter() {
            // Nothing is saved when no file was chosen or when the response is 16.
            public void windowClosed(WindowEvent e) {
                PMJFileChooser f = (PMJFileChooser) e.getSource();
                File file = f.getFile();
                // 16 is the chooser's response when nothing should be saved
                if ((f.getResponse() == 16) || (file == null)) {
                    return;
                }
                m_ExceptionHandler.saveReport(file);
            }
        };
    }
    
    private void detailsButtonPressed() {
        m_ShowingDetails = !m_ShowingDetails;
        // The old height is kept so recenterDialog can hold the vertical centre steady after
        // resizing.
        int height = getHeight();
        if (m_ShowingDetails) {
            m_DetailsButton.setText(SharedResource.getString("EXCEPTION_HANDLER_HIDE_DETAILS_BUTTON"));
            m_DetailsButton.setMnemonic(SharedResource.getChar("EXCEPTION_HANDLER_HIDE_DETAILS_BUTTON_MNEMONIC"));
            m_DetailPanel.setVisible(true);
        } else {
            m_DetailsButton.setText(SharedResource.getString("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON"));
            m_DetailsButton.setMnemonic(SharedResource.getChar("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC"));
            m_DetailPanel.setVisible(false);
        }
        // The preferred size now counts or drops the detail pane, and is clamped again, so the
        // window grows up to 480 high.
        setSize(getCalculatedSize(getPreferredSize()));
        recenterDialog(height);
        validate();
    }
    
    /**
     * Moves the top edge so the vertical centre stays where it was, clamped at 0; e.g. y 200, old
     * height 200, new 480 gives 200+100-240 = 60.
     */
    private void recenterDialog(int pOldHeight) {
        Point loc;
        // getLocationOnScreen throws when the component is not showing, so the plain location is
        // used then.
        if (isShowing()) {
            loc = getLocationOnScreen();
        } else {
            loc = getLocation();
        }
        int x = loc.x;
        int y = loc.y + (pOldHeight / 2) - (getHeight() / 2);
        if (y < 0) {
            y = 0;
        }
        setLocation(x, y);       
    }
    
	/**
	 * Dispatches by source; events from any other component are ignored.
	 */
	public void actionPerformed(ActionEvent ae){
	    Object source = ae.getSource();
        if (source == m_DetailsButton) {
            detailsButtonPressed();
        } else if (source == m_SaveButton) {
            saveButtonPressed();
        } else if (source == m_OkButton) {
            okButtonPressed();
        }
	}
}
