package zaltevo.api.model.ldap;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * The BooleanXMLAdapter is a simple adapter for marshalling/unmarshalling the Boolean class to an XML String
 * representation.
 */
public class BooleanXMLAdapter extends XmlAdapter<String, Boolean> {

    /**
     * {@inheritDoc}
     */
    @Override
    public String marshal(Boolean boolVal) throws Exception {
        return boolVal.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Boolean unmarshal(String boolVal) throws Exception {

        if (boolVal != null &&
            boolVal.compareToIgnoreCase(Boolean.TRUE.toString()) != 0 &&
            boolVal.compareToIgnoreCase(Boolean.FALSE.toString()) != 0) {

            throw new NumberFormatException(boolVal + " is not a valid boolean.");
        }

        return Boolean.parseBoolean(boolVal);
    }
}
