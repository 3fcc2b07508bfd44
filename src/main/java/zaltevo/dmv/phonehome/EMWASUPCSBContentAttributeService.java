/*
 * Loads a subset content configuration XML from the classpath on first demand and answers two
 * kinds of query from it: size limits keyed by delivery protocol and subset ID, and per-subset
 * arrays of item descriptions sorted by their natural order. Both public getters share one lazy
 * load guarded by the instance lock; the load rebuilds both maps, then traverseNode walks the
 * document and hands size-limit elements and item elements to their own handlers. Item handling
 * puts a copy of each item into a working list for every subset whose bit is set in its membership
 * mask, and the lists are sorted into arrays only after the whole traversal. The version string is
 * filled in during the same traversal, so it stays null until one of the two getters has triggered
 * a load.
 */
package zaltevo.dmv.phonehome;

import zaltevo.services.sa.ASUPCSBContentAttributeService;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.CSBSubsetItemInfo;
import zaltevo.shared.XMLManager;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EMWASUPCSBContentAttributeService
implements ASUPCSBContentAttributeService {
  /**
   * Single shared trace sink for every message this class logs, from both instance and static
   * methods.
   */
  private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(111);
	
  /**
   * Relative resource name with no leading slash, so getResourceAsStream resolves it against this
   * class's package.
   */
  private static String CSB_SUBSET_CONTENT_FILE_DEFAULT = "CSBSubsetContentConfig_generic.xml";

  // XML Tags for ASUP CSB Subset Configuration Content file.
  private static final String CONTENT_CONFIG_TAG = Resource.getString("XML_CSB_CONTENT_CONFIG_TAG");
  /**
   * Every tag and attribute name is looked up once at class initialisation, and the parser
   * compares DOM node names with equals, so the resource values must match the XML exactly,
   * including case.
   */
  private static final String VERSION_TAG = Resource.getString("XML_CSB_CONTENT_CONFIG_VERSION_TAG");
  private static final String SUBSET_SIZE_LIMIT_TAG = Resource.getString("XML_CSB_SUBSET_SIZE_LIMIT_TAG");
  private static final String SUBSETID_TAG = Resource.getString("XML_CSB_SUBSETID_TAG");
  private static final String SIZE_LIMIT_TAG = Resource.getString("XML_CSB_SIZE_LIMIT_TAG");
  private static final String PROTOCOL_ATTRIBUTE = Resource.getString("XML_CSB_PROTOCOL_ATTRIBUTE");
  private static final String SUBSET_ITEM_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_TAG");
  private static final String ITEMID_TAG = Resource.getString("XML_CSB_SUBSET_ITEMID_TAG");
  private static final String FILENAME_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_FILENAME_TAG");
  private static final String DESCRIPTION_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_DESCRIPTION_TAG");
  private static final String CONTENTTYPE_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_CONTENTTYPE_TAG");
  private static final String INSUBSETS_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_INSUBSETS_TAG");
  private static final String SUBSET1PRIORNUM_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_SUBSET1PRIORNUM_TAG");
  private static final String SUBSET2PRIORNUM_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_SUBSET2PRIORNUM_TAG");
  private static final String SUBSET3PRIORNUM_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_SUBSET3PRIORNUM_TAG");
  private static final String SUBSET4PRIORNUM_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_SUBSET4PRIORNUM_TAG");
  private static final String SUBSET5PRIORNUM_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_SUBSET5PRIORNUM_TAG");
  private static final String SUBSET6PRIORNUM_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_SUBSET6PRIORNUM_TAG");
  private static final String SUBSET7PRIORNUM_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_SUBSET7PRIORNUM_TAG");
  private static final String SUBSET8PRIORNUM_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_SUBSET8PRIORNUM_TAG");
  private static final String SUBSET9PRIORNUM_TAG = Resource.getString("XML_CSB_SUBSET_ITEM_SUBSET9PRIORNUM_TAG");
 
  // bit mask value for the subset in which a CSB item belongs to.
  private static final int SUBSET_1_BIT_MASK_VALUE = 1; // BASIC CSB 
  /**
   * Subset N uses bit 2 to the power N-1, so one integer can name several subsets; for example, a
   * membership value of 5 is 1 plus 4, which means subsets 1 and 3.
   */
  private static final int SUBSET_2_BIT_MASK_VALUE = 2; // WEEKLY CSB
  private static final int SUBSET_3_BIT_MASK_VALUE = 4; // EVENT CSB
  private static final int SUBSET_4_BIT_MASK_VALUE = 8; // DAILY CSB
  private static final int SUBSET_5_BIT_MASK_VALUE = 16; // COMPLETE CSB
  private static final int SUBSET_6_BIT_MASK_VALUE = 32; // ONDEMAND CSB
  private static final int SUBSET_7_BIT_MASK_VALUE = 64; // ALL CSB
  private static final int SUBSET_8_BIT_MASK_VALUE = 128; // COREDUMP CSB
  private static final int SUBSET_9_BIT_MASK_VALUE = 256; // DBMFILE CSB
 
  // Map containing subset size limits.
  private Map<Integer, Map<Integer, String>> m_CSBSubsetSizeLimitMap = null;

  // Array of CSBSubsetItemInfo objects for each subset
  private Map<Integer, CSBSubsetItemInfo[]> m_CSBSubsetItemInfoArrayMap = null;

  // The ASUP CSB Content Config Version
  private String m_ASUPCSBContentConfigVersion = null;

  /**
   * Get CSB content file subset size limit.
   * @param subsetID the id for the subset
   * @param protocol the protocol to use
   * @param oemId OEM id
   * @return a String containing the file subset size limit.
   */
  @Override
  public String getCSBSubsetSizeLimit(int subsetID, int protocol, int oemId) {
	  // Read CSB subset content supplied from file.
      String csbSubsetSizeLimit = null;

      // Both getters lock on this and test for null before loading, and a load assigns both maps
      // at its start, so the file is read at most once even if parsing fails.
      synchronized(this) {
    	  if (m_CSBSubsetSizeLimitMap == null) {
    		  readCSBSubsetContentConfigFile();
    	  }
      }
      // The outer key is the delivery-type code from getDeliveryType, so protocol must be 1 for
      // http, 2 for smtp or 3 for any other value; an unknown protocol or subset gives null.
      Map<Integer, String> subsetIDToSubsetSizeMap = m_CSBSubsetSizeLimitMap.get(protocol);
      if(subsetIDToSubsetSizeMap != null) {
          csbSubsetSizeLimit = subsetIDToSubsetSizeMap.get(subsetID);
      }
      return csbSubsetSizeLimit;
  }

  /**
   * Get a list of CSBSubsetItemInfo for a specified subset.
   * @param subsetID the Subset ID.
   * @param oemId the OEM id.
   * @return a list of CSBSubsetItemInfo for a specified subset.
   */
  @Override
  public CSBSubsetItemInfo[] getCSBSubsetItems(int subsetID, int oemId) {
	  // Read CSB subset content supplied from file.
      synchronized(this) {
    	  if (m_CSBSubsetItemInfoArrayMap == null) {
    		  readCSBSubsetContentConfigFile();
    	  }
      }

      // Gives null for a subset that had no items in the file, and also for any ID that is not one
      // of the CSBSubset values.
      return m_CSBSubsetItemInfoArrayMap.get(subsetID);
  }
  
  /**
   * Get the ASUP CSB Subset Configuration Version
   * @return the ASUP CSB Subset Configuration Version
   */
  public String getASUPCSBContentConfigVersion() {
	  // Triggers no load of its own, so it returns null until a getter has read the file, and also
	  // when the file has no non-empty version element.
	  return m_ASUPCSBContentConfigVersion;
  }
  
  /**
   * Convert the string representation of the delivery type 
   * to the its corresponding constant.
   * @param deliveryTypeString the string representation of the delivery type.
   * @return the delivery type constant
   */
  private static int getDeliveryType(String deliveryTypeString) {
      int deliveryType;
      
	  // Matching ignores case, so "HTTP" gives 1, "Smtp" gives 2, and anything else, such as
	  // "ftp", falls through to 3.
	  if(deliveryTypeString.equalsIgnoreCase("http")) {
		  deliveryType = 1;
	  }
	  else if(deliveryTypeString.equalsIgnoreCase("smtp")) {
		  deliveryType = 2;
	  }
	  else {
		  deliveryType = 3;
	  }
	  return deliveryType;
  }

  /**
   * Read the CSBSubsetContentXML configuration file.
   */
  private void readCSBSubsetContentConfigFile() {
      Node rootNode = null;
      InputStream inputStream = null;
      XMLManager xmlManager = null;
      Map<Integer, List<CSBSubsetItemInfo>> csbSubsetItemInfoListMap = null;
      
      // Fresh maps are installed before parsing so that the getters' null checks see a loaded
      // state even when the read below throws, which means a failed load is never retried.
      m_CSBSubsetSizeLimitMap = new HashMap<Integer, Map<Integer, String>>();
      m_CSBSubsetItemInfoArrayMap = new HashMap<Integer, CSBSubsetItemInfo[]>();
      // Working lists collect items per subset ID during traversal; they are only turned into
      // sorted arrays after the whole document has been read.
      csbSubsetItemInfoListMap = new HashMap<Integer, List<CSBSubsetItemInfo>>();
      try {
    	  String csbSubsetContentFile = CSB_SUBSET_CONTENT_FILE_DEFAULT;

    	  // Load the default generic config file from the classpath.
     	  inputStream = getClass().getResourceAsStream(csbSubsetContentFile);
     	  // If the resource is absent, getResourceAsStream returns null, and whatever XMLManager
     	  // does with that surfaces through the catch blocks below.
     	  xmlManager = new XMLManager(inputStream);
     	  rootNode = xmlManager.read().getDocumentElement();
    	  // Parsing starts at the document element, which is expected to be the content-config
    	  // element, since only that element's children are visited.
    	  traverseNode(rootNode, csbSubsetItemInfoListMap);
      }
      catch (IOException ioException) {
    	  // The failure is logged and not rethrown, so items and limits read before the failure
    	  // stay in place.
    	  TRACE_COMPONENT.println(Level.SEVERE, "IOException occured while reading CSB Subset Configuration file.");
    	  TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
      }
      catch(Exception exception) {
    	  // Runtime errors from malformed elements, such as a null pointer from an empty child
    	  // element, land here too, again keeping the partial results.
    	  TRACE_COMPONENT.println(Level.SEVERE, "Unknown error occured while reading CSB Subset Configuration file.");
    	  TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
      }
    
      // Runs even after a failed read, so every CSBSubset value ends up with an entry in the array
      // map, null when no item was collected for it.
      for(CSBSubset csbSubsetID : CSBSubset.values()) {
          List<CSBSubsetItemInfo> csbSubsetItemInfoList = csbSubsetItemInfoListMap.get(csbSubsetID.getSubsetID());
          sortCSBSubsetItemInfoList(csbSubsetID, csbSubsetItemInfoList);
      }
  }

  /**
   * Traverse a node of the CSB Subset Configuration content.
   * @param node the Node to traverse.
   * @param csbSubsetItemInfoListMap the map collecting CSBSubsetItemInfo lists.
   */
  private void traverseNode(Node node, Map<Integer, List<CSBSubsetItemInfo>> csbSubsetItemInfoListMap) {
      // Text and comment nodes fail this check and are skipped, as are empty elements such as a
      // self-closing tag, because they have no first child.
      if(node.getNodeType() == Node.ELEMENT_NODE) {
          if(node.getFirstChild() != null) {
              // Only a content-config element is descended into, so size-limit, item and version
              // elements are acted on only as its direct children.
              if(node.getNodeName().equals(CONTENT_CONFIG_TAG)) {
                  NodeList subChilds = node.getChildNodes();
                  for(int count = 0; count < subChilds.getLength(); count++) {
                      traverseNode(subChilds.item(count), csbSubsetItemInfoListMap);
                  }
              }
              else if(node.getNodeName().equals(SUBSET_SIZE_LIMIT_TAG)) {
            	  traverseCSBSubsetSizeLimitXMLTag(node);
              }
              else if(node.getNodeName().equals(SUBSET_ITEM_TAG)) {
            	  traverseCSBSubsetItemXMLTag(node, csbSubsetItemInfoListMap);
              }
              else if(node.getNodeName().equals(VERSION_TAG)) {
              	  // The version is the value of the first child; if that child is an element
              	  // rather than text, DOM gives null; a later version element overwrites an
              	  // earlier one.
              	  m_ASUPCSBContentConfigVersion = node.getFirstChild().getNodeValue();
              }
              else {
            	  TRACE_COMPONENT.println(Level.INFO, "Unknown Node: " + node.getNodeName());
              }
          }
      }
  }

  /**
   * Traverse the CSB Subset Size Limit XML tag.
   * @param node The CSB Subset Size Limit XML tag
   */
  private void traverseCSBSubsetSizeLimitXMLTag(Node node) {
	  Node childNode = null;
      Node protocolNode = null;
      NamedNodeMap attributes = null;
      NodeList subChilds = null;
      String subsetSizeLimit = null;
      Integer subsetID = null;
      Map<Integer, String> subsetIDToSizeLimitMap = null;
      
      attributes = node.getAttributes();
      // A size-limit element must carry the protocol attribute; without it protocolNode is null
      // and the next line throws, which ends the whole traversal in the reader's generic catch.
      protocolNode	= attributes.getNamedItem(PROTOCOL_ATTRIBUTE);
      
      int deliveryType = getDeliveryType(protocolNode.getNodeValue());
      // One inner map per delivery type is created on first use and reused by later size-limit
      // elements with the same protocol.
      subsetIDToSizeLimitMap = m_CSBSubsetSizeLimitMap.get(deliveryType);
      if(subsetIDToSizeLimitMap == null) {
    	  subsetIDToSizeLimitMap = new HashMap<Integer, String>();
          m_CSBSubsetSizeLimitMap.put(deliveryType, subsetIDToSizeLimitMap);
      }
      
	  // Whitespace text nodes between child elements have the DOM name "#text" and so are logged
	  // in the unknown branch below.
	  subChilds = node.getChildNodes();
	  for(int count = 0; count < subChilds.getLength(); count++) {
		  childNode = subChilds.item(count);
		  if(childNode.getNodeName().equals(SUBSETID_TAG)) {
			  // An empty subset-ID element has no first child, so this call throws and aborts the
			  // traversal.
			  String subsetIDString = childNode.getFirstChild().getNodeValue(); 
			  if(subsetIDString != null) {
				  try {
					  // An unparsable ID is only logged, which leaves subsetID at the value from
					  // an earlier child in this element, or null if there was none.
					  subsetID = Integer.valueOf(subsetIDString);
				  }
				  catch(NumberFormatException numberFormatException) {
					  TRACE_COMPONENT.println(Level.SEVERE, "Invalid Subset ID: " + subsetIDString);
				  }
			  }
		  }
		  else if(childNode.getNodeName().equals(SIZE_LIMIT_TAG)) {
			  // The size limit is stored as the raw text and is never checked to be a number.
			  subsetSizeLimit = childNode.getFirstChild().getNodeValue();   
		  }
		  else {
          	  TRACE_COMPONENT.println(Level.INFO, "Unknown Node: " + childNode.getNodeName());
          }
	  }
	  // If a child repeats, the last ID and the last limit seen win; a missing ID or limit is
	  // stored as a null key or value, which HashMap permits. Example: protocol "SMTP", ID text
	  // "5" and limit text "2048" give an entry of 2048 under key 2 and then key 5.
	  subsetIDToSizeLimitMap.put(subsetID, subsetSizeLimit);
  }
  
  /**
   * Traverse the CSB Subset Item XML tag.
   * @param node the CSB Subset Item XML tag.
   * @param csbSubsetItemInfoListMap the map containing CSBSubsetItemInfo List.
   */
  private static void  traverseCSBSubsetItemXMLTag(Node node, Map<Integer, List<CSBSubsetItemInfo>> csbSubsetItemInfoListMap) 
  {
 	  // 65535 is the priority used for any subset whose priority element is missing or not a
 	  // number.
 	  int subset1Priority = 65535, subset2Priority = 65535, subset3Priority = 65535, subset4Priority = 65535, subset5Priority = 65535, subset6Priority = 65535,
 		subset7Priority = 65535, subset8Priority = 65535, subset9Priority = 65535;
	  // With a membership value of 0, whether absent or unparsable, the item is parsed but added
	  // to no subset.
	  int inSubsets = 0;
 	  NodeList subChilds = node.getChildNodes();
      // One instance gathers the shared fields; subsets other than the first receive clones of it
      // below.
      CSBSubsetItemInfoImpl csbSubsetItemInfoImpl = new CSBSubsetItemInfoImpl();
  
      for(int count = 0; count < subChilds.getLength(); count++) {
    	  Node childNode = subChilds.item(count);
    	  if(childNode.getNodeName().equals(ITEMID_TAG)) {
    		  String itemIDString = childNode.getFirstChild().getNodeValue();
    		  try {
    			  // A bad item ID is logged and the item keeps whatever ID the instance had by
    			  // default; the item is still added.
    			  csbSubsetItemInfoImpl.setItemID(Integer.valueOf(itemIDString));
    		  }
    		  catch(NumberFormatException numberFormatException) {
    			  TRACE_COMPONENT.println(Level.SEVERE, "Invalid Subset Item ID: " + itemIDString);
    		  }
    	  }
    	  else if(childNode.getNodeName().equals(FILENAME_TAG)) {
    		  csbSubsetItemInfoImpl.setFileName(childNode.getFirstChild().getNodeValue());
    	  }
    	  else if(childNode.getNodeName().equals(DESCRIPTION_TAG)) {
    		  csbSubsetItemInfoImpl.setDescription(childNode.getFirstChild().getNodeValue());
    	  }
    	  else if(childNode.getNodeName().equals(CONTENTTYPE_TAG)) {
    		  csbSubsetItemInfoImpl.setContentType(childNode.getFirstChild().getNodeValue());
    	  }
    	  else if(childNode.getNodeName().equals(INSUBSETS_TAG)) {
    		  String inSubsetsString = childNode.getFirstChild().getNodeValue();
    		  try {
    			  // An unparsable membership value keeps the previous value, 0 unless an earlier
    			  // membership element parsed.
    			  inSubsets = Integer.valueOf(inSubsetsString);
    		  }
    		  catch(NumberFormatException numberFormatException) {
    			  TRACE_COMPONENT.println(Level.SEVERE, "inSubsets: " + inSubsetsString);
    		  }
    	  }
     	  else if(childNode.getNodeName().equals(SUBSET1PRIORNUM_TAG)) {
     		  String priorityString = childNode.getFirstChild().getNodeValue();
     		  try {
     			  // The same parse-or-keep-default pattern repeats for each of the nine subset
     			  // priorities below.
     			  subset1Priority = Integer.valueOf(priorityString);
     		  }
     		  catch(NumberFormatException numberFormatException) {
     			  TRACE_COMPONENT.println(Level.SEVERE, "Invalid priority: " + priorityString);
     		  }
     	  }
     	  else if(childNode.getNodeName().equals(SUBSET2PRIORNUM_TAG)) {
     		  String priorityString = childNode.getFirstChild().getNodeValue();
     		  try {
     			  subset2Priority = Integer.valueOf(priorityString);
     		  }
        	  catch(NumberFormatException numberFormatException) {
        		  TRACE_COMPONENT.println(Level.SEVERE, "Invalid priority: " + priorityString);
        	  }
     	  }
    	  else if(childNode.getNodeName().equals(SUBSET3PRIORNUM_TAG)) {
     		  String priorityString = childNode.getFirstChild().getNodeValue();
     		  try {
     			  subset3Priority = Integer.valueOf(priorityString);
     		  }
        	  catch(NumberFormatException numberFormatException) {
        		  TRACE_COMPONENT.println(Level.SEVERE, "Invalid priority: " + priorityString);
        	  }
     	  }
    	  else if(childNode.getNodeName().equals(SUBSET4PRIORNUM_TAG)) {
     		  String priorityString = childNode.getFirstChild().getNodeValue();
     		  try {
     			  subset4Priority = Integer.valueOf(priorityString);
     		  }
        	  catch(NumberFormatException numberFormatException) {
        		  TRACE_COMPONENT.println(Level.SEVERE, "Invalid priority: " + priorityString);
        	  }
     	  }
    	  else if(childNode.getNodeName().equals(SUBSET5PRIORNUM_TAG)) {
     		  String priorityString = childNode.getFirstChild().getNodeValue();
     		  try {
     			  subset5Priority = Integer.valueOf(priorityString);
     		  }
        	  catch(NumberFormatException numberFormatException) {
        		  TRACE_COMPONENT.println(Level.SEVERE, "Invalid priority: " + priorityString);
        	  }
     	  }
    	  else if(childNode.getNodeName().equals(SUBSET6PRIORNUM_TAG)) {
     		  String priorityString = childNode.getFirstChild().getNodeValue();
     		  try {
     			  subset6Priority = Integer.valueOf(priorityString);
     		  }
        	  catch(NumberFormatException numberFormatException) {
        		  TRACE_COMPONENT.println(Level.SEVERE, "Invalid priority: " + priorityString);
        	  }
     	  }
    	  else if(childNode.getNodeName().equals(SUBSET7PRIORNUM_TAG)) {
     		  String priorityString = childNode.getFirstChild().getNodeValue();
     		  try {
     			  subset7Priority = Integer.valueOf(priorityString);
     		  }
        	  catch(NumberFormatException numberFormatException) {
        		  TRACE_COMPONENT.println(Level.SEVERE, "Invalid priority: " + priorityString);
        	  }
     	  }
    	  else if(childNode.getNodeName().equals(SUBSET8PRIORNUM_TAG)) {
     		  String priorityString = childNode.getFirstChild().getNodeValue();
     		  try {
     			  subset8Priority = Integer.valueOf(priorityString);
     		  }
        	  catch(NumberFormatException numberFormatException) {
        		  TRACE_COMPONENT.println(Level.SEVERE, "Invalid priority: " + priorityString);
        	  }
     	  }
    	  else if(childNode.getNodeName().equals(SUBSET9PRIORNUM_TAG)) {
     		  String priorityString = childNode.getFirstChild().getNodeValue();
     		  try {
     			  subset9Priority = Integer.valueOf(priorityString);
     		  }
        	  catch(NumberFormatException numberFormatException) {
        		  TRACE_COMPONENT.println(Level.SEVERE, "Invalid priority: " + priorityString);
        	  }
     	  }
    	  else {
          	  // Also reached for the whitespace text nodes between child elements.
          	  TRACE_COMPONENT.println(Level.INFO, "Unknown Node: " + childNode.getNodeName());
          }
      }
      
      // Add the item, with the subset's priority, to every subset whose bit is set.
	  if((inSubsets & SUBSET_1_BIT_MASK_VALUE) == SUBSET_1_BIT_MASK_VALUE) {
		  // The original goes only to subset 1, and every other subset gets its own clone, because
		  // setPriority changes the object and one shared instance would carry a single priority
		  // into every list.
		  csbSubsetItemInfoImpl.setPriority(subset1Priority);
		  addCSBSubsetItemInfoToMap(CSBSubset.BASIC, csbSubsetItemInfoImpl, csbSubsetItemInfoListMap);
      }

	  if((inSubsets & SUBSET_2_BIT_MASK_VALUE) == SUBSET_2_BIT_MASK_VALUE) {
		  // The clone is taken after the original may already hold subset 1's priority, but that
		  // value is overwritten on the next line; if clone yields null, this subset is skipped.
		  CSBSubsetItemInfoImpl csbSubset2ItemInfoImpl = (CSBSubsetItemInfoImpl)csbSubsetItemInfoImpl.clone();
		  if(csbSubset2ItemInfoImpl != null) {
			  csbSubset2ItemInfoImpl.setPriority(subset2Priority);
			  // Example: a membership value of 18 is 2 plus 16, so clones go to WEEKLY and
			  // COMPLETE and the original is added nowhere; bits above 256 are ignored.
			  addCSBSubsetItemInfoToMap(CSBSubset.WEEKLY, csbSubset2ItemInfoImpl, csbSubsetItemInfoListMap);
		  }
      }

	  if((inSubsets & SUBSET_3_BIT_MASK_VALUE) == SUBSET_3_BIT_MASK_VALUE) {
		  CSBSubsetItemInfoImpl csbSubset3ItemInfoImpl = (CSBSubsetItemInfoImpl)csbSubsetItemInfoImpl.clone();
		  if(csbSubset3ItemInfoImpl != null) {
			  csbSubset3ItemInfoImpl.setPriority(subset3Priority);
			  addCSBSubsetItemInfoToMap(CSBSubset.EVENT, csbSubset3ItemInfoImpl, csbSubsetItemInfoListMap);
		  }
      }

	  if((inSubsets & SUBSET_4_BIT_MASK_VALUE) == SUBSET_4_BIT_MASK_VALUE) {
		  CSBSubsetItemInfoImpl csbSubset4ItemInfoImpl = (CSBSubsetItemInfoImpl)csbSubsetItemInfoImpl.clone();
		  if(csbSubset4ItemInfoImpl != null) {
			  csbSubset4ItemInfoImpl.setPriority(subset4Priority);
			  addCSBSubsetItemInfoToMap(CSBSubset.DAILY, csbSubset4ItemInfoImpl, csbSubsetItemInfoListMap);
		  } 
      }

	  if((inSubsets & SUBSET_5_BIT_MASK_VALUE) == SUBSET_5_BIT_MASK_VALUE) {
		  CSBSubsetItemInfoImpl csbSubset5ItemInfoImpl = (CSBSubsetItemInfoImpl)csbSubsetItemInfoImpl.clone();
		  if(csbSubset5ItemInfoImpl != null) {
			  csbSubset5ItemInfoImpl.setPriority(subset5Priority);
			  addCSBSubsetItemInfoToMap(CSBSubset.COMPLETE, csbSubset5ItemInfoImpl, csbSubsetItemInfoListMap);
		  }
      }

	  if((inSubsets & SUBSET_6_BIT_MASK_VALUE) == SUBSET_6_BIT_MASK_VALUE) {
		  CSBSubsetItemInfoImpl csbSubset6ItemInfoImpl = (CSBSubsetItemInfoImpl)csbSubsetItemInfoImpl.clone();
		  if(csbSubset6ItemInfoImpl != null) {
			  csbSubset6ItemInfoImpl.setPriority(subset6Priority);
			  addCSBSubsetItemInfoToMap(CSBSubset.ONDEMAND, csbSubset6ItemInfoImpl, csbSubsetItemInfoListMap);
		  }
      }

	  if((inSubsets & SUBSET_7_BIT_MASK_VALUE) == SUBSET_7_BIT_MASK_VALUE) {
		  CSBSubsetItemInfoImpl csbSubset7ItemInfoImpl = (CSBSubsetItemInfoImpl)csbSubsetItemInfoImpl.clone();
		  if(csbSubset7ItemInfoImpl != null) {
			  csbSubset7ItemInfoImpl.setPriority(subset7Priority);
			  addCSBSubsetItemInfoToMap(CSBSubset.ALL, csbSubset7ItemInfoImpl, csbSubsetItemInfoListMap);
		  }
      }

	  if((inSubsets & SUBSET_8_BIT_MASK_VALUE) == SUBSET_8_BIT_MASK_VALUE) {
		  CSBSubsetItemInfoImpl csbSubset8ItemInfoImpl = (CSBSubsetItemInfoImpl)csbSubsetItemInfoImpl.clone();
		  if(csbSubset8ItemInfoImpl != null) {
			  csbSubset8ItemInfoImpl.setPriority(subset8Priority);
			  addCSBSubsetItemInfoToMap(CSBSubset.COREDUMP, csbSubset8ItemInfoImpl, csbSubsetItemInfoListMap);
		  }
      }

	  if((inSubsets & SUBSET_9_BIT_MASK_VALUE) == SUBSET_9_BIT_MASK_VALUE) {
		  CSBSubsetItemInfoImpl csbSubset9ItemInfoImpl = (CSBSubsetItemInfoImpl)csbSubsetItemInfoImpl.clone();
		  if(csbSubset9ItemInfoImpl != null) {
			  csbSubset9ItemInfoImpl.setPriority(subset9Priority);
			  addCSBSubsetItemInfoToMap(CSBSubset.DBMFILE, csbSubset9ItemInfoImpl, csbSubsetItemInfoListMap);
		  }
      }
  }
  
  /**
   * Add the specified CSBSubsetItemInfoImpl to the map.
   * @param csbSubsetID the CSBSubset to which the ConfigItem object is prioritizing for. 
   * @param csbSubsetItemInfoImpl the CSBSubsetItemInfoImpl to add to the map.
   * @param csbSubsetItemInfoListMap the map to add the CSBSBusetItemInfoImpl object to.
   */
  private static void addCSBSubsetItemInfoToMap(CSBSubset csbSubsetID, CSBSubsetItemInfoImpl csbSubsetItemInfoImpl, 
		  										Map<Integer, List<CSBSubsetItemInfo>> csbSubsetItemInfoListMap) {
	  List<CSBSubsetItemInfo> csbSubsetItemInfoList = null;
	  
	  // The key is the subset's integer ID, the same key used when the lists are read back after
	  // traversal.
	  csbSubsetItemInfoList = csbSubsetItemInfoListMap.get(csbSubsetID.getSubsetID());
	  if(csbSubsetItemInfoList == null) {
		  csbSubsetItemInfoList = new ArrayList<CSBSubsetItemInfo>();
		  csbSubsetItemInfoListMap.put(csbSubsetID.getSubsetID(), csbSubsetItemInfoList);
	  }
	  // No duplicate check is made, so an item listed twice in the file appears twice in the
	  // subset.
	  csbSubsetItemInfoList.add(csbSubsetItemInfoImpl);
  }
  
  /**
   * Sort the CSBSubsetItemInfo list in ascending order.
   * @param csbSubsetID the CSBSubet ID
   * @param csbSubsetItemInfoList a list of CSBSubsetItemInfo 
   */
  private void sortCSBSubsetItemInfoList(CSBSubset csbSubsetID, List<CSBSubsetItemInfo> csbSubsetItemInfoList) {
	  CSBSubsetItemInfo[] csbSubsetItemInfoArray = null;
	  
	  // A null list means no item named this subset; null is then stored as its array.
	  if(csbSubsetItemInfoList != null) {
		  // Sorts by the natural ordering of CSBSubsetItemInfo, which Collections.sort requires to
		  // be Comparable, so its compareTo decides the order callers see.
		  Collections.sort(csbSubsetItemInfoList);
		  csbSubsetItemInfoArray = new CSBSubsetItemInfo[csbSubsetItemInfoList.size()];
		  csbSubsetItemInfoList.toArray(csbSubsetItemInfoArray);		  
	  }
	  // put replaces any earlier array for the subset, so reloading fully replaces the previous
	  // content.
	  m_CSBSubsetItemInfoArrayMap.put(csbSubsetID.getSubsetID(), csbSubsetItemInfoArray);
  }
}
