package zaltevo.v0912api03.shared;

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
 * This class is a ParentModalDialog that displays details pertaining to an exception that has been caught.
 *
 * This dialog consists of two parts the summary and the detail.  The summary displays the important message parts of
 * the exception, that a majority of users will want to see, and the detail displays additional debug type information
 * that is only required by users trying to troubleshoot the application.
 */
public class ExceptionDetailsDialog extends ParentModalDialog implements ActionListener
{
    private static final char INVALID_MNEMONIC = 0;
    private static final String EMPTY_STRING = new String("");
    private static final Dimension MINIMUM_WINDOW_DIMENSION = new Dimension(440, 0);
    private static final Dimension MAXIMUM_WINDOW_DIMENSION = new Dimension(440, 480);
    private static final Dimension MINIMUM_DETAIL_TEXT_DIMENSION = new Dimension(380, 200);
    private static final String STARTING_DIR = System.getProperty("user.home");

    AbstractExceptionHandler m_ExceptionHandler;
    private String m_HelpID = ExceptionDetailsDialog.EMPTY_STRING;
    private HelpBroker m_HelpBroker;

    private JPanel m_SummaryPanel;
    private JScrollPane m_SummaryScrollPane;
    private JScrollPane m_DetailPanel;
    private JButton m_OkButton;
    private JButton m_SaveButton;
    private JButton m_DetailsButton;
    private JButton m_HelpButton;
    private boolean m_ShowingDetails = false;
    private DialogWindowListener m_DialogWindowListener = new DialogWindowListener(this);

    /**
     * Constructor
     */
    public ExceptionDetailsDialog(Window parent, AbstractExceptionHandler exceptionHandler)
    {
        super(parent);

        m_ExceptionHandler = exceptionHandler;

        setupDialog();
    }

    /**
     * Constructor
     */
    public ExceptionDetailsDialog(Window parent, AbstractExceptionHandler exceptionHandler, String helpID,
                                  HelpBroker helpBroker)
    {
        super(parent);

        m_ExceptionHandler = exceptionHandler;
        m_HelpID = helpID;
        m_HelpBroker = helpBroker;

        setupDialog();
   }

    private void setupDialog()
    {
        initializeDialog();
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        getContentPane().setLayout(gridBagLayout);

        gridBagConstraints.insets = new Insets(10, 10, 10, 10);

        setGridBagConstraints(gridBagConstraints, 0, 0, 1, 1, 100, 40, GridBagConstraints.WEST,
                              GridBagConstraints.BOTH);
        gridBagLayout.setConstraints(m_SummaryPanel, gridBagConstraints);
        getContentPane().add(m_SummaryPanel);

        setGridBagConstraints(gridBagConstraints, 0, 1, 1, 1, 100, 60, GridBagConstraints.WEST,
                              GridBagConstraints.BOTH);
        gridBagLayout.setConstraints(m_DetailPanel, gridBagConstraints);
        m_DetailPanel.setVisible( false );
        getContentPane().add(m_DetailPanel);

        pack();
        setSize(getCalculatedSize(getPreferredSize()));
        setTitle(SharedResource.getString("EXCEPTION_DETAILS_DIALOG_TITLE"));

        addWindowListener(m_DialogWindowListener);
    }

    /**
     * This method will determine the size of the dialog based on the preferred size returned by the the
     * default layout manager.
     *
     * @param preferredSize the preferred size of the dialog as determined by the layout manager.
     *
     * @return a dimension object that contains the recommended width and height of the dialog based on the
     *         preferred size of the dialog, which was determined by the default layout manager.
     *
     * @see ExceptionDetailsDialog#MINIMUM_WINDOW_DIMENSION
     * @see ExceptionDetailsDialog#MAXIMUM_WINDOW_DIMENSION
     **/
    private Dimension getCalculatedSize(Dimension preferredSize)
    {
        int height = calculateValue(MINIMUM_WINDOW_DIMENSION.height, MAXIMUM_WINDOW_DIMENSION.height,
                                    preferredSize.height);
        int width = calculateValue(MINIMUM_WINDOW_DIMENSION.width, MAXIMUM_WINDOW_DIMENSION.width,
                                   preferredSize.width);

        return new Dimension(width, height);
    }

