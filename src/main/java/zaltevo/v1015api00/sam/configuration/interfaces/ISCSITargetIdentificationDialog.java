/*
 * Lets the user view a storage array's iSCSI target name and edit its alias. The constructor takes
 * the single target reported by the facade's StorageArrayInfo and stacks four rows in one column:
 * a label and a read-only field for the node name, then a label and a length-limited field for the
 * alias. performCommitAction compares the trimmed alias with the value loaded at construction,
 * validates it, and writes it back through the facade, recording the write in m_AliasUpdated.
 * createCompletePanel reads that flag, so it only reflects a commit that has already run.
 */
package zaltevo.v1015api00.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TargetInfo;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.SharedResource;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.symbol.AuthMethodTypeData;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Dialog panel for target identification
 */
public class ISCSITargetIdentificationDialog extends AbstractDialogPanelWithCompletePanel implements UserInterfaceConstants
{
   /** Number of columns to use for text fields */
   private static final int ALIAS_COLUMNS = 50;

   /**
    * Supplies the target data during construction and receives the alias change and the refresh
    * during commit.
    */
   private StorageArrayFacade    m_Facade = null;
   private JTextField          m_AliasField;
   JTextField                  m_ISCSINameField;
   /**
    * Holds the alias exactly as read from the target; performCommitAction compares the trimmed
    * edit against it to skip unchanged commits.
    */
   private String              m_StartingAlias = null;
   private TargetInfo          m_TargetInfo;
   /**
    * Set by performCommitAction just before the facade call, so it is already true if
    * setTargetProperties throws; while it is false, createCompletePanel returns null.
    */
   private boolean             m_AliasUpdated = false;

   ////////////////////////////////////////////////////////////////////////////

   /**
    * Constructor
    * @param facade The StorageArrayFacade to use for the dialog operations.
    * @param isEmbedded true if the parent panel wants to be embedded, false if
    * it does not.
    */
   public ISCSITargetIdentificationDialog( StorageArrayFacade facade, boolean isEmbedded )
   {
      super(2, isEmbedded);

      m_Facade = facade;

      StorageArrayInfo info = m_Facade.getStorageArrayInfo();
      // Any count other than one, including zero, is traced and the constructor returns before any
      // content panel is built, leaving m_TargetInfo and both text fields null.
      if( info.getTargetInfos().length != 1 )
      {
         Trace.println( 79, "iSCSIIdentificationDialog: "+ //$NON-NLS-1$
            "Expected only 1 iSCSI Target to be returned by the storage array " + //$NON-NLS-1$
            "but there was not.  " + //$NON-NLS-1$
            "Number of Targets returned: "+info.getTargetInfos().length+".  " +  //$NON-NLS-1$ //$NON-NLS-2$
            "Bailing out." ); //$NON-NLS-1$
         return;
      }
      else
      {
         m_TargetInfo = info.getTargetInfos()[0];
      }

      ContentPanel panel = new ContentPanel(isEmbedded);
      panel.setOpaque(false);
      panel.setLayout(new GridBagLayout());

      // Incremented after each add, so the four components land in rows 0 to 3 of a single column.
      int row = 0;

      // IQN's label
      JLabel iqnLabel = new JLabel( Resource.getString("ISCSI_IDENT_IQN_LABEL") ); //$NON-NLS-1$
      iqnLabel.setDisplayedMnemonic( Resource.getChar("ISCSI_IDENT_IQN_LABEL_MNEMONIC") ); //$NON-NLS-1$

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = row++;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0,0,6,0);
      panel.add(iqnLabel, gridBagConstraints);

      // IQN's field, read-only
      m_ISCSINameField = new JTextField();
      m_ISCSINameField.setColumns( ALIAS_COLUMNS );
      // GridBagLayout falls back to the minimum size when space is short; pinning the minimum to
      // the preferred size keeps the 50-column width.
      m_ISCSINameField.setMinimumSize( m_ISCSINameField.getPreferredSize() );
      iqnLabel.setLabelFor( m_ISCSINameField );

      m_ISCSINameField.setEditable(false);
      // setText leaves the caret after the inserted text, so a name longer than the field would
      // appear scrolled to its end until the caret is moved back.
      m_ISCSINameField.setText( m_TargetInfo.getNodeNameAsString() );

      // Show the start of the name
      m_ISCSINameField.setCaretPosition( 0 );

