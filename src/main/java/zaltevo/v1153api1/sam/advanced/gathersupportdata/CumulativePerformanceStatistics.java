/*
 * Gathers cumulative performance counters for the array's drives and volumes and writes them to a
 * file as one XML document with an inline DTD. collectData locks the resource locale, runs the
 * drive pass and then the volume pass, and writes the file only if at least one pass built the
 * document. Each pass gets its objects from the array info, asks the facade for statistics
 * bundles, has createCumulativeStatXMLHeader create the shared document and root element on first
 * use, and appends a list element holding one node per bundle. Exceptions thrown inside either
 * pass's try block are recorded as messages in the shared status generator instead of being
 * rethrown, so the volume pass still runs after a drive failure.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.BytesToHexString;
import zaltevo.shared.XMLManager;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.CounterGroup;
import zaltevo.v1153api1.symbol.CumulativeStatisticsBundle;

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

/**
 * This class defines structure for storing all cumulative performance statistics for drives
 * and volumes on a storage array.
 *
 */
public class CumulativePerformanceStatistics implements CollectEntitySupportData,
CumulativePerformanceStatisticsConstants
{
    /** GatherSupportData TraceComponent */
    private static TraceComponent m_GatherSupportTrace = Trace.getComponent(66);


    /** Reference to the StorageArrayFacade */
    private StorageArrayFacade m_Facade;

    /** Reference to the StorageArrayInfo */
    private StorageArrayInfo m_StorageArrayInfo;

    /** Subset item status generator */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator;

    /** XML Document Writer */
    private boolean m_WrittenCumulativeXMLHeader;
    /**
     * Output writer for the current collectData call; it is replaced on every call and used only
     * once, after both passes have finished.
     */
    private XMLManager m_XMLManager;
    /**
     * DOM document shared by both passes; it stays null until createCumulativeStatXMLHeader first
     * succeeds, so the node builders must only run after that method has returned true.
     */
    private Document m_XMLDocument;
    /**
     * Root CumulativeDriveVolumeStats element; both list elements are appended to it, drives
     * first, in the order the passes run.
     */
    private Element m_RootElement;


    /**
     * Constructor
     * @param _facade StorageArrayFacade
     */
    public CumulativePerformanceStatistics(StorageArrayFacade _facade)
    {
        // The facade is kept because the statistics bundles are fetched through it later, not
        // through the array info.
        m_Facade = _facade;
        // The array info is fetched once here and reused for every drive, volume and controller
        // lookup and for the root attributes.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        // A single status generator per instance gathers failure messages and the success flag
        // from every step, and the three public getters read from it.
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }


    /**
     * Cumulative performance statistics for all the volumes and drives.
     * @param _outputFile File the data is written to
     */
    public void collectData(File _outputFile)
    {
        // Only the writer is created per call; the header flag and document are not reset here, so
        // a second call on the same instance keeps appending to the document built by the first.
        m_XMLManager = new XMLManager(_outputFile);

        try
        {
            // Lock for locale because we'll be accessing Resource.getString()
            BaseResource.lockForLocale(Locale.ENGLISH);

            // Drives must be collected before volumes because each pass appends its list to the
            // root in call order, and the DTD puts DriveStatBundleList before the optional
            // VolumeStatBundleList.
            collectDrivePerfStatistics();

            // Runs even when the drive pass recorded a failure, since that pass catches its own
            // exceptions.
            collectVolumePerfStatistics();


            // The flag is true only if a pass got a non-empty bundle array and the document could
            // be built; when there are no valid drives or volumes, or no bundles come back,
            // nothing is written and no failure is recorded.
            if (m_WrittenCumulativeXMLHeader)
            {
                // Write the XML document
                String dtdString =
                        "<!ELEMENT CumulativeDriveVolumeStats (DriveStatBundleList, VolumeStatBundleList?)> "
                                + "<!ATTLIST CumulativeDriveVolumeStats ArrayWWN CDATA #REQUIRED> "
                                + "<!ATTLIST CumulativeDriveVolumeStats ArrayUserLabel CDATA #REQUIRED> "
                                + "<!ATTLIST CumulativeDriveVolumeStats SYMbolAPIVersion CDATA #REQUIRED> "
                                + "<!ATTLIST CumulativeDriveVolumeStats RetrievedTime CDATA #REQUIRED> "

                                + "<!ELEMENT DriveStatBundleList (DriveStatBundle+)> "
                                + "<!ELEMENT VolumeStatBundleList (VolumeStatBundle+)> "

                                + "<!ELEMENT DriveStatBundle (DriveCounterGroup+)> "
                                + "<!ATTLIST DriveStatBundle WWN CDATA #REQUIRED> "
                                + "<!ATTLIST DriveStatBundle ObservationTime CDATA #REQUIRED> "

                                + "<!ELEMENT DriveCounterGroup (readOps, readBytes, readTimeTotal, readTimeMax, writeOps, writeBytes, writeTimeTotal, writeTimeMax, otherOps, otherTimeTotal, otherTimeMax, idleTime, recoveredErrors, unrecoveredErrors, timeouts, retriedIos, readTimeTotalSq, writeTimeTotalSq, otherTimeTotalSq )> "
                                + "<!ATTLIST DriveCounterGroup BaseTime CDATA #REQUIRED> "
                                + "<!ATTLIST DriveCounterGroup Ctrl ( A | B ) \"A\"> "

                                + "<!ELEMENT VolumeStatBundle (VolumeCounterGroup+)> "
                                + "<!ATTLIST VolumeStatBundle WWN CDATA #REQUIRED> "
                                + "<!ATTLIST VolumeStatBundle UserLabel CDATA #REQUIRED> "
                                + "<!ATTLIST VolumeStatBundle VolumeType ( Standard | Thin | High_Level_Snap | High_Level_PitView | Access ) \"Standard\"> "
                                + "<!ATTLIST VolumeStatBundle ObservationTime CDATA #REQUIRED> "

                                + "<!ELEMENT VolumeCounterGroup (readHitOps, readHitBytes, readHitTimeTotal, readHitTimeMax, readOps, readBytes, readTimeTotal, readTimeMax, writeHitOps, writeHitBytes, writeHitTimeTotal, writeHitTimeMax, writeOps, writeBytes, writeTimeTotal, writeTimeMax, otherOps, otherTimeTotal, otherTimeMax, idleTime, errRedundancyChkUnrecoveredReads, errRedundancyChkRecoveredReads, errRedundancyChkIndeterminateReads, readHitTimeTotalSq, readTimeTotalSq, writeHitTimeTotalSq, writeTimeTotalSq, otherTimeTotalSq, flashCacheReadHitOps, flashCacheReadHitBytes, flashCacheReadHitTimeTotal, flashCacheReadHitTimeMax, flashCacheReadHitTimeTotalSq, prefetchHitBytes, prefetchMissBytes )> "
                                + "<!ATTLIST VolumeCounterGroup BaseTime CDATA #REQUIRED> "
                                + "<!ATTLIST VolumeCounterGroup Ctrl ( A | B ) \"A\"> "
                                + "<!ATTLIST VolumeCounterGroup OwningCtrl ( yes | no ) \"yes\"> "
                                + "<!ATTLIST VolumeCounterGroup PreferredCtrl ( yes | no ) \"no\"> "

                                + "<!ELEMENT readHitOps (#PCDATA)> "
                                + "<!ELEMENT readHitBytes (#PCDATA)> "
                                + "<!ELEMENT readHitTimeTotal (#PCDATA)> "
                                + "<!ELEMENT readHitTimeMax (#PCDATA)> "
                                + "<!ELEMENT readOps (#PCDATA)> "
                                + "<!ELEMENT readBytes (#PCDATA)> "
                                + "<!ELEMENT readTimeTotal (#PCDATA)> "
                                + "<!ELEMENT readTimeMax (#PCDATA)> "
                                + "<!ELEMENT writeHitOps (#PCDATA)> "
                                + "<!ELEMENT writeHitBytes (#PCDATA)> "
                                + "<!ELEMENT writeHitTimeTotal (#PCDATA)> "
                                + "<!ELEMENT writeHitTimeMax (#PCDATA)> "
                                + "<!ELEMENT writeOps (#PCDATA)> "
                                + "<!ELEMENT writeBytes (#PCDATA)> "
                                + "<!ELEMENT writeTimeTotal (#PCDATA)> "
                                + "<!ELEMENT writeTimeMax (#PCDATA)> "
                                + "<!ELEMENT otherOps (#PCDATA)> "
                                + "<!ELEMENT otherTimeTotal (#PCDATA)> "
                                + "<!ELEMENT otherTimeMax (#PCDATA)> "
                                + "<!ELEMENT idleTime (#PCDATA)> "
                                + "<!ELEMENT errRedundancyChkUnrecoveredReads (#PCDATA)> "
                                + "<!ELEMENT errRedundancyChkRecoveredReads (#PCDATA)> "
                                + "<!ELEMENT errRedundancyChkIndeterminateReads (#PCDATA)> "
                                + "<!ELEMENT readHitTimeTotalSq (#PCDATA)> "
                                + "<!ELEMENT readTimeTotalSq (#PCDATA)> "
                                + "<!ELEMENT writeHitTimeTotalSq (#PCDATA)> "
                                + "<!ELEMENT writeTimeTotalSq (#PCDATA)> "
                                + "<!ELEMENT otherTimeTotalSq (#PCDATA)> "
                                + "<!ELEMENT flashCacheReadHitOps (#PCDATA)> "
                                + "<!ELEMENT flashCacheReadHitBytes (#PCDATA)> "
                                + "<!ELEMENT flashCacheReadHitTimeTotal (#PCDATA)> "
                                + "<!ELEMENT flashCacheReadHitTimeMax (#PCDATA)> "
                                + "<!ELEMENT flashCacheReadHitTimeTotalSq (#PCDATA)> "
                                + "<!ELEMENT prefetchHitBytes (#PCDATA)> "
                                + "<!ELEMENT prefetchMissBytes (#PCDATA)> "
                                + "<!ELEMENT recoveredErrors (#PCDATA)> "
                                + "<!ELEMENT unrecoveredErrors (#PCDATA)> "
                                + "<!ELEMENT timeouts (#PCDATA)> "
                                + "<!ELEMENT retriedIos (#PCDATA)>";

                // The root element name must match the DOCTYPE name and the first ELEMENT
                // declaration in the DTD string above.
                String docElem = "CumulativeDriveVolumeStats";
                String xmlDecl = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
                // The DOCTYPE template holds a {0} placeholder, and the DTD text is passed next to
                // it along with the UTF-8 declaration.
                m_XMLManager.write(m_XMLDocument,
                        "<!DOCTYPE " + docElem + " [{0}]>",
                        dtdString,
                        xmlDecl);

                // Success is flagged only after the write returns; if the write throws, the catch
                // below records the failure and the flag stays unset.
                m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
            }
        }
        catch(Exception e)
        {
            // Reaches here for exceptions that escape the passes, such as those from the locale
            // lock, the drive filtering loop or the write itself.
            m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString() );

            m_GatherSupportTrace.println(Level.SEVERE,
                    "Exception occurred while collecting cumulative volume and drive statistics. " +
                    "Reason : " + e.toString() );

            m_GatherSupportTrace.printStackTrace(Level.SEVERE, e);

            // The return still runs the finally block first, so the locale lock is always
            // released.
            return;
        }
        finally
        {
            // Paired with lockForLocale above; every exit path, normal or exceptional, goes
            // through this unlock.
            BaseResource.unlock();
        }
    }


    /**
     * Gets the failure message if some failure occurred while collectData().
     *
     * @return String containing the failure message
     */
    public String getFailureMessage()
    {
        // Reads whatever messages the passes and collectData have added to the status generator,
        // so it is only meaningful after collectData has run.
        return m_CSBItemStatusGenerator.getFailureMessage();
    }


    /**
     * Gets the enumerated item collection status if some failure occurred while collectData().
     *
     * @return CSBSubsetItemCollectionStatus
     */
    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
        // The status is derived by the generator from what was recorded during collectData; this
        // class only forwards it.
        return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }


    // Description copied from base class Interface
    public boolean isAnySuccessfulCollection()
    {
        // True only once collectData has written the file, because that is the only place the flag
        // is set.
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }



    /**
     * Collect drive performance statistics
     */
    private void collectDrivePerfStatistics()
    {
        // Drive pass: filter out drives with invalid data, fetch their bundles, and append a
        // DriveStatBundleList to the root.
        m_GatherSupportTrace.println(Level.INFO, "Started collecting drive performance statistics.");

        // This lookup and the filtering loop run outside the try below, so an exception here goes
        // to collectData's handler, which then skips the volume pass.
        DriveInfo[] driveInfos = m_StorageArrayInfo.getAllDriveInfos();

        // Drives whose invalid-data flag is set are left out so the facade is only asked for
        // bundles of valid drives; for example, four drives with one flagged give a three-element
        // request.
        ArrayList<DriveInfo> drvInfoList = new ArrayList<DriveInfo>();
        for (DriveInfo driveInfo : driveInfos)
        {
            if (!driveInfo.getInvalidDriveData())
            {
                // Add valid drives
                drvInfoList.add(driveInfo);
            }
        }

        // An empty list becomes a zero-length array, which the check below turns into a quiet
        // early return.
        driveInfos = drvInfoList.toArray(new DriveInfo[0]);
        try
        {
            // Returning here leaves the header unbuilt and records no failure, so an array with no
            // valid drives is not treated as an error.
            if ( (driveInfos == null) || (driveInfos.length == 0) )
            {
                // No drives
                m_GatherSupportTrace.println(Level.INFO, "No valid drives found.");
                return;
            }


            // This is the call that can raise ManagementOperationFailedException, handled by the
            // first catch below.
            CumulativeStatisticsBundle[] driveStatisticsBundle = m_Facade.getDriveStatisticsBundle(driveInfos);

            // A null or empty result also returns quietly before any document is created.
            if ((driveStatisticsBundle == null) || (driveStatisticsBundle.length == 0))
            {
                return;
            }
            m_GatherSupportTrace.println(Level.INFO, "Retrieved CumulativeStatisticsBundle for the drives.");


            // The header method creates the document on first call and returns true on later
            // calls; false means the builder could not be made and a failure message has already
            // been recorded.
            if (createCumulativeStatXMLHeader())
            {
                /*
                 * If XML header created successfully, write driveStatisticsBundle
                 * to the XML file
                 */
                m_GatherSupportTrace.println(Level.INFO, "Writing driveStatisticsBundle.");

                // Every bundle goes under a single list element, matching the DTD's one-or-more
                // DriveStatBundle rule.
                Element driveStatBundleListTag = m_XMLDocument.createElement("DriveStatBundleList");
                // Each bundle is resolved back to its drive inside createDriveStatBundleNode; an
                // exception there lands in the general catch and the list is never attached to the
                // root.
                for (CumulativeStatisticsBundle cumulativeStatisticsBundle : driveStatisticsBundle)
                {
                    driveStatBundleListTag.appendChild(createDriveStatBundleNode(cumulativeStatisticsBundle));
                }
                // The list is attached only after all bundles are built, so a partial drive list
                // never reaches the document.
                m_RootElement.appendChild(driveStatBundleListTag);
            }

        }
        catch(ManagementOperationFailedException jalE)
        {
            // The return code is boxed and substituted into the localized JAL_ERROR pattern, which
            // is why collectData holds the locale lock during this pass.
            m_CSBItemStatusGenerator.addCollectionFailureMessage("Cumulative drive statistics" + " : " +
                    MessageFormat.format(
                            Resource.getString("JAL_ERROR"),
                            Integer.valueOf(jalE.getJALReturnCode().getValue() ) ) );

            m_GatherSupportTrace.println(Level.SEVERE,
                    "Exception occurred while collecting cumulative drive statistics. JAL return code is " +
                    jalE.getJALReturnCode().getValue() );

            m_GatherSupportTrace.printStackTrace(Level.SEVERE, jalE);
        }
        catch(Exception e)
        {
            // Any other exception is recorded with its toString text, prefixed so the message
            // shows which pass failed.
            m_CSBItemStatusGenerator.addCollectionFailureMessage("Cumulative drive statistics" + " : " + e.toString() );

            m_GatherSupportTrace.println(Level.SEVERE,
                    "Exception occurred while collecting cumulative drive statistics. " +
                    "Reason : " + e.toString() );

            m_GatherSupportTrace.printStackTrace(Level.SEVERE, e);
        }
    }


    /**
     * Creates and return DriveStatBundle node for a DriveStatBundle.
     * @param driveStatBundle CumulativeStatsBundle
     * @return Node
     */
    private Node createDriveStatBundleNode(CumulativeStatisticsBundle driveStatBundle)
    {
        // Builds one DriveStatBundle element for a bundle, with one DriveCounterGroup child per
        // counter group it carries.
        Element driveStatBundleTag = m_XMLDocument.createElement("DriveStatBundle");
        // The bundle's object reference is mapped back to its DriveInfo so the element can carry
        // the drive's world wide name rather than the internal reference.
        DriveInfo currentDrive = (DriveInfo)
                m_StorageArrayInfo.getObjectInfoFor(driveStatBundle.getObjectRef().getSymbolRef(), DriveInfo.class);
        // The WWN bytes are rendered as a hex string for the required WWN attribute.
        String driveWWN = BytesToHexString.getHexString(currentDrive.getWorldWideName() );

        driveStatBundleTag.setAttribute("WWN", driveWWN);
        // Observation time is written as the decimal text of whatever value the bundle reports,
        // with no unit conversion.
        driveStatBundleTag.setAttribute("ObservationTime", String.valueOf(driveStatBundle.getObservationTime()));

        // Write CounterGroup entries
        for (CounterGroup counterGroup: driveStatBundle.getCounterGroup())
        {
            // Each counter group in the bundle becomes its own element, so a drive with two groups
            // yields two DriveCounterGroup children.
            Element counterGrpTag = m_XMLDocument.createElement("DriveCounterGroup");

            // BaseTime, like every counter below, is written with String.valueOf, giving the plain
            // decimal form of the value.
            counterGrpTag.setAttribute("BaseTime", String.valueOf(counterGroup.getDrvCounterGroup().getBaseTime()));
            // The controller reference in the group is resolved to the controller's slot name,
            // which the DTD limits to A or B for the Ctrl attribute.
            counterGrpTag.setAttribute("Ctrl",
                    m_StorageArrayInfo.getControllerInfoFor(counterGroup.getDrvCounterGroup().getControllerRef()).getControllerSlotName());

            // The child elements below are appended in exactly the order of the DriveCounterGroup
            // content model in the DTD; reordering them would make the written document fail
            // validation against its own DTD.
            Element readOps = m_XMLDocument.createElement("readOps");
            readOps.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getReadOps())));
            counterGrpTag.appendChild(readOps);

            Element readBytes = m_XMLDocument.createElement("readBytes");
            readBytes.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getReadBytes())));
            counterGrpTag.appendChild(readBytes);

            Element readTimeTotal = m_XMLDocument.createElement("readTimeTotal");
            readTimeTotal.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getReadTimeTotal())));
            counterGrpTag.appendChild(readTimeTotal);

            Element readTimeMax = m_XMLDocument.createElement("readTimeMax");
            readTimeMax.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getReadTimeMax())));
            counterGrpTag.appendChild(readTimeMax);

            Element writeOps = m_XMLDocument.createElement("writeOps");
            writeOps.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getWriteOps())));
            counterGrpTag.appendChild(writeOps);

            Element writeBytes = m_XMLDocument.createElement("writeBytes");
            writeBytes.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getWriteBytes())));
            counterGrpTag.appendChild(writeBytes);

            Element writeTimeTotal = m_XMLDocument.createElement("writeTimeTotal");
            writeTimeTotal.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getWriteTimeTotal())));
            counterGrpTag.appendChild(writeTimeTotal);

            Element writeTimeMax = m_XMLDocument.createElement("writeTimeMax");
            writeTimeMax.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getWriteTimeMax())));
            counterGrpTag.appendChild(writeTimeMax);

            Element otherOps = m_XMLDocument.createElement("otherOps");
            otherOps.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getOtherOps())));
            counterGrpTag.appendChild(otherOps);

            Element otherTimeTotal = m_XMLDocument.createElement("otherTimeTotal");
            otherTimeTotal.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getOtherTimeTotal())));
            counterGrpTag.appendChild(otherTimeTotal);

            Element otherTimeMax = m_XMLDocument.createElement("otherTimeMax");
            otherTimeMax.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getOtherTimeMax())));
            counterGrpTag.appendChild(otherTimeMax);

            Element idleTime = m_XMLDocument.createElement("idleTime");
            idleTime.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getIdleTime())));
            counterGrpTag.appendChild(idleTime);

            // The error counters come after idleTime and before the squared totals, matching the
            // DTD sequence rather than grouping by name.
            Element recoveredErrors = m_XMLDocument.createElement("recoveredErrors");
            recoveredErrors.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getRecoveredErrors())));
            counterGrpTag.appendChild(recoveredErrors);

            Element unrecoveredErrors = m_XMLDocument.createElement("unrecoveredErrors");
            unrecoveredErrors.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getUnrecoveredErrors())));
            counterGrpTag.appendChild(unrecoveredErrors);

            Element timeouts = m_XMLDocument.createElement("timeouts");
            timeouts.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getTimeouts())));
            counterGrpTag.appendChild(timeouts);

            Element retriedIos = m_XMLDocument.createElement("retriedIos");
            retriedIos.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getRetriedIos())));
            counterGrpTag.appendChild(retriedIos);

            // The three squared-time totals are last in the DTD sequence, so they are appended
            // last.
            Element readTimeTotalSq = m_XMLDocument.createElement("readTimeTotalSq");
            readTimeTotalSq.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getReadTimeTotalSq())));
            counterGrpTag.appendChild(readTimeTotalSq);

            Element writeTimeTotalSq = m_XMLDocument.createElement("writeTimeTotalSq");
            writeTimeTotalSq.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getWriteTimeTotalSq())));
            counterGrpTag.appendChild(writeTimeTotalSq);

            Element otherTimeTotalSq = m_XMLDocument.createElement("otherTimeTotalSq");
            otherTimeTotalSq.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getDrvCounterGroup().getOtherTimeTotalSq())));
            counterGrpTag.appendChild(otherTimeTotalSq);


            // The group is attached only once all nineteen children are in place.
            driveStatBundleTag.appendChild(counterGrpTag);
        }

        // The node is returned unattached; the caller appends it to the DriveStatBundleList.
        return driveStatBundleTag;
    }



    /**
     * Collect volume performance statistics
     */
    private void collectVolumePerfStatistics()
    {
        // Volume pass: fetch volume infos, get their bundles, and append a VolumeStatBundleList to
        // the root after any drive list.
        m_GatherSupportTrace.println(Level.INFO, "Started collecting volume performance statistics.");

        // Unlike the drive pass, no extra filtering is applied here; the list is passed to the
        // facade as returned.
        VolumeInterface[] volumeInfos = m_StorageArrayInfo.getVolumeInfos(true);

        try
        {
            // No volumes means a quiet return with nothing recorded, as in the drive pass.
            if ( (volumeInfos == null) || (volumeInfos.length == 0) )
            {
                // No valid volumes
                m_GatherSupportTrace.println(Level.INFO, "No valid volumes found.");
                return;
            }
            m_GatherSupportTrace.println(Level.INFO, "Retrieved CumulativeStatisticsBundle for the volumes.");
            // This facade call can raise ManagementOperationFailedException, handled by the first
            // catch below.
            CumulativeStatisticsBundle[] volumeStatisticsBundle = m_Facade.getVolumeStatisticsBundle(volumeInfos);
            // A null or empty result returns without building the header, so if the drive pass
            // also produced nothing, no file is written.
            if ((volumeStatisticsBundle == null) || (volumeStatisticsBundle.length == 0))
            {
                return;
            }
            else
            {
                // If the drive pass already built the document this returns true at once and the
                // volume list joins the same root.
                if (createCumulativeStatXMLHeader())
                {
                    // If XML header created successfully, write volumeStatisticsBundle to the XML file
                    m_GatherSupportTrace.println(Level.INFO, "Writing volumeStatisticsBundle.");

                    // One list element holds every volume bundle, matching the DTD's one-or-more
                    // VolumeStatBundle rule.
                    Element volumeStatBundleListTag = m_XMLDocument.createElement("VolumeStatBundleList");
                    for (CumulativeStatisticsBundle statisticsBundle : volumeStatisticsBundle)
                    {
                        volumeStatBundleListTag.appendChild(createVolumeStatBundleNode(statisticsBundle));
                    }
                    // Appended after any DriveStatBundleList because the drive pass ran first.
                    m_RootElement.appendChild(volumeStatBundleListTag);
                }
            }
        }
        catch(ManagementOperationFailedException jalE)
        {
            // Same localized JAL_ERROR formatting as the drive pass, with a volume-specific
            // prefix.
            m_CSBItemStatusGenerator.addCollectionFailureMessage("Cumulative volume statistics" + " : " +
                    MessageFormat.format(
                            Resource.getString("JAL_ERROR"),
                            Integer.valueOf(jalE.getJALReturnCode().getValue() ) ) );

            m_GatherSupportTrace.println(Level.SEVERE,
                    "Exception occurred while collecting cumulative volume statistics. " +
                    "JAL return code is " + jalE.getJALReturnCode().getValue() );

            m_GatherSupportTrace.printStackTrace(Level.SEVERE, jalE);
        }
        catch(Exception e)
        {
            // Any other exception, including one from building a volume node, is recorded here and
            // the volume list is not attached.
            m_CSBItemStatusGenerator.addCollectionFailureMessage("Cumulative volume statistics : " + e.toString() );

            m_GatherSupportTrace.println(Level.SEVERE,
                    "Exception occurred while collecting cumulative volume statistics. " +
                    "Reason : " + e.toString() );

            m_GatherSupportTrace.printStackTrace(Level.SEVERE, e);
        }
    }


    /**
     * Creates and return VolumeStatBundle node for a VolumeStatBundle.
     * @param volumeStatBundle CumulativeStatsBundle
     * @return Node
     */
    private Node createVolumeStatBundleNode (CumulativeStatisticsBundle volumeStatBundle)
    {
        // Builds one VolumeStatBundle element for a bundle, with one VolumeCounterGroup child per
        // counter group.
        Element volumeStatBundleTag = m_XMLDocument.createElement("VolumeStatBundle");
        // The bundle's object reference is mapped back to its VolumeInfo, which supplies the WWN,
        // label, type and owning and preferred controllers.
        VolumeInfo currentVolume = (VolumeInfo)
                m_StorageArrayInfo.getObjectInfoFor(volumeStatBundle.getObjectRef().getSymbolRef(), VolumeInfo.class);

        // The WWN bytes are written as a hex string for the required WWN attribute.
        volumeStatBundleTag.setAttribute("WWN",BytesToHexString.getHexString(currentVolume.getWorldWideName() ) );
        // The display label fills the required UserLabel attribute.
        volumeStatBundleTag.setAttribute("UserLabel", currentVolume.getDisplayLabel());
        // The raw volume type is wrapped so its text form can be used; the trimmed text must be
        // one of the values the DTD lists for VolumeType.
        VolumeType volType = new VolumeType();
        volType.setType(currentVolume.getVolumeType());
        volumeStatBundleTag.setAttribute("VolumeType", volType.toString().trim());
        // Observation time is written as the decimal text of the bundle's value, as for drives.
        volumeStatBundleTag.setAttribute("ObservationTime", String.valueOf(volumeStatBundle.getObservationTime()));

        // Write CounterGroup entries
        for (CounterGroup counterGroup: volumeStatBundle.getCounterGroup())
        {
            // Each counter group becomes its own VolumeCounterGroup element.
            Element counterGrpTag = m_XMLDocument.createElement("VolumeCounterGroup");

            counterGrpTag.setAttribute("BaseTime", String.valueOf(counterGroup.getVolCounterGroup().getBaseTime()));
            // The slot name is kept in a variable because it is compared twice below, against the
            // owning and the preferred controller.
            String ctlrName = m_StorageArrayInfo.getControllerInfoFor(counterGroup.getVolCounterGroup().getControllerRef()).getControllerSlotName();
            counterGrpTag.setAttribute("Ctrl", ctlrName);

            // OwningCtrl is yes when this group came from the controller that currently manages
            // the volume; for example, a group from controller A on a volume managed by B gets no.
            if (ctlrName.equals(currentVolume.getCurrentManagerInfo().getControllerSlotName() ) )
            {
                counterGrpTag.setAttribute("OwningCtrl", "yes");
            }
            else
            {
                counterGrpTag.setAttribute("OwningCtrl", "no");
            }

            // PreferredCtrl is decided independently, so a group from A on a volume managed by B
            // but preferring A gets OwningCtrl no and PreferredCtrl yes.
            if (ctlrName.equals(currentVolume.getPreferredManagerInfo().getControllerSlotName() ) )
            {
                counterGrpTag.setAttribute("PreferredCtrl", "yes");
            }
            else
            {
                counterGrpTag.setAttribute("PreferredCtrl", "no");
            }

            // The children below follow the VolumeCounterGroup content model in the DTD one by
            // one, read-hit counters first; changing the order would break validation against the
            // written DTD.
            Element readHitOpsTag = m_XMLDocument.createElement("readHitOps");
            readHitOpsTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getReadHitOps())));
            counterGrpTag.appendChild(readHitOpsTag);

            Element readHitBytesTag = m_XMLDocument.createElement("readHitBytes");
            readHitBytesTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getReadHitBytes())));
            counterGrpTag.appendChild(readHitBytesTag);

            Element readHitTimeTotalTag = m_XMLDocument.createElement("readHitTimeTotal");
            readHitTimeTotalTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getReadHitTimeTotal())));
            counterGrpTag.appendChild(readHitTimeTotalTag);

            Element readHitTimeMaxTag = m_XMLDocument.createElement("readHitTimeMax");
            readHitTimeMaxTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getReadHitTimeMax())));
            counterGrpTag.appendChild(readHitTimeMaxTag);

            Element readOpsTag = m_XMLDocument.createElement("readOps");
            readOpsTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getReadOps())));
            counterGrpTag.appendChild(readOpsTag);

            Element readBytesTag = m_XMLDocument.createElement("readBytes");
            readBytesTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getReadBytes())));
            counterGrpTag.appendChild(readBytesTag);

            Element readTimeTotalTag = m_XMLDocument.createElement("readTimeTotal");
            readTimeTotalTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getReadTimeTotal())));
            counterGrpTag.appendChild(readTimeTotalTag);

            Element readTimeMaxTag = m_XMLDocument.createElement("readTimeMax");
            readTimeMaxTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getReadTimeMax())));
            counterGrpTag.appendChild(readTimeMaxTag);

            Element writeHitOpsTag = m_XMLDocument.createElement("writeHitOps");
            writeHitOpsTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getWriteHitOps())));
            counterGrpTag.appendChild(writeHitOpsTag);

            Element writeHitBytesTag = m_XMLDocument.createElement("writeHitBytes");
            writeHitBytesTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getWriteHitBytes())));
            counterGrpTag.appendChild(writeHitBytesTag);

            Element writeHitTimeTotalTag = m_XMLDocument.createElement("writeHitTimeTotal");
            writeHitTimeTotalTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getWriteHitTimeTotal())));
            counterGrpTag.appendChild(writeHitTimeTotalTag);

            Element writeHitTimeMaxTag = m_XMLDocument.createElement("writeHitTimeMax");
            writeHitTimeMaxTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getWriteHitTimeMax())));
            counterGrpTag.appendChild(writeHitTimeMaxTag);

            Element writeOpsTag = m_XMLDocument.createElement("writeOps");
            writeOpsTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getWriteOps())));
            counterGrpTag.appendChild(writeOpsTag);

            Element writeBytesTag = m_XMLDocument.createElement("writeBytes");
            writeBytesTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getWriteBytes())));
            counterGrpTag.appendChild(writeBytesTag);

            Element writeTimeTotalTag = m_XMLDocument.createElement("writeTimeTotal");
            writeTimeTotalTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getWriteTimeTotal())));
            counterGrpTag.appendChild(writeTimeTotalTag);

            Element writeTimeMaxTag = m_XMLDocument.createElement("writeTimeMax");
            writeTimeMaxTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getWriteTimeMax())));
            counterGrpTag.appendChild(writeTimeMaxTag);

            Element otherOpsTag = m_XMLDocument.createElement("otherOps");
            otherOpsTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getOtherOps())));
            counterGrpTag.appendChild(otherOpsTag);

            Element otherTimeTotalTag = m_XMLDocument.createElement("otherTimeTotal");
            otherTimeTotalTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getOtherTimeTotal())));
            counterGrpTag.appendChild(otherTimeTotalTag);

            Element otherTimeMaxTag = m_XMLDocument.createElement("otherTimeMax");
            otherTimeMaxTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getOtherTimeMax())));
            counterGrpTag.appendChild(otherTimeMaxTag);

            Element idleTimeTag = m_XMLDocument.createElement("idleTime");
            idleTimeTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getIdleTime())));
            counterGrpTag.appendChild(idleTimeTag);

            // The three redundancy-check read counters come after idleTime and before the squared
            // totals, as the DTD requires.
            Element errRedundancyChkUnrecoveredReadsTag = m_XMLDocument.createElement("errRedundancyChkUnrecoveredReads");
            errRedundancyChkUnrecoveredReadsTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getErrRedundancyChkUnrecoveredReads())));
            counterGrpTag.appendChild(errRedundancyChkUnrecoveredReadsTag);

            Element errRedundancyChkRecoveredReadsTag = m_XMLDocument.createElement("errRedundancyChkRecoveredReads");
            errRedundancyChkRecoveredReadsTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getErrRedundancyChkRecoveredReads())));
            counterGrpTag.appendChild(errRedundancyChkRecoveredReadsTag);

            Element errRedundancyChkIndeterminateReadsTag = m_XMLDocument.createElement("errRedundancyChkIndeterminateReads");
            errRedundancyChkIndeterminateReadsTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getErrRedundancyChkIndeterminateReads())));
            counterGrpTag.appendChild(errRedundancyChkIndeterminateReadsTag);

            Element readHitTimeTotalSqTag = m_XMLDocument.createElement("readHitTimeTotalSq");
            readHitTimeTotalSqTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getReadHitTimeTotalSq())));
            counterGrpTag.appendChild(readHitTimeTotalSqTag);

            Element readTimeTotalSqTag = m_XMLDocument.createElement("readTimeTotalSq");
            readTimeTotalSqTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getReadTimeTotalSq())));
            counterGrpTag.appendChild(readTimeTotalSqTag);

            Element writeHitTimeTotalSqTag = m_XMLDocument.createElement("writeHitTimeTotalSq");
            writeHitTimeTotalSqTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getWriteHitTimeTotalSq())));
            counterGrpTag.appendChild(writeHitTimeTotalSqTag);

            Element writeTimeTotalSqTag = m_XMLDocument.createElement("writeTimeTotalSq");
            writeTimeTotalSqTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getWriteTimeTotalSq())));
            counterGrpTag.appendChild(writeTimeTotalSqTag);

            Element otherTimeTotalSqTag = m_XMLDocument.createElement("otherTimeTotalSq");
            otherTimeTotalSqTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getOtherTimeTotalSq())));
            counterGrpTag.appendChild(otherTimeTotalSqTag);

            // The five flash cache read-hit counters come after the squared totals and before the
            // two prefetch counters, matching the end of the DTD sequence.
            Element flashCacheReadHitOpsTag = m_XMLDocument.createElement("flashCacheReadHitOps");
            flashCacheReadHitOpsTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getFlashCacheReadHitOps())));
            counterGrpTag.appendChild(flashCacheReadHitOpsTag);

            Element flashCacheReadHitBytesTag = m_XMLDocument.createElement("flashCacheReadHitBytes");
            flashCacheReadHitBytesTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getFlashCacheReadHitBytes())));
            counterGrpTag.appendChild(flashCacheReadHitBytesTag);

            Element flashCacheReadHitTimeTotalTag = m_XMLDocument.createElement("flashCacheReadHitTimeTotal");
            flashCacheReadHitTimeTotalTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getFlashCacheReadHitTimeTotal())));
            counterGrpTag.appendChild(flashCacheReadHitTimeTotalTag);

            Element flashCacheReadHitTimeMaxTag = m_XMLDocument.createElement("flashCacheReadHitTimeMax");
            flashCacheReadHitTimeMaxTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getFlashCacheReadHitTimeMax())));
            counterGrpTag.appendChild(flashCacheReadHitTimeMaxTag);

            Element flashCacheReadHitTimeTotalSqTag = m_XMLDocument.createElement("flashCacheReadHitTimeTotalSq");
            flashCacheReadHitTimeTotalSqTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getFlashCacheReadHitTimeTotalSq())));
            counterGrpTag.appendChild(flashCacheReadHitTimeTotalSqTag);

            Element prefetchHitBytesTag = m_XMLDocument.createElement("prefetchHitBytes");
            prefetchHitBytesTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getPrefetchHitBytes())));
            counterGrpTag.appendChild(prefetchHitBytesTag);

            Element prefetchMissBytesTag = m_XMLDocument.createElement("prefetchMissBytes");
            prefetchMissBytesTag.appendChild(m_XMLDocument.createTextNode(
                    String.valueOf(counterGroup.getVolCounterGroup().getPrefetchMissBytes())));
            counterGrpTag.appendChild(prefetchMissBytesTag);

            // The group is attached only after all thirty-five children are added.
            volumeStatBundleTag.appendChild(counterGrpTag);
        }

        // Returned unattached; the caller adds it to the VolumeStatBundleList.
        return volumeStatBundleTag;
    }


    /**
     * Creates XML header for CumulativeStatistics XML.
     * @return boolean
     */
    private boolean createCumulativeStatXMLHeader()
    {
        // Start the XML document
        if (!m_WrittenCumulativeXMLHeader)
        {
            // Runs only on the first successful call; later calls skip straight to returning true,
            // so both passes share one document and root.
            m_GatherSupportTrace.println(Level.INFO, "Started writing XML header.");
            // Declared outside the try so it can be used after the catch returns.
            DocumentBuilder builder = null;
            try
            {
                builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            }
            catch (ParserConfigurationException ex)
            {
                // On failure the flag stays false, so the next pass tries to build the document
                // again and may record a second message.
                m_CSBItemStatusGenerator.addCollectionFailureMessage("XML document builder could not be created. Reason : " +
                        ex.getMessage() );

                m_GatherSupportTrace.println(Level.SEVERE,
                        "Exception occurred while creating the document. Reason : " + ex.toString() );

                // Returning false tells the caller to skip writing its list; the pass then ends
                // without an exception.
                return false;
            }

            // A new empty document is created and the root is built from array-wide details before
            // any list is added.
            m_XMLDocument = builder.newDocument();
            m_RootElement = m_XMLDocument.createElement("CumulativeDriveVolumeStats");
            // The array's world wide name is hex-encoded for the required ArrayWWN attribute.
            m_RootElement.setAttribute("ArrayWWN", BytesToHexString.getHexString(m_StorageArrayInfo.getWorldWideName() ) );
            // The user-assigned label fills the required ArrayUserLabel attribute.
            m_RootElement.setAttribute("ArrayUserLabel", m_StorageArrayInfo.getUserAssignedLabel());


            // The SYMbol API version is the middle token of the management class name
            String symbolAPIVersion = Resource.getString("NOT_AVAILABLE");
            // The fallback text comes from the localized resource, which is another reason
            // collectData holds the locale lock.
            String mgmtClassName = m_StorageArrayInfo.getSaData().getManagementClassName();
            if (mgmtClassName != null)
            {
                // The name is split on literal dots, since a plain dot in the pattern would match
                // any character.
                String[] tokens = mgmtClassName.split("\\.");
                // Only a name with exactly three parts is used; for a.b.c the version is b, while
                // a.b or a.b.c.d keep the NOT_AVAILABLE text.
                if (tokens != null && tokens.length == 3)
                {
                    symbolAPIVersion = tokens[1];
                }
            }
            m_RootElement.setAttribute("SYMbolAPIVersion", symbolAPIVersion);

            // The retrieval time is taken when the header is built, that is when the first pass
            // finds bundles, not when the file is written.
            long statRetrievedTime = System.currentTimeMillis();
            // Stored as Date.toString text, which uses the JVM's default time zone.
            m_RootElement.setAttribute("RetrievedTime", new Date(statRetrievedTime).toString());

            // The root becomes the document element here; both passes later append their lists
            // under it.
            m_XMLDocument.appendChild(m_RootElement);
            // Set only after the root is attached, so collectData writes the file only once a
            // complete root exists.
            m_WrittenCumulativeXMLHeader = true;
        }
        // Reached both right after the document is built and on every later call.
        return true;
    }
}
