/*
 * Contract for elements that produce a XOM element and XML text.
 */
package org.evlavex.jbrainhoney.dlap.element;

public interface XmlElement extends Element {
	
	nu.xom.Element toXmlElement();
	String toXmlString();
	
	interface Builder {	
		XmlElement build();
	}
	
}