    /**
     * This method will determine which value to return based on the maximum and minimum values allowed as well as the
     * preferred size value.  This is meant to make sure that the value is greater than the minimum and/or less than
     * or equal to the maximum value that can be returned.
     *
     * @param minimumValue the smallest value that can be returned
     * @param maximumValue the largest value that can be returned
     * @param preferredValue the value that is generally returned if it is inside the bound of the minimum and maximum
     *        values.
     *
     * @return a value that will either be the minimum value if the preferred value is less than the minimum value, the
     *         maximum value if the preferred value is greater than the maximum value, and the preferred value
     *         if the value is with between the minimum and maximum values.
     **/
    private int calculateValue(int minimumValue, int maximumValue, int preferredValue)
    {
        int returnValue;

        if (preferredValue < minimumValue)
        {
            returnValue = minimumValue;
        }
        else if (preferredValue > maximumValue)
        {
            returnValue = maximumValue;
        }
        else
        {
            returnValue = preferredValue;
        }

        return returnValue;
    }

    /**
     * This method will perform some prelimnary initialization of the GUI objects in the dialog
     */
    private void initializeDialog()
    {
        m_SummaryPanel = createSummaryPanel();
        m_DetailPanel = createDetailPanel();
    }

    /**
     * This method will create the detail panel of the dialog, which is a JtextArea that is wrapped within a
     * JScrollPane.
     *
     * @return a fully initialized JScrollPane that contains a JTextArea that has all the details that are meant to
     *         be displayed by the details text area.
     **/
    private JScrollPane createDetailPanel()
    {
        JTextArea detailTextArea = new JTextArea(m_ExceptionHandler.getReport().toString());
        JScrollPane returnPane;

        detailTextArea.setLineWrap(true);
        detailTextArea.setWrapStyleWord(true);
        detailTextArea.setEditable(false);
        detailTextArea.setMinimumSize(MINIMUM_DETAIL_TEXT_DIMENSION);

        returnPane = new JScrollPane(detailTextArea);

        return returnPane;
    }

    /**
     * This method will generate the JPanel that shall display the summary of the exception in a text area.  It will
     * also create and initialize the buttons that are placed on the panel build by this method.
     *
     * @return a JPanel that is fully initialized and contains the error icon, the summary text of the exception, and
     *         the buttons that can be clicked on.
     */
    private JPanel createSummaryPanel()
    {
        JPanel panel = new JPanel();
        JTextArea textArea = null;

        initializeButtons();

        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        panel.setLayout(gridBagLayout);

        JLabel iconLabel = new JLabel();

        iconLabel.setIcon(UIManager.getIcon("OptionPane.errorIcon"));

        setGridBagConstraints(gridBagConstraints, 0, 0, 1, 2, 100, 90, GridBagConstraints.WEST,
                              GridBagConstraints.NONE);
        gridBagLayout.setConstraints(iconLabel, gridBagConstraints);
        panel.add(iconLabel);

        textArea = new JTextArea(m_ExceptionHandler.getSummary().toString());

        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);
        textArea.setBackground(panel.getBackground());
        textArea.setFont((Font) UIManager.get("Label.font"));

        m_SummaryScrollPane = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        m_SummaryScrollPane.getViewport().setBackground(getBackground());
        panel.add(m_SummaryScrollPane);

        setGridBagConstraints(gridBagConstraints, 1, 0, 0, 1, 100, 90, GridBagConstraints.CENTER,
                              GridBagConstraints.BOTH);
        gridBagLayout.setConstraints(m_SummaryScrollPane, gridBagConstraints);

