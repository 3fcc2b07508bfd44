package zaltevo.v1153api1.sam.advanced.drivechannel;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.DriveChannelProfile;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.symbol.DriveChannel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class DriveChannelDetailsDialog extends ParentModalDialog implements ActionListener
{
	/** Topic ID in the help TOC to be run when the help button is clicked */
	private static final String HELPTOPIC = "GUID-B3F5A075-CC1E-4EDD-99D5-3C697C1ADF1E";

	/** Top Inset for the main panel */
	private static final int TOP_INSET = 10;

	/** Bottom Inset for the main panel */
	private static final int BOTTOM_INSET = 0;

	/** Left Inset for the main panel */
	private static final int LEFT_INSET = 10;

	/** Right Inset for the main panel */
	private static final int RIGHT_INSET = 10;

	/** Height of the dialog */
	private static final int DIALOG_HEIGHT = 520;

	/** Width of the dialog */
	private static final int DIALOG_WIDTH = 380;

	/** The parent window */
	private Window m_Parent;

	/** The Storage Array Facade for communicating with the controller */
	private StorageArrayFacade m_Facade;

	/** A reference to the drive channels whose details are being viewed */
	private DriveChannel[] m_DriveChannels;

    /** A reference to the wrapped expansion ports profile that is seen on a drive channel on the UI */
    private ExpansionPortWrapper[] m_ExpansionPortWrappers;

	/** The Save As button on the main dialog */
	private JButton m_SaveAsButton;

	/** The Close button on the main dialog */
	private JButton m_CloseButton;

	/** The Help button on the main dialog */
	private JButton m_HelpButton;

	/** The string that contains the text document contents */
	private String m_Text;

	/** The PMJFileChooser for getting the file name to save out */
	private PMJFileChooser m_PMChooser;

	/**
	 * Constructor for the drive channel details dialog
	 *
	 * @param parent The parent frame
	 * @param facade The Storage Array Facade for communicating with the controller
	 * @param driveChannels An array of drive channels whose details are being viewed
	 * @param helpBroker The JavaHelp help broker for this application
	 */
	public DriveChannelDetailsDialog(Window parent, StorageArrayFacade facade, DriveChannel[] driveChannels, HelpBroker helpBroker)
	{
		super(parent);

		m_Parent = parent;
		m_Facade = facade;
		m_DriveChannels = driveChannels;

        // Set the title of the dialog
        setTitle(Resource.getString("DETAILS_TITLE"));

        getContentPane().setLayout(new BorderLayout());

        createTextPanel();
        createButtonPanel();

        setSize(getPreferredSize().width + 50, getPreferredSize().height);

		if (helpBroker != null)
		{
			// Enable the HELP key for the entire dialog
			helpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);

			// Enable the HELP button
			helpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
		}
	}

    /**
     * Constructor for the drive channel expansion ports details dialog
     *
     * @param parent The parent frame
     * @param facade The Storage Array Facade for communicating with the controller
     * @param expansionPortWrappers An array of ExpansionPortWrapper Objects that are displayed in the drive channels
     * Enclosure Panel
     * @param helpBroker The JavaHelp help broker for this application
     */
    public DriveChannelDetailsDialog(Window parent, StorageArrayFacade facade, ExpansionPortWrapper[] expansionPortWrappers, HelpBroker helpBroker)
    {
        super(parent);

        m_Parent = parent;
        m_Facade = facade;
        m_ExpansionPortWrappers = expansionPortWrappers;

        // Set the title of the dialog
        setTitle(Resource.getString("DETAILS_TITLE"));

        getContentPane().setLayout(new BorderLayout());

        createSasInterfaceTextPanel();
        createButtonPanel();

        setSize(getPreferredSize().width + 50, getPreferredSize().height);

        if (helpBroker != null)
        {
            // Enable the HELP key for the entire dialog
            helpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);

            // Enable the HELP button
            helpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
        }
    }

	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();

		if (o == m_CloseButton)
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
			return;
		}
		else if (o == m_SaveAsButton)
		{
			saveFile();
		}
	}

	/**
	 * Creates the text panel for the text document
	 */
	private void createTextPanel()
	{
        // Create the base panel
        JPanel basePanel = new JPanel(new BorderLayout());
        basePanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET,
			RIGHT_INSET));

        // Create the text scroll pane so that the text document is scrollable
        final JScrollPane textScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		                                                   JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		AbstractTask<Void> task = new AbstractTask<Void>()
		{
			/** The HTML document that contains the drive channel details */
			HTMLDocumentWrapper mi_HtmlDocument = new HTMLDocumentWrapper();

			protected Void doTask(boolean a_readCache, boolean a_useWorkers) throws Exception
			{
				// Add the drive channel details to the HTML document
				DriveChannelProfile driveChannelProfile = new DriveChannelProfile(m_Facade);
				driveChannelProfile.addDriveChannelDetails(mi_HtmlDocument, m_DriveChannels);

				// Create the document wrapper for a text document and add the same drive channel details
				// so we can read the document contents out later if we need to
				TextDocumentWrapper textDocument = new TextDocumentWrapper();
				driveChannelProfile.addDriveChannelDetails(textDocument, m_DriveChannels);
				m_Text = textDocument.getContents().toString();

				return null;
			}

			protected void done()
			{
				if (!hasErrorOccurred() && isShowing())
				{
					// Get a reference to the EditorPane containing the detail text
					textScrollPane.getViewport().add(mi_HtmlDocument.getEditorPane());
				}
			}
		};
		SwingUtilities.invokeLater(TaskFactory.createBackgroundBusyTask(task, this));

        // Set the preferred size of the scroll pane
        textScrollPane.setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));

        // Create a label for the text detail area
        JLabel textLabel = new WorkaroundJLabel(Resource.getString("TEXT_DETAIL_LABEL"));
		textLabel.setDisplayedMnemonic(Resource.getChar("TEXT_DETAIL_LABEL_MNEMONIC"));
		textLabel.setLabelFor(textScrollPane);

        basePanel.add("North", textLabel);
        basePanel.add("Center", textScrollPane);

        getContentPane().add("Center", basePanel);
	}

    /**
     * Creates the text panel for the text document containing the SAS link stats kept by an expansion port
     */
    private void createSasInterfaceTextPanel()
    {
        // Create the base panel
        JPanel basePanel = new JPanel(new BorderLayout());
        basePanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET,
                                                            RIGHT_INSET));

        // Create the text scroll pane so that the text document is scrollable
        final JScrollPane textScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                           JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        AbstractTask<Void> task = new AbstractTask<Void>()
        {
            /** The HTML document that contains the SAS interface details */
            HTMLDocumentWrapper mi_HtmlDocument = new HTMLDocumentWrapper();

            protected Void doTask(boolean a_readCache, boolean a_useWorkers) throws Exception
            {
                // Add the SAS interface details to the HTML document
                DriveChannelProfile driveChannelProfile = new DriveChannelProfile(m_Facade);
                driveChannelProfile.addSasInterfaceDetails(mi_HtmlDocument, m_ExpansionPortWrappers);

                // Create the document wrapper for a text document and add the same SAS interface details
                // so we can read the document contents out later if we need to
                TextDocumentWrapper textDocument = new TextDocumentWrapper();
                driveChannelProfile.addSasInterfaceDetails(textDocument, m_ExpansionPortWrappers);
                m_Text = textDocument.getContents().toString();

                return null;
            }

            protected void done()
            {
                if (!hasErrorOccurred() && isShowing())
                {
                    // Get a reference to the EditorPane containing the detail text
                    textScrollPane.getViewport().add(mi_HtmlDocument.getEditorPane());
                }
            }
        };
        SwingUtilities.invokeLater(TaskFactory.createBackgroundBusyTask(task, this));

        // Set the preferred size of the scroll pane
        textScrollPane.setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));

        // Create a label for the text detail area
        JLabel textLabel = new WorkaroundJLabel(Resource.getString("TEXT_DETAIL_LABEL"));
        textLabel.setDisplayedMnemonic(Resource.getChar("TEXT_DETAIL_LABEL_MNEMONIC"));
        textLabel.setLabelFor(textScrollPane);

        basePanel.add("North", textLabel);
        basePanel.add("Center", textScrollPane);

        getContentPane().add("Center", basePanel);
    }

	/**
	 * Creates the button panel containing the buttons
	 */
	private void createButtonPanel()
	{
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

		m_SaveAsButton = new JButton();
		m_SaveAsButton.setText(Resource.getString("SAVE_AS"));
		m_SaveAsButton.setMnemonic(Resource.getChar("SAVE_AS_MNEMONIC"));
		m_SaveAsButton.addActionListener(this);
		buttonPanel.add(m_SaveAsButton);

		m_CloseButton = new JButton();
		m_CloseButton.setText(Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);
		buttonPanel.add(m_CloseButton);

		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		buttonPanel.add(m_HelpButton);

		getContentPane().add("South", buttonPanel);
	}

	/**
	 * Saves the current detail information displayed
	 */
	private void saveFile()
	{
		// Get the last directory used for saving to show in the file chooser
        File saveDir = (File)PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR");
        m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(), saveDir, 28);
		m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

		JFileChooser jFileChooser = m_PMChooser.getPMJFileChooser();
		jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        jFileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("FILE_FILTER_EXT"),
		                                                            Resource.getString("FILE_FILTER_DESC")));
		m_PMChooser.setVisible(true);
	}

	/**
	 * Class to show the dialog to the user to get the file name and its associated actions
	 */
	class PMJWindowListener extends WindowAdapter
	{
		/**
		 * Invoked when a window has been closed. Used to check the response code from the dialog
		 *
		 * @param we The window event of the closed file chooser
		 */
		public void windowClosed(WindowEvent we)
		{
			PMJFileChooser pmjFileChooser = (PMJFileChooser)we.getWindow();
			if (pmjFileChooser.getResponse() == PMJFileChooser.ID_OK)
            {
                PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.advanced.driveChannel.DriveChannelDetailsDialogSave_DIR", m_PMChooser.getFile());

				new BackgroundTaskAdapter(m_Parent, m_Facade)
				{
					public void performOp() throws Exception
					{
						try
						{
							FileWriter fileWriter = new FileWriter(m_PMChooser.getFile());
							BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
							// Open the output stream as a PrintWriter
							PrintWriter printWriter = new PrintWriter(bufferedWriter, true);

							// Write out the text string
							printWriter.print(m_Text);

							printWriter.flush();
							fileWriter.close();
						}
						catch (Exception e)
						{
							if (Trace.isTracing(79))
							{
								Trace.println(79,
								              "Exception occurred when writing drive channel profile data");
								Trace.printStackTrace(79, e);
							}
							SwingUtilities.invokeLater(new Runnable()
							{
								public void run()
								{
									new MessageBox(DriveChannelDetailsDialog.this, Resource.getString("SAVE_ERROR_MSG_TITLE"),
									               Resource.getGlobalString("ERROR_WRITING_FILE"), 2,
									               4, 10).setVisible(true);
								}
							});
						}
					}

					public void passwordCancel()
					{
					}
				}.start();
			}
		}
	}
}
