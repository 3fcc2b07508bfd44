package zaltevo.v0912api03.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.PMJFileChooser;
import zaltevo.v0912api03.symbol.Capability;
import zaltevo.v0912api03.symbol.FeatureKey;
import zaltevo.v0912api03.symbol.SAIdentifier;

import java.awt.Event;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFileChooser;

public class FeatureEnableFileChooser extends PMJFileChooser implements BackgroundTaskComplete
{
    private final static String SIGNATURE = "feature keys";

    private JFileChooser m_Chooser;

    Window m_Parent;
    StorageArrayFacade m_Facade;
    FeatureKey[] m_FeatureKeys;
    ExceptionHandler m_ExceptionHandler;
    BusyWindow m_BusyWindow;
    private SAIdentifier m_ThisArrayId;
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Creates an FileChooser for obtaining the file that contains the
     * feature key(s).
     *
     * @param parent
     * @param facade
     */
    public FeatureEnableFileChooser( Window parent, StorageArrayFacade facade )
    {

        super(parent, 29);

        m_Chooser = this.getPMJFileChooser();

        // Add all needed action listeners to buttons.
        // ********************************************
        m_Chooser.addActionListener(this);

        // Set the TITLE, the DIRECTORY, the APPROVE LABEL, the ACTION ...
        // *************************************************************
        // DIRECTORY.
        File dir = (File)((MainFrame)parent).getPreferenceStore().getApplicationPreference("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR");
        m_Chooser.setCurrentDirectory(dir);

        ExtensionFileFilter filter = new ExtensionFileFilter(Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"),
            Resource.getString("SAFE_FILE_CHOOSER_FILTER"));

        // Instance variables
        // *******************
        m_Facade        = facade;
        m_Parent        = parent;
        m_ThisArrayId   = m_Facade.getStorageArrayInfo().getSafeId();
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        // View.
        // **********
        this.setTitle(Resource.getString("SAFE_FILE_CHOOSER_TITLE_BAR"));
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_Chooser.addChoosableFileFilter(filter);
        m_Chooser.setFileFilter(filter);

        // Change labels.
        m_Chooser.setApproveButtonText(SamResource.getString("OK"));

        // Set dialog type
        m_Chooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
    }

