/*
 * Turns response XML text into XOM elements and then into the package's element objects.
 * parseRootElement parses a string with a reader made fresh by newBuilder; callers then hand
 * Elements taken from that tree to the typed methods. Those methods accept three shapes: a single
 * entity element, a plural wrapper such as users holding only user children, and a responses
 * wrapper whose response children carry a code attribute and each wrap one entity. Lists come back
 * as synchronized wrappers, empty rather than null when the input list is null or empty, and the
 * class holds no state.
 */
package org.evlavex.jbrainhoney.dlap.parse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import nu.xom.Document;
import nu.xom.Element;
import nu.xom.Elements;
import nu.xom.ParsingException;
import nu.xom.ValidityException;

import org.evlavex.jbrainhoney.dlap.DlapException;
import org.evlavex.jbrainhoney.dlap.ResponseCode;
import org.evlavex.jbrainhoney.dlap.element.Course;
import org.evlavex.jbrainhoney.dlap.element.Domain;
import org.evlavex.jbrainhoney.dlap.element.Enrollment;
import org.evlavex.jbrainhoney.dlap.element.Group;
import org.evlavex.jbrainhoney.dlap.element.Right;
import org.evlavex.jbrainhoney.dlap.element.Section;
import org.evlavex.jbrainhoney.dlap.element.User;
import org.evlavex.jbrainhoney.dlap.enumeration.EntityType;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class XmlParser implements Parser {
    /**
     * Private so the class is used only through its static methods.
     */
    private XmlParser() {
    }
    
    // XOM builder whose reader neither resolves external entities nor loads external DTDs
    private static nu.xom.Builder newBuilder() throws DlapException {
    	try {
    		// A new factory, parser and reader are made on each call, so no reader is shared
    		// between parses.
    		final XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
    		
    		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		// This is an Apache feature name; setFeature throws SAXNotRecognizedException, a
    		// SAXException, on a reader that does not know it, and that surfaces below as
    		// DlapException.
    		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    		
    		return new nu.xom.Builder(reader);
    	} catch (ParserConfigurationException exception) {
    		// Checked configuration errors are wrapped so callers deal only with DlapException.
    		throw new DlapException(exception);
    	} catch (SAXException exception) {
    		throw new DlapException(exception);
    	}
    }
    
    /**
     * Parses xml as document text and returns its root element. Null, empty or whitespace-only
     * text is rejected with IllegalArgumentException; malformed or unreadable XML is reported as
     * DlapException.
     */
    public static Element parseRootElement(final String xml) throws IllegalArgumentException, DlapException {
    	final nu.xom.Builder builder = newBuilder();
    	
        if (xml == null || xml.trim().length() == 0) {
            throw new IllegalArgumentException("Expected XML.");
        }
        
        try {
			// The string is the document itself, not a location; the null base URI leaves relative
			// references in it with no base to resolve against.
			final Document parsedDocument = builder.build(xml, null);
			
			if (parsedDocument.getRootElement() == null) {
				throw new IllegalArgumentException("Expected XML root element.");
			} else {
				return parsedDocument.getRootElement();
			}
		} catch (ValidityException exception) {
			throw new DlapException(exception);
		} catch (ParsingException exception) {
			throw new DlapException(exception);
		} catch (IOException exception) {
			throw new DlapException(exception);
		}
    }
    
    /**
     * Returns the first element of the list when it is named singularQualifiedName, or null when
     * the list is null or empty; any later elements are ignored. A first element with another name
     * throws IllegalArgumentException, for example asking for user when the list starts with
     * group.
     */
    private static Element parseXmlElement(final Elements elements, final String singularQualifiedName) throws IllegalArgumentException {
    	Element parsedElement = null;
    	
    	if (elements == null || elements.size() <= 0) {
    		return null;
    	} else {
    		parsedElement = elements.get(0);
    	}
    	
    	if (!parsedElement.getQualifiedName().equals(singularQualifiedName)) {
    		throw new IllegalArgumentException("Expected well formed XML " + singularQualifiedName + " element.");
    	} else {
    		return parsedElement;
    	}
    }
    
    /**
     * Expects the first element to be the plural wrapper and returns its child elements in order,
     * each of which must carry the singular name. For example users holding two user children
     * yields both, while users holding a user then a group throws when the loop reaches the group.
     * Elements after the wrapper are ignored.
     */
    private static List<Element> parseXmlElements(final Elements elements, final String pluralQualifiedName, final String singularQualifiedName) throws IllegalArgumentException {
    	Elements parsedElements = null;
    	Element parsedElement = null;
    	List<Element> parsedXmlElements = null;
    	
    	if (elements == null || elements.size() <= 0) {
    		// An empty list instead of null lets the typed callers loop without a null check.
    		return Collections.synchronizedList(new ArrayList<Element>(0));
    	} else if (!elements.get(0).getQualifiedName().equals(pluralQualifiedName)) {
    		throw new IllegalArgumentException("Expected XML element.");
    	} else {
    		parsedElements = elements.get(0).getChildElements();
    	}
    	
    	parsedXmlElements = new ArrayList<Element>(parsedElements.size());
    	
    	for (int i = 0; i < parsedElements.size(); i++) {
    		parsedElement = parsedElements.get(i);
    		
    		if (!parsedElement.getQualifiedName().equals(singularQualifiedName)) {
    			throw new IllegalArgumentException("Expected well formed XML " + singularQualifiedName + " element.");
    		} else {
    			parsedXmlElements.add(parsedElement);
    		}
    	}
    	
    	return Collections.synchronizedList(parsedXmlElements);
    }
    
    /**
     * Collects the entity inside each successful response of a responses wrapper. Unlike
     * parseResponseCodes, children are not required to be named response and those without a code
     * are skipped, so the result can be shorter than the child count and its positions need not
     * line up with the code list.
     */
    private static List<Element> parseNestedXmlElements(final Elements elements, final String singularQualifiedName) throws IllegalArgumentException {
    	Elements parsedElements = null;
    	Element parsedElement = null;
    	ResponseCode responseCode = null;
    	List<Element> parsedXmlElements = null;
    	
    	if (elements == null || elements.size() <= 0) {
    		return Collections.synchronizedList(new ArrayList<Element>(0));
    	} else if (!elements.get(0).getQualifiedName().equals("responses")) {
    		throw new IllegalArgumentException("Expected XML element.");
    	} else {
    		parsedElements = elements.get(0).getChildElements();
    	}
    	
    	parsedXmlElements = new ArrayList<Element>();
    	
    	for (int i = 0; i < parsedElements.size(); i++) {
    		parsedElement = parsedElements.get(i);
    		
    		if (parsedElement.getAttribute("code") == null) {
    			continue;
    		}
    		
    		try {
				// Codes are matched case-insensitively by uppercasing, so code="ok" is looked up
				// as the constant named OK; a value naming no ResponseCode constant falls back to
				// EXCEPTION.
				responseCode = ResponseCode.valueOf(parsedElement.getAttribute("code").getValue().toUpperCase());
			} catch (IllegalArgumentException exception) {
				responseCode = ResponseCode.EXCEPTION;
			}
    		
    		// Only responses whose code has no exception class contribute, and only their first
    		// child with the singular name; a response lacking that child adds nothing.
    		if (parsedElement.getAttribute("code") != null && responseCode.getExceptionClass() == null) {
    			if (parsedElement.getFirstChildElement(singularQualifiedName) != null) {
    				parsedXmlElements.add(parsedElement.getFirstChildElement(singularQualifiedName));
    			}
    		}
    	}
    	
    	return Collections.synchronizedList(parsedXmlElements);
    }
    
    /**
     * Returns one ResponseCode per child of the responses wrapper, in document order. Every child
     * must be a response element with a code attribute or IllegalArgumentException is thrown;
     * unrecognised code values become EXCEPTION instead of failing, so the list length always
     * equals the child count.
     */
    public static List<ResponseCode> parseResponseCodes(final Elements elements) throws IllegalArgumentException {
    	Elements parsedElements = null;
    	List<ResponseCode> responseCodes = null;
    	Element parsedElement = null;
    	
    	if (elements == null || elements.size() <= 0) {
    		return Collections.synchronizedList(new ArrayList<ResponseCode>(0));
    	} else if (!elements.get(0).getQualifiedName().equals("responses")) {
    		throw new IllegalArgumentException("Expected XML element");
    	} else {
    		parsedElements = elements.get(0).getChildElements();
    	}
    	
    	responseCodes = new ArrayList<ResponseCode>(parsedElements.size());
    	
    	for (int i = 0; i < parsedElements.size(); i++) {
    		parsedElement = parsedElements.get(i);
    		
    		if (!parsedElement.getQualifiedName().equals("response") || parsedElement.getAttribute("code") == null) {
    			throw new IllegalArgumentException("Expected well formed XML reponse element.");
    		} else {
    			try {
    				responseCodes.add(ResponseCode.valueOf(parsedElement.getAttribute("code").getValue().toUpperCase()));
				} catch (IllegalArgumentException exception) {
					responseCodes.add(ResponseCode.EXCEPTION);
				}
    		}
    	}
    	
    	return Collections.synchronizedList(responseCodes);
    }
    
    /**
     * Reads the entitytype attribute of the first element, which must be an entity element. The
     * value is uppercased before lookup, and a value matching no EntityType constant propagates
     * the IllegalArgumentException from valueOf; a null or empty list gives null.
     */
    public static EntityType parseEntityType(final Elements elements) throws IllegalArgumentException {
    	Element entityElement = null;
    	
    	if (elements == null || elements.size() <= 0) {
    		return null;
    	} else {
    		entityElement = elements.get(0);
    	}
    	
    	if (!entityElement.getQualifiedName().equals("entity") || entityElement.getAttribute("entitytype") == null) {
    		throw new IllegalArgumentException("Expected well formed XML entity element.");
    	} else {
    		try {
    			return EntityType.valueOf(entityElement.getAttribute("entitytype").getValue().toUpperCase());
    		} catch (IllegalArgumentException exception) {
    			throw exception;
    		}
    	}
    }
    
    /**
     * Wraps each entity pulled from the successful responses in a Domain; the user, course,
     * section, enrollment and group variants below repeat this pattern with their own element
     * names.
     */
    public static List<Domain> parseNestedDomains(final Elements elements) {
    	List<Element> parsedElements = null;
		List<Domain> domains = null;
		
		parsedElements = parseNestedXmlElements(elements, "domain");
		
		domains = new ArrayList<Domain>();
		
		for (Element parsedElement : parsedElements) {
			if (parsedElement != null) {
				domains.add(new Domain(parsedElement));
			}
		}
		
    	return Collections.synchronizedList(domains);
    }
    
    /**
     * Expects a domains wrapper of domain children and builds one Domain per child, in order.
     */
    public static List<Domain> parseDomains(final Elements elements) {
    	List<Element> parsedElements = null;
		List<Domain> domains = null;
		
		parsedElements = parseXmlElements(elements, "domains", "domain");
		
		domains = new ArrayList<Domain>();
		
		for (Element parsedElement : parsedElements) {
			if (parsedElement != null) {
				domains.add(new Domain(parsedElement));
			}
		}
		
    	return Collections.synchronizedList(domains);
    }
    
    /**
     * Returns a Domain for a leading domain element, or null when no element is given.
     */
    public static Domain parseDomain(final Elements elements) {
    	Element parsedElement = parseXmlElement(elements, "domain");
    	
    	if (parsedElement == null) {
    		return null;
    	} else {
    		return new Domain(parsedElement);
    	}
    }
    
    public static List<User> parseNestedUsers(final Elements elements) {
    	List<Element> parsedElements = null;
		List<User> users = null;
		
		parsedElements = parseNestedXmlElements(elements, "user");
		
		users = new ArrayList<User>();
		
		for (Element parsedElement : parsedElements) {
			if (parsedElement != null) {
				users.add(new User(parsedElement));
			}
		}
		
    	return Collections.synchronizedList(users);
    }
    
    /**
     * Expects users wrapping only user children.
     */
    public static List<User> parseUsers(final Elements elements) {
    	List<Element> parsedElements = null;
		List<User> users = null;
		
		parsedElements = parseXmlElements(elements, "users", "user");
		
		users = new ArrayList<User>();
		
		for (Element parsedElement : parsedElements) {
			if (parsedElement != null) {
				users.add(new User(parsedElement));
			}
		}
		
    	return Collections.synchronizedList(users);
    }
    
    /**
     * Null when the list is empty; throws when its first element is not user.
     */
    public static User parseUser(final Elements elements) {
    	Element parsedElement = parseXmlElement(elements, "user");
    	
    	if (parsedElement == null) {
    		return null;
    	} else {
    		return new User(parsedElement);
    	}
    }
    
    /**
     * Unlike the other single-entity methods the expected element name is plural, rights, and a
     * Right is built from it.
     */
    public static Right parseRight(final Elements elements) {
    	Element parsedElement = parseXmlElement(elements, "rights");
    	
    	if (parsedElement == null) {
    		return null;
    	} else {
    		return new Right(parsedElement);
    	}
    }
    
    public static List<Course> parseNestedCourses(final Elements elements) {
    	List<Element> parsedElements = null;
		List<Course> courses = null;
		
		parsedElements = parseNestedXmlElements(elements, "course");
		
		courses = new ArrayList<Course>();
		
		for (Element parsedElement : parsedElements) {
			if (parsedElement != null) {
				courses.add(new Course(parsedElement));
			}
		}
		
    	return Collections.synchronizedList(courses);
    }
    
    /**
     * Expects courses wrapping only course children.
     */
    public static List<Course> parseCourses(final Elements elements) {
    	List<Element> parsedElements = null;
		List<Course> courses = null;
		
		parsedElements = parseXmlElements(elements, "courses", "course");
		
		courses = new ArrayList<Course>();
		
		for (Element parsedElement : parsedElements) {
			if (parsedElement != null) {
				courses.add(new Course(parsedElement));
			}
		}
		
    	return Collections.synchronizedList(courses);
    }
    
    public static Course parseCourse(final Elements elements) {
    	Element parsedElement = parseXmlElement(elements, "course");
    	
    	if (parsedElement == null) {
    		return null;
    	} else {
    		return new Course(parsedElement);
    	}
    }
    
    public static List<Section> parseNestedSections(final Elements elements) {
    	List<Element> parsedElements = null;
		List<Section> sections = null;
		
		parsedElements = parseNestedXmlElements(elements, "section");
		
		sections = new ArrayList<Section>();
		
		for (Element parsedElement : parsedElements) {
			if (parsedElement != null) {
				sections.add(new Section(parsedElement));
			}
		}
		
    	return Collections.synchronizedList(sections);
    }
    
    /**
     * Expects sections wrapping only section children.
     */
    public static List<Section> parseSections(final Elements elements) {
    	List<Element> parsedElements = null;
		List<Section> sections = null;
		
		parsedElements = parseXmlElements(elements, "sections", "section");
		
		sections = new ArrayList<Section>();
		
		for (Element parsedElement : parsedElements) {
			if (parsedElement != null) {
				sections.add(new Section(parsedElement));
			}
		}
		
    	return Collections.synchronizedList(sections);
    }
    
    public static Section parseSection(final Elements elements) {
    	Element parsedElement = parseXmlElement(elements, "section");
    	
    	if (parsedElement == null) {
    		return null;
    	} else {
    		return new Section(parsedElement);
    	}
    }
    
    public static List<Enrollment> parseNestedEnrollments(final Elements elements) {
    	List<Element> parsedElements = null;
		List<Enrollment> enrollments = null;
		
		parsedElements = parseNestedXmlElements(elements, "enrollment");
		
		enrollments = new ArrayList<Enrollment>();
		
		for (Element parsedElement : parsedElements) {
			if (parsedElement != null) {
				enrollments.add(new Enrollment(parsedElement));
			}
		}
		
    	return Collections.synchronizedList(enrollments);
    }
    
    /**
     * Expects enrollments wrapping only enrollment children.
     */
    public static List<Enrollment> parseEnrollments(final Elements elements) {
    	List<Element> parsedElements = null;
		List<Enrollment> enrollments = null;
		
		parsedElements = parseXmlElements(elements, "enrollments", "enrollment");
		
		enrollments = new ArrayList<Enrollment>();
		
		for (Element parsedElement : parsedElements) {
			if (parsedElement != null) {
				enrollments.add(new Enrollment(parsedElement));
			}
		}
		
    	return Collections.synchronizedList(enrollments);
    }
    
    public static Enrollment parseEnrollment(final Elements elements) {
    	Element parsedElement = parseXmlElement(elements, "enrollment");
    	
    	if (parsedElement == null) {
    		return null;
    	} else {
    		return new Enrollment(parsedElement);
    	}
    }
    
	/**
	 * Keeps the group element from each successful response, building one Group each.
	 */
	public static List<Group> parseNestedGroups(final Elements elements) {
    	List<Element> parsedElements = null;
    	List<Group> groups = null;
    	
    	parsedElements = parseNestedXmlElements(elements, "group");
    	
    	groups = new ArrayList<Group>();
    	
    	for (Element parsedElement : parsedElements) {
    		if (parsedElement != null) {
    			groups.add(new Group(parsedElement));
    		}
    	}
		
    	return Collections.synchronizedList(groups);
    }
	
	/**
	 * Expects groups wrapping only group children.
	 */
	public static List<Group> parseGroups(final Elements elements) {
		List<Element> parsedElements = null;
    	List<Group> groups = null;
    	
    	parsedElements = parseXmlElements(elements, "groups", "group");
    	
    	groups = new ArrayList<Group>();
    	
    	for (Element parsedElement : parsedElements) {
    		if (parsedElement != null) {
    			groups.add(new Group(parsedElement));
    		}
    	}
		
    	return Collections.synchronizedList(groups);
    }
	
	/**
	 * Null for an empty list; throws when the first element is not group.
	 */
	public static Group parseGroup(final Elements elements) {
		Element parsedElement = parseXmlElement(elements, "group");
		
		if (parsedElement == null) {
			return null;
		} else {
			return new Group(parsedElement);
		}
    }
}
