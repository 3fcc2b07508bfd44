package zaltevo.v1153api1.sam.main;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.FeatureKey;
import zaltevo.v1153api1.symbol.SAIdentifier;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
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

/*
* A file chooser that reads a feature key file from the file system
* and enables the premium features it contains on the storage array.
*/

public class FeatureEnableFileChooser extends PMJFileChooser implements BackgroundTaskComplete {

    private static final String SIGNATURE = "feature keys";
    private Window m_Parent;

    FeatureKey []m_FeatureKeys;
    private BusyWindow m_BusyWindow;
    ExceptionHandler m_ExceptionHandler;

    private JFileChooser m_Chooser = getPMJFileChooser();
    StorageArrayFacade m_Facade;

    private SAIdentifier m_ThisArrayId;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Constructor for the FeatureEnableFileChooser object
     *
     */
    public FeatureEnableFileChooser(Window parent, StorageArrayFacade facade)
    {
        super(parent, 29);
        m_Chooser.addActionListener(this);

        File lastDirectory = (File)PreferenceStore.getInstance().get("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR");
        m_Chooser.setCurrentDirectory(lastDirectory);

        //  Create a filter for a specific file type.
        ExtensionFileFilter filter = new ExtensionFileFilter(Resource.getString("SAFE_FILE_CHOOSER_FILTER_EXT"),
                Resource.getString("SAFE_FILE_CHOOSER_FILTER"));

        // Save away the passed in parameters.
        m_Facade = facade;
        m_Parent = parent;
        m_ThisArrayId = m_Facade.getStorageArrayInfo().getSafeId();

        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

        setTitle(Resource.getString("SAFE_FILE_CHOOSER_TITLE_BAR"));

        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_Chooser.addChoosableFileFilter(filter);
        m_Chooser.setFileFilter(filter);
        m_Chooser.setApproveButtonText(SamResource.getString("OK"));
        m_Chooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
    }  // Constructor

    /**
     * Handles the action events.
     *
     * @param e  an ActionEvent object
     */
    public void actionPerformed(ActionEvent e)
    {
        int counter = 0;
        int index = 0;
        Object []args = new Object[2];
        if (e.getActionCommand().equals("ApproveSelection") &&
                null != m_Chooser.getSelectedFile())
        {
            setResponse(14);
            File directory = getDirectory();
            PreferenceStore.getInstance().put("zaltevo.dmv.versioned.sam.main.FeatureEnableFileChooser_DIR", directory);

            try
            {

                Trace.println(8, "Begin reading feature key file data.");

                FileInputStream in = new FileInputStream(m_Chooser.getSelectedFile());
                ObjectInputStream inStream = new ObjectInputStream(in)
                {
                    // A feature key file holds only strings and byte arrays.
                    protected Class<?> resolveClass(ObjectStreamClass desc)
                            throws IOException, ClassNotFoundException
                    {
                        String name = desc.getName();
                        if (!name.equals("[B") && !name.equals(String.class.getName()))
                            throw new InvalidClassException(name, "Unexpected class in feature key file");
                        return super.resolveClass(desc);
                    }
                };

                String signature = (String) inStream.readObject();
                Trace.printf(8, "Signature = %s", signature);
                if (!signature.equals(SIGNATURE))
                {
                    inStream.close();
                    displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
                    return;
                }

                int version = inStream.readInt();
                Trace.printf(8, "Version is = %d", new Integer(version));

                int numberOfKeys = inStream.readInt();
                Trace.printf(8, "Number of keys = %d" , new Integer(numberOfKeys));

                m_FeatureKeys = new FeatureKey [numberOfKeys];

                // Read enough data for the number of feature keys.
                for (int i = 0; i < numberOfKeys; i += 1)
                {
                    Trace.printf(8, "Processing entry number %d." , new Integer(i));
                    m_FeatureKeys[i] = new FeatureKey();

                    int keyVersion = inStream.readInt();
                    m_FeatureKeys[i].setKeyVersion(keyVersion);
                    Trace.printf(8, "Key version is %d.", new Integer(keyVersion));

                    int codeValue = inStream.readInt();
                    m_FeatureKeys[i].setCapability(new Capability(codeValue));
                    Trace.printf(8, "Capability code is %d.", new Integer(codeValue));

                    byte[] arrayId = (byte[]) inStream.readObject();
                    if (!SamUtilities.areByteArraysEqual(arrayId, m_ThisArrayId.getWorldWideName()))
                    {
                        args[0] = Convert.toHexNoSpaces(m_ThisArrayId.getWorldWideName()).toUpperCase();
                        args[1] = Convert.toHexNoSpaces(arrayId).toUpperCase();
                        displayErrorDialog(MessageFormat.format(
                                Resource.getString("SAFE_ENABLE_WWN_MISMATCH"), args));
                        inStream.close();
                        return;
                    }
                    SAIdentifier saf = new SAIdentifier();
                    saf.setWorldWideName(arrayId);
                    m_FeatureKeys[i].setSaId(saf);
                    Trace.printf(8, "Storage array id = %R", arrayId);

                    byte []digest = (byte []) inStream.readObject();
                    m_FeatureKeys[i].setDigest(digest);
                    Trace.printf(8, "Digest = %R", digest);
                }
                inStream.close();
            }
            catch (Exception ex)
            {
                Trace.printf(79, "IOException on read, %o", ex);
                Trace.printStackTrace(79, ex);

                displayErrorDialog(Resource.getString("SAFE_INVALID_FILE_MESSAGE"));
                return;
            }

            checkForAlreadyInstalledFeatures();

            // The check for already installed keys may have removed keys from the key list.
            // If all have been removed, skip the confirmation.
            if (m_FeatureKeys.length > 0)
                displayConfirmationDialog();
        }
        else
        {
            setResponse(16);
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    } // actionPerformed

    /**
     * Called when the background enable task has completed.
     */
    public void done ()
    {
        if (m_BusyWindow != null)
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
        if ( m_ExceptionHandler.getExceptionCount() > 0 )
        {
            m_ExceptionHandler.showDetailsDialog( m_Parent );
        }
        else
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );

    }