    /* (non-Javadoc)
     * Handles the following calls:
     * keyChooserApproveSelectionButton:   OK called by parent to ApproveSelection.
     * keyChooserCancelSelectionButton:    CANCEL called by parent to CANCEL.
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        int saCnt=0;;
        int fkIndex = 0;
        Object[] aObjs = new Object[2];

        if ( e.getActionCommand().equals("ApproveSelection") && null != m_Chooser.getSelectedFile() )
        {
            // Get the directory selected by the user
            // ***************************************
            File directory = getDirectory( );

            // Save this directory as the default.
            // ************************************
            ((MainFrame)m_Parent).getPreferenceStore().putApplicationPreference("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR", directory);

            // Read the file that we just approved.
            // Read all data from the file. Make sure it is the correct type
            // of file. Verify that the signature for this SA matched.
            // ***********************************************************
            try
            {
                Trace.println(8,"Begin reading feature key file data.");
                FileInputStream inStream = new FileInputStream(m_Chooser.getSelectedFile());

                // Get a stream that allows access to java objects.
                // Only the object types written to a feature key file are accepted.
                ObjectInputStream objectFile = new ObjectInputStream(inStream)
                {
                    protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                    {
                        String name = desc.getName();
                        if ( !name.equals("[B") && !name.equals(String.class.getName()) )
                        {
                            throw new InvalidClassException(name, "Unexpected class in feature key file");
                        }
                        return super.resolveClass(desc);
                    }
                };

                String Sg;
                byte[] tmpWRF;
                int iTmp;

                // "feature keys"
                Sg = (String)objectFile.readObject();
                Trace.printf(8, "Signature = %s", Sg);
                if ( !Sg.equals(FeatureEnableFileChooser.SIGNATURE) )
                {
                    displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
                    return;
                }

                // Version.
                iTmp = objectFile.readInt();
                Trace.printf(8, "Version is = %d", new Integer(iTmp));

                // Number of feature keys
                iTmp = objectFile.readInt();
                Trace.printf(8, "Number of keys = %d", new Integer(iTmp));
                saCnt = iTmp;
                m_FeatureKeys = new FeatureKey[saCnt];

                // Per signature.
                int eTmp;
                byte[] tmpWWN = null;
                for( fkIndex = 0 ; fkIndex<saCnt ; fkIndex++ )
                {
                    Trace.printf(8, "Processing entry number %d.", new Integer(fkIndex));
                    m_FeatureKeys[fkIndex] = new FeatureKey();
                    // Version
                    eTmp = objectFile.readInt();
                    m_FeatureKeys[fkIndex].setKeyVersion(eTmp);
                    Trace.printf(8, "Key version is %d.", new Integer(eTmp));

                    // Capability
                    eTmp = objectFile.readInt();
                    m_FeatureKeys[fkIndex].setCapability(new Capability(eTmp));
                    Trace.printf(8, "Capability code is %d.", new Integer(eTmp));

                    // Storage array name
                    tmpWWN = (byte[]) objectFile.readObject();

                    // For now we need to ensure the WWN strings match
                    // otherwise the user is trying to use a feature key file
                    // that is for a different storage arary.
                    if (!SamUtilities.areByteArraysEqual(tmpWWN, m_ThisArrayId.getWorldWideName()))
                    {
                        // Error, not for this storage array.
                        aObjs[0]= Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase();
                        aObjs[1]= Convert.toHexNoSpaces( tmpWWN ).toUpperCase();
                        displayErrorDialog(MessageFormat.format( Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), aObjs ));
                        objectFile.close();

                        return;
                    }

                    SAIdentifier sa = new SAIdentifier();
                    sa.setWorldWideName( tmpWWN );
                    m_FeatureKeys[fkIndex].setSaId(sa);
                    Trace.printf(8, "Storage array id = %R", tmpWWN);

                    // Digest
                    tmpWRF = (byte[]) objectFile.readObject();
                    m_FeatureKeys[fkIndex].setDigest( tmpWRF );
                    Trace.printf(8, "Digest = %R", tmpWRF);

                }

                // We are done, everything is read and closed
                objectFile.close();
            }
            catch(Exception err) // Signature of the file is invalid or broke file.
            {
                Trace.printf( 79, "IOException on read, %o", err );
                Trace.printStackTrace( 79, err );
                displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
                return;
            }

            // Check for any of the capabilities in the file that the storage array already has enabled.
            // ************************************************************************
            checkForAlreadyInstalledFeatures();

            // Post confirmation dialog of all that will be enabled.
            // *****************************************************
            if ( m_FeatureKeys.length > 0 )
                displayConfirmationDialog();
        }
        else  // CANCEL
        {
            this.dispatchEvent(new WindowEvent(this,Event.WINDOW_DESTROY));  // destroy this window.
            return;
        }
    }

    /**
     * Removes the keys whose features are already enabled and tells the user about them.
     */
    private void checkForAlreadyInstalledFeatures()
    {
        Object[] aObjs = new Object[1];
        Vector tmpFK = new Vector();
        Vector enabledFeaturesVector;
        String tmpS="";

        // Put what we have into a vector.
        // ********************************
        for ( int i = 0; i < m_FeatureKeys.length; i++ )
        {
            tmpFK.add(m_FeatureKeys[i]);
        }

        // Remove capabilities if already enabled.  We assume that each feature key is for a unique feature.
        // **************************************************************************************************
        enabledFeaturesVector = new Vector();
        aObjs[0] = "";   // Initialize

        for ( int i = 0; i < m_FeatureKeys.length; i++ )
        {
            int capValue = m_FeatureKeys[i].getCapability().getValue();
            if ( m_StorageArrayInfo.isPremiumFeatureEnabledAndFullyCompliant( capValue ) )
            {
                enabledFeaturesVector.add( new Integer(capValue) );
                tmpFK.remove(m_FeatureKeys[i]);
            }
        }

        // Report the features that are already enabled.
        // *************************************************************************
        if ( enabledFeaturesVector.size() > 0 )
        {
            if ( enabledFeaturesVector.size() != 1 )
            {
                for ( int i = 0; i < enabledFeaturesVector.size(); i++)
                {
                    tmpS = tmpS + SamUtilities.getCapabilityDisplayString( ((Integer)enabledFeaturesVector.elementAt(i)).intValue() );

                    if ( i != enabledFeaturesVector.size() -1 )  // If this is not the last string, we want to add ", "
                    {
                        tmpS = tmpS + Resource.getString("SAFE_ENABLE_CONFIRMATION_SEPARATOR");
                    }
                }
                aObjs[0] = tmpS;
                tmpS = MessageFormat.format( Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURES_ERROR_MESSAGE"), aObjs );
            }
            else // Only one feature
            {
                tmpS = SamUtilities.getCapabilityDisplayString( ((Integer)enabledFeaturesVector.elementAt(0)).intValue() );
                aObjs[0] = tmpS;
                tmpS = MessageFormat.format( Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURE_ERROR_MESSAGE"), aObjs );
            }

            MessageBox errMsg = new MessageBox(m_Parent, Resource.getString("ERROR"), tmpS, 18, 4, 10);
            errMsg.setVisible(true);

            // Replace the partialFK list with only the kyes that can be enabled.
            m_FeatureKeys = new FeatureKey[tmpFK.size()];
            tmpFK.copyInto(m_FeatureKeys);
        }
    }

    /**
     * Asks the user to confirm enabling the features and, on yes, enables them in the background.
     */
    private void displayConfirmationDialog()
    {
        boolean isStorPoolsIncluded = false;
        String tmpCapString = Resource.getString("SAFE_ENABLE_CONFIRMATION_1");
        for (int i = 0; i < m_FeatureKeys.length; i++)
        {
            int tmpCap = m_FeatureKeys[i].getCapability().getValue();
            tmpCapString = tmpCapString + SamUtilities.getCapabilityDisplayString( tmpCap );
            if (tmpCap == 17) {
            	isStorPoolsIncluded = true;
            }
            if ( i != m_FeatureKeys.length -1 )  // If this is not the last string, we want to add ",\n"
            {
                tmpCapString = tmpCapString + Resource.getString("SAFE_ENABLE_CONFIRMATION_SEPARATOR");
            }
        }

        // Add the gold key warning when capability 17 is among the keys
        if (true == isStorPoolsIncluded)
        	tmpCapString += Resource.getString("SAFE_ENABLE_CONFIRMATION_GOLD_KEY");
        
        tmpCapString = tmpCapString + Resource.getString("SAFE_ENABLE_CONFIRMATION_2");
        MessageBox errMsg = new MessageBox(
            m_Parent,
            Resource.getString("SAFE_CONFIRM_ENABLE_TITLE_BAR"),
            tmpCapString,
            2,
            8,
            10 );

        errMsg.addWindowListener( new java.awt.event.WindowAdapter()
            {
                public void windowClosed( WindowEvent event ){
                    int response = ((MessageBox)event.getSource()).getResponse();
                    if ( response == 14 )
                    {
                        m_BusyWindow = new BusyWindow(m_Parent);
                        m_BusyWindow.setVisible(true);

                        new BackgroundTask(FeatureEnableFileChooser.this){
                            public void performOp() throws Exception {
                                Object[] dynamicTextArray = new Object[2];
                                String tempErrorMsg = "";
                                String jalErrorString = "";
                                m_ExceptionHandler = new ExceptionHandler(m_Facade);
                                for ( int i = 0; i < m_FeatureKeys.length; i++)
                                {
                                    FeatureKey tmpKey = m_FeatureKeys[i];
                                try{
                                    // call facade to issue the JAL command to enable the key
                                    m_Facade.enableFeature(tmpKey);
                                }catch(ManagementOperationFailedException moe){
                                    if (moe.getJALReturnCode().getValue() == 271){
                                        dynamicTextArray[0] =  Integer.toString(271);
                                        dynamicTextArray[1] = SamUtilities.getCapabilityDisplayString(tmpKey.getCapability().getValue());
                                        jalErrorString = MessageFormat.format( SamResource.getString("JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY"), dynamicTextArray );
                                        m_ExceptionHandler.addException(jalErrorString,moe);
                                    }else{
                                        m_ExceptionHandler.addException(moe);
                                    }
                        
                                }catch(Exception e){
                                    tempErrorMsg = Resource.getString("SAFE_ENABLE_ERROR_UNKNOWN") ;
                                    jalErrorString = SamUtilities.getCapabilityDisplayString(tmpKey.getCapability().getValue());
                                    m_ExceptionHandler.addException(e, tempErrorMsg , jalErrorString);
                                    }
                                }
                            }
                        }.start();
                    }
                }
            });
        errMsg.setVisible(true);

    }

    /**
     *
     * @param error String version of error message to display.
     */
    private void displayErrorDialog(String error)
    {
        MessageBox errMsg = new MessageBox(m_Parent, Resource.getString("SAFE_FILE_SELECTION_ERROR"), error, 18, 4, 10);
        errMsg.setVisible(true);
        return;
    }

    /* (non-Javadoc)
     * BackgroundTask completed.  Shows any errors, otherwise closes this chooser.
     */
    public void done()
    {
        // The BusyWindow is not modal, so we can just set it AWT_EVENT_WINDOW_CLOSING.
        // ********************************************************************
        if ( m_BusyWindow != null )
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, Event.WINDOW_DESTROY));
        }

        // If there are any errors, show the details dialog.
        // *****************************************************
        if ( m_ExceptionHandler.getExceptionCount() > 0 )
        {
            m_ExceptionHandler.showDetailsDialog(m_Parent);
        }
        else
        {
            // If no exceptions occured close this window.
            // ************************************************************************
            this.dispatchEvent(new WindowEvent(this,Event.WINDOW_DESTROY));
        }
    }

    public void handleException(Exception err) {

    }
}