        setGridBagConstraints(gridBagConstraints, 1, 1, 1, 1, 100, 10, GridBagConstraints.CENTER,
                              GridBagConstraints.NONE);
        gridBagLayout.setConstraints(m_OkButton, gridBagConstraints);
        panel.add(m_OkButton);

        setGridBagConstraints(gridBagConstraints, 2, 1, 1, 1, 100, 10, GridBagConstraints.CENTER,
                              GridBagConstraints.NONE);
        gridBagLayout.setConstraints(m_SaveButton, gridBagConstraints);
        panel.add(m_SaveButton);

        setGridBagConstraints(gridBagConstraints, 3, 1, 1, 1, 100, 10, GridBagConstraints.CENTER,
                              GridBagConstraints.NONE);
        gridBagLayout.setConstraints(m_DetailsButton, gridBagConstraints);
        panel.add(m_DetailsButton);

        if (m_HelpButton != null)
        {
            setGridBagConstraints(gridBagConstraints, 4, 1, 1, 1, 100, 10, GridBagConstraints.CENTER,
                                  GridBagConstraints.NONE);
            gridBagLayout.setConstraints(m_HelpButton, gridBagConstraints);
            panel.add(m_HelpButton);
        }

        return panel;
    }

    /**
     * This method will intialize all the buttons that are shown in the dialog and configures them accordingly by
     * giving them the label text and action listener.  It will also set the mnemnocis for each applicable button.
     */
    private void initializeButtons()
    {
        m_DetailsButton = createButton(SharedResource.getString("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON"),
                                       SharedResource.getChar("EXCEPTION_HANDLER_SHOW_DETAILS_BUTTON_MNEMONIC"));
        m_OkButton = createButton(SharedResource.getString("BUTTON_OK"), INVALID_MNEMONIC);
        m_SaveButton = createButton(SharedResource.getString("EXCEPTION_HANDLER_SAVE_BUTTON"),
                                    SharedResource.getChar("EXCEPTION_HANDLER_SAVE_BUTTON_MNEMONIC"));

        if (m_HelpBroker != null)
        {
            m_HelpButton = new JButton(SharedResource.getString("BUTTON_HELP"));
            m_HelpBroker.enableHelpOnButton(m_HelpButton, m_HelpID, null);
            m_HelpBroker.enableHelpKey(getRootPane(), m_HelpID, null);
            m_HelpButton.setMnemonic(SharedResource.getChar("BUTTON_HELP_MNEMONIC"));
        }
    }

    /**
     * This is a convenience method that improves readability by not having to individually build the
     * GridBagConstraints object every time you wish to add a component to GridBagLayout.
     **/
    private void setGridBagConstraints(GridBagConstraints gridBagConstraints, int gridx, int gridy,
                                       int gridwidth, int gridheight, int weightx, int weighty, int anchor, int fill)
    {
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.gridwidth = gridwidth;
        gridBagConstraints.gridheight = gridheight;
        gridBagConstraints.weightx = weightx;
        gridBagConstraints.weighty = weighty;
        gridBagConstraints.anchor = anchor;
        gridBagConstraints.fill = fill;
    }

    /**
     * This method will create a button with the specified label text and add the ExceptionDetailsDialog as an
     * ActionListener.  If a valid mnemoic is given then it will also set the mnemonic of the button
     */
    private JButton createButton(String buttonText, char mnemonic)
    {
        JButton button = new JButton(buttonText);

        button.addActionListener(this);

        if (mnemonic != INVALID_MNEMONIC)
        {
            button.setMnemonic(mnemonic);
        }

        return button;
    }

    /**
     * This method is called when the OK button is pressed and close the window for us.
     ****/
    private void okButtonPressed()
    {
        closeWindow();
    }

    /**
     * This method will display the dialog that allows the user to pick a file that will contain the exception report.
     ****/
    private void saveButtonPressed()
    {
        String FILE_EXTENSION = SharedResource.getString("TXT_FILE_FILTER_EXT");
        String FILE_DESCRIPTION = SharedResource.getString("TXT_FILE_FILTER_DESC");
        PMJFileChooser pmjFileChooser;
        ExtensionFileFilter textFileFilter;

        pmjFileChooser = new PMJFileChooser(this, createSaveAction(), STARTING_DIR, 28);
        pmjFileChooser.setTitle(SharedResource.getString("EXCEPTION_HANDLER_SAVE_DIALOG_TITLE"));
        textFileFilter = new ExtensionFileFilter(FILE_EXTENSION, FILE_DESCRIPTION);
        JFileChooser fileChooser = pmjFileChooser.getPMJFileChooser();
        fileChooser.addChoosableFileFilter(textFileFilter);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setFileFilter(textFileFilter);
        pmjFileChooser.setVisible(true);
    }

    /**
     * This method will return the WindowAdapter object that wants to be notified when the PMJFileChooser is closed
     * so we can be sure to write out the report to the file that the user has selected.
     *
     * @return I return the WindowAdapter that I want to have notified when the PMJFileChooser is closed.
     **/
    private WindowAdapter createSaveAction()
    {
        return new WindowAdapter()
        {
            public void windowClosed(WindowEvent event)
            {
                PMJFileChooser pmjFileChooser  = (PMJFileChooser)event.getSource();
                File selectedFile = pmjFileChooser.getFile();

                // A response of 16 means the chooser was cancelled
                if ((pmjFileChooser.getResponse() != 16) &&
                    (selectedFile != null))
                {
                    m_ExceptionHandler.saveReport(selectedFile);
                }
            }
        };
    }

    /**
     * This method will hide/show the detail panel and change the label of the details button, depending on the
     * current state of the details panel.
     ****/
    private void detailsButtonPressed()
    {
        m_ShowingDetails = !m_ShowingDetails;

        int oldHeight = getHeight();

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

        setSize(getCalculatedSize(getPreferredSize()));
        recenterDialog(oldHeight);

        validate();
    }

    /**
     * This method will recenter the dialog after performing a makeshift pack.  It will re-center the dialog based on
     * the change in the height of the dialog and the originally height of the dialog that is passed in as a parameter
     *
     * @param oldHeight the height of the dialog before pack is performed
     **/
    private void recenterDialog(int oldHeight)
    {
        Point topLeft;

        if (isShowing())
        {
            topLeft = getLocationOnScreen();
        }
        else
        {
            topLeft = getLocation();
        }

        int x = topLeft.x;
        int y = topLeft.y + (oldHeight / 2) - (getHeight() / 2);

        if (y < 0)
        {
            y = 0;
        }

        setLocation(x, y);
    }

    /**
     * Button pressed
     */
    public void actionPerformed(ActionEvent event)
    {
        Object eventSource = event.getSource();

        if (eventSource == m_DetailsButton)
        {
            detailsButtonPressed();
        }
        else if (eventSource == m_SaveButton)
        {
            saveButtonPressed();
        }
        else if (eventSource == m_OkButton)
        {
            okButtonPressed();
        }
    }

    /**
     * This nested class will receive the windowOpened method to perform an additional
     * painting of the dialog.  This extra painting is to set the border for the summary portion of this dialog.  It
     * sets the border only if the scroll bar is present, otherwise the border is removed.
     **/
    static class DialogWindowListener extends WindowAdapter
    {
        private final ExceptionDetailsDialog dialog;

        DialogWindowListener(ExceptionDetailsDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
         * This method will be called when the window is opening.  It will be called after all the painting had been done
         * in the constructor of the dialog.  We will perform one more paint on the dialog to paint the border for the
         * scroll pane or remove it depending on if the scroll bar is visible
         ****/
        public void windowOpened(WindowEvent windowEvent)
        {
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
