package zaltevo.v1080api06.sam.mapping;

import zaltevo.v1080api06.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class InvalidHostOSDialog extends MessagePanel
{
   public InvalidHostOSDialog(ArrayList<String> i_Hosts)
   {
      this(i_Hosts, 3, Resource.getString("INVALID_HOST_OS_MESSAGE"), null);
   } // InvalidHostOSDialog(ArrayList)

   public InvalidHostOSDialog(ArrayList<String> i_Hosts, int i_MessageType, String i_Message, String i_ConfirmationText)
   {
      super(Resource.getString("INVALID_HOST_OS_WARNING_TITLE"), i_Message, 4, i_MessageType, false);

      // Set the confirmation text.
      mi_ConfirmationText = i_ConfirmationText;

      // Create the dialog contents.
      buildDialog(i_Hosts);
   } // InvalidHostOSDialog(ArrayList, int, String, String)

   /**
    * Close the dialog.
    *
    * @param i_ActionEvent an <code>ActionEvent</code> value
    */
   public void actionPerformed(ActionEvent i_ActionEvent)
   {
      close();
   } // actionPerformed(ActionEvent)

   private void buildDialog(ArrayList<String> i_Hosts)
   {
      JPanel              contentPanel;
      JLabel              label;
      JScrollPane         scrollPane;
      int                 iconSize;
      GridBagConstraints  gridBagConstraints;


      // Generate the icon size.
      iconSize = getIconMessageLabel().getIcon().getIconWidth();

      // Hold content in a JPanel.
      contentPanel = new JPanel(new GridBagLayout());

      // Message label from the resources.
      label = new JLabel(Resource.getString("INVALID_HOST_OS_LABEL"));

      // Add the list of the invalid host OS's to the scroll panel.
      scrollPane = new JScrollPane(new JList(i_Hosts.toArray()));

      // Set up the common layout constraints.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;

      // Set label properties.
      label.setDisplayedMnemonic(Resource.getChar("INVALID_HOST_OS_LABEL_MNEMONIC"));
      label.setLabelFor(scrollPane);

      // Add the label to the panel.
      gridBagConstraints.gridy = 0;
      gridBagConstraints.insets = new Insets(12, 12 + iconSize, 0, 12);
      contentPanel.add(label, gridBagConstraints);

      // Layout the list.
      gridBagConstraints.gridy = 1;
      gridBagConstraints.insets = new Insets(6, 12 + iconSize, 0, 12);
      contentPanel.add(scrollPane, gridBagConstraints);

      // If optional text was specified...
      if (null != mi_ConfirmationText)
      {
         // Layout the confirmation text.
         gridBagConstraints.gridy = 2;
         gridBagConstraints.insets = new Insets(12, 12 + iconSize, 0, 12);
         contentPanel.add(new JLabel(mi_ConfirmationText), gridBagConstraints);
      }

      // Add the content panel to the open panel.
      contentPanel.setOpaque(false);
      getContentPanel().add(contentPanel);
   } // buildDialog()

   // Store the confirmation text set by the caller.
   private String    mi_ConfirmationText;
} // InvalidHostOSDialog