      gridBagConstraints = new GridBagConstraints();
      // The text fields use fill NONE with zero weight so they keep their preferred width, while
      // the labels above them stretch horizontally.
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = row++;
      gridBagConstraints.weightx = 0.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0,0,12,0);
      panel.add(m_ISCSINameField, gridBagConstraints);

      // Alias label
      JLabel aliasLabel = new JLabel( MessageFormat.format(Resource.getString("ISCSI_IDENT_ALIAS_LABEL"), new Object[]{new Integer(30)}) ); //$NON-NLS-1$
      // The label text is formatted with the same 30 that sizes the FixedLengthDocument below;
      // change both together or the limit shown and the limit enforced will differ.
      aliasLabel.setDisplayedMnemonic( Resource.getChar("ISCSI_IDENT_ALIAS_LABEL_MNEMONIC") ); //$NON-NLS-1$

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = row++;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0,0,6,0);
      panel.add(aliasLabel, gridBagConstraints);

      // Alias field, limited to 30 characters
      m_AliasField = new JTextField( new FixedLengthDocument(30), "", 0 );
      m_AliasField.setColumns( ALIAS_COLUMNS );
      m_AliasField.setMinimumSize( m_AliasField.getPreferredSize() );
      aliasLabel.setLabelFor(m_AliasField);

      // Stored untrimmed while the commit trims the edit: for a loaded alias of " a", an untouched
      // field trims to "a", which differs, so the commit writes "a".
      m_StartingAlias = m_TargetInfo.getAliasAsString();
      m_AliasField.setText(m_StartingAlias);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = row++;
      gridBagConstraints.weightx = 0.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0,0,0,0);
      panel.add(m_AliasField, gridBagConstraints);

      panel.setHelpString("faq_tools_iscsi_target_ident");

      setFocusComponent(m_AliasField);
      setContentPanel(panel);

      /* Show the caret and select the whole name when the read-only field
       * gains focus
       */
      m_ISCSINameField.addFocusListener(
         new FocusAdapter()
         {
            public void focusGained(FocusEvent evt)
            {
               // Swing's DefaultCaret only shows itself on focus when the field is editable, so
               // this read-only field forces the caret visible and selects all the text so the
               // name can be copied.
               m_ISCSINameField.getCaret().setVisible( true );
               m_ISCSINameField.selectAll();
            }
         }
      );
   }

   ////////////////////////////////////////////////////////////////////////////

   /*
    * @see WizardPanel#performCommitAction()
    */
   public void performCommitAction()
      throws ManagementOperationFailedException
   {
      // Trimming happens before both the no-change test and validation, so added leading or
      // trailing spaces alone do not count as an edit of an already trimmed alias.
      String newAlias = m_AliasField.getText().trim();

      if( newAlias.equals(m_StartingAlias) )
      {
         // No change
         return;
      }

      // An empty alias skips isNameValid and is sent to the facade as an empty string; only
      // non-empty text must pass validation.
      if( newAlias.length() > 0 && !Utilities.isNameValid(newAlias) )
      {
         MessageBox msgBox = new MessageBox( getParentWindow(),
                                             SharedResource.getString("INVALID_NAME_ERROR"), //$NON-NLS-1$
                                             SharedResource.getString("INVALID_NAME"), //$NON-NLS-1$
                                             18,
                                             4,
                                             10);
         msgBox.setVisible(true);
         // Keeps the dialog open after the error box so the user can correct the alias; no facade
         // call is made.
         setCloseOnSuccess(false);
         return;
      }

      m_AliasUpdated = true;

      // This might throw an exception
      m_Facade.setTargetProperties(m_TargetInfo, newAlias, new AuthMethodTypeData[0] );
      // Runs only if setTargetProperties returned normally; an exception from either call
      // propagates to the caller of performCommitAction.
      m_Facade.refresh();
   }

   ////////////////////////////////////////////////////////////////////////////

   /* @see zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel#createCompletePanel() */
   protected ContentPanel createCompletePanel()
   {
      // Returns null when no alias was written, which covers both an unchanged alias and one
      // rejected by validation.
      if( !m_AliasUpdated )
      {
         /* Don't display a complete panel if nothing changed */
         return null;
      }

      ContentPanel panel = new ContentPanel(isEmbedded());
      panel.setOpaque(false);
      panel.setLayout(new GridBagLayout());

      TextAreaNoFocus text = new TextAreaNoFocus(Resource.getString("ISCSI_IDENT_COMPLETE_MESSAGE")); //$NON-NLS-1$
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(0,0,0,0);
      panel.add(text, gridBagConstraints);

      return panel;
   }
}
