/*
 * Lets the user pick a tray of the storage array, shows its asset, chassis and service tags, and
 * writes new asset and chassis tags back through the StorageArrayFacade. buildDialog reads the
 * trays from the facade, lays out the form and fills the fields for the first tray; choosing
 * another tray in the combo box refills them through showTagsValues. On OK, actionPerformed checks
 * both editable tags before handing the event to the superclass, performCommitAction writes them
 * with buttonSetPressed, and success swaps in a completion panel that names the tray. buildDialog
 * must run after m_SAFacade and m_IsEmbedded are set, because it reads both.
 */
package zaltevo.v0970api01.sam.samworks;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.FixedLengthDocument;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;
import zaltevo.v0970api01.symbol.TrayAttribute;
import zaltevo.v0970api01.symbol.TrayAttributeId;
import zaltevo.v0970api01.symbol.TrayAttributeValue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

public class SetTrayTagsDialog extends AbstractDialogPanelWithCompletePanel
{
   private ContentPanel m_CompleteContentPanel = null;

   /**
    * Package-visible. RefreshTagsTask reads it through CompleteTagsDialogPanel.tagsDialog to
    * refresh the array after tags are written.
    */
   StorageArrayFacade m_SAFacade;
   private JComboBox m_TrayComboBox;
   private JTextField m_AssetTagField, m_ChassisTagField, m_ServiceTagField;
   /**
    * The asset and chassis limits size their text fields and bound their documents.
    * SERVICE_MAX_CHAR only sizes the read-only service field.
    */
   private static final int ASSET_MAX_CHAR = 10;
   private static final int CHASSIS_MAX_CHAR = 32;
   private static final int SERVICE_MAX_CHAR = 10;
   private JLabel m_SummaryLabel;
   /**
    * Trays as returned by the facade. It is reloaded on every buildDialog call, so it follows the
    * latest refresh.
    */
   private TrayInfo[] m_TrayInfos;
   private boolean m_IsEmbedded;
   private Window m_Parent;
   /**
    * Rebuilt on every success() call. It wraps m_CompleteContentPanel, which holds only the
    * summary label.
    */
   DialogPanel m_CompleteDialogPanel = null;

   public SetTrayTagsDialog(Window parent, StorageArrayFacade saFacade, HelpBroker helpBroker, boolean isEmbedded)
   {
      super(Resource.getString("SET_TRAY_TAGS"), new Character(Resource.getChar("SET_TRAY_TAGS_MNEMONIC")), isEmbedded);
      m_IsEmbedded = isEmbedded;

      m_Parent = parent;
      m_SAFacade = saFacade;

      // Must come after the field assignments above, since buildDialog reads m_SAFacade and
      // m_IsEmbedded.
      buildDialog();

      m_CompleteContentPanel = new ContentPanel(isEmbedded);
      m_CompleteContentPanel.setOpaque(false);
      m_CompleteContentPanel.setLayout(new BorderLayout());

      m_SummaryLabel = new JLabel();
      m_CompleteContentPanel.add(m_SummaryLabel, BorderLayout.NORTH);
      setCompletePanel(m_CompleteContentPanel);
   }
   
   /**
    * Sends exactly two attributes, asset tag with id 1 and chassis tag with id 2, to the selected
    * tray, then refreshes the facade. The service tag is only ever read, never sent from here.
    */
   public void buttonSetPressed() throws ManagementOperationFailedException
   {
      // Reads the raw field text with no trimming. Validation happens earlier, in actionPerformed.
      String assetTag = new String( m_AssetTagField.getText() );
      String chassisTag = new String( m_ChassisTagField.getText() );

      TrayAttribute[] trayAttribute = new TrayAttribute[2];

      TrayAttributeValue assetTagValue = new TrayAttributeValue();
      TrayAttributeValue chassisTagValue = new TrayAttributeValue();

      TrayInfo selectedTray = (TrayInfo)m_TrayComboBox.getSelectedItem();

      assetTagValue.setValue( assetTag );
      chassisTagValue.setValue( chassisTag );

      trayAttribute[0] = new TrayAttribute();
      trayAttribute[1] = new TrayAttribute();

      // attribute id 1 = asset tag, 2 = chassis tag
      trayAttribute[0].setAttributeId( new TrayAttributeId( 1 ) );
      trayAttribute[0].setAttributeValue( assetTagValue );

      trayAttribute[1].setAttributeId( new TrayAttributeId( 2 ) );
      trayAttribute[1].setAttributeValue( chassisTagValue );

      if ( Trace.isTracing(91) )
      Trace.println(91, "SetTrayTags - assetTag=" + assetTag + " chassisTag=" + chassisTag);
      // The write goes to the tray reference of whichever combo entry is selected when the commit
      // runs.
      m_SAFacade.setTrayAttributes( selectedTray.getTrayRef(), trayAttribute );
      // Refreshes after the write so that later reads of tray data from the facade include the new
      // tags.
      m_SAFacade.refresh();
   }