    /**
     * Failures are collected by the exception handler during the task instead.
     */
    public void handleException (Exception e)
    {
    }

    /**
     * Build the list of feature keys names to display.
     */
    protected String buildFeatureKeyString()
    {
        StringBuffer featureString = new StringBuffer();

        boolean goldKeyInList = false;
        int keyCode;
        for (int i = 0; i < m_FeatureKeys.length; i++)
        {
            keyCode = m_FeatureKeys[i].getCapability().getValue();

            featureString.append(SamUtilities.getCapabilityDisplayString(keyCode));

            // 17 is the gold key capability
            if (keyCode == 17)
                goldKeyInList = true;

            if (i != m_FeatureKeys.length - 1)
            { // Do not separate the features with a comma after the last element.
                featureString.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_SEPARATOR"));
            }
        }

        if (goldKeyInList)
        {
            featureString.append(Resource.getString("SAFE_ENABLE_CONFIRMATION_GOLD_KEY"));
        }
        return featureString.toString();
    }


    /**
     * Start the enable feature operation in a worker thread.
     */
    protected void startEnableFeature()
    {
        m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);

        new BackgroundTask(this)
        {
            public void performOp() throws Exception
            {
                String keyString = "";
                Object []args = new Object[2];
                String capabalityDisplayString = "";
                String exceptionMessage = "";

                // Collect failures so they can be shown together in done().
                m_ExceptionHandler = new ExceptionHandler();

                for (int i = 0; i < m_FeatureKeys.length; i++)
                {
                    FeatureKey nextKey = m_FeatureKeys[i];

                    try
                    {
                        m_Facade.enableFeature(nextKey);
                        // Do this only after the LAST feature has been enabled
                        if ((i + 1) == m_FeatureKeys.length)
                            m_Facade.refresh();
                    }
                    catch (ManagementOperationFailedException ex)
                    {

                        // 271: operation prohibited due to the gold key
                        if (ex.getJALReturnCode().getValue() == 271)
                        {
                            args[0] = Integer.toString(271);

                            args[1] = SamUtilities.getCapabilityDisplayString(nextKey.getCapability().getValue());

                            exceptionMessage = MessageFormat.format(
                                    SamResource.getString("JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY"),
                                    args);

                            m_ExceptionHandler.addException(exceptionMessage, ex);
                        }
                        else
                        {
                            m_ExceptionHandler.addException(ex);
                        }
                    }
                    catch (Exception ex)
                    {
                        exceptionMessage = Resource.getString("SAFE_ENABLE_ERROR_UNKNOWN");
                        capabalityDisplayString = SamUtilities.getCapabilityDisplayString(
                                nextKey.getCapability().getValue());

                        m_ExceptionHandler.addException(ex, exceptionMessage, capabalityDisplayString);
                    }
                }
            }
        }.start();
    }

    /**
     * Display the confirmation dialog.
     */
    protected void displayConfirmationDialog()
    {
        String confirmationMessage = Resource.getString("SAFE_ENABLE_CONFIRMATION_1");

        confirmationMessage = confirmationMessage + buildFeatureKeyString();
        confirmationMessage = confirmationMessage + Resource.getString("SAFE_ENABLE_CONFIRMATION_2");

        // Display the confirmation dialog.
        MessageBox msgBox = new MessageBox(m_Parent,
                Resource.getString("SAFE_CONFIRM_ENABLE_TITLE_BAR"),
                confirmationMessage,
                2, 8, 10);

        // If the user clicks "Yes", then proceed to perform the enable feature operation.
        msgBox.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                int response = ((MessageBox) e.getSource()).getResponse();
                if (response == 14)
                    startEnableFeature();
            }
        });

        msgBox.setVisible(true);
    }

    /**
     * Check if the device already has any of the features that the key
     * to be added is supposed to unlock and notify the user.
     */
    private void checkForAlreadyInstalledFeatures()
    {
        Object[] args = new Object[1];
        Vector availableFeatureKeys = new Vector ();
        String alreadyEnabledFeatures = "";

        Vector alreadyEnabledFeatureCodes = new Vector();

        for (int i = 0; i < m_FeatureKeys.length; i++)
            availableFeatureKeys.add(m_FeatureKeys[i]);

        args[0] = "";
        // Check if any of the keys are for features that the device already has enabled.
        for (int i = 0; i < m_FeatureKeys.length; i++)
        {
            int currentKeyCode = m_FeatureKeys[i].getCapability().getValue();

            if (m_StorageArrayInfo.isPremiumFeatureEnabledAndFullyCompliant(currentKeyCode))
            {
                alreadyEnabledFeatureCodes.add(new Integer(currentKeyCode));
                availableFeatureKeys.remove(m_FeatureKeys[i]);
            }
        }
        if (alreadyEnabledFeatureCodes.size() > 0)
        {
            String warningMessage;

            if (alreadyEnabledFeatureCodes.size() == 1)
            {
                // state that this feature is already enabled
                args[0] = SamUtilities.getCapabilityDisplayString(
                        ((Integer) alreadyEnabledFeatureCodes.elementAt(0)).intValue());
                warningMessage = MessageFormat.format(
                        Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURE_ERROR_MESSAGE"),
                        args);
            }
            else
            {
                for (int i = 0; i < alreadyEnabledFeatureCodes.size(); i++)
                {
                    alreadyEnabledFeatures = alreadyEnabledFeatures +
                            SamUtilities.getCapabilityDisplayString(
                                    ((Integer) alreadyEnabledFeatureCodes.elementAt(i)).intValue());

                    // Do not separate the features with a comma after the last element.
                    if (i != alreadyEnabledFeatureCodes.size() - 1)
                        alreadyEnabledFeatures += Resource.getString("SAFE_ENABLE_CONFIRMATION_SEPARATOR");
                }
                // Inform the user that one or more of the features in the feature key are already enabled.
                args[0] = alreadyEnabledFeatures;

                // Display the warning message to indicate which features have been removed from the key to be added.
                warningMessage = MessageFormat.format(
                        Resource.getString("SAFE_ENABLE_ALREADY_ENABLED_FEATURES_ERROR_MESSAGE"),
                        args);
            }
            new MessageBox(m_Parent, Resource.getString("ERROR"),
                    warningMessage,
                    18,
                    4,
                    10).setVisible(true);

            // Keep only the keys for features that are not yet enabled.
            m_FeatureKeys = new FeatureKey[availableFeatureKeys.size()];
            availableFeatureKeys.copyInto(m_FeatureKeys);
        }
    }

    /**
     * Display an error message when an invalid feature key file
     * is selected.
     */
    private void displayErrorDialog(String message)
    {
        new MessageBox(m_Parent,
                Resource.getString("SAFE_FILE_SELECTION_ERROR"),
                message,
                18,
                4,
                10).setVisible(true);
    }

}  // FeatureEnableFileChooser
