package zaltevo.dmv.scriptframe;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeProviderException;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.NodeStateChangeListener;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.ExceptionHandler;
import zaltevo.services.sa.DualPasswordService;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.ScriptEngineControlV2;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.shared.SessionEvent;
import zaltevo.shared.SessionTimeoutListener;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.coupler.SADeviceCoupler;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.SamSourceProvider;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;

import javax.help.CSH;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;

/**
 * ScriptEngineJFrame.java
 * 
 *		The user interface of the script engine.
 * 
 */

public class ScriptEngineJFrame extends ThemeFramework implements SamSourceProvider,
    SessionTimeoutListener {
    private static final String HELP_SCRIPT_EDITOR = "GUID-1F7D5E26-E933-4CEF-B776-99A01AC30014";
    private static final String HELP_COMMAND_REFERENCE = "GUID-2D174719-4416-4DFE-A50C-D5C47B05E834";
    private static final int TEXT_AREA_FONT_SIZE_OFFSET = 3; // offset with respect to regular font size
    static final int FILE_TYPE_SCRIPT = 0;
    static final int FILE_TYPE_OUTPUT = 1;
    private ScriptEngineControl m_ScriptEngine = null;
    private SADeviceNode m_DeviceNode = null;
    private NodeProvider m_NodeProvider = null;
    private ScriptParserThread m_ParserThread = null;
    private File m_CurrentFile = null;
    private Document m_ScriptEditorDoc;
    private BusyWindow m_BusyWindow = null;
    private boolean m_IsScriptModified = false;
    private boolean m_SyntaxValid = false;
    private boolean m_SkipSyntaxCheck = false;
    private MessageBox m_CancelMessageBox = null; // Cancel message box for the "Cancel script" dialog
    private OutputAreaWriter m_OutputWriter = new OutputAreaWriter();
    private BufferedReader m_BufferedScriptReader;
    private EscapeListener m_EscapeKeyListener = new EscapeListener();
    private ScriptWindowAdapter m_WindowAdapter = new ScriptWindowAdapter();
    private NodeListener m_NodeListener = new NodeListener();
    private JSplitPane m_DisplayJSplitPane;
    private JScrollPane m_TopPane;
    private JTextArea m_EditTextArea;
    private JScrollPane m_BottomPane;
    private JTextArea m_OutputTextArea;
    private JTextArea m_FocusedTextArea;
    private JMenuBar m_MenuBar;
    private zaltevo.dmv.scriptframe.FileMenu m_MenuFile;
    private zaltevo.dmv.scriptframe.EditMenu m_MenuEdit;
    private zaltevo.dmv.scriptframe.ToolsMenu m_MenuTools;
    private zaltevo.dmv.scriptframe.HelpMenu m_MenuHelp;
    private zaltevo.shared.ActionHandlerRedirector m_Redirector;
    private Frame m_ParentFrame;
    private boolean m_IsScriptEngine = true;
    private boolean m_IsLoadConfigTerminated = false;
    private boolean m_EditOrExecuteDialogShowed = false;
    private javax.help.HelpBroker m_HelpBroker;
    private ScriptCaretListener m_ScriptCaretListener;
    private OutputAreaMouseAdapter m_OutputAreaMouseAdapter;
    private ScriptEditorDocumentListener m_ScriptEditorDocumentListener;
    private PMJFileChooser m_Chooser;
    private Object m_DualPasswordService;   // held as an Object and cast to DualPasswordService where used

    // ************************
    // Constructor:
    // Creates all custom GUI items and initializes all non null variables
    // ************************
    public ScriptEngineJFrame(SADeviceNode devNode, Frame parent, NodeProvider theNodeProvider, javax.help.HelpBroker helpBroker) {
        super("", true);
        Trace.println(15, "Creating ScriptEngineJFrame.");
        m_DeviceNode = devNode;
        m_ParentFrame = parent;
        m_NodeProvider = theNodeProvider;
        m_HelpBroker = helpBroker;
        int adjustedSize;
        Font adjustedFont;
        getContentPane().setLayout(new BorderLayout(0, 0));
        setSize(581, 444);
        // Create the top part of the split screen, the text area and its scrollpane.
        m_TopPane = new javax.swing.JScrollPane();
        m_TopPane.setOpaque(true);
        m_TopPane.setBounds(12, 12, 538, 108);
        m_EditTextArea = new javax.swing.JTextArea();
        m_EditTextArea.setMargin(new Insets(3, 3, 3, 3));
        m_EditTextArea.setBounds(12, 12, 517, 92);
        adjustedSize = m_EditTextArea.getFont().getSize() + TEXT_AREA_FONT_SIZE_OFFSET;
        adjustedFont = new Font("Monospaced", m_EditTextArea.getFont().getStyle(), adjustedSize);
        m_EditTextArea.setFont(adjustedFont);
        m_EditTextArea.setBackground(UIManager.getColor("window"));
        m_EditTextArea.setForeground(UIManager.getColor("textText"));
        m_EditTextArea.setLineWrap(true);
        m_EditTextArea.setWrapStyleWord(true);
        m_EditTextArea.addFocusListener(new FocusAdapter() {
                                            public void focusGained(FocusEvent e) {
                                                m_FocusedTextArea = m_EditTextArea;
                                                enableDisableEditItems();
                                            }
                                        });
        // set the edit text area window to have focus 
        m_EditTextArea.requestFocus();

        // Adding the ScriptEditorDocument and CaretListeners
        //
        m_ScriptEditorDoc = m_EditTextArea.getDocument();
        // use the custom document listener
        m_ScriptEditorDocumentListener = new ScriptEditorDocumentListener();
        m_ScriptEditorDoc.addDocumentListener(m_ScriptEditorDocumentListener);

        // setup caret listener for enabling/disabling menu items
        m_ScriptCaretListener = new ScriptCaretListener();
        m_EditTextArea.addCaretListener(m_ScriptCaretListener);

        m_TopPane.getViewport().add(m_EditTextArea);
        m_TopPane.getVerticalScrollBar().addFocusListener(new FocusAdapter() {
                                                              public void focusGained(FocusEvent e) {
                                                                  m_FocusedTextArea = null;
                                                                  enableDisableEditItems();
                                                              }
                                                          });

        // Create the bottom part of the split screen, the text area 
        // (component where the script's output goes) and its scrollpane.
        m_BottomPane = new javax.swing.JScrollPane();
        m_BottomPane.setOpaque(true);
        m_BottomPane.setBounds(12, 156, 532, 125);
        m_OutputTextArea = new javax.swing.JTextArea();
        adjustedSize = m_OutputTextArea.getFont().getSize() + TEXT_AREA_FONT_SIZE_OFFSET;
        adjustedFont = new Font("Monospaced", m_OutputTextArea.getFont().getStyle(), adjustedSize);
        m_OutputTextArea.setFont(adjustedFont);
        m_OutputTextArea.setBackground(UIManager.getColor("window"));
        m_OutputTextArea.setForeground(UIManager.getColor("textText"));
        m_OutputTextArea.setMargin(new Insets(3, 3, 3, 3));
        m_OutputTextArea.setBounds(12, 12, 515, 110);
        m_OutputTextArea.setLineWrap(true);
        m_OutputTextArea.setWrapStyleWord(true);
        m_OutputTextArea.addFocusListener(new FocusAdapter() {
                                              public void focusGained(FocusEvent e) {
                                                  m_FocusedTextArea = m_OutputTextArea;
                                                  enableDisableEditItems();
                                              }
                                          });
        // setup caret listener for enabling/disabling menu items
        m_OutputTextArea.addCaretListener(m_ScriptCaretListener);
        // Add the OutputAreaMouseListner for handling the mouse click events 
        //  leading to Output and Edit text Areas
        m_OutputAreaMouseAdapter = new OutputAreaMouseAdapter();
        m_OutputTextArea.addMouseListener(m_OutputAreaMouseAdapter);

        // make the Output Text Area to be not editable
        m_OutputTextArea.setEditable(false);

        // make the Output Text Area to autoscroll
        m_OutputTextArea.setAutoscrolls(true);

        // set Enable/Disable logic for Clear All Output Menu on the Document Changes
        javax.swing.event.DocumentListener outputTextAreaDSListener = new javax.swing.event.DocumentListener() {
                @Override
                public void insertUpdate(javax.swing.event.DocumentEvent e) {
                    enableClearOutputMenu(e);
                }
                @Override
                public void removeUpdate(javax.swing.event.DocumentEvent e){
                    enableClearOutputMenu(e);
                }
                @Override
                public void changedUpdate(javax.swing.event.DocumentEvent e){
                    enableClearOutputMenu(e);
                }

                private void enableClearOutputMenu(javax.swing.event.DocumentEvent e) {
                    javax.swing.text.Document doc = e.getDocument();
                    if (doc.getLength() > 0) {
                        m_MenuEdit.m_MenuItemClearOutput.setEnabled(true);
                    } else {
                        m_MenuEdit.m_MenuItemClearOutput.setEnabled(false);
                    }
                }

            }; // ends custom interface
        m_OutputTextArea.getDocument().addDocumentListener(outputTextAreaDSListener);

        m_BottomPane.getViewport().add(m_OutputTextArea);
        m_BottomPane.getVerticalScrollBar().addFocusListener(new FocusAdapter() {
                                                                 public void focusGained(FocusEvent e) {
                                                                     m_FocusedTextArea = null;
                                                                     enableDisableEditItems();
                                                                 }
                                                             });

        // *************************************
        // Create the menu bar and its menus.
        //

        m_MenuBar = new JMenuBar();
        // set the menubar for this frame
        setJMenuBar(m_MenuBar);

        // here is a redirector that acts as an action handler with addActionHandler
        m_Redirector = new ActionHandlerRedirector();
        // we add the menus
        m_MenuFile = new zaltevo.dmv.scriptframe.FileMenu(m_Redirector, this);
        m_MenuEdit = new zaltevo.dmv.scriptframe.EditMenu(m_Redirector, this);
        m_MenuTools = new zaltevo.dmv.scriptframe.ToolsMenu(m_Redirector, this);
        m_MenuHelp = new zaltevo.dmv.scriptframe.HelpMenu(m_Redirector);

        m_MenuBar.add(m_MenuFile);
        m_MenuBar.add(m_MenuEdit);
        m_MenuBar.add(m_MenuTools);
        m_MenuBar.add(m_MenuHelp);

        // These menu items are grayed out initially.
        m_MenuFile.m_MenuItemSaveScript.setEnabled(false);
        m_MenuTools.m_MenuItemExecuteOnly.setEnabled(false);
        m_MenuTools.m_MenuItemVerifyAndExecute.setEnabled(false);
        m_MenuTools.m_MenuItemVerifySyntax.setEnabled(false);
        m_MenuEdit.m_MenuItemClearOutput.setEnabled(false);
        m_MenuEdit.m_MenuItemClearScript.setEnabled(false);
        m_MenuEdit.m_MenuItemCopy.setEnabled(false);
        m_MenuEdit.m_MenuItemCut.setEnabled(false);
        // Wire up the help
        if (helpBroker != null) {
            helpBroker.enableHelpOnButton(m_MenuHelp.m_MenuItemOverview, HELP_SCRIPT_EDITOR, null);
            helpBroker.enableHelpOnButton(m_MenuHelp.m_MenuItemCommandReference, HELP_COMMAND_REFERENCE, null);

            // Script editor menu
            helpBroker.enableHelpKey(getRootPane(), HELP_SCRIPT_EDITOR, null);
        }

        CSH.setHelpIDString(m_MenuHelp.m_MenuItemOverview, HELP_SCRIPT_EDITOR);
        CSH.setHelpIDString(m_MenuHelp.m_MenuItemCommandReference, HELP_COMMAND_REFERENCE);

        // now put the panes into a split pane.
        m_DisplayJSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_TopPane, m_BottomPane);

        m_DisplayJSplitPane.setDividerLocation(225);

        // When DisplayJSplitPane gets resized, unless it is explicitly moved by the user,
        // keep the top & bottom panes sized according to the weights listed above.
        m_DisplayJSplitPane.setResizeWeight(.5);
        m_DisplayJSplitPane.setBounds(0, 24, 550, 350);
        getContentPane().add(m_DisplayJSplitPane, java.awt.BorderLayout.CENTER);

        // add the window handlers, keyboard handlers, etc
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(m_WindowAdapter);
        getRootPane().registerKeyboardAction(m_EscapeKeyListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    // ************************
    // Now starts the control of the frame. The loadConfiguration method is called when
    // we load the config file. the default behaviour of this method is to not
    // show the frame unless a boolean MessageDialog return is received. If true
    // we set the visibilty of the frame to true otherwise the method sets out
    // private boolean m_IsLoadConfigTerminated to true so that the caller of it
    // should dispatch a close event of modal type on the frame.
    // ************************
    public void loadConfiguration() {
        m_IsScriptEngine = false;
        MessageDialog messageDialog = new MessageDialog
            (m_ParentFrame,
             java.text.MessageFormat.format(Resource.getString("INITIAL_DIALOG_TITLE"), m_DeviceNode.getName()),
             Resource.getString("INITIAL_DIALOG_MESSAGE"),
             MessageContentPanel.IconOption.WARNING,
             DialogPanel.ButtonOption.YES_NO);

        messageDialog.addHelpButton(m_HelpBroker);
        messageDialog.setHelpString("GUID-4932414F-50AB-46AA-9062-397424BA8193");

        messageDialog.setVisible(true);
        if (messageDialog.didCommit()) { // the user pressed "yes" in the confirmation box
            setVisible(true);
        } else {
            m_IsLoadConfigTerminated = true;
        }
    }

    // ************************
    // Shows the execute OR EDIT dialog, with the message as 
    //      "A script file has been selected for loading..." etc
    // ************************
    private void showEditOrExecuteDialog() {
        MessageDialog messageDialog = new MessageDialog(this,
                                                        Resource.getString("EDIT_OR_EXECUTE_DIALOG_TITLE"),
                                                        Resource.getString("EDIT_OR_EXECUTE_DIALOG_MESSAGE"),
                                                        MessageContentPanel.IconOption.WARNING,
                                                        DialogPanel.ButtonOption.NO_BUTTONS);
        JButton editButton = new JButton(Resource.getString("EDIT_OR_EXECUTE_DIALOG_EDIT_BUTTON_LABEL"));
        editButton.setMnemonic(Resource.getChar("EDIT_OR_EXECUTE_DIALOG_EDIT_BUTTON_MNEMONIC"));
        editButton.setActionCommand(DialogPanel.CANCEL_LABEL);
        JButton executeButton = new JButton(Resource.getString("EDIT_OR_EXECUTE_DIALOG_EXECUTE_BUTTON_LABEL"));
        executeButton.setMnemonic(Resource.getChar("EDIT_OR_EXECUTE_DIALOG_EXECUTE_BUTTON_MNEMONIC"));
        executeButton.setActionCommand(DialogPanel.OK_LABEL);

        messageDialog.addButton(editButton);
        messageDialog.addButton(executeButton);
        messageDialog.addCancelButton();
        // Disable the menus until edit or execute is chosen
        m_MenuFile.setEnabled(false);
        m_MenuEdit.setEnabled(false);
        m_MenuTools.setEnabled(false);
        m_MenuHelp.setEnabled(false);

        messageDialog.setVisible(true);
        if (messageDialog.didCommit()) {
            executeScript();
        } else {
            // Either the edit/cancel button was chosen or the close button on the Messagebox was clicked.
            // For a button we just bring back the menus' enabled state,
            // whereas if the Messagebox close ([X]) button is clicked we close the ScriptEngineJFrame.

            if (!messageDialog.getResponse().equals(DialogPanel.CLOSE_LABEL)) {
                // Enable the disabled menus
                m_MenuFile.setEnabled(true);
                m_MenuEdit.setEnabled(true);
                m_MenuTools.setEnabled(true);
                m_MenuHelp.setEnabled(true);
                return;
            }
            // the close ([X]) button on the Messagebox is clicked
            // Closing the Script Engine frame 
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     *   Procedure to clean up and destroy local variables used for this window
     */

    public void dispose() {
        JRootPane rootPane = getRootPane();
        Container contentPane = null;
        // clean up the node provider
        m_NodeProvider.removeNodeStateChangeListener(m_NodeListener);
        m_NodeListener = null;
        // clean up the output area mouse listener
        m_OutputTextArea.removeMouseListener(m_OutputAreaMouseAdapter);
        m_OutputAreaMouseAdapter = null;
        // clean up the output area and edit area caret listener
        m_OutputTextArea.removeCaretListener(m_ScriptCaretListener);
        m_EditTextArea.removeCaretListener(m_ScriptCaretListener);
        m_ScriptCaretListener = null;
        // now the document listener
        m_ScriptEditorDoc.removeDocumentListener(m_ScriptEditorDocumentListener);
        m_ScriptEditorDocumentListener = null;

        if (m_DualPasswordService != null) {
            zaltevo.services.sa.SessionMonitorService sessionMonitorService =
                (zaltevo.services.sa.SessionMonitorService) m_NodeProvider.getServiceBroker().getServiceByName
                ("SessionMonitorService");
            sessionMonitorService.removeSessionListener(this);
            // make sure we reset the password validation flag
            ((zaltevo.services.sa.DualPasswordService)m_DualPasswordService).setMonitorPasswordValidationDone(false);
        }
        m_DualPasswordService = null;

        // now remove all window listeners 
        removeWindowListener(m_WindowAdapter);
        m_WindowAdapter = null;

        if (rootPane != null) {
            rootPane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
            m_EscapeKeyListener = null;
            contentPane = rootPane.getContentPane();
            if (contentPane != null) {
                removeComponents(contentPane);
            }
        }
        super.dispose();
    }

    /**
     *    Returns the object that represents the current file
     */

    java.io.File getCurrentFile() {
        return m_CurrentFile;
    }

    /**
     *    Method for setting the m_CurrentFile to the given argument
     */

    void setCurrentFile(File currentFile) {
        m_CurrentFile = currentFile;
    }

    /**
     *     Returns the state of m_IsScriptModified
     */

    boolean getIsScriptModified() {
        return m_IsScriptModified;
    }

    /**
     *    if the script is modified, this function will allow the user to save it
     *    before exiting
     */

    void saveModsCloseAfter() {
        saveModifications(new CloseWindowTask());
    }

    /**
     *    The methods doCut, doCopy and doPaste are to give cut, copy and paste functionality
     *    to the script window. They act on m_FocusedTextArea, which is updated through the
     *    focus listeners, and the menu items are enabled by the enableDisableEditItems method.
     */

    void doCut() {
        m_FocusedTextArea.cut();
        // add this to make sure the Selection text is submitted
        // for the Speech Synthesizer Secondary Listener
        m_FocusedTextArea.getAccessibleContext().setAccessibleDescription(m_FocusedTextArea.getText());
    }

    void doCopy() {
        m_FocusedTextArea.copy();
    }

    void doPaste() {
        m_FocusedTextArea.paste();
        // add this to make sure the Selection text is submitted
        // for the Speech Synthesizer Secondary Listener
        m_FocusedTextArea.getAccessibleContext().setAccessibleDescription(m_FocusedTextArea.getText());
    }

    /**
     *    This method is to clear the characters in m_OutputTextArea.
     */

    void clearOutputTextArea() {
        m_OutputTextArea.setText("");
        // Set the text accessible description to ""
        // for the Speech Synthesizer Secondary Listener
        m_OutputTextArea.getAccessibleContext().setAccessibleDescription(m_OutputTextArea.getText());

    }

    /**
     *    This method is to clear the characters in m_EditTextArea.
     */

    void clearEditTextArea() {
        m_EditTextArea.setText("");
        // Set the text accessible description to ""
        // for the Speech Synthesizer Secondary Listener
        m_EditTextArea.getAccessibleContext().setAccessibleDescription(m_EditTextArea.getText());
    }

    /**
     *    Selects all text in the focused text area.
     */

    void selectAll() {
        // force focus to be in the proper TextArea
        m_FocusedTextArea.requestFocus();
        m_FocusedTextArea.selectAll();
    }

    /**
     *    Used to set the value of the boolean m_SkipSyntaxCheck
     */

    void setSkipSyntaxCheck(boolean skip) {
        m_SkipSyntaxCheck = skip;
    }

    /**
     *    This method shows the ScriptEngineJFrame once the script engine has been obtained.
     */

    private void showScriptEngineJFrame() {

        // add the node listener (we remove it in the dispose method)
        m_NodeProvider.addNodeStateChangeListener(m_NodeListener);

        updateTitleBar(); // the title bar is updated here.

        Icon icon = Resource.getIcon(getClass(), "ICON_MINIMIZED_DMV_IMAGE");
        if (null != icon) {
            setIconImage(((ImageIcon) icon).getImage());
        }

        super.setVisible(true);
    }

    /**
     * Remove all Swing components from the Window, recursively. This is used to
     * assist the garbage collector in freeing leaked containers or components
     * in the Windows.
     *
     * @param cont the container to scan
     */

    private void removeComponents(Container cont) {
        Component[] components = cont.getComponents();
        Component comp;
        for (int i = 0; i < components.length; i++) {
            comp = components[i];
            if (comp != null) {
                cont.remove(comp);
                if (comp instanceof Container) {
                    removeComponents((Container) comp); // check for nested components
                }
            }
        }
    }

    void updateTitleBar() {
        // compute the argument array
        Object[] titleArgs = new Object[2];
        titleArgs[0] = m_DeviceNode.getName();

        // change the title in the case the m_current file is not set so that title does not have a null as its filename.
        if (m_CurrentFile == null) {
            titleArgs[1] = Resource.getString("SE_DEFAULT_SCRIPT_NAME");
        } else {
            titleArgs[1] = m_CurrentFile.getName();
        }

        setTitle(java.text.MessageFormat.format(Resource.getString("SE_TITLE_BAR"), titleArgs));
    }

    /**
     *    Creates a fresh reader over the current script text.
     */

    private void initializeScriptReader() {
        StringReader reader = new StringReader(m_EditTextArea.getText());
        m_BufferedScriptReader = new BufferedReader(reader);
    }

    // override setVisible so that when we set this component visible, a
    // getScriptEngine and its background thread process is started.

    public void setVisible(boolean b) {
        if (b) {
            // show the "Busy" window over the parent frame
            m_BusyWindow = new zaltevo.v1153api1.shared.BusyWindow(m_ParentFrame);
            // show this work after the frame gets displayed
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                                                       public void run() {
                                                           if (m_BusyWindow != null) {
                                                               m_BusyWindow.setVisible(true);
                                                           }
                                                       }
                                                   });
            // get the script engine in the background
            new GetScriptEngineTask(new GetScriptEngineComplete()).start();
            // center the frame over the parent window

            if (null != m_ParentFrame) {
                Rectangle parentRectangle = m_ParentFrame.getBounds();
                int x = parentRectangle.x + parentRectangle.width / 2;
                int y = parentRectangle.y + parentRectangle.height / 2;
                Dimension dialogDimension = getSize();
                // center the location
                x -= dialogDimension.width / 2;
                y -= dialogDimension.height / 2;
                if (x < 0) {
                    x = parentRectangle.x;
                }
                if (y < 0) {
                    y = parentRectangle.y;
                }
                setLocation(x, y);
            } 
        } else {
            super.setVisible(b);
        }
    }

    // ************************
    // This is a method that implements the actions when the user presses the close button
    // ************************
    void scriptEngineWindowClosing() {
        // If the CancelDialog is present, we bring it to the front, so the user won't forget to cancel
        if (null != m_CancelMessageBox && m_CancelMessageBox.isVisible()) {
            m_CancelMessageBox.toFront();
        } else {
            Trace.println(15, "ScriptEngineJFrame closing.");
            if (m_BusyWindow != null) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
            setVisible(false);
            dispose();
        }
    }

    // ************************
    // The saveFile method is used to overwrite the m_CurrentFile.
    // It does not check if the file already exists.
    // ************************
    void saveFile(File file) {
        try {
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            // call the write method of the text component
            m_EditTextArea.write(bw);
            m_IsScriptModified = false;
            fw.close();
        } catch (IOException e) {
            ExceptionHandler.showDialog(this, e, Resource.getString("ERROR_WRITING_FILE"), Resource.getString("OPERATION_SAVE_SCRIPT"));
        }
    }

    void saveFileAs(int fileType, Runnable thenWhat) {

        final int theFileType = fileType;
        final Runnable postSaveTask = thenWhat;
        final Window parent = this;

        ExtensionFileFilter fileFilter;
        if (fileType == FILE_TYPE_SCRIPT) {
            fileFilter = new ExtensionFileFilter(Resource.getString("SE_SCRIPT_FILE_FILTER_EXT"), Resource.getString("SE_SCRIPT_FILE_FILTER_DESCRIPTION"));
        } else {
            fileFilter = new ExtensionFileFilter(Resource.getString("SE_OUTPUT_FILE_FILTER_EXT"), Resource.getString("SE_OUTPUT_FILE_FILTER_DESCRIPTION"));
        }

        // I need to get the the preferred directory

        File directory;

        PreferenceStore pStore = PreferenceStore.getInstance();
        if (pStore != null) {
            directory = (File) pStore.get("zaltevo.dmv.scriptframe.ScriptEngineJFrameSave_DIR");
        } else {
            directory = new File(".");
        }

        final PMJFileChooser chooser =
            new PMJFileChooser(this, null, directory, 28);

        WindowAdapter chooserAdapter = new WindowAdapter() {
                                           public void windowClosing(WindowEvent windowEvent) {
                                               PMJFileChooser fileChooser = (PMJFileChooser) windowEvent.getSource();
                                               File theFile = fileChooser.getFile();
                                               parent.setEnabled(true);

                                               if (fileChooser.getResponse() == PMJFileChooser.ID_OK) {
                                                   // save the preferred directory
                                                   PreferenceStore.getInstance().put("zaltevo.dmv.scriptframe.ScriptEngineJFrameSave_DIR",
                                                                                     fileChooser.getPMJFileChooser().getCurrentDirectory());

                                                   try {
                                                       FileWriter fw = new FileWriter(theFile);
                                                       BufferedWriter bw = new BufferedWriter(fw);
                                                       if (theFileType == FILE_TYPE_SCRIPT) {
                                                           // call the write method of the text component
                                                           m_EditTextArea.write(bw);
                                                           m_CurrentFile = theFile;
                                                           updateTitleBar(); // the title bar is updated here.
                                                           // and set the enable state of the save menus
                                                           m_MenuFile.m_MenuItemSaveScript.setEnabled(true);
                                                           m_IsScriptModified = false; // saved file so set scriptModified flag false.
                                                       } else {
                                                           m_OutputTextArea.write(bw);
                                                       }
                                                       bw.flush();
                                                       fw.close();
                                                       fileChooser.setVisible(false);
                                                       fileChooser.dispose();
                                                       if (postSaveTask != null) {
                                                           // invoke later so that if this task pops up a dialog, the window
                                                           // adapter is complete 
                                                           SwingUtilities.invokeLater(postSaveTask);
                                                       }
                                                   } catch (IOException e) {
                                                       ExceptionHandler.showDialog(ScriptEngineJFrame.this, e, Resource.getString("ERROR_WRITING_FILE"), Resource.getString("OPERATION_SAVE_SCRIPT"));
                                                   }
                                               } else {
                                                   fileChooser.setVisible(false);
                                                   fileChooser.dispose();
                                               }

                                           }
                                       }; // end WindowAdapter

        // here is the set of instructions for the saving the file
        chooser.removeAllListeners();
        chooser.addWindowListener(chooserAdapter);

        chooser.getPMJFileChooser().addChoosableFileFilter(fileFilter);
        chooser.getPMJFileChooser().setFileSelectionMode(JFileChooser.FILES_ONLY);
        // this is to set the title on the JFileChooser window
        chooser.setTitle(Resource.getString(fileType == FILE_TYPE_SCRIPT ? "SE_SAVE_SCRIPT_TITLE" : "SE_SAVE_OUTPUT_TITLE"));
        chooser.setVisible(true);

    } // saveFileAs

    /* ************************
    This method shows a file chooser for loading a script. The chooser opens
    in the directory remembered in the PreferenceStore, and the selected file
    is loaded in the background.
    ********************************* */
    public void loadFile(ExtensionFileFilter loadFileExtension) {

        Window parent;

        if (isVisible()) {
            parent = this;
        } else {
            parent = m_ParentFrame;
        }
        m_Chooser =
            new PMJFileChooser(this, null, (File) PreferenceStore.getInstance().get("zaltevo.dmv.scriptframe.ScriptEngineJFrameLoad_DIR"),
                               29);

        WindowAdapter chooserAdapter = new WindowAdapter() {
                                           public void windowClosing(WindowEvent windowEvent) {
                                               parent.setEnabled(true);

                                               if (m_Chooser.getResponse() == PMJFileChooser.ID_OK) {
                                                   // save the preferred directory
                                                   PreferenceStore.getInstance().put("zaltevo.dmv.scriptframe.ScriptEngineJFrameLoad_DIR",
                                                                                     m_Chooser.getPMJFileChooser().getCurrentDirectory());
                                                   // we raise a busy window first 
                                                   m_BusyWindow = new BusyWindow(ScriptEngineJFrame.this); // strive to set the parent to be this location

                                                   // show this work after a while so that it does not replace any messages of the above dialog boxes
                                                   SwingUtilities.invokeLater(new Runnable() {
                                                                                  public void run() {
                                                                                      if (m_BusyWindow != null) {
                                                                                          m_BusyWindow.setVisible(true);
                                                                                      }
                                                                                  }
                                                                              });
                                                   // Now we execute the long running process in the background
                                                   new LoadFileTask(new LoadFileTaskComplete(), m_Chooser.getFile()).start();
                                                   // the entered script is now valid so we reset the private boolean
                                                   // m_IsScriptModified to false
                                                   m_IsScriptModified = false;
                                               } else { // CANCEL pushed so we quit the window
                                                   m_Chooser.setVisible(false);
                                                   m_Chooser.dispose();
                                                   // forward a closing event from the chooser to this frame
                                                   dispatchEvent(new WindowEvent(ScriptEngineJFrame.this.m_Chooser, WindowEvent.WINDOW_CLOSING));
                                               }
                                           }

                                       }; // end WindowAdapter

        // removing all listeners before adding our own
        m_Chooser.removeAllListeners();
        m_Chooser.addWindowListener(chooserAdapter);

        // this is to set the title on the JFileChooser window
        m_Chooser.setTitle(Resource.getString("SE_LOAD_SCRIPT_TITLE"));
        m_Chooser.getPMJFileChooser().addChoosableFileFilter(loadFileExtension);
        m_Chooser.getPMJFileChooser().setFileSelectionMode(JFileChooser.FILES_ONLY);
        // use a custom dialog type with its own approve button text
        m_Chooser.getPMJFileChooser().setDialogType(JFileChooser.CUSTOM_DIALOG);
        m_Chooser.getPMJFileChooser().setApproveButtonText(Resource.getString("BUTTON_OK"));
        m_Chooser.setVisible(true);
    }

    // ************************
    // Enables or Disables ToolItems
    // ************************
    private void enableDisableToolItems(boolean enable) {
        // control the enable/disable of the menu items under the script menu 
        m_MenuTools.m_MenuItemVerifySyntax.setEnabled(enable);
        m_MenuTools.m_MenuItemVerifyAndExecute.setEnabled(enable);
        m_MenuTools.m_MenuItemExecuteOnly.setEnabled(enable);
        // Enabling or disabling the Clear the entire script menu option
        m_MenuEdit.m_MenuItemClearScript.setEnabled(enable);
    }

    // ************************
    // Sets Enabled/Disabled state for components while
    // a script is being parsed or executed in the background.
    // ************************
    private void setScriptModificationEnabled(boolean toggleState) {
        m_EditTextArea.setEditable(toggleState);
        m_OutputTextArea.setEditable(toggleState);
        m_MenuBar.setEnabled(toggleState);
        m_MenuFile.setEnabled(toggleState);
        m_MenuEdit.setEnabled(toggleState);
        m_MenuTools.setEnabled(toggleState);
        m_MenuHelp.setEnabled(toggleState);
    }

    // ************************
    // The newScript method is used to
    // 1- Set m_CurrentFile to null.
    // 2- Clear m_EditTextArea.
    // 3- Clear m_OutputTextArea.
    // 4- Disable save menu item
    // ************************
    void newScript() {
        m_CurrentFile = null;

        updateTitleBar(); // the title bar is updated here.
        // I need to disable/enable the menus.
        m_MenuFile.m_MenuItemSaveScript.setEnabled(false);

        m_EditTextArea.setText("");
        m_OutputTextArea.setText("");
        // set the m_IsScriptModified to false if the script is new
        m_IsScriptModified = false;
    }

    // ************************
    // Displays an error box when the attempt to get a new Script Engine
    // from the SADevice node has failed.
    // ************************

    private void showDialogNoScriptEngine() {

        // compute the argument array
        Object[] errorArgs = new Object[5];
        errorArgs[0] = zaltevo.dmv.VersionStamp.getVersion();
        errorArgs[1] = m_DeviceNode.getName();
        errorArgs[2] = m_DeviceNode.getFWVersion();
        errorArgs[3] = m_DeviceNode.getAppVersion();
        errorArgs[4] = m_DeviceNode.getManagementClassName();

        String errorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_OBTAINING_ENGINE2"), errorArgs);
        MessageBox messageBox = new MessageBox(this, Resource.getString("SE_DEFAULT_WINDOW_TITLE"), errorString, 18, 4, 10);
        messageBox.setVisible(true);
        // Connect the window adapter
        messageBox.addWindowListener(new WindowAdapter() {
                                         public void windowClosed(WindowEvent event) {
                                             // here we would want to give the option to save the script so far
                                             saveScript();
                                         }
                                     }); // end of Window Adapter
    }

    // ************************
    // The saveScript method is used within showDialogNoScriptEngine to save the current script in the editor.
    // A MessageBox overlays the ScriptEngineJFrame to have the user save the script.
    // If the YES option is chosen, we call the saveFile method with appropriate parameters.
    // ************************

    private void saveScript() {

        String fileName = Resource.getString("SE_DEFAULT_SCRIPT_NAME");
        Object[] loseArgs = new Object[1];
        if (m_IsScriptModified) {

            // the filename is checked to see if it is null, and if not, the fileName is right.
            if (m_CurrentFile != null) {
                fileName = m_CurrentFile.getName();
            }

            loseArgs[0] = fileName;
            MessageBox messageBox = new MessageBox(this, Resource.getString("SE_DEFAULT_WINDOW_TITLE"), java.text.MessageFormat.format(Resource.getString("SE_LOSE_CHANGES"), loseArgs), 3, 8, 10);

            messageBox.setVisible(true);
            // Connect the window adapter
            messageBox.addWindowListener(new WindowAdapter() {
                                             public void windowClosed(WindowEvent event) {
                                                 MessageBox messageBox = (MessageBox) event.getSource();
                                                 if (messageBox.getResponse() == MessageBox.ID_YES) {
                                                     // if there is a filename associated with this Editor, save to it, otherwise throw the SaveAs...
                                                     if (m_CurrentFile != null) {
                                                         saveFile(m_CurrentFile);
                                                     } else {
                                                         saveFileAs(FILE_TYPE_SCRIPT, null);
                                                     }
                                                 }
                                             }
                                         }); // end of Window Adapter
        }
    }

    // ************************
    // if user modifies or writes new script, this method will throw a dialog box requesting
    // that to be saved.
    // ************************
    void saveModifications(Runnable thenWhat) {
        String fileName;

        if (m_CurrentFile != null) {
            fileName = m_CurrentFile.getName();
        } else {
            fileName = Resource.getString("SE_DEFAULT_SCRIPT_NAME");
        }

        Object[] loseArgs = new Object[1];
        loseArgs[0] = fileName;

        final Runnable postLoseTask = thenWhat;

        WindowAdapter msgBoxListener = new WindowAdapter() {
                                           public void windowClosed(WindowEvent e) {
                                               MessageBox mb = (MessageBox) e.getSource();

                                               if (mb.getResponse() == MessageBox.ID_YES) {
                                                   if (m_CurrentFile != null) {
                                                       //  if there is a filename associated with this Editor, save to  it, otherwise throw the SaveAs...
                                                       saveFile(m_CurrentFile);
                                                       if (postLoseTask != null) {
                                                           SwingUtilities.invokeLater(postLoseTask);
                                                       }
                                                   } else {
                                                       saveFileAs(FILE_TYPE_SCRIPT, postLoseTask);
                                                   }
                                               } else if (mb.getResponse() == MessageBox.ID_NO) {
                                                   // we need to bring the ScriptEngineJFrame to the top so that the user sees the main window
                                                   toFront();
                                                   // execute the postLoseTask so that other actions may continue
                                                   if (postLoseTask != null) {
                                                       SwingUtilities.invokeLater(postLoseTask);
                                                   }
                                               }

                                               e.getWindow().removeWindowListener(this);
                                           }
                                       };

        MessageBox messageBox = new MessageBox(this, Resource.getString("SE_DEFAULT_WINDOW_TITLE"),
                                               java.text.MessageFormat.format(Resource.getString("SE_LOSE_CHANGES"), loseArgs),
                                               3, 19, 10);

        messageBox.addWindowListener(msgBoxListener);
        messageBox.setVisible(true);
    }

    // ************************
    // Accessors for the device node and the frame state
    // ************************

    public SADeviceNode getDeviceNode() {
        return m_DeviceNode;
    }

    public boolean isScriptEngineFrame() {
        return m_IsScriptEngine;
    }

    public boolean isLoadConfigFrameTerminated() {
        return m_IsLoadConfigTerminated;
    }

    // **********************	
    // Implementing the SessionTimeoutListener in order to be able to get the passwords from the user if the 
    // session times out before the last line of the script is executed.
    // **********************

    public void sessionChangeEvent(SessionEvent event) {
        Trace.getComponent(128).println(java.util.logging.Level.INFO, "ScriptEngineJFrame: SessionChangeEvent of type " + event.getEventType() + " has occurred.");

        if (event.getEventType() == SessionEvent.EventType.SESSION_TIMEOUT && m_DualPasswordService != null) {
            ((DualPasswordService)m_DualPasswordService).checkMonitorPasswordExistsAndPrompt(this, true);
        }

    }

    // **********************
    // Creates a new parser thread, loads the BufferedReader object with the script,
    // then initializes the ScriptEngine and starts execution
    // **********************    
    void executeScript() {
        // a new parser thread is created, with a syntax
        // only check of false and using the contents of the editor
        m_ParserThread = new ScriptParserThread();
        m_ParserThread.setSyntaxCheckOnly(false);
        initializeScriptReader();
        m_ScriptEngine.initialize(m_BufferedScriptReader);
        Trace.println(15, "Starting parser thread from executeScript().");
        m_ParserThread.start();
    }

    // **********************
    // Starts a new parser thread, skipping syntax check and executing the script
    // **********************
    private void restartScript() {
        m_SkipSyntaxCheck = true;
        m_ParserThread = new ScriptParserThread();
        m_ParserThread.setSyntaxCheckOnly(false);
        Trace.println(15, "Starting parser thread from restartScript().");
        m_ParserThread.start();
    }

    // **********************
    // Prepares the new parser thread to do a syntax check and starts it
    // **********************    
    void syntaxCheck() {
        m_ParserThread = new ScriptParserThread();
        // This syntax check begins immediately after the parser thread is started
        m_ParserThread.setSyntaxCheckOnly(true);
        initializeScriptReader();
        m_ScriptEngine.initialize(m_BufferedScriptReader);
        Trace.println(15, "Starting parser thread from syntaxCheck().");
        m_ParserThread.start();
    }

    /**
     *    This method returns the storage array name (see SamSourceProvider).
     *    @return      the name of the device node
     */

    public String getStorageArrayName() {
        return m_DeviceNode.getName();
    }

    // Enables the Edit menu items according to the focused text area and its selection

    private void enableDisableEditItems() {
        if (m_FocusedTextArea == null) {
            m_MenuEdit.m_MenuItemCopy.setEnabled(false);
            m_MenuEdit.m_MenuItemCut.setEnabled(false);
            m_MenuEdit.m_MenuItemPaste.setEnabled(false);
            Highlighter highlighter = m_OutputTextArea.getHighlighter();
            highlighter.removeAllHighlights();
            highlighter = m_EditTextArea.getHighlighter();
            highlighter.removeAllHighlights();
        } else if (m_FocusedTextArea.equals(m_EditTextArea)) {
            m_MenuEdit.m_MenuItemPaste.setEnabled(true);
            if (m_EditTextArea.getCaret().getDot() == m_EditTextArea.getCaret().getMark()) {
                m_MenuEdit.m_MenuItemCopy.setEnabled(false);
                m_MenuEdit.m_MenuItemCut.setEnabled(false);
            } else {
                m_MenuEdit.m_MenuItemCopy.setEnabled(true);
                m_MenuEdit.m_MenuItemCut.setEnabled(true);
            }
            Highlighter highlighter = m_OutputTextArea.getHighlighter();
            highlighter.removeAllHighlights();
        } else if (m_FocusedTextArea.equals(m_OutputTextArea)) {
            m_MenuEdit.m_MenuItemCut.setEnabled(false);
            m_MenuEdit.m_MenuItemPaste.setEnabled(false);
            if (m_OutputTextArea.getCaret().getDot() == m_OutputTextArea.getCaret().getMark()) {
                m_MenuEdit.m_MenuItemCopy.setEnabled(false);
            } else {
                m_MenuEdit.m_MenuItemCopy.setEnabled(true);
            }
            Highlighter highlighter = m_EditTextArea.getHighlighter();
            highlighter.removeAllHighlights();
        }
    }

    // ********************************************
    // This private class runs as a background thread to either execute or perform
    // a syntax check on the script
    // ********************************************
    private class ScriptParserThread extends Thread {
        boolean m_SyntaxCheckOnly = true;
        boolean m_StopOnError = false;
        String m_Password = null;

        public void setSyntaxCheckOnly(boolean flag) {
            m_SyntaxCheckOnly = flag;
        }

        public void run() {
            int returnCode = 0; // default return code, successful
            boolean isNewScriptEngineObtained = true;

            // Disable components while script Parsing/execution is in progress
            SwingUtilities.invokeLater(new Runnable() {
                                           public void run() {
                                               setScriptModificationEnabled(false);
                                           }
                                       }); // end SwingUtilities.invokeLater()

            // Give the thread a name to assist in trace
            this.setName("ScriptParserThread");

            try {
                // Debug code for Syntax Check
                Trace.printf(15, "m_SyntaxCheckOnly = %b", new Boolean(m_SyntaxCheckOnly));
                Trace.printf(15, "m_SyntaxValid = %b", new Boolean(m_SyntaxValid));
                Trace.printf(15, "m_SkipSyntaxCheck = %b", new Boolean(m_SkipSyntaxCheck));
            	if (m_SyntaxCheckOnly || !(m_SyntaxValid || m_SkipSyntaxCheck)) {
                    // display a busy window to block
                    // access to the rest of the GUI during the syntax check

                    SwingUtilities.invokeLater(new ShowBusyWindow());
                    // need to pause this thread until the wait screen is displayed, for now, we just sleep
                    // for a fixed amount of time
                    try {
                        Thread.sleep(800);
                    } catch (InterruptedException ie) {
                    }

                    // Output to message pane, Initiate a syntax check
                    m_OutputWriter.write(Resource.getString("SE_PERFORMING_SYNTAX_CHECK"));

                    // Initiate a Syntax Check
                    Trace.println(15, "Beginning syntax check.");
                    m_ScriptEngine.execute(true);
                    m_SyntaxValid = true; // If it returns, it has no problems with syntax
                    // close the busy window
                    SwingUtilities.invokeLater(new CloseBusyWindow());

                    // append to the message pane

                    m_OutputWriter.write(Resource.getString("SE_SYNTAX_CHECK_COMPLETE"));

                    // the reader is used in the syntax check can not be reused for execution
                    // thus we need to create a new one
                    Trace.println(15, "Reinitializing script reader.");
                    initializeScriptReader();
                    m_ScriptEngine.initialize(m_BufferedScriptReader);
                }

                // Now, If there is no syntax error, then enable the stop script as cancel option and do the following
                m_SkipSyntaxCheck = false;
                if (!m_SyntaxCheckOnly) { // Run Only, Execute the script, Cancel script is enabled

                    // show a cancel dialog that allows canceling of the script
                    SwingUtilities.invokeLater(new Runnable() {
                                                   public void run() {
                                                       m_CancelMessageBox = new MessageBox(ScriptEngineJFrame.this, Resource.getString("SE_DEFAULT_WINDOW_TITLE"), Resource.getString("SE_CANCEL_SCRIPT"), Resource.getIcon(getClass(), "SE_ICON_SCRIPT_EXECUTING"), 20, 10);
                                                       // get the old parent listener
                                                       // and reset the m_CancelMessageBoxs parent listener
                                                       // to prevent the parent ScriptEngineJFrame from getting disposed
                                                       CancelDialogParentListener theParentWindowListener = new CancelDialogParentListener(m_CancelMessageBox.getParentListener());
                                                       m_CancelMessageBox.setParentListener(theParentWindowListener);
                                                       m_CancelMessageBox.addWindowListener(new CancelDialogListener());
                                                       m_CancelMessageBox.setVisible(true); // this one is shown and a cancel button is given as the user may wish to cancel the operation...
                                                       setEnabled(true); // make the parent panels enabled
                                                   }
                                               });

                    m_OutputWriter.write(Resource.getString("SE_EXECUTING_SCRIPT"));
                    Trace.println(15, "Beginning script execution.");

                    if (m_ScriptEngine instanceof ScriptEngineControlV2) {
                        ((ScriptEngineControlV2) m_ScriptEngine).setParentToPasswordDialog(ScriptEngineJFrame.this);
                    }

                    returnCode = m_ScriptEngine.execute(false);
                    Trace.printf(15, "Script execution return code = %d", new Integer(returnCode));
                    if (0 == returnCode) {
                        m_OutputWriter.write(Resource.getString("SE_EXECUTING_SCRIPT_COMPLETE"));
                    } else if (1 == returnCode) {
                        m_OutputWriter.write(Resource.getString("SE_EXECUTING_SCRIPT_CANCELED"));
                    }
                } // End of Executing the script

                // Before exiting for this successful run of the script execution,
                // set the m_SyntaxValid to false so that
                // it will be ready for the next syntax check.

                m_SyntaxValid = false;

            } catch (ScriptExceptionControl e) {
                if (Trace.isTracing(79)) {
                    Trace.printf(79, "Caught script exception type = %d", new Integer(e.getType()));
                }
                Trace.printStackTrace(79, e);
                // Execution was halted, so close the busy window
                SwingUtilities.invokeLater(new CloseBusyWindow());
                if (e.getType() == ScriptExceptionControl.PARSE_EXCEPTION) {
                    // There is a problem with the script syntax
                    m_SyntaxValid = false;
                    m_OutputWriter.write(e.getMessage());
                } else if (e.getType() == ScriptExceptionControl.RESTART_EXCEPTION) {
                    m_Password = e.getPassword();
                    m_StopOnError = e.isStopOnErrorSet();
                    m_OutputWriter.write(Resource.getString("SE_DOWNLOAD_ENCOUNTERED"));
                    try {
                        Trace.println(15, "Attempting to obtain new script engine.");
                        m_ScriptEngine = m_DeviceNode.getScriptEngine(m_BufferedScriptReader, m_OutputWriter, true, true);
                    } catch (NodeProviderException ope) {
                        if (Trace.isTracing(79)) {
                            Trace.printf(79, "NodeProviderException obtaining script engine, type = %d", new Integer(ope.getErrorCode()));
                        }
                        Trace.printStackTrace(79, ope);
                        isNewScriptEngineObtained = false;
                        SwingUtilities.invokeLater(new HandleNodeException(ope));
                    }
                    // completed getting the new script engine.
                    if (isNewScriptEngineObtained) {
                        // Further execution is now possible
                        Trace.println(15, "Script engine obtained restarting script.");
                        m_ScriptEngine.setStopOnError(m_StopOnError);
                        if (m_Password != null) {
                            m_ScriptEngine.usePassword(m_Password);
                        }
                        m_ScriptEngine.reinitialize(m_BufferedScriptReader, e.getLine(), e.getColumn());
                        m_OutputWriter.write(Resource.getString("SE_RESTARTING_SCRIPT"));
                        restartScript();
                    } else {
                        // No further execution is possible
                        scriptEngineWindowClosing();
                    }
                } else {
                    // Script was halted on an error, no further execution possible
                    m_OutputWriter.write(Resource.getString("SE_EXECUTING_SCRIPT_HALTED"));
                }
            } // end  catch (ScriptExceptionControl e)

            // make the edit frame active
            SwingUtilities.invokeLater(new Runnable() {
                                           public void run() {
                                               // enable the disabled components
                                               setScriptModificationEnabled(true);
                                               // clean up the cancel dialog so it does not interfere
                                               if (m_CancelMessageBox != null) {
                                                   m_CancelMessageBox.setVisible(false); // try hiding it first
                                                   m_CancelMessageBox.dispose(); // now clean it up
                                               }
                                               // Set the text accessible description
                                               // for the Speech Synthesizer Secondary Listener
                                               m_EditTextArea.getAccessibleContext().setAccessibleDescription(m_EditTextArea.getText());
                                               m_OutputTextArea.getAccessibleContext().setAccessibleDescription(m_OutputTextArea.getText());
                                               // give the focus back to the Edit Text Area
                                               m_EditTextArea.requestFocus();                                                  

                                               setEnabled(true);
                                               toFront();
                                               repaint();
                                           }
                                       }); // ends SwingUtilities.invokeLater()
        } //ends ScriptParserThread.run()

    } //ends ScriptParserThread

    /**
     * Handles closing of the frame, offering to save an unsaved script first.
     */

    class ScriptWindowAdapter extends WindowAdapter {
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            if ((object == ScriptEngineJFrame.this) || (object == ScriptEngineJFrame.this.m_ParentFrame)) {
                if (m_IsScriptModified) { //this is to check if the script was edited, on an unsaved file
                    saveModifications(new CloseWindowTask()); // saves the modifications and then closes the box
                } else {
                    scriptEngineWindowClosing();
                }
            }
        }
    }

    // The following WindowAdapter cancels the running script when the cancel dialog is closed

    private class CancelDialogListener extends WindowAdapter {
        public void windowClosed(WindowEvent event) {
            // in the case where the user had clicked on cancel button this WindowAdaptor would be
            // TERMINATING THE RUNNING m_ScriptEngine()
            m_ScriptEngine.cancel();
        }
    }

    // The following listener wraps the cancel dialog's default parent listener so that closing
    // the frame while a script runs brings the cancel dialog forward instead

    private class CancelDialogParentListener implements WindowListener {
        private WindowListener m_DefaultParentListener = null;

        public CancelDialogParentListener(WindowListener defaultParentListener) {
            m_DefaultParentListener = defaultParentListener;
        }

        public void windowClosing(WindowEvent e) {
            if (m_CancelMessageBox != null && m_CancelMessageBox.isVisible()) {
                // in the case where the user tried to close the frame
                // while the cancel dialog was showing:
                // the user needs to cancel the process first, so bring the dialog forward
                m_CancelMessageBox.toFront();
            } else {
                Trace.println(15, "ScriptEngineJFrame closing.");
                if (m_BusyWindow != null) {
                    m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                }
            }
        }

        // pass the other message on to the old dialog
        public void windowActivated(WindowEvent e) {
            m_DefaultParentListener.windowActivated(e);
        }

        public void windowClosed(WindowEvent e) {
            m_DefaultParentListener.windowClosed(e);
        }

        public void windowDeactivated(WindowEvent e) {
            m_DefaultParentListener.windowDeactivated(e);
        }

        public void windowDeiconified(WindowEvent e) {
            m_DefaultParentListener.windowDeiconified(e);
        }

        public void windowIconified(WindowEvent e) {
            m_DefaultParentListener.windowIconified(e);
        }

        public void windowOpened(WindowEvent e) {
            m_DefaultParentListener.windowOpened(e);
        }
    }

    // **********************	
    // This custom class implements the methods of the DocumentListner Interface.  This interface
    // has three methods: insertupdate, removeupdate, and changedupdate.  For the sake of
    // our menu enable/disable cases only two events are needed.
    // **********************
    class ScriptEditorDocumentListener implements DocumentListener {
        public void changedUpdate(DocumentEvent e) {
            m_SyntaxValid = false;
            m_IsScriptModified = true;
        }

        public void insertUpdate(DocumentEvent e) {
            javax.swing.text.Document doc = e.getDocument();
            if (doc.getLength() > 0) {
                enableDisableToolItems(true);
            } else {
                enableDisableToolItems(false);
            }
            m_SyntaxValid = false;
            m_IsScriptModified = true;
        }

        public void removeUpdate(DocumentEvent e){
            javax.swing.text.Document doc = e.getDocument();
            if (doc.getLength() > 0) {
                enableDisableToolItems(true);
            } else {
                enableDisableToolItems(false);
            }
            m_SyntaxValid = false;
            m_IsScriptModified = true;
        }

    }

    // **********************
    // Concrete implementation of the CaretListener interface
    // to update the menu's 'enable' state 
    // **********************

    private class ScriptCaretListener implements CaretListener {
        public void caretUpdate(CaretEvent e) {
            enableDisableEditItems();
        }
    }

    // **********************
    // listener class for handling the mouse events in the
    // output area of the ScriptEngineJFrame
    // Following are the Tasks for which this class is being added:
    // Task 1:
    //      Listen to the double clicks on the OuputTextArea and 
    //      get the line number present in this Text area and highlight
    //      the same line in the EditTextArea
    // **********************

    private class OutputAreaMouseAdapter extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {

            int caretPosition;
            int startPos;
            int endPos;
            int lineNum;
            int length;
            String selectedString = null;
            String lineLocatorString = Resource.getString("SE_ERROR_LINE_LOCATOR_STRING");
            int index = -1;
            int lineLocatorStringLength = lineLocatorString.length();
            char[] charArray = null;

            int numDigits;


            // Task 1: Listening to 2 mouse clicks and parsing through the Output TextArea to find the line number
            if (e.getClickCount() == 2) {
                // we can fetch the Region information from the CaretPosition
                caretPosition = m_OutputTextArea.getCaretPosition();
                try {
                    //get the line number of the left mouse button doing double click
                    lineNum = m_OutputTextArea.getLineOfOffset(caretPosition);
                    // get the starting, ending position of this selected line
                    startPos = m_OutputTextArea.getLineStartOffset(lineNum);
                    endPos = m_OutputTextArea.getLineEndOffset(lineNum);
                    // length of the line
                    length = endPos - startPos;
                    // the selected string is here
                    selectedString = m_OutputTextArea.getText(startPos, length);
                    // find the location of the lineLocatorString, as this denotes the line number
                    index = selectedString.indexOf(lineLocatorString);

                    if (index >= 0) {
                        // keep only the text following the line locator string
                        selectedString = selectedString.substring(index + lineLocatorStringLength);

                        // parse the number at the head of the string
                        charArray = selectedString.toCharArray();

                        numDigits = 0;
                        for (int i = 0; i < charArray.length; i++) {
                            if (Character.isDigit(charArray[i])) {
                                numDigits = numDigits * 10 + Character.getNumericValue(charArray[i]);
                            } else {
                                break;
                            }
                        }

                        //set the lineNum only if the numDigits is more than 0
                        if (numDigits > 0) {
                            lineNum = numDigits-1;
                            startPos = m_EditTextArea.getLineStartOffset(lineNum);
                            endPos = m_EditTextArea.getLineEndOffset(lineNum);
                            // now set the selection start and end positions in the EditTextArea
                            m_EditTextArea.setSelectionStart(startPos);
                            m_EditTextArea.setSelectionEnd(endPos);
                        }
                        return;
                    }
                } catch (BadLocationException be) {
                }
            } // end of click count = 2
        } // end mouseclicked method
    } // end of the custom class OutputAreaMouseAdapter

    // ********************************************
    // Outputs a String to the GUI's message pane
    // ********************************************
    private class OutputAreaUpdater implements Runnable {
        String displayString = null;

        public OutputAreaUpdater(String message) {
            displayString = message;
        }

        public void run() {
            m_OutputTextArea.append(displayString);
        }
    }// end of OutputAreaUpdater class
    
    // ******************************************** 
    // This class is used to be able to write everything to the messagePane 
    // ******************************************** 
      class OutputAreaWriter extends Writer{

        OutputAreaUpdater m_TextAreaUpdater = null;

        @Override
        public void flush() throws IOException {
            // All writes are performed when called
            // hence we do not need to take any action for flush
        }
        
        @Override
        public void close() throws IOException {
            // nothing to release
        }
        
        @Override
        public void write(char[] charArray, int offset, int length) throws IOException {   
            m_TextAreaUpdater = new OutputAreaUpdater(new String(charArray, offset, length));
            invoke(m_TextAreaUpdater);
        }
       
        @Override
         public void write(int b) throws IOException{
            char[] chars= new char[1];
            chars[0] = (char)b;
            m_TextAreaUpdater = new OutputAreaUpdater(new String(chars));
            invoke(m_TextAreaUpdater);
        }
        
        @Override
        public void write(char[] buffer) throws IOException {
            m_TextAreaUpdater = new OutputAreaUpdater(new String(buffer));
            invoke(m_TextAreaUpdater);
        }

        @Override
        public void write(String string) {
            m_TextAreaUpdater = new OutputAreaUpdater(string);
            invoke(m_TextAreaUpdater);
        }
        
        @Override
        public void write(String string, int offset, int length) throws IOException {
            m_TextAreaUpdater = new OutputAreaUpdater(string.substring(offset, offset+length));
            invoke(m_TextAreaUpdater);
        }

        private void invoke(OutputAreaUpdater updater) {
            if (SwingUtilities.isEventDispatchThread()) updater.run();
            else
                try {
                    SwingUtilities.invokeAndWait(updater);
             } catch (java.lang.reflect.InvocationTargetException ite) {
            } catch (InterruptedException ie) {
            }
        }
    }

    class EscapeListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (m_IsScriptModified) {
                saveModifications(new CloseWindowTask()); // saves the modifications and then closes the box
            } else {
                scriptEngineWindowClosing();
            }
        }
    } // END class EscapeListener

    private class NodeListener implements NodeStateChangeListener {
        public void nodeStateChanged(NodeStateChangeEvent e) {
            // event type 1: the node's name changed
            if (e.getEventType() == NodeStateChangeEvent.NODE_NAME_CHANGE_EVENT && m_DeviceNode.equals(e.getSource())) {
                updateTitleBar();
            }
        }
    }

    // *****************************************
    // Asychronously getting the ScriptEngine
    // from the device node.
    // *****************************************
    private class GetScriptEngineTask extends BackgroundTask {

        public GetScriptEngineTask(BackgroundTaskComplete caller) {
            super(caller);
        }

        public void performOp() throws Exception /* The required interface */ {
            Trace.println(15, "In background thread requesting script engine.");
            m_ScriptEngine = m_DeviceNode.getScriptEngine(m_BufferedScriptReader, m_OutputWriter, false, true);
            Trace.println(15, "In background thread requesting node provider.");
        }
    }

    // The final handling class in case of exceptions
    private class GetScriptEngineComplete implements BackgroundTaskComplete {

        public void handleException(Exception e) {
            String errorString = null;
            // compute the argument array
            Object[] errorArgs = new Object[5];
            // close and dispose the busy window in case we have an error
            if (m_BusyWindow != null) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
            if (e instanceof NodeProviderException) {
                errorArgs[0] = zaltevo.dmv.VersionStamp.getVersion();
                errorArgs[1] = m_DeviceNode.getName();
                errorArgs[2] = m_DeviceNode.getFWVersion();
                errorArgs[3] = m_DeviceNode.getAppVersion();
                errorArgs[4] = m_DeviceNode.getManagementClassName();
                errorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_OBTAINING_ENGINE"), errorArgs);
            } else {
                errorString = Resource.getString("SE_ERROR_OBTAINING_ENGINE3");
            }

            ExceptionHandler.showDialog(m_ParentFrame, e, errorString, Resource.getString("OPERATION_GET_SCRIPT_ENGINE"), new WindowAdapter() {
                                            public void windowClosed(WindowEvent event) {
                                                // Close the ScriptEngineJFrame in case of an Error condition
                                                // from the NodeProvider or ScriptEngine
                                                scriptEngineWindowClosing();
                                            }
                                        }); // end WindowAdaptor
        }

        // this is the call the handles the work to be done when no exceptions are thrown in the background
        public void done() {

            Trace.println(15, "Script engine obtained displaying ScriptEngineJFrame.");
            // clean up the busy window
            if (m_BusyWindow != null) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
            }
            showScriptEngineJFrame(); // showing the ScriptEngineJFrame so that the user can edit/execute/load scripts

            if (m_IsScriptEngine == false) { // then open the load file dialog
                // show only the config file extension to the user
                loadFile(new ExtensionFileFilter(Resource.getString("CFG_FILE_DEFAULT_EXTENTION"),
                                                 Resource.getString("FILE_FILTER_DESCRIPTION")));
            }
            // first we get a device coupler to the current storage array
            DeviceCoupler coupler = null;
            try {
                coupler = m_DeviceNode.loadDeviceCoupler(false, false, false);
            } catch (NodeProviderException npEx) {
                Trace.getComponent(128).println(java.util.logging.Level.SEVERE, "Node provider exception while trying to fetch the device coupler.");
            }
            
            if (coupler instanceof SADeviceCoupler) {
            	StorageArrayFacade facade = ((SADeviceCoupler)coupler).getStorageArrayFacade();
	            facade.setParentToPasswordDialog(ScriptEngineJFrame.this, true);
            }

            // now we fetch the dual password service for this coupler
            m_DualPasswordService = m_NodeProvider.getServiceBroker().getServiceForDevice("DualPasswordService", coupler);

            // ** now check if we need to prompt the user for the password, and if so - prompt 
            //      (we pass false to say we're at the first of the session)
            if (m_DualPasswordService != null) {
                ((DualPasswordService)m_DualPasswordService).checkMonitorPasswordExistsAndPrompt(ScriptEngineJFrame.this, false);
            }
        }
    } // end of the GetScriptEngineComplete class

    // *****************************************
    // Displays a blocking busy window until
    // the end of the syntax check
    // *****************************************
    private class ShowBusyWindow implements Runnable {

        public void run() {
            m_BusyWindow = new BusyWindow(ScriptEngineJFrame.this);

            m_BusyWindow.setVisible(true);
            // ensure that the busy window is in front
            m_BusyWindow.toFront();
        }
    }

    private class CloseBusyWindow implements Runnable {
        public void run() {
            if (m_BusyWindow != null) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                toFront();
                repaint();
            }
        }
    }

    private class HandleNodeException implements Runnable {
        NodeProviderException m_NodeException;

        public HandleNodeException(NodeProviderException e) {
            m_NodeException = e;
        }

        public void run() {
            if (m_CancelMessageBox != null) {
                m_CancelMessageBox.dispose();
            }
            toFront(); //TODO: Should also query if there's a busyWindow Dialog showing and also bring it to the top
            showDialogNoScriptEngine();
        }
    }
    
  //	***********************************
	//	implementation of the update logic
	//	***********************************

	public void loadFileAction(File theFile) throws Exception {

		//  call the read method of the text component
		FileReader fr = new FileReader(theFile);
		BufferedReader br = new BufferedReader(fr);
		m_EditTextArea.read(br, null);
		m_CurrentFile = theFile;
		updateTitleBar(); // the title bar is updated here.
		// reading replaces the document, so we add a document listener
		// to the new script editor doc
		m_ScriptEditorDoc = m_EditTextArea.getDocument();
		m_ScriptEditorDoc.addDocumentListener(new ScriptEditorDocumentListener());
		// and set the enable state of the save menus
		m_MenuFile.m_MenuItemSaveScript.setEnabled(true);
		if (m_ScriptEditorDoc.getLength() > 0) {
		    enableDisableToolItems(true);
		} else {
		    enableDisableToolItems(false);
		}
		fr.close();
	}
    
	// This class loads the selected file in the background

	private class LoadFileTask extends BackgroundTask {
	    private File m_File;

	    public LoadFileTask(LoadFileTaskComplete complete, File theFile) {
	        super(complete);
	        m_File = theFile;
	    }

	    public void performOp() throws Exception {
	        loadFileAction(m_File);
	    }
	}

	// ***********************
	// the clean up methods get defined here
	// ***********************
	    
	private class LoadFileTaskComplete implements BackgroundTaskComplete {

		public void handleException(Exception e) {
		    Window parent = isVisible() ? ScriptEngineJFrame.this : m_ParentFrame;
		    // Reset the current label to Untitled if load operation fails
		    m_CurrentFile = null;
		    updateTitleBar();
		    m_MenuFile.m_MenuItemSaveScript.setEnabled(false);
		    if (m_BusyWindow != null) {
		        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		        
		    }
 
		    ExceptionHandler.showDialog(parent, e, 
                    Resource.getString("ERROR_OPENING_FILE"),
                    Resource.getString("OPERATION_LOAD_FILE"),
		                new WindowAdapter() {
		                	public void windowClosed(WindowEvent event) {
		                		if (m_IsScriptEngine == false && !isVisible()) {
		                		    // Close the ScriptEngineJFrame when loading a configuration
		                		    // failed before the frame was shown
		                		    ScriptEngineJFrame.this.dispatchEvent(new WindowEvent(ScriptEngineJFrame.this, WindowEvent.WINDOW_CLOSING));
		                		}
		                	}
		                });    
		}    

		public void done() {
		    if (m_Chooser != null) {
		        m_Chooser.setVisible(false);
		        m_Chooser.dispose();
		    }
		    // Clean up the dialogs after completing the load operation
		    if (m_BusyWindow != null) {
		        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
		    }
		    if (m_IsScriptEngine == false && m_EditOrExecuteDialogShowed == false) { 
		        m_EditOrExecuteDialogShowed = true;
		        showEditOrExecuteDialog();
		    }
		}
	}
	
	// *****************************************
	// 
	// Closes the script engine window.
	// 
	// *****************************************
	private class CloseWindowTask implements Runnable {
	    public void run() {
	        scriptEngineWindowClosing();
	    }
	}    
}
