package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class BundledFeature implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;
    
    // Empty public constructor.
    public BundledFeature() {
    }

    // Public copy constructor.
    public BundledFeature(BundledFeature original) {
        this.featureId = original.featureId;
        this.featureAttribute = original.featureAttribute;
    }

    /* The features bundled as one feature */
    private FeatureId featureId = new FeatureId();

    /**
     * Returns the value of the member {@code featureId}.
     * @return Returns the member featureId.
     */
    public FeatureId getFeatureId() {
        return featureId;
    }

    /**
     * Sets the value of the member {@code featureId}.
     * @param featureId The value of featureId to set.
     */
    public void setFeatureId(FeatureId featureId) {
        this.featureId = featureId;
    }
    
    /* Array of Bundled Features */
    private FeatureAttribute[] featureAttribute;

     /**
     * Returns the value of the member {@code featureAttribute}.
     * @return Returns the member featureAttribute.
     */
    public FeatureAttribute[] getFeatureAttribute() {
        return featureAttribute;
    }

    /**
     * Sets the value of the member {@code featureAttribute}.
     * @param featureAttribute The value of featureAttribute to set.
     */
    public void setFeatureAttribute(FeatureAttribute[] featureAttribute) {
        this.featureAttribute = featureAttribute;
    }

    /*
     * This method will marshal the contents of this object to
     * the provided XDR output stream.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Start a length-prefixed region
        int originalLength = xdrs.prepareLength();

        // Marshall the fields.
        featureId.xdrEncode(xdrs);
        int featureAttribute_numElements = 
            (featureAttribute == null) ? 0 : featureAttribute.length;
        xdrs.putInt(featureAttribute_numElements);

        for(int __i=0; __i < featureAttribute_numElements; ++__i) {
            featureAttribute[__i].xdrEncode(xdrs);
        }

        // Close the length-prefixed region
        xdrs.setLength(originalLength);
    }

    /*
     * This method will unmarshal the contents of this object from
     * the provided XDR input stream.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Read the region length and note where the region ends
        int objLen = xdrs.getInt();
        int startingOffset = xdrs.getPosition();
        int endingOffset = startingOffset + objLen;

        // unmarshall each field as each becomes available
        if (xdrs.getPosition() < endingOffset) {
            featureId.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < endingOffset) {
            int featureAttribute_numElements = xdrs.getInt();
            List<FeatureAttribute> featureAttribute_list = new ArrayList<FeatureAttribute>();
            for(int __i=0; __i < featureAttribute_numElements; ++__i) {
                FeatureAttribute element = new FeatureAttribute();
                element.xdrDecode(xdrs);
                featureAttribute_list.add(element);
            }
            featureAttribute = featureAttribute_list.toArray(
                new FeatureAttribute[featureAttribute_list.size()]);
        }

        // Discard any data we do not recognize but
        // will still be at the end of the above.
        xdrs.skip(endingOffset - xdrs.getPosition());
    }
}
