package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.persistentreservations.PersistentReservationsDecoder;
import zaltevo.v1153api1.sam.advanced.statecapture.StateCapture;
import zaltevo.v1153api1.sam.advanced.unreadablesectors.UnreadableSectorsData;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.ObjectBundle;
import zaltevo.v1153api1.symbol.PRegistrant;
import zaltevo.v1153api1.symbol.PRegistrantList;
import zaltevo.v1153api1.symbol.PRegistration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

public class GatherSupportData extends Thread {

    private final static TraceComponent ALLERRORS_TRACE_COMPONENT =
            Trace.getComponent(79);


    private final static TraceComponent SUPPORTDATA_TRACE_COMPONENT =
            Trace.getComponent(66);

    private final static String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");

    private final static String JAL_ERROR = Resource.getString("JAL_ERROR");

    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SAInfo;
    private boolean m_IsThisGuruFile = false;

    /*
     * This function returns the HTML body of an html file
     * i.e. everything between <body> and </body>
     */
    private String extractHtmlBody(String filename) {
        int start = 0;
        int stop = 0;
        String htmlSource = readFileIntoString(filename, m_IsThisGuruFile);
        String uppercaseSource = htmlSource.toUpperCase();   //also need case insensitive search
        String result = "";

        // first check for the <BODY> section
        // "<BODY" is used instead of "<BODY>" to allow for body elements, i.e. <BODY BACKGROUND="mybackground.gif">
        start = uppercaseSource.indexOf("<BODY");

        if(start > 0)  {
            // for body elements like <BODY BACKGROUND="mybackground.gif">, look for ">" after "<BODY"
            // and start after ">" (so it will be <BODY BACKGROUND="mybackground.gif"> will be thrown away
            start = htmlSource.indexOf(">", start) + 1;
        }

        stop = uppercaseSource.indexOf("</BODY>");

        if((start > 0) && (stop > 0) && (stop > start)) {
            result = htmlSource.substring(0, stop);
            result = result.substring(start);
            return result;
        } else {
            return htmlSource;
        }
    } // end extractHtmlBody


