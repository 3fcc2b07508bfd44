package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.PITConsistencyGroupViewRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class ConsistencyGroupViewPropertiesDialog extends ParentModalDialogV2
    implements ActionListener, PropertyChangeListener
{
   //--------------------------Static Fields------------------------
    private static final int PROPERTIES_WIDTH = 580;
    private static final int PROPERTIES_HEIGHT = 350;

    //-----------------Private Member Variables----------------------
    private StorageArrayFacade m_Facade;
    private PITConsistencyGroupViewRef m_Reference;
    private JScrollPane m_ScrollPane = null;

    /**
     * Creates the dialog and shows it.
     *
     * @param parent the parent window
     * @param facade the storage array facade
     * @param reference the cg pit view reference
     */
    public static void showDialog(Window parent, StorageArrayFacade facade, PITConsistencyGroupViewRef reference)
    {
        try
        {
            ConsistencyGroupViewPropertiesDialog dialog = new ConsistencyGroupViewPropertiesDialog(parent, facade, reference );
            dialog.setVisible(true);
        }
        catch ( ManagementOperationFailedException exception )
        {
            GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
            exceptionHandler.addException(exception);
            exceptionHandler.showDetailsDialog(parent);
        }
    }

    /**
     * Creates the dialog, sets its title, and builds the
     * content and button panels.
     *
     * @param parent the parent window
     * @param facade the storage array facade
     * @param reference the CG pit view reference
     * @throws ManagementOperationFailedException if the view cannot be found
     */
    private ConsistencyGroupViewPropertiesDialog(Window parent, StorageArrayFacade facade,
        PITConsistencyGroupViewRef reference) throws ManagementOperationFailedException
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        m_Facade = facade;
        m_Reference = reference;
        setTitle(Resource.getString("CG_PIT_VIEW_PROPERTIES_DIALOG_TITLE"));

        // Create the refresh button
        JButton refreshButton = new JButton(Resource.getString("REFRESH_BUTTON"));
        refreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
        refreshButton.addActionListener(this);
        addButton(refreshButton);

        addCloseButton();
        createContentPanel();
    }

    /**
     * Refreshes the displayed properties when the refresh button is pressed.
     *
     * @param event the event that caused this method to get called
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        try
        {
            updateContentPanel();
        }
        catch ( ManagementOperationFailedException exception )
        {
            GenericExceptionHandler exceptionHandler = new GenericExceptionHandler();
            exceptionHandler.addException(exception);
            exceptionHandler.showDetailsDialog(this);
        }
    }

    private void createContentPanel() throws ManagementOperationFailedException

    {
        PITConsistencyGroupViewInfo cgView = getConsistencyGroupViewInfo();
        // Create the document
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();

        // Add the properties for the selected view
        PITViewProfile viewProfile = new PITViewProfile(m_Facade);
        viewProfile.addCGPitVolumeReportFor(document, cgView);

        // Create enclosing panel with label
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        JLabel label = new JLabel(Resource.getString("PROPERTIES_HEADING"));
        label.setDisplayedMnemonic(Resource.getChar("PROPERTIES_HEADING_MNEMONIC"));

        m_ScrollPane = new JScrollPane(document.getEditorPane());
        label.setLabelFor(m_ScrollPane);

        layout.setVerticalGroup(layout.createSequentialGroup().
            addComponent(label).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_HEIGHT, Short.MAX_VALUE));
        layout.setHorizontalGroup(layout.createParallelGroup().
            addComponent(label).
            addComponent(m_ScrollPane, GroupLayout.DEFAULT_SIZE, PROPERTIES_WIDTH, Short.MAX_VALUE));

        setContentPanel(new ContentPanel(panel));
    }

    private void updateContentPanel() throws ManagementOperationFailedException
    {
        PITConsistencyGroupViewInfo cgView = getConsistencyGroupViewInfo();
        // Create the document
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();

        // Add the properties for the selected view
        PITViewProfile viewProfile = new PITViewProfile(m_Facade);
        viewProfile.addCGPitVolumeReportFor(document, cgView);

        // Save the scrollbar positions before updating the viewport view
        int verticalScrollValue = m_ScrollPane.getVerticalScrollBar().getValue();
        int horizontalScrollValue = m_ScrollPane.getHorizontalScrollBar().getValue();
        m_ScrollPane.setViewportView(document.getEditorPane());

        // Restore the scrollbar positions
        m_ScrollPane.getVerticalScrollBar().setValue(verticalScrollValue);
        m_ScrollPane.getHorizontalScrollBar().setValue(horizontalScrollValue);
    }

    private PITConsistencyGroupViewInfo getConsistencyGroupViewInfo() throws ManagementOperationFailedException
    {
        PITConsistencyGroupViewInfo view = m_Facade.getStorageArrayInfo().getConsistencyGroupViewInfoFor( m_Reference );
        if (view ==  null)
        {
            throw new ManagementOperationFailedException(new JALReturnCode(653));
        }
        return view;
    }
}
