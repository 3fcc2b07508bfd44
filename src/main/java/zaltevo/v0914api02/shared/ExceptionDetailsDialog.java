/*
 * Shows an error dialog for the report held by an AbstractExceptionHandler. The upper panel holds
 * an error icon, the summary text and OK, Save, Details and optional Help buttons, and the lower
 * panel is a hidden scrolling area with the full report. Construction builds both panels, lays
 * them out and clamps the window size to fixed bounds. Clicks on OK, Save and Details go to
 * actionPerformed, which dispatches by source: Details toggles the report area and resizes about
 * the old vertical center, Save opens a file chooser whose close listener asks the handler to
 * write the report, and OK closes the window. The help broker must be set before setupDialog runs,
 * because the Help button is created only when the broker is present.
 */
package zaltevo.v0914api02.shared;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class ExceptionDetailsDialog extends ParentModalDialog implements ActionListener
{
    /**
     * Supplies both texts and receives saveReport; getSummary and getReport are turned into
     * strings once, while the panels are built, so the dialog keeps showing that text.
     */
    AbstractExceptionHandler m_ExceptionHandler;
    private JPanel m_SummaryPanel;
    private JScrollPane m_SummaryScrollPane;
    private JScrollPane m_DetailPanel;

    private JButton m_OkButton;
    private JButton m_SaveButton;
    private JButton m_DetailsButton;
    private JButton m_HelpButton;

    private HelpBroker m_HelpBroker;
    private String m_HelpID = EMPTY_STRING;

    /**
     * Tracks whether the report area is shown; it starts false to match the panel being hidden in
     * setupDialog.
     */
    private boolean m_ShowingDetails = false;
    private DialogWindowListener m_DialogWindowListener = new DialogWindowListener(this);

    /**
     * Marker meaning "no mnemonic" for createButton; the OK button is built with it, so it gets no
     * mnemonic.
     */
    private static final char INVALID_MNEMONIC = '\0';
    private static final String EMPTY_STRING = new String("");
    /**
     * The minimum and maximum share a width of 440, so the window is always 440 pixels wide; only
     * the height varies, capped at 480.
     */
    private static final Dimension MINIMUM_WINDOW_DIMENSION = new Dimension(440, 0);
    private static final Dimension MAXIMUM_WINDOW_DIMENSION = new Dimension(440, 480);
    private static final Dimension MINIMUM_DETAIL_TEXT_DIMENSION = new Dimension(380, 200);
    /**
     * Read once when the class loads; the save chooser opens in this directory.
     */
    private static final String STARTING_DIR = System.getProperty("user.home");

    public ExceptionDetailsDialog(Window parent, AbstractExceptionHandler exceptionHandler)
    {
        super(parent);
        m_ExceptionHandler = exceptionHandler;
        setupDialog();
    }

    public ExceptionDetailsDialog(Window parent, AbstractExceptionHandler exceptionHandler, String helpID, HelpBroker helpBroker)
    {
        super(parent);
        m_ExceptionHandler = exceptionHandler;
        m_HelpID = helpID;
        m_HelpBroker = helpBroker;
        setupDialog();
    }

    /**
     * Both panels must exist before they are laid out, so initializeDialog runs first. The summary
     * row gets a vertical weight of 40 and the detail row 60, so extra height goes mostly to the
     * report while it is shown.
     */
    private void setupDialog()
    {
        initializeDialog();
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        getContentPane().setLayout(layout);
        gbc.insets = new Insets(10, 10, 10, 10);

        setGridBagConstraints(gbc, 0, 0, 1, 1, 100, 40, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        layout.setConstraints(m_SummaryPanel, gbc);
        getContentPane().add(m_SummaryPanel);

        setGridBagConstraints(gbc, 0, 1, 1, 1, 100, 60, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        layout.setConstraints(m_DetailPanel, gbc);
        // Hidden before the first pack, so the initial preferred size covers only the summary
        // panel.
        m_DetailPanel.setVisible(false);
        getContentPane().add(m_DetailPanel);

        // pack sizes the window to its preferred size; that size is then clamped by
        // getCalculatedSize and applied with setSize, so the 480-pixel height cap holds.
        pack();
        Dimension dim = getCalculatedSize(getPreferredSize());
        setSize(dim);

        setTitle(SharedResource.getString("EXCEPTION_DETAILS_DIALOG_TITLE"));
        addWindowListener(m_DialogWindowListener);
    } // end of setupDialog method

    private Dimension getCalculatedSize(Dimension prefDim)
    {
        int height = calculateValue(MINIMUM_WINDOW_DIMENSION.height, MAXIMUM_WINDOW_DIMENSION.height, prefDim.height);
        int width = calculateValue(MINIMUM_WINDOW_DIMENSION.width, MAXIMUM_WINDOW_DIMENSION.width, prefDim.width);
        return new Dimension(width, height);
    }

    /**
     * Clamps prefValue into minValue..maxValue: with height bounds 0 and 480, a preferred height
     * of 600 gives 480 and 300 stays 300; with width bounds 440 and 440, any preferred width gives
     * 440.
     */
    private int calculateValue(int minValue, int maxValue, int prefValue)
    {
        return (prefValue < minValue) ? minValue : (prefValue > maxValue) ? maxValue : prefValue;
    }

    private void initializeDialog()
    {
        m_SummaryPanel = createSummaryPanel();
        m_DetailPanel = createDetailPanel();
    }

    /**
    * This method creates the textarea that displays the exception report
    */
    private JScrollPane createDetailPanel()
    {
        // The report wraps at word boundaries and is read-only, and it sits in a scroll pane so a
        // long report scrolls instead of growing the window past its cap.
        JTextArea exceptionDetailText = new JTextArea(m_ExceptionHandler.getReport().toString());
        exceptionDetailText.setLineWrap(true);
        exceptionDetailText.setWrapStyleWord(true);
        exceptionDetailText.setEditable(false);
        exceptionDetailText.setMinimumSize(MINIMUM_DETAIL_TEXT_DIMENSION);

        return new JScrollPane(exceptionDetailText);
    }

    /**
    * This method creates the panel holding the error icon, the summary of the exception
    * report and the buttons.
    */
    private JPanel createSummaryPanel()
    {
        JPanel panel = new JPanel();
        // The buttons must exist before they are placed further down, so initializeButtons runs
        // first.
        initializeButtons();

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5, 5, 5, 5);
        panel.setLayout(layout);

        JLabel errorIcon = new JLabel();
        errorIcon.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
        // The icon spans two rows, so it sits beside both the summary text and the button row.
        setGridBagConstraints(gbc, 0, 0, 1, 2, 100, 90, GridBagConstraints.WEST, GridBagConstraints.NONE);
        layout.setConstraints(errorIcon, gbc);
        panel.add(errorIcon);

        JTextArea exceptionSummaryText = new JTextArea(m_ExceptionHandler.getSummary().toString());
        exceptionSummaryText.setLineWrap(true);
        exceptionSummaryText.setWrapStyleWord(true);
        exceptionSummaryText.setEditable(false);
        // The summary text takes the panel's background and the label font so it reads like a
        // label while still wrapping; horizontal scrolling is turned off, so long lines always
        // wrap.
        exceptionSummaryText.setBackground(panel.getBackground());
        Object label = UIManager.get("Label.font");
        exceptionSummaryText.setFont((Font)label);
        m_SummaryScrollPane = new JScrollPane(exceptionSummaryText, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        m_SummaryScrollPane.getViewport().setBackground(this.getBackground());
        panel.add(m_SummaryScrollPane);
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the summary fills the rest of
        // the first row after the icon.
        setGridBagConstraints(gbc, 1, 0, 0, 1, 100, 90, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
        layout.setConstraints(m_SummaryScrollPane, gbc);

        // Add Buttons
        setGridBagConstraints(gbc, 1, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
        layout.setConstraints(m_OkButton, gbc);
        panel.add(m_OkButton);
        setGridBagConstraints(gbc, 2, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
        layout.setConstraints(m_SaveButton, gbc);
        panel.add(m_SaveButton);
        setGridBagConstraints(gbc, 3, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
        layout.setConstraints(m_DetailsButton, gbc);
        panel.add(m_DetailsButton);
        // m_HelpButton stays null when no help broker was supplied, so it is placed only if it was
        // created.
        if (m_HelpButton != null)
        {
            setGridBagConstraints(gbc, 4, 1, 1, 1, 100, 10, GridBagConstraints.CENTER, GridBagConstraints.NONE);
            layout.setConstraints(m_HelpButton, gbc);
            panel.add(m_HelpButton);
        }

        return panel;
    }

    private void initializeButtons()
    {
        m_DetailsButton = createButton(SharedResource.getString("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON"), SharedResource.getChar("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC"));
        m_OkButton = createButton(SharedResource.getString("BUTTON_OK"), INVALID_MNEMONIC);
        m_SaveButton = createButton(SharedResource.getString("EXCEPTION_HANDLER_SAVE_BUTTON"), SharedResource.getChar("EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC"));
        // With a broker, both the Help button and the help key on the root pane open the given
        // help ID; this button is not given the dialog as its action listener, so actionPerformed
        // never receives its clicks.
        if (m_HelpBroker != null)
        {
            m_HelpButton = new JButton(SharedResource.getString("BUTTON_HELP"));
            m_HelpBroker.enableHelpOnButton(m_HelpButton, m_HelpID, null);
            m_HelpBroker.enableHelpKey(this.getRootPane(), m_HelpID, null);
            m_HelpButton.setMnemonic(SharedResource.getChar("BUTTON_HELP_MNEMONIC"));
        }
    }

    private void setGridBagConstraints(GridBagConstraints gbc, int x, int y, int gridWidth, int gridHeight, int xWeight, int yWeight, int anchor, int fill)
    {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridWidth;
        gbc.gridheight = gridHeight;
        gbc.weightx = xWeight;
        gbc.weighty = yWeight;
        gbc.anchor = anchor;
        gbc.fill = fill;
    }

    private JButton createButton(String text, char mnemonic)
    {
        JButton button = new JButton(text);
        button.addActionListener(this);
        // A mnemonic is set only for a real character; buttons given INVALID_MNEMONIC keep none.
        if (mnemonic != INVALID_MNEMONIC)
        {
            button.setMnemonic(mnemonic);
        }

        return button;
    }

    /**
    * This closes the dialog
    */
    private void okButtonPressed()
    {
        closeWindow();
    }

    /**
     * This method creates a file dialog for saving the exception report. By default the starting directory is
     * the user home directory. The FileFilter used is an extension file filter with the extension txt.
    */
    private void saveButtonPressed()
    {
        String txtFileExtension = SharedResource.getString("TXT_FILE_FILTER_EXT");
        String txtFileDescription = SharedResource.getString("TXT_FILE_FILTER_DESC");
        // The chooser gets the close listener from createSaveAction, so saving happens only after
        // the chooser closes. The txt filter is both added to the choices and selected, and only
        // files can be picked.
        PMJFileChooser saveDialog = new PMJFileChooser(this, createSaveAction(), STARTING_DIR, 28);
        saveDialog.setTitle(SharedResource.getString("EXCEPTION_HANDLER_SAVE_DIALOG_TITLE"));
        ExtensionFileFilter txtFileFilter = new ExtensionFileFilter(txtFileExtension, txtFileDescription);
        JFileChooser pmjFileChooser = saveDialog.getPMJFileChooser();
        pmjFileChooser.addChoosableFileFilter(txtFileFilter);
        pmjFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        pmjFileChooser.setFileFilter(txtFileFilter);
        saveDialog.setVisible(true);
    }

    /**
     * This method returns a window listener that listens for when the file dialog has been closed.
     * After the file dialog is closed this listener will attempt to save the report.
    */
    private WindowAdapter createSaveAction()
    {
        // Runs when the chooser window closes; the report is saved only when the response is not
        // the cancel value and a file was chosen, so a close without a selection writes nothing.
        WindowAdapter action = new WindowAdapter()
        {
            public void windowClosed(WindowEvent evt)
            {
                PMJFileChooser chooser = (PMJFileChooser)evt.getSource();
                File path = chooser.getFile();
                // 16 is the chooser's cancel response
                if (chooser.getResponse() != 16 && path != null)
                {
                    m_ExceptionHandler.saveReport(path);
                }
            }
        };

        return action;
    }

    /**
    * This method toggles the visibility of the details text area. It also recenters the dialog
    */
    private void detailsButtonPressed()
    {
        // The height is read before the resize so recenterDialog can compare the old and new
        // heights.
        m_ShowingDetails = !m_ShowingDetails;
        int height = getHeight();
        if (m_ShowingDetails)
        {
            // Both the label and the mnemonic switch between the show and hide resource entries,
            // so the button names the next action.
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
        // The new preferred size includes or leaves out the report area, and it is clamped the
        // same way as in setupDialog.
        Dimension dim = getCalculatedSize(getPreferredSize());
        setSize(dim);
        recenterDialog(height);
        // validate lays out the content again at the new size.
        validate();
    }

    /**
     * Moves the dialog so its vertical center stays where it was before the resize
     */
    private void recenterDialog(int oldHeight)
    {
        Point monitorlocation;
        // getLocationOnScreen works only while the component is showing, so the plain location is
        // used otherwise.
        if (this.isShowing())
        {
            monitorlocation = this.getLocationOnScreen();
        }
        else
        {
            monitorlocation = this.getLocation();
        }
        int x = monitorlocation.x;
        int y = monitorlocation.y;
        // Moves the top edge by half the height change so the vertical center stays put: with an
        // old height of 300 and a new one of 480, the difference is 150 - 240 = -90, so the dialog
        // moves 90 pixels up. y is then kept at 0 or more so the dialog does not move above the
        // top edge.
        int topFixedHeight = oldHeight / 2;
        int bottomFixedHeight = getHeight() / 2;
        int difference = topFixedHeight - bottomFixedHeight;
        y = y + difference;
        if (y < 0)
        {
            y = 0;
        }
        setLocation(x, y);
    }

    /**
     * Buttons are matched by identity, and events from any other source are ignored.
     */
    public void actionPerformed(ActionEvent evt)
    {
        Object obj = evt.getSource();
        if (obj == m_DetailsButton)
        {
            detailsButtonPressed();
        }
        else if (obj == m_SaveButton)
        {
            saveButtonPressed();
        }
        else if (obj == m_OkButton)
        {
            okButtonPressed();
        }
    }

    /**
     * Keeps an explicit reference to the dialog and reads its private summary scroll pane
     * directly.
     */
    static class DialogWindowListener extends WindowAdapter
    {
        private final ExceptionDetailsDialog dialog;

        DialogWindowListener(ExceptionDetailsDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
         * The border is decided once, when the window first opens, after layout has shown or
         * hidden the scrollbar; later resizes from the Details button do not revisit it.
         */
        public void windowOpened(WindowEvent evt)
        {
            // set a border around the scroll pane only when the scrollbar is showing
            if (dialog.m_SummaryScrollPane.getVerticalScrollBar().isVisible())
            {
                dialog.m_SummaryScrollPane.setBorder(LineBorder.createBlackLineBorder());
            }
            else
            {
                dialog.m_SummaryScrollPane.setBorder(null);
            }
        }
    }
}