    private String readFileIntoString(String filename, boolean isThisGuruFile) {
        File inFile = null;
        FileInputStream fileInStream = null;
        byte[] buffer = new byte[1024];
        int length = 0;
        String result = "";
        String line = "";
        InputStream recoveryGuruInformation = null;
        String htmlFileName = "";

        if (isThisGuruFile) {
            try {
                htmlFileName = zaltevo.v1153api1.sam.recoveryguru.Resource.getString(filename);
                recoveryGuruInformation = zaltevo.v1153api1.sam.recoveryguru.Resource.class.
                       getResourceAsStream(htmlFileName);
                SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "readFileIntoString. Found guru htmlFileName: " + htmlFileName);

                while ((length = recoveryGuruInformation.read(buffer)) > -1) {
                    line = new String(buffer);
                    result = result + line.substring(0, length);
                }

            } catch (IOException e) {
                addCollectionFailureMessage(e.toString());
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception: " + e.toString());
                result = "Cannot read file:" + filename;

            } finally {
                if (recoveryGuruInformation != null) {
                    try {
                        recoveryGuruInformation.close();
                    } catch (IOException ioException) {
                        ALLERRORS_TRACE_COMPONENT.println(Level.WARNING,
                                "Failed to close File handle");
                        ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING,
                                ioException);
                    }
                }
            }


        } else {
            inFile = new File(filename);

            if (inFile.exists() && inFile.isFile() && inFile.canRead()) {

                try {
                    //read in file

                    fileInStream = new FileInputStream(inFile);

                    while ((length = fileInStream.read(buffer)) > -1) {
                        line = new String(buffer);
                        result = result + line.substring(0, length);
                    }
                } catch (IOException e) {
                    addCollectionFailureMessage(e.toString());
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception: " + e.toString());
                    result = "Cannot read file:" + filename;

                } finally {
                    if (fileInStream != null) {
                        try {
                            fileInStream.close();
                        } catch (IOException ioException) {
                            ALLERRORS_TRACE_COMPONENT.println(Level.WARNING,
                                    "Failed to close File handle"
                            );
                            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING,
                                    ioException);
                        }
                    }
                }
            }
        }
        return result;
    } // end read file into string.

    private CSBSubsetItemCollectionStatus gatherPersistentRegistrations(File outFile) {
        String filename = outFile.getName(); // Just the file name, no directory
        PRegistration[] registrations = null;
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        PersistentReservationsDecoder decoder = null;
        Object[] volumeTable = null;
        Object[] hostPortTable = null;
        PRegistrantList registrantList = null;
        PRegistrant[] registrants = null;
        String indent = "";
        String errorMessage = "";
        boolean isAnySuccessfullCollection = false;

        try {
            fileOutputStream = new FileOutputStream(outFile);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter),
                    true);   //autoflushboolean
            registrations = m_Facade.getPRegistrations().getPersistentRegistration();

            if ((registrations != null) && (registrations.length != 0)) {
                printWriter.println("Persistent registrations for " + m_SAInfo.getUserAssignedLabel());
                printWriter.println();
                printWriter.println("Data captured on: " + new UtilDate().toString());
                printWriter.println();

                BaseResource.lockForLocale(Locale.ENGLISH);

                decoder = new PersistentReservationsDecoder();

                for (int i = 0; i < registrations.length; i++) {
                    volumeTable = decoder.decodeVolumeEntry(registrations[i], m_SAInfo);
                    indent = "";

                    for (int j = 0; j < decoder.getVolumeColumnCount(); j++) {
                        printWriter.println(indent + decoder.getVolumeColumnName(j) + " = " + volumeTable[j]);
                        indent = "  ";
                    }

                    registrantList = registrations[i].getRegistrantList();
                    registrants = registrantList.getRegistrant();
                    indent = "    ";

                    for (int j = 0; j < registrants.length; j++) {
                        hostPortTable = decoder.decodeRegistrationEntry(registrants[j], volumeTable);

                        for (int k = 0; k < decoder.getRegistrationColumnCount(); k++) {
                            printWriter.println(indent + decoder.getRegistrationColumnName(k) + " = " + hostPortTable[k]);
                            isAnySuccessfullCollection = true;
                        }

                        printWriter.println();
                    }
                }
            } else {
                printWriter.println("No persistent registrations found.");
                isAnySuccessfullCollection = true;
            }

        } catch (ManagementOperationFailedException e) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, e.getJALReturnCode().getValue()));

            if (printWriter != null) {
                errorMessage = "Failed to get persistent registrations, " + e.toString();
                printWriter.println(errorMessage);
            }

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, errorMessage);

        } catch (IOException ioException) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: " + "Persistent Reservations" + " :" + e.getClass() + ": " + e.getMessage());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);

            if (printWriter != null) {
                printWriter.println("Error occurred while trying to collect data for this file - " + e.toString() + "  " + filename);
            }

        } finally {
            BaseResource.unlock();

            if (printWriter != null) {
                printWriter.close();
            }
        }

        return getItemCollectionStatus(isAnySuccessfullCollection);
    } // end gatherPersistentRegistrations

    private CSBSubsetItemCollectionStatus gatherObjectBundle(File outFile) {
        String filename = outFile.getName(); // Just the file name, no directory
        ObjectBundle data = null;
        ObjectOutputStream outputStream = null;

        try {
            outputStream = new ObjectOutputStream(new FileOutputStream(outFile));
            data = m_Facade.getBundle();
            outputStream.writeObject(data);
        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create file " + filename);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioException) {
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING,
                            ioException);
                }
            }
        }

        return CSBSubsetItemCollectionStatus.COMPLETE;
    }

    private CSBSubsetItemCollectionStatus gatherRecoveryProfile(File outFile) {
        String filename = outFile.getName(); // Just the file name, no directory
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        BufferedReader bufferedReader = null;
        RecoveryProfileMgr recoveryProfileMgr = null;
        RecoveryProfileCsv recoveryProfileCsv = null;
        String recoveryProfileFileName = null;
        File recoveryProfileFile = null;
        String newLine = null;
        boolean success = false;
        boolean isAnySuccessfulCollection = false;

        try {
            fileOutputStream = new FileOutputStream(outFile);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter),
                    true);   //autoflushboolean
        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create printstream, " + e.toString());
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            recoveryProfileMgr = m_Facade.getRecoveryProfileMgr();
            if (recoveryProfileMgr != null) {
                recoveryProfileCsv = recoveryProfileMgr.getRecoveryProfileCsv();
            } else {
                if (SamUtilities.isVeosArray(m_Facade.getStorageArrayInfo())) {
                    // No recovery profile manager for a VEOS array, so work out the file name directly.
                    String wwn = SamUtilities.byteToString(m_Facade.getSaData().getSaId().getWorldWideName(),false);
                    File recoveryDirectory = new File(RecoveryProfileMgr.BASEDIR);
                    recoveryProfileCsv = new RecoveryProfileCsv(wwn,recoveryDirectory,m_Facade.getStorageArrayInfo().getUserAssignedLabel());

                } else {
                    printWriter.println("recovery profile mgr 'm_Facade.getRecoveryProfileMgr()' is NULL");
                }
            }

            if (recoveryProfileCsv != null) {
                recoveryProfileFileName = recoveryProfileCsv.getFileName();
            } else {
                printWriter.println("recovery profile CSV 'recoveryProfileMgr.getRecoveryProfileCsv()' is NULL");
            }

            if (recoveryProfileFileName != null) {
                recoveryProfileFile = new File(recoveryProfileFileName);

                if (recoveryProfileFile.exists() && recoveryProfileFile.isFile() && recoveryProfileFile.canRead()) {
                    try {
                        printWriter.println("Recovery Profile data from " + recoveryProfileFileName);
                        bufferedReader = new BufferedReader(new FileReader(recoveryProfileFile));

                        while ((newLine = bufferedReader.readLine()) != null) {
                            printWriter.println(newLine);
                            isAnySuccessfulCollection = true;
                        }

                        bufferedReader.close();

                        success = true;
                    } catch (IOException e) {
                        addCollectionFailureMessage("IOExeption occured while reading file " + recoveryProfileFileName);
                        ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create file " + filename + ", " + e.toString());
                    }
                } else {
                    addCollectionFailureMessage("recovery profile CSV file could not be read");
                }
            } else {
                addCollectionFailureMessage("recovery profile CSV file not available");
            }

            if (!success) {
                printWriter.println("Unable to gather Recovery Profile history data");
            }
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);
    } // end gatherRecoveryProfile

    private CSBSubsetItemCollectionStatus gatherBadBlockData(File outFile) {
        UnreadableSectorsData data = null;

        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            data = new UnreadableSectorsData(m_Facade);
            data.saveUnreadableSectorsData(outFile);
        } catch (ManagementOperationFailedException e) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, e.getJALReturnCode().getValue()));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: gatherBadBlockData, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: gatherBadBlockData, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        } finally {
            BaseResource.unlock();
        }

        return CSBSubsetItemCollectionStatus.COMPLETE;
    } // end gatherBadBlockData

    private CSBSubsetItemCollectionStatus gatherStateCaptureData(File outFile) {
        FileWriter fileWriter = null;
        StateCapture stateCapture = null;
        CSBSubsetItemCollectionStatus collectionStatus = null;

        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            fileWriter = new FileWriter(outFile);

            stateCapture = new StateCapture(null, m_Facade, fileWriter, outFile);

            stateCapture.collectData(outFile);
            collectionStatus = stateCapture.getItemCollectionStatus();
            addCollectionFailureMessage(stateCapture.getFailureMessage());
        } catch (IOException ioException) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Error occured while writing state capture data information to file");
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
            collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Controller state capture, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
        } finally {
            BaseResource.unlock();

            if (stateCapture != null) {
                stateCapture.cleanup();
            }
        }

        return collectionStatus;
    } // end gatherStateCaptureData

}
