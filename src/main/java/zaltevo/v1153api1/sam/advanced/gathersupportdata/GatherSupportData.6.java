package zaltevo.v1153api1.sam.advanced.gathersupportdata;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.iscsisessions.IscsiSessionDetails;
import zaltevo.v1153api1.sam.advanced.iscsisessions.IscsiSessionsDataModel;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.ControllerTime;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;

public class GatherSupportData extends Thread
{
    /*
     *	***********************************************************************************
     *	CONSTANTS
     *	***********************************************************************************
     */

    //array containing the column widths for the table output for the feature bundle data
    private static final int[] FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS = {100, 20};

    //Dedicated trace component
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);

    /*
     * 	***********************************************************************************
     *	MEMBER VARIABLES
     * 	***********************************************************************************
     */

    //localized failure messages
    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");

    private static final String JAL_ERROR = Resource.getString("JAL_ERROR");

    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SAInfo;

    /**
     * Gathers the Feature Bundle support data into the specified file
     *
     * @param outFile Refers to the file to which collected data should be saved
     * @return CSBSubsetItemCollectionStatus, an Enumeration of possible status conditions
     */
    private CSBSubsetItemCollectionStatus gatherFeatureBundleData(File outFile)
    {
        final String[] emptyRow = {"", ""}; //empty rows
        PrintStream printStream = null;
        String fileName = outFile.getName();

        //table printer used to print all data not related to a feature
        TextTablePrinter tablePrinter = new TextTablePrinter(2);

        String[] columnData = new String[2]; //array to fill column data
        ControllerTime ctlrTime = null;
        long controllerTime = 0;
        ControllerInfo[] controller = m_SAInfo.getControllerInfos();
        FeatureView feature = null;
        boolean isAnySuccessfulCollection = false;
        String tmpString;

        try
        {
            printStream = new PrintStream(new FileOutputStream(outFile));
        }
        catch(IOException IOex)
        {
            //add failure message for UI
            addCollectionFailureMessage(FILE_WRITE_ERROR);

            //severe trace statement
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to open file " + fileName);

            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        //set locale to ENGLISH
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);

            //set max column widths for 'tablePrinter'
            tablePrinter.setMaxColWidths(new int[]{100, 100});

            //first part is not a feature, so use standard table printer
            columnData[0] = Resource.getString("FEATURE_BUNDLE_FOR_ARRAY");

            try
            {
                //get controller times
                ctlrTime = m_Facade.getControllerTime();
            }
            catch(Exception Ex)
            {

                //severe trace statement
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Time Not Available");
            }

            //use the time of a controller whose status is neither 2 nor 3, chosen by slot
            if (null != ctlrTime)
            {
                for (int i = 0; i < controller.length; i++)
                {
                if(controller[i].getStatus().getValue() != 2 && controller[i].getStatus().getValue() != 3)
                {
                    if(controller[i].getLocationInfo().getSlot() == 1)
                    {
                        controllerTime = ctlrTime.getControllerATime();
                    }
                    else
                    {
                        controllerTime = ctlrTime.getControllerBTime();
                    }
                }
            }
            }

            if(controllerTime == 0)
                tmpString = Resource.getString("NOT_AVAILABLE");
            else
            {
                tmpString = new Date((long)(controllerTime * 1000)).toString();
            }

            columnData[1] = MessageFormat.format(Resource.getString("ARRAY_NAME_AND_DATE"), m_SAInfo.getUserAssignedLabel(), tmpString);
            tablePrinter.addRowData(columnData);
            tablePrinter.addRowData(emptyRow);

            //features listed with their shipped limit
            feature = m_SAInfo.getFeatureView(2);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = Integer.toString(feature.getShippedLimit());
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }
            feature = m_SAInfo.getFeatureView(1);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = Integer.toString(feature.getShippedLimit());
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }

            //features listed with their supported values
            feature = m_SAInfo.getFeatureView(9);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = feature.getSupportedValuesAsDelimitedString("; ");
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }

            feature = m_SAInfo.getFeatureView(10);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = feature.getSupportedValuesAsDelimitedString("; ");
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }

            feature = m_SAInfo.getFeatureView(11);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = feature.getSupportedValuesAsDelimitedString("; ");
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }

            feature = m_SAInfo.getFeatureView(7);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = Integer.toString(feature.getShippedLimit());
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }

            //feature listed as enabled or disabled
            feature = m_SAInfo.getFeatureView(12);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = "Disabled";
                if(feature.isEnabled())
                    columnData[1] = "Enabled";
                tablePrinter.addRowData(columnData);
            }

            printStream.println(tablePrinter.getTableData());
            isAnySuccessfulCollection = true;

            //feature with a default limit and an optional upgrade limit
            feature = m_SAInfo.getFeatureView(3);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("DEFAULT_LIMIT");
                columnData[1] = Integer.toString(feature.getShippedLimit());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                //only have a key limit if the feature has been upgraded
                if(feature.isKeyEnabled() && feature.getKeyLimit() != -1)
                {
                    columnData[0] = Resource.getString("UPGRADE_LIMIT");
                    columnData[1] = Integer.toString(feature.getKeyLimit());
                    tablePrinter.addRowData(columnData);
                }

                //print table
                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //snapshot and consistency group data
            feature = m_SAInfo.getFeatureView(51);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_SNAPSHOTS");
                columnData[1] = Integer.toString(feature.getCurrentLimit());
                tablePrinter.addRowData(columnData);

                //consistency group count comes from the shipped limit
                columnData[0] = Resource.getString("TOTAL_CONSISTENCY_GROUPS");
                columnData[1] = Integer.toString(m_SAInfo.getFeatureView(56).getShippedLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //snapshot count taken from feature 13
            feature = m_SAInfo.getFeatureView(4);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_SNAPSHOTS");
                columnData[1] = Integer.toString(m_SAInfo.getFeatureView(13).getCurrentLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //get Volume Copy data
            feature = m_SAInfo.getFeatureView(5);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_COPIES");
                columnData[1] = Integer.toString(m_SAInfo.getFeatureView(14).getShippedLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //get Volume Mirrors data
            feature = m_SAInfo.getFeatureView(6);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_MIRRORS");
                columnData[1] = Integer.toString(feature.getCurrentLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //feature listed with enabled flags only
            feature = m_SAInfo.getFeatureView(8);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //get Thin Volumes data
            feature = m_SAInfo.getFeatureView(58);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_THIN_VOLUMES");
                columnData[1] = Integer.toString(feature.getCurrentLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //get Asynchronous Volume Mirrors data
            feature = m_SAInfo.getFeatureView(50);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_ASYNC_MIRRORS");
                columnData[1] = Integer.toString(feature.getCurrentLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //get SSD Caching data
            feature = m_SAInfo.getFeatureView(47);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_SSD_CACHE_ALLOWED");
                columnData[1] = Integer.toString(feature.getCurrentLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }
        }
        catch(Exception Ex)
        {
            //add failure message
            addCollectionFailureMessage(Ex.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Feature Bundle :" + Ex.getClass() + "  " + fileName);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, Ex);

            printStream.println("Error occurred while trying to collect data for this file -" + Ex.toString());
        }
        finally //release locale lock and close file
        {
            //unlock locale
            BaseResource.unlock();
            printStream.close();
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);
    }


    /**
     * Gathers the iSCSI Sessions and Connections support data into the specified file
     *
     * @param outFile Refers to the file to which collected data should be saved
     * @return CSBSubsetItemCollectionStatus, an Enumeration of possible status conditions
     */
    private CSBSubsetItemCollectionStatus gatherIscsiSessionsConnectionsData(File outFile)
    {
        String tmpString = null;

        IscsiSessionsDataModel sessionsDataModel = new IscsiSessionsDataModel(m_Facade);
        IscsiSessionDetails sessionDetails = new IscsiSessionDetails(sessionsDataModel);

        try
        {
            sessionsDataModel.populate();
        }
        catch (ManagementOperationFailedException ex)
        {
            addCollectionFailureMessage(
                MessageFormat.format(JAL_ERROR,
                    Integer.valueOf(ex.getJALReturnCode().getValue())));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                "Unable to collect the following support data: iSCSI Sessions and Connections, " +
                ex.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            sessionDetails.saveToFile(outFile);
        }
        catch (FileNotFoundException fnfEx)
        {
            addCollectionFailureMessage(fnfEx.toString());
            tmpString = "IO Exception - failed to create print stream, " + fnfEx.toString();
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, tmpString);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }
        catch (Exception ex)
        {
            addCollectionFailureMessage(ex.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                "Unable to collect the following support data: iSCSI Sessions and Connections, " +
                ex.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }
        finally  // Release locale lock
        {
            BaseResource.unlock();
        }

        return CSBSubsetItemCollectionStatus.COMPLETE;
    }
}
