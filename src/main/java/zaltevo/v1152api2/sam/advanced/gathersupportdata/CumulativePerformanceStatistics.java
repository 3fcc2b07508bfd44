package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.shared.BytesToHexString;
import zaltevo.shared.XMLManager;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1152api2.sam.jal.DriveInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.jal.VolumeInterface;
import zaltevo.v1152api2.sam.jal.VolumeType;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.symbol.CounterGroup;
import zaltevo.v1152api2.symbol.CumulativeStatisticsBundle;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Retrieves cumulative performance statistics for all volumes and drives based for the array and  writes to an XML file.
 **/
public class CumulativePerformanceStatistics
    implements CollectEntitySupportData, CumulativePerformanceStatisticsConstants
{
/**
 * Constructor
 **/
public CumulativePerformanceStatistics( StorageArrayFacade storageArrayFacade )
{
    m_Facade    = storageArrayFacade;
    m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
    m_CSBItemStatusGenerator   = new CSBSubsetItemStatusGenerator();
}

/**
 * Causes this CollectEntitySupportData instance to collect its data and store it into
 * the file passed as an argument.
 **/
public void collectData(File dataFile)
{
    m_XMLManager = new XMLManager(dataFile);
    try
    {
        //Lock to English Locale.
        BaseResource.lockForLocale(Locale.ENGLISH);
        //Collect data for all the drives in the array
        collectDrivePerfStatistics();
        //Collect data for all the volumes in the array
        collectVolumePerfStatistics();
        if(m_WrittenCumulativeXMLHeader)
        {
            String CUMULATIVE_STATS_DTDCONTENTS = "<!ELEMENT CumulativeDriveVolumeStats (DriveStatBundleList, VolumeStatBundleList?)> "+

                "<!ATTLIST CumulativeDriveVolumeStats " +
                "ArrayWWN CDATA #REQUIRED> " +
                "<!ATTLIST CumulativeDriveVolumeStats " +
                "ArrayUserLabel CDATA #REQUIRED> " +
                "<!ATTLIST CumulativeDriveVolumeStats " +
                "SYMbolAPIVersion CDATA #REQUIRED> " +
                "<!ATTLIST CumulativeDriveVolumeStats " +
                "RetrievedTime CDATA #REQUIRED> " +

                "<!ELEMENT DriveStatBundleList (DriveStatBundle+)> " +
                "<!ELEMENT VolumeStatBundleList (VolumeStatBundle+)> " +

                "<!ELEMENT DriveStatBundle (DriveCounterGroup+)> " +
                "<!ATTLIST DriveStatBundle " +
                "WWN CDATA #REQUIRED> " +
                "<!ATTLIST DriveStatBundle " +
                "ObservationTime CDATA #REQUIRED> " +

                "<!ELEMENT DriveCounterGroup" +
                " (readOps, readBytes, readTimeTotal, readTimeMax, " +
                "writeOps, writeBytes, writeTimeTotal, writeTimeMax, " +
                "otherOps, otherTimeTotal, otherTimeMax, idleTime, " +
                "recoveredErrors, unrecoveredErrors, timeouts, retriedIos, " +
                "readTimeTotalSq, writeTimeTotalSq, otherTimeTotalSq " +
                 ")> " +

                "<!ATTLIST DriveCounterGroup " +
                "BaseTime CDATA #REQUIRED> " +
                "<!ATTLIST DriveCounterGroup " +
                "Ctrl " +
                "( A | B ) "+ "\"A\"> " +

                "<!ELEMENT VolumeStatBundle (VolumeCounterGroup+)> " +
                "<!ATTLIST VolumeStatBundle " +
                "WWN CDATA #REQUIRED> " +
                "<!ATTLIST VolumeStatBundle " +
                "UserLabel CDATA #REQUIRED> " +
                "<!ATTLIST VolumeStatBundle " +
                "VolumeType " +
                "( Standard | Thin | High_Level_Snap | High_Level_PitView | Access ) "+ "\"Standard\"> " +

                "<!ATTLIST VolumeStatBundle " +
                "ObservationTime CDATA #REQUIRED> " +

                "<!ELEMENT VolumeCounterGroup" +
                " (readHitOps, readHitBytes, readHitTimeTotal, readHitTimeMax, " +
                "readOps, readBytes, readTimeTotal, readTimeMax, " +
                "writeHitOps, writeHitBytes, writeHitTimeTotal, writeHitTimeMax, " +
                "writeOps, writeBytes, writeTimeTotal, writeTimeMax, " +
                "otherOps, otherTimeTotal, otherTimeMax, idleTime, " +
                "errRedundancyChkUnrecoveredReads, errRedundancyChkRecoveredReads, " +
                "errRedundancyChkIndeterminateReads, readHitTimeTotalSq, readTimeTotalSq, " +
                "writeHitTimeTotalSq, writeTimeTotalSq, otherTimeTotalSq, " +
                "flashCacheReadHitOps, flashCacheReadHitBytes, flashCacheReadHitTimeTotal, " +
                "flashCacheReadHitTimeMax, flashCacheReadHitTimeTotalSq, " +
                "prefetchHitBytes, prefetchMissBytes )> " +

                "<!ATTLIST VolumeCounterGroup " +
                "BaseTime CDATA #REQUIRED> " +
                "<!ATTLIST VolumeCounterGroup " +
                "Ctrl " +
                "( A | B ) "+ "\"A\"> " +
                "<!ATTLIST VolumeCounterGroup " +
                "OwningCtrl " +
                "( yes | no ) "+ "\"yes\"> " +
                "<!ATTLIST VolumeCounterGroup " +
                "PreferredCtrl " +
                "( yes | no ) "+ "\"no\"> " +

                "<!ELEMENT readHitOps (#PCDATA)> " +
                "<!ELEMENT readHitBytes (#PCDATA)> " +
                "<!ELEMENT readHitTimeTotal (#PCDATA)> " +
                "<!ELEMENT readHitTimeMax (#PCDATA)> " +
                "<!ELEMENT readOps (#PCDATA)> " +
                "<!ELEMENT readBytes (#PCDATA)> " +
                "<!ELEMENT readTimeTotal (#PCDATA)> " +
                "<!ELEMENT readTimeMax (#PCDATA)> " +
                "<!ELEMENT writeHitOps (#PCDATA)> " +
                "<!ELEMENT writeHitBytes (#PCDATA)> " +
                "<!ELEMENT writeHitTimeTotal (#PCDATA)> " +
                "<!ELEMENT writeHitTimeMax (#PCDATA)> " +
                "<!ELEMENT writeOps (#PCDATA)> " +
                "<!ELEMENT writeBytes (#PCDATA)> " +
                "<!ELEMENT writeTimeTotal (#PCDATA)> " +
                "<!ELEMENT writeTimeMax (#PCDATA)> " +
                "<!ELEMENT otherOps (#PCDATA)> " +
                "<!ELEMENT otherTimeTotal (#PCDATA)> " +
                "<!ELEMENT otherTimeMax (#PCDATA)> " +
                "<!ELEMENT idleTime (#PCDATA)> " +
                "<!ELEMENT errRedundancyChkUnrecoveredReads (#PCDATA)> " +
                "<!ELEMENT errRedundancyChkRecoveredReads (#PCDATA)> " +
                "<!ELEMENT errRedundancyChkIndeterminateReads (#PCDATA)> " +
                "<!ELEMENT readHitTimeTotalSq (#PCDATA)> " +
                "<!ELEMENT readTimeTotalSq (#PCDATA)> " +
                "<!ELEMENT writeHitTimeTotalSq (#PCDATA)> " +
                "<!ELEMENT writeTimeTotalSq (#PCDATA)> " +
                "<!ELEMENT otherTimeTotalSq (#PCDATA)> " +
                "<!ELEMENT flashCacheReadHitOps (#PCDATA)> " +
                "<!ELEMENT flashCacheReadHitBytes (#PCDATA)> " +
                "<!ELEMENT flashCacheReadHitTimeTotal (#PCDATA)> " +
                "<!ELEMENT flashCacheReadHitTimeMax (#PCDATA)> " +
                "<!ELEMENT flashCacheReadHitTimeTotalSq (#PCDATA)> " +
                "<!ELEMENT prefetchHitBytes (#PCDATA)> " +
                "<!ELEMENT prefetchMissBytes (#PCDATA)> " +
                "<!ELEMENT recoveredErrors (#PCDATA)> " +
                "<!ELEMENT unrecoveredErrors (#PCDATA)> " +
                "<!ELEMENT timeouts (#PCDATA)> " +
                "<!ELEMENT retriedIos (#PCDATA)>";

            m_XMLManager.write(m_XMLDocument,
                                      "<!DOCTYPE CumulativeDriveVolumeStats [{0}]>",
                                      CUMULATIVE_STATS_DTDCONTENTS,
                                     "<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            //If the control reaches this line, then some performance statistics collected
            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
        }
    }
    catch (Exception e)
    {
        m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
        m_GatherSupportTrace.println(Level.SEVERE, "Exception occurred while collecting cumulative volume and drive statistics. Reason : " + e.toString());
        m_GatherSupportTrace.printStackTrace(Level.SEVERE, e);
    }
    finally
    {
        //unlock the locale
        BaseResource.unlock();
    }
    return;
}

/**
 * Returns the overall status of the data collection for this specific thing this
 * object is responsible for retrieving data for.
 **/
public String getFailureMessage()
{
    return m_CSBItemStatusGenerator.getFailureMessage();
}

/**
 * Use this object to apply all status information associated with this
 * object to the item in the CSB that exactly maps to the type of thing
 * this CollectEntitySupportData is reponsible for.
 **/
public CSBSubsetItemCollectionStatus getItemCollectionStatus()
{
    return m_CSBItemStatusGenerator.getItemCollectionStatus();
}

/**
 * Returns <b>true</b> if the object is able to retrieve atleast one non error item and
 * <b>false</b> under the following conditions.
 * <UL>
 * <LI><b>Scenario 1</b> : If no items could be retrieved</LI>
 * <LI><b>Scenario 2</b> : If items could be retrieved but all of them were error items</LI>
 * <LI><b>Scenario 3</b> : An exception occurred while write data </LI>
 * </UL>
 * If none of the item could be retrieved, then no data needs to be written.
 */
public boolean isAnySuccessfulCollection()
{
    return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
}

private void collectDrivePerfStatistics()
{
    m_GatherSupportTrace.println(Level.INFO, "Started collecting drive performance statistics.");
    CumulativeStatisticsBundle[] driveStatisticsBundles;
    DriveInfo[]      driveInfoArray  =  m_StorageArrayInfo.getAllDriveInfos();
    ArrayList         validDriveInfoList = new ArrayList();
    // Skip drives whose drive data is marked as invalid.
    for(int i=0;i< driveInfoArray.length;i++)
    {
        DriveInfo info = driveInfoArray[i];
        if(!info.getInvalidDriveData())
        {
            validDriveInfoList.add(info);
        }
    }
    driveInfoArray = (DriveInfo[]) validDriveInfoList.toArray(new DriveInfo[0]);
    try
    {
        if(driveInfoArray == null || driveInfoArray.length == 0)
        {
           m_GatherSupportTrace.println(Level.INFO, "No valid drives found.");
        }
        else
        {
            driveStatisticsBundles = m_Facade.getDriveStatisticsBundle(driveInfoArray);
            if(driveStatisticsBundles == null || driveStatisticsBundles.length == 0)
            {
                return;
            }
            else
            {
                m_GatherSupportTrace.println(Level.INFO, "Retrieved CumulativeStatisticsBundle for the drives.");
            }
            //Create the xml header if the header has not been written
            if(createCumulativeStatXMLHeader())
            {
                m_GatherSupportTrace.println(Level.INFO, "Writing driveStatisticsBundle.");
                /*

                    <DriveStatBundleList>
                        <DriveStatBundle></DriveStatBundle>
                        <DriveStatBundle></DriveStatBundle>
                    </DriveStatBundleList>
                    .......
                    .......
                */
                //Create a DriveStatBundleList element
                Element driveStatBundleList = m_XMLDocument.createElement("DriveStatBundleList");
                //Loop through the array cumulative statistics bundle array and append one child
                //node for each  CumulativeStatisticsBundle
                for(int i = 0; i < driveStatisticsBundles.length; i++)
                {
                    CumulativeStatisticsBundle driveStatBundle = driveStatisticsBundles[i];
                    Node driveStatBundleNode = createDriveStatBundleNode(driveStatBundle);
                    driveStatBundleList.appendChild(driveStatBundleNode);
                }//end of populating the data for the right xml file
                //Add the node to the document
                m_RootElement.appendChild(driveStatBundleList);
            }//end of createCumulativeStatXMLHeader condition
        }//end of else
    }//end of try
    catch (ManagementOperationFailedException e)
    {
        m_CSBItemStatusGenerator.addCollectionFailureMessage("Cumulative drive statistics : " + MessageFormat.format(Resource.getString("JAL_ERROR"), e.getJALReturnCode().getValue()));
        m_GatherSupportTrace.println(Level.SEVERE, "Exception occurred while collecting cumulative drive statistics. JAL return code is "+e.getJALReturnCode().getValue());
        m_GatherSupportTrace.printStackTrace(Level.SEVERE, e);
    }
    catch (Exception e)
    {
        m_CSBItemStatusGenerator.addCollectionFailureMessage("Cumulative drive statistics : " + e.toString());
        m_GatherSupportTrace.println(Level.SEVERE, "Exception occurred while collecting cumulative drive statistics. Reason : " + e.toString());
        m_GatherSupportTrace.printStackTrace(Level.SEVERE, e);
    }
    return;

}

private Node createDriveStatBundleNode(CumulativeStatisticsBundle driveStatBundle )
{
    /*
        <DriveStatBundle WWN =<drive wwn> ObservationTime = <x>>
        ......
        </DriveStatBundle>
  */
    //Create drive stat bundle elements
    Element driveStatBundleNode = m_XMLDocument.createElement("DriveStatBundle");
    String driveWWN = BytesToHexString.getHexString(((DriveInfo)m_StorageArrayInfo.getObjectInfoFor(driveStatBundle.getObjectRef().getSymbolRef(), DriveInfo.class)).getWorldWideName());
    driveStatBundleNode.setAttribute("WWN", driveWWN);
    driveStatBundleNode.setAttribute("ObservationTime", String.valueOf(driveStatBundle.getObservationTime()));
    //Process all the counter groups
    CounterGroup[] counterGroups = driveStatBundle.getCounterGroup();
    //Loop through the drive counter groups and populate the data in the xml file
    for(int j = 0; j < counterGroups.length; j ++)
    {
        Element driveCounterGroupNode = m_XMLDocument.createElement("DriveCounterGroup");
        CounterGroup counterGroup = counterGroups[j];
        driveCounterGroupNode.setAttribute("BaseTime", String.valueOf(counterGroup.getDrvCounterGroup().getBaseTime()));
        driveCounterGroupNode.setAttribute("Ctrl", m_StorageArrayInfo.getControllerInfoFor(counterGroup.getDrvCounterGroup().getControllerRef()).getControllerSlotName());
        //Create child node "readOps"
        Element readOpsNode = m_XMLDocument.createElement("readOps");
        //Append text value for read ops this drive
        Text  readOps = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getReadOps()));
        readOpsNode.appendChild(readOps);
        driveCounterGroupNode.appendChild(readOpsNode);
        //Create child node "readBytes"
        Element readBytesNode = m_XMLDocument.createElement("readBytes");
        //Append text value for read bytes this drive
        Text  readBytes = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getReadBytes()));
        readBytesNode.appendChild(readBytes);
        driveCounterGroupNode.appendChild(readBytesNode);
        //Create child node "readTimeTotal"
        Element readTimeTotalNode = m_XMLDocument.createElement("readTimeTotal");
        //Append text value for total read time this drive
        Text  readTimeTotal = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getReadTimeTotal()));
        readTimeTotalNode.appendChild(readTimeTotal);
        driveCounterGroupNode.appendChild(readTimeTotalNode);
        //Create child node "readTimeMax"
        Element readTimeMaxNode = m_XMLDocument.createElement("readTimeMax");
        //Append text value for max read time this drive
        Text  readTimeMax = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getReadTimeMax()));
        readTimeMaxNode.appendChild(readTimeMax);
        driveCounterGroupNode.appendChild(readTimeMaxNode);
        //Create child node "writeOps"
        Element writeOpsNode = m_XMLDocument.createElement("writeOps");
        //Append text value for write ops this drive
        Text  writeOps = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getWriteOps()));
        writeOpsNode.appendChild(writeOps);
        driveCounterGroupNode.appendChild(writeOpsNode);
        //Create child node "writeBytes"
        Element writeBytesNode = m_XMLDocument.createElement("writeBytes");
        //Append text value for total write bytes this drive
        Text  writeBytes = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getWriteBytes()));
        writeBytesNode.appendChild(writeBytes);
        driveCounterGroupNode.appendChild(writeBytesNode);
        //Create child node "writeTimeTotal"
        Element writeTimeTotalNode = m_XMLDocument.createElement("writeTimeTotal");
        //Append text value for write time this drive
        Text  writeTimeTotal = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getWriteTimeTotal()));
        writeTimeTotalNode.appendChild(writeTimeTotal);
        driveCounterGroupNode.appendChild(writeTimeTotalNode);
        //Create child node "writeTimeMax"
        Element writeTimeMaxNode = m_XMLDocument.createElement("writeTimeMax");
        //Append text value for max write time this drive
        Text  writeTimeMax = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getWriteTimeMax()));
        writeTimeMaxNode.appendChild(writeTimeMax);
        driveCounterGroupNode.appendChild(writeTimeMaxNode);
        //Create child node "otherOps"
        Element otherOpsNode = m_XMLDocument.createElement("otherOps");
        //Append text value for total other ops this drive
        Text  otherOps = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getOtherOps()));
        otherOpsNode.appendChild(otherOps);
        driveCounterGroupNode.appendChild(otherOpsNode);
        //Create child node "otherTimeTotal"
        Element otherTimeTotalNode = m_XMLDocument.createElement("otherTimeTotal");
        //Append text value for total other time this drive
        Text  otherTimeTotal = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getOtherTimeTotal()));
        otherTimeTotalNode.appendChild(otherTimeTotal);
        driveCounterGroupNode.appendChild(otherTimeTotalNode);
        //Create child node "otherTimeMax"
        Element otherTimeMaxNode = m_XMLDocument.createElement("otherTimeMax");
        //Append text value for max other time this drive
        Text  otherTimeMax = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getOtherTimeMax()));
        otherTimeMaxNode.appendChild(otherTimeMax);
        driveCounterGroupNode.appendChild(otherTimeMaxNode);
        //Create child node "idleTime"
        Element idleTimeNode = m_XMLDocument.createElement("idleTime");
        //Append text value for total idle time this drive
        Text  idleTime = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getIdleTime()));
        idleTimeNode.appendChild(idleTime);
        driveCounterGroupNode.appendChild(idleTimeNode);
        //Create child node "recoveredErrors"
        Element recoveredErrorsNode = m_XMLDocument.createElement("recoveredErrors");
        //Append text value for total recovered errors for this drive
        Text  recoveredErrors = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getRecoveredErrors()));
        recoveredErrorsNode.appendChild(recoveredErrors);
        driveCounterGroupNode.appendChild(recoveredErrorsNode);
        //Create child node "unrecoveredErrors"
        Element unrecoveredErrorsNode = m_XMLDocument.createElement("unrecoveredErrors");
        //Append text value for total unrecovered errors for this drive
        Text  unrecoveredErrors = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getUnrecoveredErrors()));
        unrecoveredErrorsNode.appendChild(unrecoveredErrors);
        driveCounterGroupNode.appendChild(unrecoveredErrorsNode);
        //Create child node "timeouts"
        Element timeoutsNode = m_XMLDocument.createElement("timeouts");
        //Append text value for total number of times out
        //occurred for this drive
        Text  timeouts = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getTimeouts()));
        timeoutsNode.appendChild(timeouts);
        driveCounterGroupNode.appendChild(timeoutsNode);
        //Create child node "retriedIos"
        Element retriedIosNode = m_XMLDocument.createElement("retriedIos");
        //Append text value for total number of IOs retried
        //on this drive
        Text  retriedIos = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getRetriedIos()));
        retriedIosNode.appendChild(retriedIos);
        driveCounterGroupNode.appendChild(retriedIosNode);
        //Create child node "readTimeTotalSq"
        Element readTimeTotalSqNode = m_XMLDocument.createElement("readTimeTotalSq");
        //Append text value for read time total sqaure for this drive
        Text  readTimeTotalSq = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getReadTimeTotalSq()));
        readTimeTotalSqNode.appendChild(readTimeTotalSq);
        driveCounterGroupNode.appendChild(readTimeTotalSqNode);
        //Create child node "writeTimeTotalSq"
        Element writeTimeTotalSqNode = m_XMLDocument.createElement("writeTimeTotalSq");
        //Append text value for write time total sqaure for this drive
        Text  writeTimeTotalSq = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getWriteTimeTotalSq()));
        writeTimeTotalSqNode.appendChild(writeTimeTotalSq);
        driveCounterGroupNode.appendChild(writeTimeTotalSqNode);
        //Create child node "otherTimeTotalSq"
        Element otherTimeTotalSqNode = m_XMLDocument.createElement("otherTimeTotalSq");
        //Append text value for other time total sqaure for this drive
        Text  otherTimeTotalSq = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getDrvCounterGroup().getOtherTimeTotalSq()));
        otherTimeTotalSqNode.appendChild(otherTimeTotalSq);
        driveCounterGroupNode.appendChild(otherTimeTotalSqNode);
        //Add the counter group node to the DriveStatBundle node
        driveStatBundleNode.appendChild(driveCounterGroupNode);
    }//end of adding all the counterGroups for the drive
    return driveStatBundleNode;
}

