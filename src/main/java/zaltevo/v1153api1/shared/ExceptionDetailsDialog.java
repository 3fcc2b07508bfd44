/*
 * Shows an exception in a dialog: a summary row with an error icon, the handler's summary text and
 * OK, Save and Details buttons, plus a Help button when a help broker is given, sits above a
 * hidden, scrollable full report. Both constructors store the handler and any help settings before
 * setupDialog builds the panels, packs, and clamps the window size to fixed bounds. The buttons
 * made by createButton report to actionPerformed. There, Details toggles the report panel and
 * resizes and recenters the window, Save opens a file chooser whose close listener asks the
 * handler to write the report, and OK closes the dialog. When the window closes, the inner
 * listener clears the handler's report.
 */
package zaltevo.v1153api1.shared;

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
 * <code>ExceptionDetailsDialog</code> contains code designed to handle unexpected exceptions.
 * <p>
 * It provides a modal dialog to display the details about the exception.
 */
public class ExceptionDetailsDialog extends ParentModalDialog
    implements ActionListener
{
    /**
     * Zero means no mnemonic; createButton skips setMnemonic for it, which is why the OK button
     * gets none.
     */
    private static final char INVALID_MNEMONIC = 0;
    /**
     * The minimum and maximum widths are equal, so the width is pinned at 440, while height may
     * range from the minimum here up to 480.
     */
    private static final Dimension MINIMUM_WINDOW_DIMENSION = new Dimension(440, 0);
    private static final Dimension MAXIMUM_WINDOW_DIMENSION = new Dimension(440, 480);
    private static final Dimension MINIMUM_DETAIL_TEXT_DIMENSION = new Dimension(380, 200);
    /**
     * Folder the save chooser opens in, read once when the class loads.
     */
    private static final String STARTING_DIR = System.getProperty("user.home");
    private static final String TXT_FILE_FILTER_EXT = "txt";

    /**
     * Source of the summary and report text and target of save and clear; it must be assigned
     * before setupDialog, because building the panels reads it.
     */
    private GenericExceptionHandler m_ExceptionHandler;

    private String m_HelpID = "";
    /**
     * Left null by the two-argument constructor, which means no Help button is created.
     */
    private HelpBroker m_HelpBroker;

    private JPanel m_SummaryPanel;
    private JScrollPane m_SummaryScrollPane;
    private JScrollPane m_DetailPanel;

    private JButton m_OkButton;
    private JButton m_SaveButton;
    private JButton m_DetailsButton;
    private JButton m_HelpButton;

    /**
     * Starts false to match the detail panel being hidden at setup; detailsButtonPressed flips it
     * and then makes the panel match.
     */
    private boolean m_ShowingDetails = false;

    private DialogWindowListener m_DialogWindowListener = new DialogWindowListener();

    /**
     * @param parent Reference to the parent <code>Window</code>.
     * @param handler Set of utilities used to report and store the exception.
     */
    public ExceptionDetailsDialog(java.awt.Window parent,
                                  GenericExceptionHandler handler)
    {
        super(parent);
        m_ExceptionHandler = handler;
        setupDialog();
    }

    /**
     * Constructor indicating that a help button should be displayed.
     * @param parent Reference to the parent <code>Window</code>.
     * @param handler Report and store the exception.
     * @param helpID ID of the <code>JavaHelp</code> topic to show when the help button is clicked.
     * @param helpBroker Broker used to manage <code>JavaHelp</code> in this dialog.
     */
    public ExceptionDetailsDialog(java.awt.Window parent,
                                  GenericExceptionHandler handler,
                                  String helpID, HelpBroker helpBroker)
    {
        super(parent);
        m_ExceptionHandler = handler;
        m_HelpID = helpID;
        m_HelpBroker = helpBroker;
        // The help fields are set before this call because initializeButtons checks m_HelpBroker
        // to decide whether a Help button exists.
        setupDialog();
    }

    private void setupDialog()
    {
        initializeDialog();

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        getContentPane().setLayout(gridbag);

        constraints.insets = new Insets(10, 10, 10, 10);

        // The summary gets 40 of the vertical weight and the detail row below it 60, so extra
        // height favours the report when it is shown.
        setGridBagConstraints(constraints, 0, 0, 1, 1, 100, 40, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        gridbag.setConstraints(m_SummaryPanel, constraints);
        getContentPane().add(m_SummaryPanel);

        setGridBagConstraints(constraints, 0, 1, 1, 1, 100, 60, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        gridbag.setConstraints(m_DetailPanel, constraints);
        // Hidden before pack so that the first packed size covers only the summary.
        m_DetailPanel.setVisible(false);
        getContentPane().add(m_DetailPanel);
        pack();

        /* Clamp the packed size to the allowed window bounds. */
        setSize(getCalculatedSize(getPreferredSize()));

        setTitle(SharedResource.getString("EXCEPTION_DETAILS_DIALOG_TITLE"));
        addWindowListener(m_DialogWindowListener);

        m_OkButton.requestFocusInWindow();
    }

    /**
     * Each axis is clamped on its own, e.g. preferred 600x300 gives 440x300 and preferred 300x700
     * gives 440x480.
     */
    private Dimension getCalculatedSize(Dimension preferredSize)
    {
        int height = calculateValue(MINIMUM_WINDOW_DIMENSION.height,
                                    MAXIMUM_WINDOW_DIMENSION.height, preferredSize.height);
        int width = calculateValue(MINIMUM_WINDOW_DIMENSION.width,
                                   MAXIMUM_WINDOW_DIMENSION.width, preferredSize.width);

        return new Dimension(width, height);
    }

    /**
     * The minimum is tested first, so a value below min returns min even before max is checked;
     * e.g. min 0, max 480, preferred 700 returns 480.
     */
    private int calculateValue(int min, int max, int preferred)
    {
        if (preferred < min)
        {
            return min;
        }
        if (preferred > max)
        {
            return max;
        }
        return preferred;
    }

    private void initializeDialog()
    {
        m_SummaryPanel = createSummaryPanel();
        m_DetailPanel = createDetailPanel();
    }

    private JScrollPane createDetailPanel()
    {
        // The report text is read once here, when the dialog is built.
        JTextArea detailReport = new JTextArea(m_ExceptionHandler.createReport(false).toString());
        detailReport.setLineWrap(true);
        detailReport.setWrapStyleWord(true);
        detailReport.setEditable(false);

        detailReport.setMinimumSize(MINIMUM_DETAIL_TEXT_DIMENSION);

        return new JScrollPane(detailReport);
    }

    private JPanel createSummaryPanel()
    {
        JPanel summaryPanel = new JPanel();

        // The buttons must exist before this method places them in the grid below.
        initializeButtons();
		
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
		
        constraints.insets = new Insets(5, 5, 5, 5);
		
        summaryPanel.setLayout(gridbag);

        JLabel icon = new JLabel();
        icon.setIcon(UIManager.getIcon("OptionPane.errorIcon"));

        // The icon sits in column 0, spans both rows and is anchored to the top.
        setGridBagConstraints(constraints, 0, 0, 1, 2, 100, 90, GridBagConstraints.NORTH, GridBagConstraints.NONE);
        gridbag.setConstraints(icon, constraints);
        summaryPanel.add(icon);

        JTextArea summaryText = new TextAreaNoEdit();
        summaryText.setText(m_ExceptionHandler.getSummary().toString());
        summaryText.setLineWrap(true);
        summaryText.setWrapStyleWord(true);
        summaryText.setEditable(false);

        // The panel's background and the label font make the text area look like a plain label.
        summaryText.setBackground(summaryPanel.getBackground());
        summaryText.setFont((Font) UIManager.get("Label.font"));

        // With horizontal scrolling off, long lines wrap; the vertical bar appears only for a tall
        // summary, which windowOpened uses to pick a border.
        m_SummaryScrollPane = new javax.swing.JScrollPane(summaryText, 
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        m_SummaryScrollPane.getViewport().setBackground(getBackground());
        summaryPanel.add(m_SummaryScrollPane);
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the summary stretches across the
        // button columns to the end of row 0.
        setGridBagConstraints(constraints, 1, 0, 0, 1, 100, 90, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
        gridbag.setConstraints(m_SummaryScrollPane, constraints);
        // Row 1 holds the buttons left to right from column 1: OK, Save, Details, then Help if
        // present.
        setGridBagConstraints(constraints, 1, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
        gridbag.setConstraints(m_OkButton, constraints);
        summaryPanel.add(m_OkButton);
        
        setGridBagConstraints(constraints, 2, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
        gridbag.setConstraints(m_SaveButton, constraints);
        summaryPanel.add(m_SaveButton);
        setGridBagConstraints(constraints, 3, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
        gridbag.setConstraints(m_DetailsButton, constraints);
        summaryPanel.add(m_DetailsButton);

        if (m_HelpButton != null)
        {
            setGridBagConstraints(constraints, 4, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
            gridbag.setConstraints(m_HelpButton, constraints);
            summaryPanel.add(m_HelpButton);
        }

        return summaryPanel;

    }

    private void initializeButtons()
    {
        m_DetailsButton = createButton(SharedResource.getString("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON"),
            SharedResource.getChar("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC"));
        m_OkButton = createButton(SharedResource.getString("BUTTON_OK"), INVALID_MNEMONIC);
        m_SaveButton = createButton(SharedResource.getString("EXCEPTION_HANDLER_SAVE_BUTTON"),
            SharedResource.getChar("EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC"));

        if (m_HelpBroker != null)
        {
            // The Help button is not made by createButton, so it has no listener from this class;
            // the broker handles its click.
            m_HelpButton = new JButton(SharedResource.getString("BUTTON_HELP"));
            m_HelpBroker.enableHelpOnButton(m_HelpButton, m_HelpID, null);
            // F1-style help on the whole dialog opens the same topic as the button.
            m_HelpBroker.enableHelpKey(getRootPane(), m_HelpID, null);
            m_HelpButton.setMnemonic(SharedResource.getChar("BUTTON_HELP_MNEMONIC"));
        }
    }

    /**
     * One constraints object is reused, so every call overwrites all eight placement fields, while
     * the insets set by the caller carry over; gridWeight is stored as gridwidth.
     */
    private void setGridBagConstraints(GridBagConstraints gbc, int gridx, int gridy,
        int gridWeight, int gridHeight, int weightx, int weighty, int anchor, int fill)
    {
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridWeight;
        gbc.gridheight = gridHeight;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.anchor = anchor;
        gbc.fill = fill;
    }

    private JButton createButton(String text, char mnemonic)
    {
        JButton button = new JButton(text);
        // All created buttons share this dialog as listener; actionPerformed tells them apart by
        // object identity.
        button.addActionListener(this);
        if (mnemonic != INVALID_MNEMONIC)
        {
            button.setMnemonic(mnemonic);
        }
        return button;
    }

    private void okButtonPressed()
    {
        closeWindow();
    }

    private void saveButtonPressed()
    {
        String defaultExtension = TXT_FILE_FILTER_EXT;
        String description = SharedResource.getString("TXT_FILE_FILTER_DESC");

        // The file is written in the listener from createSaveAction when the chooser window
        // closes.
        PMJFileChooser fileChooser = new PMJFileChooser(this, createSaveAction(), STARTING_DIR, 28);

        fileChooser.setTitle(SharedResource.getString("EXCEPTION_HANDLER_SAVE_DIALOG_TITLE"));

        ExtensionFileFilter fileFilter = new ExtensionFileFilter(defaultExtension, description);
        JFileChooser chooser = fileChooser.getPMJFileChooser();
        chooser.addChoosableFileFilter(fileFilter);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The filter is both added to the list and made the current choice.
        chooser.setFileFilter(fileFilter);

        fileChooser.setVisible(true);
    }

    private WindowAdapter createSaveAction()
    {
        return new WindowAdapter()
        {
            public void windowClosed(WindowEvent event)
            {
                // The cast relies on this listener being attached only to a PMJFileChooser.
                PMJFileChooser chooser = (PMJFileChooser) event.getSource();
                File saveAsFile = chooser.getFile();

                /* 16 is the chooser's cancel response */
                if (chooser.getResponse() != PMJFileChooser.ID_CANCEL && saveAsFile != null)
                {
                    m_ExceptionHandler.saveReport(saveAsFile, false);
                }
            }
        };
    }

    private void detailsButtonPressed()
    {
        m_ShowingDetails = !m_ShowingDetails;

        // The old height is kept so recenterDialog can hold the window's vertical centre in place
        // after the resize.
        int previousHeight = getHeight();

        if (m_ShowingDetails)
        {
            m_DetailsButton.setText(SharedResource.getString("EXCEPTION_HANDLER_HIDE_DETAILS_BUTTON"));
            m_DetailsButton.setMnemonic(SharedResource.getChar("EXCEPTION_HANDLER_HIDE_DETAILS_BUTTON_MNEMONIC"));
            m_DetailPanel.setVisible(true);
        }
        else
        {
            m_DetailsButton.setText(SharedResource.getString("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON"));
            m_DetailsButton.setMnemonic(SharedResource.getChar("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC"));
            m_DetailPanel.setVisible(false);
        }

        // Layout is validated first so that getPreferredSize counts the panel just shown or
        // hidden.
        validate();
        setSize(getCalculatedSize(getPreferredSize()));
        recenterDialog(previousHeight);
    }

    private void recenterDialog( int oldHeight )
    {
        Point currentLocation;

        // getLocationOnScreen throws when the window is not showing, hence the fallback to
        // getLocation.
        if (isShowing())
        {
            currentLocation = getLocationOnScreen();
        }
        else
        {
            currentLocation = getLocation();
        }

        int newX = currentLocation.x;
        // Keeps the centre line fixed: at y 300, going from height 200 to 480 gives 300 + 100 -
        // 240 = 160; a negative result is clamped to 0 so the top stays on screen.
        int newY = currentLocation.y + oldHeight / 2 - getHeight() / 2;
        if (newY < 0)
        {
            newY = 0;
        }
        setLocation(newX, newY);
    }

    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        // A click from an unknown source, such as the Help button, matches no branch and is
        // ignored.
        if (source == m_DetailsButton)
        {
            detailsButtonPressed();
        }
        else if (source == m_SaveButton)
        {
            saveButtonPressed();
        }
        else if (source == m_OkButton)
        {
            okButtonPressed();
        }
    }

    /**
     * Adjusts the summary border when the dialog opens and clears the report when it closes.
     */
    class DialogWindowListener extends WindowAdapter
    {
        public void windowOpened(WindowEvent e)
        {
            // Runs once the window is laid out, so the scrollbar's visibility reflects the real
            // size; a border is drawn only when the summary overflows.
            if (m_SummaryScrollPane.getVerticalScrollBar().isVisible())
            {
                m_SummaryScrollPane.setBorder(LineBorder.createBlackLineBorder());
            }
            else
            {
                m_SummaryScrollPane.setBorder(null);
            }
        }

        public void windowClosed(WindowEvent e)
        {
            // Runs after every close, including OK, so the handler's report is cleared once the
            // dialog is gone.
            m_ExceptionHandler.clearReport();
        }
    }

}