   public void actionPerformed(ActionEvent e)
   {
      // A tray change repopulates all three fields from that tray's stored attributes and discards
      // any unsaved edits.
      if (e.getSource() == m_TrayComboBox)
         showTagsValues((TrayInfo)m_TrayComboBox.getSelectedItem());

      if (e.getActionCommand() == OK_LABEL)
      {
         String assetTag = new String( m_AssetTagField.getText() );
         String chassisTag = new String( m_ChassisTagField.getText() );

         // Both tags must pass SamUtilities.isTagValid. If either fails, an error box is shown and
         // the method returns before super.actionPerformed, so the OK event never reaches the
         // superclass handler.
         if ( !SamUtilities.isTagValid(assetTag) || !SamUtilities.isTagValid(chassisTag) )
         {
            MessageBox mb = new MessageBox( m_Parent,
                  Resource.getString("TAG_INVALID_TITLE"),
                  Resource.getString("INVALID_TAG_ERROR"),
                  18, 4, 10);
            mb.setVisible(true);
            return;
         }
      }
      super.actionPerformed(e);

   }
   
   public void performCommitAction() throws ManagementOperationFailedException
   {
      // Turns off close-on-success before writing, so the dialog is still available for success()
      // to show the completion panel.
      setCloseOnSuccess(false);
      buttonSetPressed();
   }

   /**
    * Package-visible and final, because RefreshTagsTask calls it again after a refresh. Each call
    * builds a fresh ContentPanel, re-reads the trays and installs the panel with setContentPanel.
    * One GridBagConstraints object is reused for every cell, so any property a cell doesn't set
    * carries over from the previous one.
    */
   final void buildDialog()
   {
      ContentPanel cp = new ContentPanel(m_IsEmbedded);
      m_TrayInfos = m_SAFacade.getStorageArrayInfo().getTrayInfos();

      GridBagConstraints gridBagConstraints;

      cp.setLayout( new GridBagLayout() );

      JLabel setTagsHelp = new JLabel( Resource.getString("TRAY_TAG_NOTE") );
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1.0D;
      gridBagConstraints.weighty = 0.0D;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets( 0, 0, 12, 0 );
      cp.add( setTagsHelp, gridBagConstraints );

      JLabel selectTrayLabel = new JLabel( Resource.getString("SELECT_TRAY") );
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.weightx = 0.0D;
      gridBagConstraints.weighty = 0.0D;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );
      cp.add( selectTrayLabel, gridBagConstraints );

      // The combo box holds the TrayInfo objects themselves, so getSelectedItem returns a
      // TrayInfo. setSelectedIndex(0) needs at least one tray in the array.
      m_TrayComboBox = new JComboBox(m_TrayInfos);
      m_TrayComboBox.setRenderer(new TrayListCellRenderer());
      m_TrayComboBox.setSelectedIndex(0);
      // The listener is registered after the initial selection. The fields for the first tray are
      // filled explicitly at the end of this method, once all three text fields exist.
      m_TrayComboBox.addActionListener( this );
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.weightx = 0.0D;
      gridBagConstraints.weighty = 0.0D;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets( 6, 0, 12, 0 );
      cp.add( m_TrayComboBox, gridBagConstraints );