private void collectVolumePerfStatistics()
{
    m_GatherSupportTrace.println(Level.INFO, "Started collecting volume performance statistics.");
    VolumeInterface[] volumeArray;
    CumulativeStatisticsBundle[] volumeStatisticsBundles;
    volumeArray = m_StorageArrayInfo.getVolumeInfos(true);
    try
    {
        if(volumeArray == null || volumeArray.length == 0)
        {
           m_GatherSupportTrace.println(Level.INFO, "No valid volumes found.");
        }
        else
        {
            m_GatherSupportTrace.println(Level.INFO, "Retrieved CumulativeStatisticsBundle for the volumes.");
            volumeStatisticsBundles = m_Facade.getVolumeStatisticsBundle(volumeArray);
            if(volumeStatisticsBundles == null || volumeStatisticsBundles.length == 0)
            {
                return;
            }
        //Create the xml header if the header has not been written
        //Do this only if CumulativeStatisticsBundle succeeded
        if(createCumulativeStatXMLHeader())
        {
            /*
            <VolumeStatBundleList>
            <VolumeStatBundle></VolumeStatBundle>
            <VolumeStatBundle></VolumeStatBundle>
            </VolumeStatBundleList>
            */
            m_GatherSupportTrace.println(Level.INFO, "Writing volumeStatisticsBundle.");
            //Create volume stat bundle list element
            Element volumeStatBundleList = m_XMLDocument.createElement("VolumeStatBundleList");
            //Loop through the array and append one child node for each  CumulativeStatisticsBundle
            for(int i = 0; i < volumeStatisticsBundles.length; i++)
            {
                CumulativeStatisticsBundle volumeStatBundle = volumeStatisticsBundles[i];
                Node volumeStatBundleNode = createVolumeStatBundleNode(volumeStatBundle);
                volumeStatBundleList.appendChild(volumeStatBundleNode);
            }
            m_RootElement.appendChild(volumeStatBundleList);
        } //end of populating the data for the right xml file
        }
    }//end of try
    catch (ManagementOperationFailedException e)
    {
        m_CSBItemStatusGenerator.addCollectionFailureMessage("Cumulative volume statistics : " + MessageFormat.format(Resource.getString("JAL_ERROR"), e.getJALReturnCode().getValue()));
        m_GatherSupportTrace.println(Level.SEVERE, "Exception occurred while collecting cumulative volume statistics. JAL return code is "+e.getJALReturnCode().getValue());
        m_GatherSupportTrace.printStackTrace(Level.SEVERE, e);
    }
    catch (Exception e)
    {
        m_CSBItemStatusGenerator.addCollectionFailureMessage("Cumulative volume statistics : " + e.toString());
        m_GatherSupportTrace.println(Level.SEVERE, "Exception occurred while collecting cumulative volume statistics. Reason : " + e.toString());
        m_GatherSupportTrace.printStackTrace(Level.SEVERE, e);
    }
    return;
}

