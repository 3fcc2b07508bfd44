/*
 * Lets the user rename one flash cache in an OK/Cancel dialog. The outer panel and its inner
 * content panel share one map. The constructor stores the selected cache under FLASH_CACHE, the
 * content panel's updateModel checks the typed name and stores it under FLASH_CACHE_NAME, and
 * performCommitAction reads both back to send the rename through the storage array facade and then
 * refresh it. While the user types, the content panel recomputes validity on each document change.
 * A commit failure with return code 44 keeps the dialog open with the text selected, while any
 * other failure closes it.
 */
package zaltevo.v1083api14.sam.storage.flashcache;

import zaltevo.v1083api14.sam.jal.FlashCacheInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.shared.FixedLengthDocument;
import zaltevo.v1083api14.shared.QuickHelpLabel;
import zaltevo.v1083api14.shared.Utilities;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanelEvent;
import zaltevo.v1083api14.shared.wizard.DialogPanelListener;
import zaltevo.v1083api14.shared.wizard.MessagePanel;
import zaltevo.v1083api14.shared.wizard.ModelContentPanel;

import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class RenameFlashCacheDialogPanel
  extends DialogPanel
{
  /**
   * Upper bound on the name's length, enforced by the FixedLengthDocument installed on the text
   * field.
   */
  public static final int MAX_STRING_LENGTH = 30;

  protected static final String FLASH_CACHE =
      "Flash Cache";

  protected static final String FLASH_CACHE_NAME =
      "Flash Cache Name";

  /**
   * Shared with the content panel, which reads FLASH_CACHE and writes FLASH_CACHE_NAME; both sides
   * use the two constants above as keys.
   */
  private Map<String, Object> m_Model = new HashMap<String, Object>();

  private StorageArrayFacade m_StorageArrayFacade;

  public RenameFlashCacheDialogPanel(StorageArrayFacade storageArrayFacade,
                                     FlashCacheInfo flashCacheInfo)
  {
    super(ButtonOption.OK_CANCEL);

    setTitle(Resource.getString("RENAME_FRC_TITLE"));

    m_Model.put(FLASH_CACHE, flashCacheInfo);
    m_StorageArrayFacade = storageArrayFacade;

    setContentPanel(new RenameFlashCacheContentPanel(m_Model));
  }

  /**
   * @see DialogPanel#performCommitAction()
   *
   */
  public void performCommitAction()
      throws Exception
  {
    FlashCacheInfo flashCacheInfo = (FlashCacheInfo)m_Model.get(FLASH_CACHE);
    String flashCacheName = (String)m_Model.get(FLASH_CACHE_NAME);
    // The cache's existing config type value is passed back unchanged alongside the new name. The
    // name is the trimmed one updateModel stored, so the get returns null if updateModel never
    // saved.
    m_StorageArrayFacade.setFlashCacheParams(flashCacheInfo,
                                             flashCacheInfo.getFlashCacheBase().getConfigType().getValue(),
                                             flashCacheName);
    // Refresh runs only if setFlashCacheParams returned without throwing.
    m_StorageArrayFacade.refresh();
  }

  /**
   * @see DialogPanel#handleException(Exception)
   */
  protected void handleException(Exception e)
  {
    // Only a ManagementOperationFailedException whose return code value is 44 leaves the dialog
    // open, selecting the text so the user can type another name; every other exception closes the
    // dialog.
    if (e instanceof ManagementOperationFailedException &&
        ((ManagementOperationFailedException)e).getJALReturnCode().getValue() == 44)
    {
      ((RenameFlashCacheContentPanel)getContentPanel()).selectAndFocusTextField();
    }
    else
    {
      close();
    }
  }

  /**
   * Defines and renders the content panel
   */
  private class RenameFlashCacheContentPanel
      extends ModelContentPanel
  {
    private JLabel m_NameLabel;

    /**
     * Label the cache had when the dialog opened; isDataValid rejects a name equal to it, so an
     * unchanged name counts as invalid.
     */
    private String m_OriginalName = "";

    private FlashCacheInfo m_SelectedFlashCache;

    private JTextField m_TextField = new JTextField("");

    public RenameFlashCacheContentPanel(Map<String, Object> map)
    {
      super(map, false);
      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);

      QuickHelpLabel msg = new QuickHelpLabel(Resource.getString("FLASH_CACHE_QUICK_HELP_NAME"));

      setOpaque(false);
      m_SelectedFlashCache = (FlashCacheInfo)map.get(FLASH_CACHE);

      m_NameLabel = new JLabel(Resource.getString("RENAME_FRC_LABEL"));
      m_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_FRC_LABEL_MNEMONIC"));
      m_NameLabel.setLabelFor(m_TextField);
      // The length-limited document must be installed before the listener is added below, because
      // the listener attaches to whatever document the field holds at that moment.
      m_TextField.setDocument(new FixedLengthDocument(RenameFlashCacheDialogPanel.MAX_STRING_LENGTH));
      m_TextField.setColumns(39);
      // Pinning minimum and maximum to the preferred size keeps GroupLayout from stretching or
      // shrinking the field.
      m_TextField.setMaximumSize(m_TextField.getPreferredSize());
      m_TextField.setMinimumSize(m_TextField.getPreferredSize());
      // Each insert, remove or attribute change reruns isDataValid, so validity tracks every
      // keystroke.
      m_TextField.getDocument().addDocumentListener(new DocumentListener()
      {
        public void changedUpdate(DocumentEvent event)
        {
          setDataValid(isDataValid());
        }

        public void insertUpdate(DocumentEvent event)
        {
          changedUpdate(event);
        }

        public void removeUpdate(DocumentEvent event)
        {
          changedUpdate(event);
        }
      });

      // Set after the listener is attached, so setText triggers a validity check; with no cache
      // selected the original name is the empty string and the data can never be valid.
      m_OriginalName = m_SelectedFlashCache != null ? m_SelectedFlashCache.getUserAssignedLabel() : "";
      m_TextField.setText(m_OriginalName);

      layout.setHorizontalGroup(layout.createParallelGroup().addGroup(layout.createSequentialGroup()
        .addComponent(m_NameLabel).addGap(6).addComponent(msg)).addComponent(m_TextField));
      layout.setVerticalGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(m_NameLabel).addComponent(msg))
        .addGap(6).addComponent(m_TextField));

      // Sets the initial validity explicitly, which also covers a setText that caused no document
      // change.
      setDataValid(isDataValid());
    }

    public boolean isDataValid()
    {
      String name = m_TextField.getText().trim();

      // Example: original "cache1" and field text " cache1 " trims to "cache1", equal to the
      // original, so invalid; text "   " trims to empty, also invalid.
      return m_SelectedFlashCache != null && name.length() != 0 && !name.equals(m_OriginalName);
    }

    public boolean updateModel(boolean saveChanges)
    {
      // With saveChanges false the method skips all checks and returns true.
      if (saveChanges)
      {
        String name = m_TextField.getText().trim();

        // If the name is not valid, show an error dialog.
        if (!Utilities.isNameValid(name))
        {
          MessagePanel dlg = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"), Resource.getString("INVALID_NAME"), 4, DialogPanel.ButtonOption.OK);
          dlg.addDialogPanelListener(new DialogPanelListener(){
            public void panelClosed(DialogPanelEvent evt){
              selectAndFocusTextField();
            }
          });
          dlg.showDialog(SwingUtilities.getWindowAncestor(this), true);
          return false;
        }

        // Rejects any name equal, case-sensitively, to the label of any flash cache on the array,
        // including the one being renamed.
        FlashCacheInfo[] fcInfo = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo();

        for (int indx = 0; indx < fcInfo.length; indx++)
        {
          if (name.equals(fcInfo[indx].getUserAssignedLabel()))
          {
            MessagePanel dlg = new MessagePanel(Resource.getString("INCORRECT_NAME_TITLE"), Resource.getString("DUPLICATE_VG_NAME"), 4, ButtonOption.OK);
            dlg.setDefaultButton(DialogPanel.OK_LABEL);
            dlg.showDialog(SwingUtilities.getWindowAncestor(this), true);
            return false;
          }
        }
        // Both keys are written only after both checks pass, into the map the outer panel reads in
        // performCommitAction.
        getModel().put(FLASH_CACHE, m_SelectedFlashCache);
        getModel().put(FLASH_CACHE_NAME, name);
      }
      // With saveChanges true this still returns false if the trimmed name is empty or unchanged.
      return !saveChanges || isDataValid();
    }

    protected void selectAndFocusTextField()
    {
      m_TextField.requestFocus();
      m_TextField.selectAll();
    }
  }
}