      // anchor is not reset here, so this label inherits WEST from the combo box cell. The chassis
      // and service labels inherit it the same way.
      JLabel assetTagLabel = new JLabel( Resource.getString("ASSET_TAG") );
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.weightx = 0.0D;
      gridBagConstraints.weighty = 0.0D;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );
      cp.add( assetTagLabel, gridBagConstraints );

      m_AssetTagField = new JTextField(ASSET_MAX_CHAR);
      // Replaces the default document with a FixedLengthDocument built from the same
      // ASSET_MAX_CHAR limit that sizes the field.
      m_AssetTagField.setDocument(new FixedLengthDocument(ASSET_MAX_CHAR));
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.weightx = 0.0D;
      gridBagConstraints.weighty = 0.0D;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      // Each field sits 6 pixels below its label and keeps 12 pixels before the next label, so
      // every label and field pair reads as one group.
      gridBagConstraints.insets = new Insets( 6, 0, 12, 0 );
      cp.add( m_AssetTagField, gridBagConstraints );

      JLabel chassisTagLabel = new JLabel( Resource.getString("CHASSIS_TAG") );
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.weightx = 0.0D;
      gridBagConstraints.weighty = 0.0D;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );
      cp.add( chassisTagLabel, gridBagConstraints );

      m_ChassisTagField = new JTextField(CHASSIS_MAX_CHAR);
      m_ChassisTagField.setDocument(new FixedLengthDocument(CHASSIS_MAX_CHAR));
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 6;
      gridBagConstraints.weightx = 0.0D;
      gridBagConstraints.weighty = 0.0D;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets( 6, 0, 12, 0 );
      cp.add( m_ChassisTagField, gridBagConstraints );

      JLabel serviceTagLabel = new JLabel( Resource.getString("SERVICE_TAG") );
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 7;
      gridBagConstraints.weightx = 0.0D;
      gridBagConstraints.weighty = 0.0D;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );
      cp.add( serviceTagLabel, gridBagConstraints );

      m_ServiceTagField = new JTextField(SERVICE_MAX_CHAR);
      // Read-only. showTagsValues fills it from attribute id 3, but buttonSetPressed never writes
      // it.
      m_ServiceTagField.setEditable(false);
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.weightx = 0.0D;
      gridBagConstraints.weighty = 0.0D;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets( 6, 0, 12, 0 );
      cp.add( m_ServiceTagField, gridBagConstraints );

      setContentPanel(cp);
      cp.setOpaque(false);

      TrayInfo tInfo = (TrayInfo)m_TrayComboBox.getItemAt(0);
      showTagsValues(tInfo);
   }


   /**
    * Formats the TAGS_SET resource with the selected tray's type string as argument {0} and shows
    * it in the summary label. It then builds and shows a completion panel that uses the same title
    * as this dialog.
    */
   protected void success()
   {
      Object args[] = new Object[1];
      args[0] = ((TrayInfo)m_TrayComboBox.getSelectedItem()).getTypeString();
      m_SummaryLabel.setText( MessageFormat.format(Resource.getString("TAGS_SET") , args ) );
      
      try
      {
         m_CompleteDialogPanel = new CompleteTagsDialogPanel(this, 5,
               m_CompleteContentPanel, m_IsEmbedded);
      }
      catch (Throwable t)
      {
         // The CompleteTagsDialogPanel constructor declares ManagementOperationFailedException,
         // which success() cannot declare. rethrow passes it on unchanged, and the throw keyword
         // tells the compiler this path never continues.
         throw rethrow(t);
      }
      m_CompleteDialogPanel.setTitle(getTitle());
      showChild(m_CompleteDialogPanel, true);
      setCardName(Resource.getString("SET_TRAY_TAGS_COMPLETE_NAME"));
   }

   /**
    * Clears all three fields first, so a tray missing an attribute never shows a value left over
    * from the previously chosen tray. A null tray leaves every field blank. Ids other than 1 to 3
    * are ignored, and for a repeated id the last value wins.
    */
   private void showTagsValues(TrayInfo tInfo)
   {
      m_AssetTagField.setText("");
      m_ChassisTagField.setText("");
      m_ServiceTagField.setText("");

      if (tInfo != null)
      {
         TrayAttribute taArray[] = tInfo.getTrayAttributes();

         for (int i = 0; i < taArray.length; i++)
         {
            String value = taArray[i].getAttributeValue().getValue();

            // attribute id 1 = asset tag, 2 = chassis tag, 3 = service tag
            switch (taArray[i].getAttributeId().getValue())
            {
               case 1:
                  m_AssetTagField.setText(new String(value));
                  break;
               case 2:
                  m_ChassisTagField.setText(new String(value));
                  break;
               case 3:
                  m_ServiceTagField.setText(new String(value));
                  break;
            }
         }
      }
   }

   // Rethrows a checked exception from a method that cannot declare it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      // T is inferred as RuntimeException at each call site, so the compiler accepts a checked
      // Throwable here. The cast is unchecked and erased at run time, so the original exception
      // propagates as is.
      throw (T) thrown;
   }

   /**
    * Shows each tray by its type string instead of TrayInfo's toString.
    */
   private static class TrayListCellRenderer extends DefaultListCellRenderer
   {
      /* (non-Javadoc)
       * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
       */
      public Component getListCellRendererComponent( final JList p_list,
                                                     final Object p_value,
                                                     final int p_index,
                                                     final boolean p_isSelected,
                                                     final boolean p_cellHasFocus )
      {
         // The superclass call sets the selection colours, focus border and default text. Only the
         // text is then replaced, and only for TrayInfo values.
         super.getListCellRendererComponent( p_list, p_value, p_index, p_isSelected, p_cellHasFocus );

         if( p_value instanceof TrayInfo )
         {
            final TrayInfo trayInfo = (TrayInfo)p_value;
            setText( trayInfo.getTypeString() );
         }

         return this;
      }

   }
}