private Node createVolumeStatBundleNode(CumulativeStatisticsBundle volumeStatBundle )
{
/*
 <VolumeStatBundle WWN = <volume wwn> UserLabel = <user label> VolumeType =<volume type> ObservationTime = <x>>
*/
    //Create volume stat bundle elements
    Element volumeStatBundleNode = m_XMLDocument.createElement("VolumeStatBundle");
    //Retrieve volumeRef from the object ref that is available in the CumulativeStatisticsBundle
    //structure.In the case of volume statistics, it is an object ref that points to a Volume Info
    VolumeInfo volumeInfo = (VolumeInfo) m_StorageArrayInfo.getObjectInfoFor(volumeStatBundle.getObjectRef().getSymbolRef(), VolumeInfo.class);
    volumeStatBundleNode.setAttribute("WWN" , BytesToHexString.getHexString(volumeInfo.getWorldWideName()));
    volumeStatBundleNode.setAttribute("UserLabel", volumeInfo.getDisplayLabel());
    VolumeType volumeType = new VolumeType();
    volumeType.setType(volumeInfo.getVolumeType());
    volumeStatBundleNode.setAttribute("VolumeType", volumeType.toString().trim());
    volumeStatBundleNode.setAttribute("ObservationTime", String.valueOf(volumeStatBundle.getObservationTime()));
    //Process all the counter groups for this cumulative statistics bundle which would correspond
    //to one volume. Loop through the volume counter groups and populate the data in the xml file
    CounterGroup[] counterGroups = volumeStatBundle.getCounterGroup();
    for(int j = 0; j < counterGroups.length; j ++)
    {
        Element volumeCounterGroupNode = m_XMLDocument.createElement("VolumeCounterGroup");
        CounterGroup counterGroup = counterGroups[j];
        volumeCounterGroupNode.setAttribute("BaseTime", String.valueOf(counterGroup.getVolCounterGroup().getBaseTime()));
        String ctrlName = m_StorageArrayInfo.getControllerInfoFor(counterGroup.getVolCounterGroup().getControllerRef()).getControllerSlotName();
        volumeCounterGroupNode.setAttribute("Ctrl", ctrlName);
        //Based on the current and preferred managers, set the values accordingly
        if(ctrlName.equals(volumeInfo.getCurrentManagerInfo().getControllerSlotName()))
        {
            volumeCounterGroupNode.setAttribute("OwningCtrl", "yes");
        }
        else
        {
            volumeCounterGroupNode.setAttribute("OwningCtrl", "no");
        }
        if(ctrlName.equals(volumeInfo.getPreferredManagerInfo().getControllerSlotName()))
        {
            volumeCounterGroupNode.setAttribute("PreferredCtrl", "yes");
        }
        else
        {
            volumeCounterGroupNode.setAttribute("PreferredCtrl", "no");
        }
        //Create child node "readHitOps"
        Element readHitOpsNode = m_XMLDocument.createElement("readHitOps");
        //Append text value for read hit ops this volume
        Text  readHitOps = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getReadHitOps()));
        readHitOpsNode.appendChild(readHitOps);
        volumeCounterGroupNode.appendChild(readHitOpsNode);
        //Create child node "readHitBytes"
        Element readHitBytesNode = m_XMLDocument.createElement("readHitBytes");
        //Append text value for read hit bytes this volume
        Text  readHitBytes = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getReadHitBytes()));
        readHitBytesNode.appendChild(readHitBytes);
        volumeCounterGroupNode.appendChild(readHitBytesNode);
        //Create child node "readHitTimeTotal"
        Element readHitTimeTotalNode = m_XMLDocument.createElement("readHitTimeTotal");
        //Append text value for read hit time total this volume
        Text  readHitTimeTotal = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getReadHitTimeTotal()));
        readHitTimeTotalNode.appendChild(readHitTimeTotal);
        volumeCounterGroupNode.appendChild(readHitTimeTotalNode);
        //Create child node "readHitTimeMax"
        Element readHitTimeMaxNode = m_XMLDocument.createElement("readHitTimeMax");
        //Append text value for read hit time max this volume
        Text  readHitTimeMax = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getReadHitTimeMax()));
        readHitTimeMaxNode.appendChild(readHitTimeMax);
        volumeCounterGroupNode.appendChild(readHitTimeMaxNode);
        //Create child node "readOps"
        Element readOpsNode = m_XMLDocument.createElement("readOps");
        //Append text value for read ops this volume
        Text  readOps = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getReadOps()));
        readOpsNode.appendChild(readOps);
        volumeCounterGroupNode.appendChild(readOpsNode);
        //Create child node "readBytes"
        Element readBytesNode = m_XMLDocument.createElement("readBytes");
        //Append text value for read bytes this volume
        Text  readBytes = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getReadBytes()));
        readBytesNode.appendChild(readBytes);
        volumeCounterGroupNode.appendChild(readBytesNode);
        //Create child node "readTimeTotal"
        Element readTimeTotalNode = m_XMLDocument.createElement("readTimeTotal");
        //Append text value for read time total this volume
        Text  readTimeTotal = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getReadTimeTotal()));
        readTimeTotalNode.appendChild(readTimeTotal);
        volumeCounterGroupNode.appendChild(readTimeTotalNode);
        //Create child node "readTimeMax"
        Element readTimeMaxNode = m_XMLDocument.createElement("readTimeMax");
        //Append text value for read time max this volume
        Text  readTimeMax = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getReadTimeMax()));
        readTimeMaxNode.appendChild(readTimeMax);
        volumeCounterGroupNode.appendChild(readTimeMaxNode);
        //Create child node "writeHitOps"
        Element writeHitOpsNode = m_XMLDocument.createElement("writeHitOps");
        //Append text value for write hit ops this volume
        Text  writeHitOps = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getWriteHitOps()));
        writeHitOpsNode.appendChild(writeHitOps);
        volumeCounterGroupNode.appendChild(writeHitOpsNode);
        //Create child node "writeHitBytes"
        Element writeHitBytesNode = m_XMLDocument.createElement("writeHitBytes");
        //Append text value for write hit bytes this volume
        Text  writeHitBytes = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getWriteHitBytes()));
        writeHitBytesNode.appendChild(writeHitBytes);
        volumeCounterGroupNode.appendChild(writeHitBytesNode);
        //Create child node "writeHitTimeTotal"
        Element writeHitTimeTotalNode = m_XMLDocument.createElement("writeHitTimeTotal");
        //Append text value for write hit time total this volume
        Text  writeHitTimeTotal = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getWriteHitTimeTotal()));
        writeHitTimeTotalNode.appendChild(writeHitTimeTotal);
        volumeCounterGroupNode.appendChild(writeHitTimeTotalNode);
        //Create child node "writeHitTimeMax"
        Element writeHitTimeMaxNode = m_XMLDocument.createElement("writeHitTimeMax");
        //Append text value for write hit time max this volume
        Text  writeHitTimeMax = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getWriteHitTimeMax()));
        writeHitTimeMaxNode.appendChild(writeHitTimeMax);
        volumeCounterGroupNode.appendChild(writeHitTimeMaxNode);
        //Create child node "writeOps"
        Element writeOpsNode = m_XMLDocument.createElement("writeOps");
        //Append text value for write ops this volume
        Text  writeOps = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getWriteOps()));
        writeOpsNode.appendChild(writeOps);
        volumeCounterGroupNode.appendChild(writeOpsNode);
        //Create child node "writeBytes"
        Element writeBytesNode = m_XMLDocument.createElement("writeBytes");
        //Append text value for write bytes this volume
        Text  writeBytes = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getWriteBytes()));
        writeBytesNode.appendChild(writeBytes);
        volumeCounterGroupNode.appendChild(writeBytesNode);
        //Create child node "writeTimeTotal"
        Element writeTimeTotalNode = m_XMLDocument.createElement("writeTimeTotal");
        //Append text value for write time total this volume
        Text  writeTimeTotal = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getWriteTimeTotal()));
        writeTimeTotalNode.appendChild(writeTimeTotal);
        volumeCounterGroupNode.appendChild(writeTimeTotalNode);
        //Create child node "writeTimeMax"
        Element writeTimeMaxNode = m_XMLDocument.createElement("writeTimeMax");
        //Append text value for max write time this volume
        Text  writeTimeMax = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getWriteTimeMax()));
        writeTimeMaxNode.appendChild(writeTimeMax);
        volumeCounterGroupNode.appendChild(writeTimeMaxNode);
        //Create child node "otherOps"
        Element otherOpsNode = m_XMLDocument.createElement("otherOps");
        //Append text value for total other ops this volume
        Text  otherOps = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getOtherOps()));
        otherOpsNode.appendChild(otherOps);
        volumeCounterGroupNode.appendChild(otherOpsNode);
        //Create child node "otherTimeTotal"
        Element otherTimeTotalNode = m_XMLDocument.createElement("otherTimeTotal");
        //Append text value for total other time this volume
        Text  otherTimeTotal = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getOtherTimeTotal()));
        otherTimeTotalNode.appendChild(otherTimeTotal);
        volumeCounterGroupNode.appendChild(otherTimeTotalNode);
        //Create child node "otherTimeMax"
        Element otherTimeMaxNode = m_XMLDocument.createElement("otherTimeMax");
        //Append text value for max other time this volume
        Text  otherTimeMax = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getOtherTimeMax()));
        otherTimeMaxNode.appendChild(otherTimeMax);
        volumeCounterGroupNode.appendChild(otherTimeMaxNode);
        //Create child node "idleTime"
        Element idleTimeNode = m_XMLDocument.createElement("idleTime");
        //Append text value for total idle time this volume
        Text  idleTime = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getIdleTime()));
        idleTimeNode.appendChild(idleTime);
        volumeCounterGroupNode.appendChild(idleTimeNode);
        //Create child node "errRedundancyChkUnrecoveredReads"
        Element errRedundancyChkUnrecoveredReadsNode = m_XMLDocument.createElement("errRedundancyChkUnrecoveredReads");
        //Append text value for total error redunadncy cheeck unrecovered reads for this volume
        Text  errRedundancyChkUnrecoveredReads = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getErrRedundancyChkUnrecoveredReads()));
        errRedundancyChkUnrecoveredReadsNode.appendChild(errRedundancyChkUnrecoveredReads);
        volumeCounterGroupNode.appendChild(errRedundancyChkUnrecoveredReadsNode);
        //Create child node "errRedundancyChkRecoveredReads"
        Element errRedundancyChkRecoveredReadsNode = m_XMLDocument.createElement("errRedundancyChkRecoveredReads");
        //Append text value for total error redunadncy cheeck recovered reads for this volume
        Text  errRedundancyChkRecoveredReads = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getErrRedundancyChkRecoveredReads()));
        errRedundancyChkRecoveredReadsNode.appendChild(errRedundancyChkRecoveredReads);
        volumeCounterGroupNode.appendChild(errRedundancyChkRecoveredReadsNode);
        //Create child node "errRedundancyChkIndeterminateReads"
        Element errRedundancyChkIndeterminateReadsNode = m_XMLDocument.createElement("errRedundancyChkIndeterminateReads");
        //Append text value for total error redunadncy cheeck indeterminate reads for this volume
        Text  errRedundancyChkIndeterminateReads = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getErrRedundancyChkIndeterminateReads()));
        errRedundancyChkIndeterminateReadsNode.appendChild(errRedundancyChkIndeterminateReads);
        volumeCounterGroupNode.appendChild(errRedundancyChkIndeterminateReadsNode);
        //Create child node "readHitTimeTotalSq"
        Element readHitTimeTotalSqNode = m_XMLDocument.createElement("readHitTimeTotalSq");
        //Append text value for read hit time total sqaure for this volume
        Text  readHitTimeTotalSq = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getReadHitTimeTotalSq()));
        readHitTimeTotalSqNode.appendChild(readHitTimeTotalSq);
        volumeCounterGroupNode.appendChild(readHitTimeTotalSqNode);
        //Create child node "readTimeTotalSq"
        Element readTimeTotalSqNode = m_XMLDocument.createElement("readTimeTotalSq");
        //Append text value for read time total sqaure for this volume
        Text  readTimeTotalSq = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getReadTimeTotalSq()));
        readTimeTotalSqNode.appendChild(readTimeTotalSq);
        volumeCounterGroupNode.appendChild(readTimeTotalSqNode);
        //Create child node "writeHitTimeTotalSq"
        Element writeHitTimeTotalSqNode = m_XMLDocument.createElement("writeHitTimeTotalSq");
        //Append text value for write hit time total sqaure for this volume
        Text  writeHitTimeTotalSq = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getWriteHitTimeTotalSq()));
        writeHitTimeTotalSqNode.appendChild(writeHitTimeTotalSq);
        volumeCounterGroupNode.appendChild(writeHitTimeTotalSqNode);
        //Create child node "writeTimeTotalSq"
        Element writeTimeTotalSqNode = m_XMLDocument.createElement("writeTimeTotalSq");
        //Append text value for write time total sqaure for this volume
        Text  writeTimeTotalSq = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getWriteTimeTotalSq()));
        writeTimeTotalSqNode.appendChild(writeTimeTotalSq);
        volumeCounterGroupNode.appendChild(writeTimeTotalSqNode);
        //Create child node "otherTimeTotalSq"
        Element otherTimeTotalSqNode = m_XMLDocument.createElement("otherTimeTotalSq");
        //Append text value for other time total sqaure for this volume
        Text  otherTimeTotalSq = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getOtherTimeTotalSq()));
        otherTimeTotalSqNode.appendChild(otherTimeTotalSq);
        volumeCounterGroupNode.appendChild(otherTimeTotalSqNode);
        //Create child node "flashCacheReadHitOps"
        Element flashCacheReadHitOpsNode = m_XMLDocument.createElement("flashCacheReadHitOps");
        //Append text value for flash cache read hit ops this volume
        Text  flashCacheReadHitOps = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getFlashCacheReadHitOps()));
        flashCacheReadHitOpsNode.appendChild(flashCacheReadHitOps);
        volumeCounterGroupNode.appendChild(flashCacheReadHitOpsNode);
        //Create child node "flashCacheReadHitBytes"
        Element flashCacheReadHitBytesNode = m_XMLDocument.createElement("flashCacheReadHitBytes");
        //Append text value for flash cache read hit bytes this volume
        Text  flashCacheReadHitBytes = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getFlashCacheReadHitBytes()));
        flashCacheReadHitBytesNode.appendChild(flashCacheReadHitBytes);
        volumeCounterGroupNode.appendChild(flashCacheReadHitBytesNode);
        //Create child node "flashCacheReadHitTimeTotal"
        Element flashCacheReadHitTimeTotalNode = m_XMLDocument.createElement("flashCacheReadHitTimeTotal");
        //Append text value for flash cache read hit time total this volume
        Text  flashCacheReadHitTimeTotal = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getFlashCacheReadHitTimeTotal()));
        flashCacheReadHitTimeTotalNode.appendChild(flashCacheReadHitTimeTotal);
        volumeCounterGroupNode.appendChild(flashCacheReadHitTimeTotalNode);
        //Create child node "flashCacheReadHitTimeMax"
        Element flashCacheReadHitTimeMaxNode = m_XMLDocument.createElement("flashCacheReadHitTimeMax");
        //Append text value for flash cache read hit time max this volume
        Text  flashCacheReadHitTimeMax = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getFlashCacheReadHitTimeMax()));
        flashCacheReadHitTimeMaxNode.appendChild(flashCacheReadHitTimeMax);
        volumeCounterGroupNode.appendChild(flashCacheReadHitTimeMaxNode);
        //Create child node "flashCacheReadHitTimeTotalSq"
        Element flashCacheReadHitTimeTotalSqNode = m_XMLDocument.createElement("flashCacheReadHitTimeTotalSq");
        //Append text value for flash cache read hit time total sqaure for this volume
        Text  flashCacheReadHitTimeTotalSq = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getFlashCacheReadHitTimeTotalSq()));
        flashCacheReadHitTimeTotalSqNode.appendChild(flashCacheReadHitTimeTotalSq);
        volumeCounterGroupNode.appendChild(flashCacheReadHitTimeTotalSqNode);
        //Create child node "prefetchHitBytes"
        Element prefetchHitBytesNode = m_XMLDocument.createElement("prefetchHitBytes");
        //Append text value for prefetch Hit Bytes for this volume
        Text  prefetchHitBytes = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getPrefetchHitBytes()));
        prefetchHitBytesNode.appendChild(prefetchHitBytes);
        volumeCounterGroupNode.appendChild(prefetchHitBytesNode);
        //Create child node "prefetchMissBytes"
        Element prefetchMissBytesNode = m_XMLDocument.createElement("prefetchMissBytes");
        //Append text value for prefetch Miss Bytes for this volume
        Text  prefetchMissBytes = m_XMLDocument.createTextNode(String.valueOf(counterGroup.getVolCounterGroup().getPrefetchMissBytes()));
        prefetchMissBytesNode.appendChild(prefetchMissBytes);
        volumeCounterGroupNode.appendChild(prefetchMissBytesNode);
        //Add the counter group node to the VolumeStatBundle node
        volumeStatBundleNode.appendChild(volumeCounterGroupNode);
    }//end of adding all the counterGroups for the volume
  return volumeStatBundleNode;
}

