/*
 * Builds the Rename Storage Array wizard panel on top of the shared dialog-with-complete-panel
 * base. The constructor seeds a content panel with the array's current user-assigned label and a
 * map that is shared with this class. On commit, the "Name" entry is read from that map and
 * written to the array through the facade. The confirmation dialog and the exception handler
 * decide whether the panel closes. The completion panel is only built when the panel is embedded.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.RenameStorageArrayContentPanel;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * The purpose of the RenameStorageArrayDialogPanel class is
 * to build the Rename Storage Array Wizard GUI.
 *
 */

public class RenameStorageArrayDialogPanel extends AbstractDialogPanelWithCompletePanel
{
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Shared with the content panel built in the constructor; the only key this class reads is
     * "Name", both on commit and in the completion text.
     */
    private HashMap m_DataModel = new HashMap(1);
    private RenameStorageArrayContentPanel m_ContentPanel;

    /**
     * Constructor with help broker
     * @param sa the storage array facade
     * @param hb help broker
     * @param isUsedOnApplet flag indicating if this is used on an applet
     */
    public RenameStorageArrayDialogPanel(StorageArrayFacade sa, HelpBroker hb, boolean isUsedOnApplet)
    {
        // Chaining to the two-argument constructor means the help button is added only after the
        // title, help ID and content panel are already set.
        this(sa, isUsedOnApplet);
        addHelpButton(hb);
    }

    /**
     * Constructor of RenameStorageArrayDialogPanel without help broker.
     *
     * @param sa the storage array facade
     * @param isUsedOnApplet flag indicating if this is used on an applet
     */
    public RenameStorageArrayDialogPanel(StorageArrayFacade sa, boolean isUsedOnApplet)
    {
        super(2, isUsedOnApplet);

        setTitle(Resource.getString("RENAME_ARRAY_DIALOG_TITLE"));
        setHelpID("sarray_rename");

        m_StorageArrayFacade = sa;
        // The starting text is the label currently assigned on the array, read through the
        // facade's storage array info, so sa must be non-null here.
        m_ContentPanel =
            new RenameStorageArrayContentPanel(m_DataModel, m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel(),
                                               true);
        setContentPanel(m_ContentPanel);
        setCompleteCardName(Resource.getString("COMPLETE"));
    }


    public void performCommitAction() throws Exception
    {
        // Reads the value under "Name" from the map that was handed to the content panel; no other
        // input feeds the rename.
        String saName = (String)m_DataModel.get("Name");
        m_StorageArrayFacade.setSAUserLabel(saName);
        // refresh runs only if setSAUserLabel returned without throwing; a failure skips it and
        // goes to handleException.
        m_StorageArrayFacade.refresh();
    }


    protected void handleException(Exception exception)
    {
        // Only a ManagementOperationFailedException whose JAL return code value is 44 keeps the
        // panel open with the name field re-selected; every other exception, including other
        // return codes, closes the panel.
        boolean invalidName = (exception instanceof ManagementOperationFailedException
                               && ((ManagementOperationFailedException)exception).getJALReturnCode().getValue()
                                  == 44);
        if (invalidName)
        {
           m_ContentPanel.selectAndFocusName();
        }
        else
        {
            close();
        }
    }


    protected ParentModalDialog createConfirmationDialog()
    {
        final MessageBox confirmdlg = new MessageBox(getParentWindow(),
                                               Resource.getString("RENAME_ARRAY_DIALOG_TITLE"),
                                               Resource.getString("MB_RENAME_ARRAY_WARN_MSG"),
                                               UIManager.getIcon("OptionPane.warningIcon"),
                                               8,
                                               11);
        confirmdlg.addWindowListener(new WindowAdapter()
                                  {
                                      public void windowClosed(WindowEvent e)
                                      {
                                          // Any response other than 14 closes this panel once the
                                          // message box has closed; response 14 leaves the wizard
                                          // open to carry on.
                                          if (confirmdlg.getResponse() != 14)
                                          {
                                              close();
                                          }
                                      }
                                  });

        return confirmdlg;
    }


    protected ContentPanel createCompletePanel()
    {
        ContentPanel complete = null;
        // Returns null when the panel is not embedded, so a completion panel exists only in
        // embedded use.
        if (isEmbedded())
        {
            complete = new ContentPanel(isEmbedded());
            complete.setOpaque(false);
            complete.setLayout(new BorderLayout());
            // Clears the help ID once the completion page is built, leaving the help button with
            // no topic on that page.
            this.setHelpID("");
            String tempStr = Resource.getString("RENAME_ARRAY_TEXT");
            // The stored name is the only format argument, so a template holding "{0}" with name
            // "Array1" shows "Array1" in that position.
            complete.add(new JLabel(MessageFormat.format(tempStr, new Object[] { m_DataModel.get("Name") })), BorderLayout.NORTH);
        }
        return complete;
    }
}
