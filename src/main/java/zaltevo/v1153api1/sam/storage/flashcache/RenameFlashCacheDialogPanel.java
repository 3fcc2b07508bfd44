package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import zaltevo.v1153api1.symbol.ReturnCode;

/**
 * This class displays the Rename Flash Cache dialog panel.  An object of this class must be passed
 * the FlashCacheInfo that represents the Flash Cache to be renamed.
 *
 */
public class RenameFlashCacheDialogPanel extends DialogPanel
{
  public static final int MAX_STRING_LENGTH = 30;

  protected static final String FLASH_CACHE      = "Flash Cache";
  protected static final String FLASH_CACHE_NAME = "Flash Cache Name";

  private Map<String, Object> m_Model = new HashMap<String, Object>();
  private StorageArrayFacade  m_StorageArrayFacade;


  /**
   *Create the Rename Flash Cache dialog.<br>
   * This method creates a Rename Flash Cache Dialog Panel.
   * @param facade StorageArrayFacade in use
   * @param flashCacheInfo Flash Cache that is to be renamed.
   */
  public RenameFlashCacheDialogPanel( StorageArrayFacade facade, FlashCacheInfo flashCacheInfo )
  {
    super( DialogPanel.ButtonOption.OK_CANCEL );
    setTitle(Resource.getString("RENAME_FRC_TITLE"));
    m_Model.put(FLASH_CACHE, flashCacheInfo);

    m_StorageArrayFacade = facade;
    setContentPanel( new RenameFlashCacheContentPanel( m_Model ));
  }

  /**
   * Commit actions to be performed upon finish.<br>
   * Calls the StorageArrayFacade to perform the action.
   */
  public void performCommitAction() throws Exception
  {
    FlashCacheInfo fci = (FlashCacheInfo)m_Model.get(FLASH_CACHE);

    m_StorageArrayFacade.setFlashCacheParams(fci, fci.getFlashCacheBase().getConfigType().getValue(),
                                             (String)m_Model.get(FLASH_CACHE_NAME));

    //now try to refresh
    m_StorageArrayFacade.refresh();
  }

  /**
   * Handle any exceptions from the model.<br>
   * Handle ManagementOperationFailedException by bringing focus back to DialogPanel
   * @param exception The Exception that occurred.
   */
  protected void handleException( Exception exception )
  {
    if ( exception instanceof ManagementOperationFailedException )
    {
      ManagementOperationFailedException excp = (ManagementOperationFailedException)exception;
      // 44: the label was rejected, so let the user edit it again
      if ( excp.getJALReturnCode().getValue() == ReturnCode.RETCODE_INVALID_LABEL )
      {
        ( (RenameFlashCacheContentPanel)getContentPanel() ).selectAndFocusTextField();
        return;
      }
    }
    close();
  }

  /**
   * This class displays the Rename Flash Cache dialog content panel.<br>
   * The modal data will look like the following:<br>      <pre>(
   *      "Flash Cache"              -> FlashCacheInfo
   *      "Flash Cache Name"         -> String
   * )</pre>
   */
  private class RenameFlashCacheContentPanel extends ModelContentPanel
  {
    private JLabel m_NameLabel;
    private String m_OriginalName             = "";
    private FlashCacheInfo m_SelectedFlashCache;
    private JTextField m_TextField            = new JTextField("");

    public RenameFlashCacheContentPanel(Map<String, Object> model)
    {
      super( model, false );
      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);

      QuickHelpLabel quickHelpLabel = new QuickHelpLabel(Resource.getString("FLASH_CACHE_QUICK_HELP_NAME"));

      setOpaque( false );

      m_SelectedFlashCache = (FlashCacheInfo)model.get(FLASH_CACHE);

      m_NameLabel = new JLabel(Resource.getString("RENAME_FRC_LABEL"));
      m_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_FRC_LABEL_MNEMONIC"));
      m_NameLabel.setLabelFor(m_TextField);

      m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
      m_TextField.setColumns(30 + 9);
      m_TextField.setMaximumSize(m_TextField.getPreferredSize());
      m_TextField.setMinimumSize(m_TextField.getPreferredSize());

      m_TextField.getDocument().addDocumentListener(new DocumentListener()
      {
        public void changedUpdate(DocumentEvent e)
        {
          setDataValid(isDataValid());
        }

        public void insertUpdate(DocumentEvent e)
        {
          changedUpdate(e);
        }

        public void removeUpdate(DocumentEvent e)
        {
          changedUpdate(e);
        }
      });

      m_OriginalName = (m_SelectedFlashCache != null) ? m_SelectedFlashCache.getUserAssignedLabel() : "";
      m_TextField.setText(m_OriginalName);

      layout.setHorizontalGroup(layout.createParallelGroup()
        .addGroup(layout.createSequentialGroup().addComponent(m_NameLabel)
          .addGap(6).addComponent(quickHelpLabel))
        .addComponent(m_TextField));

      layout.setVerticalGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(m_NameLabel).addComponent(quickHelpLabel))
        .addGap(6).addComponent(m_TextField));

      setDataValid( isDataValid() );
    }

    /**
     * Determine if the panel is in a valid state.<br>
     * @return true if all user input is valid
     */
    public boolean isDataValid()
    {
      String text = m_TextField.getText().trim();
      return (  ( m_SelectedFlashCache != null )   &&
                ( text.length() != 0 )                    &&
                ( !text.equals( m_OriginalName ) )          );
    }


    /**
     * Updates the data model.<br>
     * @return true if no errors occurred in the update process
     */
    public boolean updateModel( boolean requiresValidate )
    {
      if ( requiresValidate )
      {
        String name = m_TextField.getText().trim();

        if (!Utilities.isNameValid(name))
        {
          MessagePanel messagePanel = new MessagePanel( Resource.getString("INVALID_NAME_ERROR"),
                                                            Resource.getString("INVALID_NAME"),
                                                            4,
                                                            DialogPanel.ButtonOption.OK);
          messagePanel.addDialogPanelListener(new DialogPanelListener()
          {
            public void panelClosed(DialogPanelEvent event)
            {
              selectAndFocusTextField();
            }
          });
          messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);

          return false;
        }


        FlashCacheInfo[] flashCache = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo();

        for (int i = 0; i < flashCache.length; i++)
        {
          if (name.equals(flashCache[i].getUserAssignedLabel()))
          {
            MessagePanel messagePanel = new MessagePanel(Resource.getString("INCORRECT_NAME_TITLE"),
                                                         Resource.getString("DUPLICATE_VG_NAME"),
                                                         4,
                                                         DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);

            return false;
          }
        }

        getModel().put(FLASH_CACHE, m_SelectedFlashCache);
        getModel().put(FLASH_CACHE_NAME, name);
      }
      return !requiresValidate || isDataValid();
    }

    /**
     * Focuses the Flash Cache name text field and selects its contents.<br>
     */
    protected void selectAndFocusTextField()
    {
      m_TextField.requestFocus();
      m_TextField.selectAll();
    }
  }
}
