/*
 * A dialog that creates a host inside a given cluster. It reuses the cluster-creation dialog's
 * layout and swaps in host-specific title, label, intro text and help topic. The cluster passed in
 * is kept and handed to the facade when the user submits a name. createClient runs the name check
 * and the facade call as a BackgroundTask. An invalid name shows an error box and leaves the field
 * as typed; a successful call clears the field for the next entry.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SharedResource;
import zaltevo.v0912api01.shared.Utilities;

import java.awt.Window;

import javax.help.CSH;
import javax.help.HelpBroker;

class CreateHostDialog extends CreateClusterDialog
{
  /**
   * The cluster the new host is created in; stored as given and passed unchanged to createHost.
   */
  ClusterInfo m_Cluster;

  public CreateHostDialog(Window parentWindow,
                          StorageArrayFacade facade,
                          ClusterInfo cluster,
                          HelpBroker helpBroker)
  {
    // The superclass builds the shared widgets (m_Label, m_NameField, m_HelpButton), so the
    // relabeling below has to come after this call.
    super(parentWindow, facade, helpBroker);

    m_Cluster = cluster;

    setTitle(Resource.getString("CREATE_HOST_DIALOG_TITLE"));
    setLabelText(Resource.getString("CREATE_HOST_HOST_LABEL"));
    m_Label.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_HOST_LABE_MNEMONIC"));
    // Ties the mnemonic to the name field, so pressing it moves focus to the field rather than the
    // label.
    m_Label.setLabelFor(m_NameField);

    setTextAreaText(Resource.getString("CREATE_HOST_INTRO"));

    // The help key is wired only when a broker is supplied, while the help button's ID below is
    // set either way.
    if (helpBroker != null)
      helpBroker.enableHelpKey(getRootPane(), "spool_def_host", null);

    CSH.setHelpIDString(m_HelpButton, "spool_def_host");
  }


   /*******************************************************************************
    * This abstract method is overriden when this dialog is used for either the
    * creation of a new host cluster or a new host.
    *******************************************************************************
    */
  public void createClient()
  {
    BackgroundTask task =
      new BackgroundTask(this)
      {
        public void performOp()
          throws ManagementOperationFailedException
        {
          String clientName = null;

          clientName = getNameFieldText();

          // An invalid name returns early, skipping the field reset so the user can correct the
          // text they typed.
          if (Utilities.isNameValid(clientName))
            m_Facade.createHost(clientName, m_Cluster);
          else
          {
            MessageBox box =
              new MessageBox(CreateHostDialog.this,
                             SharedResource.getString("INVALID_NAME_ERROR"),
                             SharedResource.getString("INVALID_NAME"),
                             18,
                             4,
                             11);
            box.setVisible(true);

            return;
          }

          // Reached only after createHost returns normally; if it throws, the exception leaves
          // performOp and the field keeps its text.
          m_NameField.setText("");
        }
      };

    task.start();
  }


   /*******************************************************************************
    * This abstract method is overriden when this dialog is used for either the
    * creation of a new host cluster or a new host.
    *******************************************************************************
    */
  protected String getOperationString()
  {
    return Resource.getString("CREATE_HOST_DIALOG_OP_MESG");
  }
}