/**
 *Creates the xml header to store the cumulative statistics
 **/
private boolean createCumulativeStatXMLHeader()
{
    if(m_WrittenCumulativeXMLHeader == false)
    {
        m_GatherSupportTrace.println(Level.INFO, "Started writing XML header.");
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder        xmlDocumentBuilder     = null;
        try
        {
            xmlDocumentBuilder = documentBuilderFactory.newDocumentBuilder();
        }
        catch(ParserConfigurationException parserException)
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage("XML document builder could not be created. Reason : " + parserException.getMessage());
            m_GatherSupportTrace.println(Level.SEVERE, "Exception occurred while creating the document. Reason : " + parserException.toString());
            return false;
        }
        m_XMLDocument = xmlDocumentBuilder.newDocument();
        m_RootElement = m_XMLDocument.createElement("CumulativeDriveVolumeStats");
        //Populate the attributes for the root element
        m_RootElement.setAttribute("ArrayWWN", BytesToHexString.getHexString(m_StorageArrayInfo.getWorldWideName()));
        m_RootElement.setAttribute("ArrayUserLabel", m_StorageArrayInfo.getUserAssignedLabel());
        //Set the SYMbol API version from the management class name obtainable from SAData.
        // When the name consists of exactly three "." delimited tokens, the middle one
        // is taken as the version id.
        String symbolAPIVersion = Resource.getString("NOT_AVAILABLE");
        String mgmtClassName = m_StorageArrayInfo.getSaData().getManagementClassName();
        if(mgmtClassName != null)
        {
            String[] tokens = mgmtClassName.split("\\.");
            if(tokens != null && tokens.length == 3)
            {
                symbolAPIVersion = tokens[1];
            }
        }
        m_RootElement.setAttribute("SYMbolAPIVersion", symbolAPIVersion);
        m_RootElement.setAttribute("RetrievedTime", new Date(System.currentTimeMillis()).toString());
        m_XMLDocument.appendChild(m_RootElement);
        m_WrittenCumulativeXMLHeader = true;
    }
    return true;
}

//Constants
private static TraceComponent m_GatherSupportTrace = Trace.getComponent(66);
//Instance data
private StorageArrayFacade     m_Facade;
private StorageArrayInfo       m_StorageArrayInfo;
private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator;
private boolean                m_WrittenCumulativeXMLHeader;
private XMLManager             m_XMLManager;
private Document               m_XMLDocument;
private Element                m_RootElement;
}
