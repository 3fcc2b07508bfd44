/*
 * Creates message header generators that always save to a file. The no-argument factory uses a
 * fixed event type, and the subset factory uses that subset's subject string; both go through one
 * private method that reads the severity and file path from resources.
 */
package zaltevo.dmv.phonehome;

import zaltevo.services.sa.ASUPMsgHeaderGeneratorService;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.util.logging.Level;

public class EMWASUPMsgHeaderGeneratorService implements ASUPMsgHeaderGeneratorService {
	
	/**
	 * Event type used by the no-argument factory; it is mutable and package-visible.
	 */
	String m_EventType = "COMPLETE_CSB";
	
	public EMWASUPMsgHeaderGeneratorService() {
		// The trace component is fetched on each construction only to log this message.
		TraceComponent trace = Trace.getComponent(127);
		trace.println(Level.INFO, "Inside EMWASUPMsgHeaderGeneratorService constructor" );
	}

	/* (non-Javadoc)
	 * @see zaltevo.services.sa.ASUPMsgHeaderGeneratorService#createASUPMsgHeaderGenerator()
	 */
	@Override
	public ASUPMsgHeaderGenerator createASUPMsgHeaderGenerator() {
	  return createASUPMsgHeaderGenerator(m_EventType);
	}

	private ASUPMsgHeaderGenerator createASUPMsgHeaderGenerator(String eventType) {
	  ASUPMsgHeaderGenerator xHeaderGenerator = null;
	  String severityLevel;
	  String filePath;
	  
	  severityLevel = Resource.getString("SEVERITY_INFO");
	  filePath =  Resource.getString("X_HEADER_FILENAME");
	  xHeaderGenerator = new ASUPMsgHeaderGeneratorImpl(eventType, severityLevel, filePath);
	  // Every generator produced here is switched to save its header to the file.
	  xHeaderGenerator.setSaveToFile(true);
	  
	  return xHeaderGenerator;
	}

	@Override
	public ASUPMsgHeaderGenerator createASUPMsgHeaderGenerator(CSBSubset csbSubset) {
		
		// translate the csbSubset into the event type
		return createASUPMsgHeaderGenerator(csbSubset.getSubjectString());
	}

}
