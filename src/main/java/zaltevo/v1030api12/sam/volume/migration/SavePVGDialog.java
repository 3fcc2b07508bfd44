package zaltevo.v1030api12.sam.volume.migration;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.ExtensionFileFilter;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.WorkaroundJFileChooser;
import zaltevo.v1030api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1030api12.shared.wizard.DialogPanelListener;
import zaltevo.v1030api12.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

class SavePVGDialog extends ParentModalDialog implements ActionListener
{
    private static final int DEFAULT_WIDTH = 450;
    private static final int DEFAULT_HEIGHT = 500;

    private JFileChooser m_FileSelection;
    private PVGReportBuilder m_PVGReportBuilder;

    public SavePVGDialog(Window parent, PVGReportBuilder pvgReportBuilder)
    {
        super(parent);
        m_PVGReportBuilder = pvgReportBuilder;

        getContentPane().setLayout(new BorderLayout());
        setTitle (Resource.getString("PVG_SAVE_AS_DIALOG_TITLE"));

        buildUserInterface();
        setVisible(true);
    }

    /**
     * Interface to implement when using an ActionListener
     * @param evt The action event being listened for
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == m_FileSelection)
        {
            if (evt.getActionCommand().equals("ApproveSelection"))
            {
                File selectedFile = m_FileSelection.getSelectedFile();
                PreferenceStore prefStore = PreferenceStore.getInstance();
                prefStore.put("zaltevo.v1030api12.sam.volume.migration.Import_Volumegroup_Report_DIR",
                              m_FileSelection.getCurrentDirectory());

                // If a selectedFile was chosen and the "OK" button was clicked
                if (selectedFile != null)
                {
                    try
                    {
                        saveFile(selectedFile);
                        this.closeWindow();
                    }
                    catch (IOException exception)
                    {
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                /* An exception from saving a file was thrown.  Create the error message
                                 * and show it
                                 */
                                MessagePanel messagePanel;

                                messagePanel
                                    = new MessagePanel(  Resource.
                                        getString("SAVE_AS_IO_EXCEPTION_TITLE"),
                                            Resource.getString("ERROR_WRITING_FILE"),
                                                2, 3, false);
                                messagePanel.showDialog(SavePVGDialog.this,true);
                            }
                        });
                    }
                }
            }
            else /* The dialog was closed, i.e. "Cancel" was clicked */
            {
                // Close this dialog
                this.dispatchEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );
            }
        }
    }

    /**
     * Creates a file selection widget filtered by the PVG file extension,
     * starting in the directory stored in the Preference Store.
     */
    private void buildUserInterface()
    {
        JPanel pvgPanel = new JPanel();

        pvgPanel.setBorder(new TitledBorder(Resource.getString("SAVE_PVG_FILE_TITLE")));
        pvgPanel.setLayout(new BorderLayout());

        ExtensionFileFilter pvgFilter;

        pvgFilter
            = new ExtensionFileFilter(Resource.getString("PVG_FILE_FILTER_EXTENSION"),
                                       Resource.getString("PVG_FILE_FILTER_DESCRIPTION") );

        PreferenceStore prefStore = PreferenceStore.getInstance();
        m_FileSelection = new WorkaroundJFileChooser(
                (File) prefStore.get("zaltevo.v1030api12.sam.profile.ProfileDialogSave_DIR"));

        m_FileSelection.setApproveButtonText(Resource.getString("SAVE_PVG_BUTTON_TEXT"));
        m_FileSelection.setApproveButtonMnemonic('Z');
        m_FileSelection.setApproveButtonToolTipText(Resource.getString("SAVE_PVG_TOOLTIP_TEXT"));
        m_FileSelection.setFileSelectionMode (JFileChooser.FILES_ONLY);
        m_FileSelection.addChoosableFileFilter(pvgFilter);
        m_FileSelection.setFileFilter(pvgFilter);
        m_FileSelection.addActionListener(this);
        pvgPanel.add(m_FileSelection, BorderLayout.CENTER);

        getContentPane().add(pvgPanel, BorderLayout.CENTER);

        // set the width and the height of the dialog
        int width  = this.getPreferredSize().width;
        int height = this.getPreferredSize().height;

        if (width < DEFAULT_WIDTH)
        {
            width = DEFAULT_WIDTH;
        }

        if (height < DEFAULT_HEIGHT)
        {
            height = DEFAULT_HEIGHT;
        }
        setSize(new Dimension(width, height));
    }

    private void saveFile(File file)
            throws IOException
    {
        final File theFile;
        boolean found = false;

        // add file extension if it does not exist
        theFile = new File(SamUtilities.addExtensionIfNeeded(
                                                file.getAbsolutePath(),
                                                Resource.getString("PVG_FILE_FILTER_EXTENSION")));

        // check if the file already exists
        found = theFile.exists();

        // if it does, show overwrite warning
        if (found)
        {
            /* Create the message panel to select yes or no based on whether or
             * not the file should be overwritten */
            MessagePanel messagePanel = new MessagePanel
                         ( Resource.getString("PVG_MESSAGE_BOXES_TITLE"),
                           Resource.getString("FILE_OVERWRITE_CONFIRM"), 3,
                           5, false);
            messagePanel.showDialog(this,true);

            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent evt)
                {
                    // If the response to the message panel is yes,
                    // then write the file
                    if (((MessagePanel)evt.getSource()).getResponse().
                        equals(MessagePanel.YES_LABEL))
                    {
                        try
                        {
                            savePVG(theFile);
                        }
                        catch (IOException exception)
                        {
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run()
                                {
                                    /* An exception from saving a file was thrown.  Create the error message
                                     * and show it
                                     */
                                    MessagePanel messagePanel;

                                    messagePanel
                                        = new MessagePanel(  Resource.
                                            getString("SAVE_AS_IO_EXCEPTION_TITLE"),
                                                Resource.getString("ERROR_WRITING_FILE"),
                                                    2, 3, false);
                                    messagePanel.showDialog(SavePVGDialog.this,true);
                                }
                            });
                        } // try

                    } // if

                } // panelClosed(DialogPanelEvent evt)

            });

        } // if

        // If the file did not already exist, save it to disk
        if (found == false)
        {
            savePVG(theFile);
        } // if

    } // saveFile(File)

    /**
     * @param   file   file to save the report to
     * @throws  IOException   the report failed to save
     */
    private void savePVG(File file)
            throws IOException
    {
        FileWriter      fw = new FileWriter(file);
        BufferedWriter  bw = new BufferedWriter(fw);
        PrintWriter     pw = new PrintWriter(bw, true);

        pw.print(m_PVGReportBuilder.toString());
        pw.flush();
        fw.close();
    }

}
