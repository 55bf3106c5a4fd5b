/*
 * Turns rule versions into an XML document of bytes and back into rules and versions that are not
 * stored. The write method walks each version's rule attributes, condition lines, activities and
 * actions, turning each expression fragment into a child element named for its kind; read checks
 * the root and rebuilds the same shape in the same order. Typekeys travel as their codes, with an
 * empty string for none, and are looked up again in their typelist on read. Dates of date
 * fragments travel as day-only text, and activity times as milliseconds since the epoch.
 */
package gw.bizrules.management;

import entity.BooleanExpressionFragment;
import entity.CodeExpressionFragment;
import entity.ContainsExpressionFragment;
import entity.CountExpressionFragment;
import entity.DateExpressionFragment;
import entity.ExpressionFragment;
import entity.FilteredIterableExpressionFragment;
import entity.PropertyReferenceExpressionFragment;
import entity.Rule;
import entity.RuleCommandDefinition;
import entity.RuleCommandParameter;
import entity.RuleConditionLine;
import entity.RuleVersion;
import entity.RuleVersionActivity;
import entity.SumExpressionFragment;
import entity.TemplateExpressionFragment;
import entity.TypekeyExpressionFragment;

import gw.entity.TypeKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import typekey.Parentheses;
import typekey.RuleActionKey;
import typekey.RuleBooleanOperator;
import typekey.RuleConditionType;
import typekey.RuleOperator;
import typekey.RuleStatus;

// The rules file that export writes and import reads: for each rule its name, whether it is available to run,
// and one version with its condition, actions and activities, as XML
public class RulesFile {
    /**
     * The export appends this after a dot to the name of the file it sends.
     */
    public static final String EXTENSION = "xml";
    /**
     * Day precision only: a date fragment loses its time of day on the way through the file, and
     * both sides format in the default time zone.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static byte[] write(List<RuleVersion> versions) {
        try {
            // A new empty DOM document is built for each call, with a single <rules> root and one
            // <rule> child per version in list order.
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element rules = (Element) document.appendChild(document.createElement("rules"));
            for (RuleVersion version : versions) {
                Rule rule = version.getRule();
                // Name and availableToRun belong to the rule, so two versions of the same rule in
                // one list each repeat them in their own element.
                Element element = child(rules, "rule");
                element.setAttribute("name", rule.getName());
                element.setAttribute("availableToRun", String.valueOf(rule.isAvailableToRun()));
                element.setAttribute("status", version.getStatus().getCode());
                // The rule's own condition type becomes an attribute of the <rule> element, and
                // its lines become direct children next to the activities and actions.
                writeCondition(element, version.getConditionType().getCode(), version.getConditionLines());
                for (RuleVersionActivity activity : version.getActivities()) {
                    Element activityElement = child(element, "activity");
                    activityElement.setAttribute("type", activity.getActivityType());
                    activityElement.setAttribute("user", activity.getUserName());
                    // Stored as epoch milliseconds, for example 1000 for one second after the
                    // epoch, which read turns back into a Date with Long.parseLong.
                    activityElement.setAttribute("time", String.valueOf(activity.getTimestamp().getTime()));
                    activityElement.setAttribute("system", activity.getSystemId());
                }
                for (RuleCommandDefinition action : version.getCommandDefinitions()) {
                    Element actionElement = child(element, "action");
                    // An action with no key is written with an empty key, which typeKey turns back
                    // into null on read.
                    actionElement.setAttribute("key", action.getRuleActionKey() != null ? action.getRuleActionKey().getCode() : "");
                    for (RuleCommandParameter parameter : action.getRuleCommandParameters()) {
                        Element parameterElement = child(actionElement, "parameter");
                        parameterElement.setAttribute("name", parameter.getParameterName());
                        writeFragment(parameterElement, parameter.getExpression());
                    }
                }
            }
            // An identity transformer serializes the DOM with indentation; the export/import
            // controller compares versions by these bytes, so status, activities and every other
            // written value decide whether two versions count as the same.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            transformer.transform(new DOMSource(document), new StreamResult(out));
            return out.toByteArray();
        } catch (ParserConfigurationException | TransformerException e) {
            // Setup and serialization failures come out unchecked as IllegalStateException, unlike
            // read, which reports bad input as IllegalArgumentException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates the element in the parent's own document, appends it and returns it, so callers can
     * chain attributes onto it.
     */
    private static Element child(Element parent, String name) {
        return (Element) parent.appendChild(parent.getOwnerDocument().createElement(name));
    }

    /**
     * Used for the rule and for the nested conditions of count, sum and contains fragments; line
     * order numbers are not written, since read rebuilds them from element position.
     */
    private static void writeCondition(Element parent, String conditionType, List<RuleConditionLine> lines) {
        parent.setAttribute("conditionType", conditionType);
        for (RuleConditionLine line : lines) {
            Element element = child(parent, "line");
            // Each missing operator or parenthesis is written as an empty attribute, which read
            // turns back into null.
            element.setAttribute("booleanOperator", code(line.getBooleanOperator()));
            element.setAttribute("leftParens", code(line.getLeftParens()));
            element.setAttribute("operator", code(line.getOperator()));
            element.setAttribute("rightParens", code(line.getRightParens()));
            // Both operand wrappers are always written, even around a null operand, because
            // readLines looks up <left> and <right> on every line.
            writeFragment(child(element, "left"), line.getLeftOperand());
            writeFragment(child(element, "right"), line.getRightOperand());
        }
    }

    private static String code(TypeKey typeKey) {
        return typeKey != null ? typeKey.getCode() : "";
    }

    // A fragment is an element named by its kind; no fragment, no element
    private static void writeFragment(Element parent, ExpressionFragment fragment) {
        // Count and sum share the filtered form; any filtered fragment that is not a count is
        // named "sum", and only a sum carries numericTransform.
        if (fragment instanceof FilteredIterableExpressionFragment) {
            FilteredIterableExpressionFragment filtered = (FilteredIterableExpressionFragment) fragment;
            Element element = child(parent, fragment instanceof CountExpressionFragment ? "count" : "sum");
            element.setAttribute("iterable", filtered.getIterable());
            element.setAttribute("conditionDisabled", String.valueOf(filtered.isConditionDisabled()));
            if (fragment instanceof SumExpressionFragment) {
                element.setAttribute("numericTransform", ((SumExpressionFragment) fragment).getNumericTransform());
            }
            writeCondition(element, filtered.getConditionType().getCode(), filtered.getConditionLines());
        } else if (fragment instanceof ContainsExpressionFragment) {
            ContainsExpressionFragment contains = (ContainsExpressionFragment) fragment;
            writeCondition(child(parent, "contains"), contains.getConditionType().getCode(), contains.getConditionLines());
        } else if (fragment instanceof TypekeyExpressionFragment) {
            TypeKey value = ((TypekeyExpressionFragment) fragment).getTypeKeyValue();
            Element element = child(parent, "typekey");
            // The typelist is recorded by the typekey's simple class name; read rebuilds the class
            // name under the typekey package, so only typekeys of that package come back.
            element.setAttribute("typelist", value.getClass().getSimpleName());
            element.setTextContent(value.getCode());
        } else if (fragment instanceof DateExpressionFragment) {
            child(parent, "date").setTextContent(new SimpleDateFormat(DATE_FORMAT).format(((DateExpressionFragment) fragment).getDateValue()));
        } else if (fragment != null) {
            // Every remaining kind is stored as its display text, which read hands to the matching
            // setter as code, template, property path or boolean value.
            child(parent, kindOf(fragment)).setTextContent(fragment.getDisplayText());
        }
    }

    /**
     * Anything other than code, template or property is named "boolean", so read rebuilds it as a
     * boolean fragment from its text.
     */
    private static String kindOf(ExpressionFragment fragment) {
        if (fragment instanceof CodeExpressionFragment) {
            return "code";
        }
        if (fragment instanceof TemplateExpressionFragment) {
            return "template";
        }
        return fragment instanceof PropertyReferenceExpressionFragment ? "property" : "boolean";
    }

    // The versions the file holds, each with a rule of its own that is not stored; a file that is not a rules
    // file is refused with the reason
    public static List<RuleVersion> read(byte[] content) {
        Element rules;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Turns on the parser feature that refuses any DOCTYPE, so the file cannot declare
            // entities; if the parser lacks the feature, the ParserConfigurationException becomes
            // an IllegalArgumentException below.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // DefaultHandler ignores warnings and recoverable errors and rethrows fatal ones, so
            // only malformed XML stops parsing.
            builder.setErrorHandler(new DefaultHandler());
            rules = builder.parse(new ByteArrayInputStream(content)).getDocumentElement();
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // The parser's message is kept, as import shows it under the task's failure reason.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        if (!rules.getTagName().equals("rules")) {
            throw new IllegalArgumentException("The root element is <" + rules.getTagName() + ">, not <rules>.");
        }
        List<RuleVersion> versions = new ArrayList<>();
        // Each <rule> gets its own new Rule and RuleVersion, neither added to a bundle and with no
        // version number set.
        for (Element element : children(rules, "rule")) {
            Rule rule = new Rule();
            rule.setName(element.getAttribute("name"));
            // Boolean.valueOf yields false for a missing attribute or any text other than "true"
            // in any letter case.
            rule.setAvailableToRun(Boolean.valueOf(element.getAttribute("availableToRun")));
            RuleVersion version = new RuleVersion();
            version.setRule(rule);
            version.setStatus(typeKey(RuleStatus.getTypeKeys(), element.getAttribute("status")));
            version.setConditionType(typeKey(RuleConditionType.getTypeKeys(), element.getAttribute("conditionType")));
            version.getConditionLines().addAll(readLines(element));
            for (Element activity : children(element, "activity")) {
                // Long.parseLong throws NumberFormatException, itself an IllegalArgumentException,
                // for a missing or non-numeric time, so such a file fails the import like other
                // bad content.
                version.getActivities().add(new RuleVersionActivity(activity.getAttribute("type"), activity.getAttribute("user"),
                    new Date(Long.parseLong(activity.getAttribute("time"))), activity.getAttribute("system")));
            }
            List<RuleCommandDefinition> actions = version.getCommandDefinitions();
            for (Element actionElement : children(element, "action")) {
                RuleCommandDefinition action = new RuleCommandDefinition();
                // Order numbers follow file order: the first action gets 0, the second 1, and so
                // on.
                action.setOrderNumber(actions.size());
                action.setRuleActionKey(typeKey(RuleActionKey.getTypeKeys(), actionElement.getAttribute("key")));
                List<RuleCommandParameter> parameters = new ArrayList<>();
                for (Element parameterElement : children(actionElement, "parameter")) {
                    RuleCommandParameter parameter = new RuleCommandParameter();
                    parameter.setParameterName(parameterElement.getAttribute("name"));
                    parameter.setExpression(readFragment(parameterElement));
                    parameters.add(parameter);
                }
                action.setRuleCommandParameters(parameters.toArray(new RuleCommandParameter[0]));
                actions.add(action);
            }
            versions.add(version);
        }
        return versions;
    }

    /**
     * Only direct child elements count, so the lines nested in a count or contains are not taken
     * as the rule's own; text and whitespace from indentation are skipped, and a null name accepts
     * any element.
     */
    private static List<Element> children(Element parent, String name) {
        List<Element> children = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (name == null || ((Element) node).getTagName().equals(name))) {
                children.add((Element) node);
            }
        }
        return children;
    }

    // The typekey of a typelist with the code; none for an empty code
    private static <T extends TypeKey> T typeKey(List<T> typeKeys, String code) {
        // The empty code pairs with what code writes for a null typekey.
        if (code.isEmpty()) {
            return null;
        }
        return typeKeys.stream().filter(typeKey -> typeKey.getCode().equals(code)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("Unknown code " + code + "."));
    }

    private static List<RuleConditionLine> readLines(Element parent) {
        List<RuleConditionLine> lines = new ArrayList<>();
        for (Element element : children(parent, "line")) {
            RuleConditionLine line = new RuleConditionLine();
            // Order numbers come from position within this parent, starting again at 0 for each
            // nested condition.
            line.setOrderNumber(lines.size());
            line.setBooleanOperator(typeKey(RuleBooleanOperator.getTypeKeys(), element.getAttribute("booleanOperator")));
            line.setLeftParens(typeKey(Parentheses.getTypeKeys(), element.getAttribute("leftParens")));
            line.setOperator(typeKey(RuleOperator.getTypeKeys(), element.getAttribute("operator")));
            line.setRightParens(typeKey(Parentheses.getTypeKeys(), element.getAttribute("rightParens")));
            // Every line needs both <left> and <right>; without one, get(0) throws
            // IndexOutOfBoundsException rather than an IllegalArgumentException.
            line.setLeftOperand(readFragment(children(element, "left").get(0)));
            line.setRightOperand(readFragment(children(element, "right").get(0)));
            lines.add(line);
        }
        return lines;
    }

    private static ExpressionFragment readFragment(Element parent) {
        // Only the first child element decides the fragment; any later ones are ignored.
        List<Element> kinds = children(parent, null);
        if (kinds.isEmpty()) {
            return null;
        }
        Element element = kinds.get(0);
        // getTextContent joins all descendant text, so a kind with nested elements yields their
        // text too, which only the leaf kinds use.
        String text = element.getTextContent();
        switch (element.getTagName()) {
            case "code":
                CodeExpressionFragment code = new CodeExpressionFragment();
                code.setCode(text);
                return code;
            case "template":
                TemplateExpressionFragment template = new TemplateExpressionFragment();
                template.setTemplate(text);
                return template;
            case "property":
                PropertyReferenceExpressionFragment property = new PropertyReferenceExpressionFragment();
                property.setPropertyPath(text);
                return property;
            case "boolean":
                BooleanExpressionFragment bool = new BooleanExpressionFragment();
                bool.setBooleanValue(Boolean.valueOf(text));
                return bool;
            case "date":
                DateExpressionFragment date = new DateExpressionFragment();
                try {
                    // DateFormat.parse reads a date from the start of the text and does not
                    // require all of it to be used.
                    date.setDateValue(new SimpleDateFormat(DATE_FORMAT).parse(text));
                } catch (ParseException e) {
                    throw new IllegalArgumentException("Not a date: " + text + ".", e);
                }
                return date;
            case "typekey":
                TypekeyExpressionFragment typekey = new TypekeyExpressionFragment();
                typekey.setTypeKeyValue(typeKey(typeKeysOf(element.getAttribute("typelist")), text));
                return typekey;
            case "contains":
                ContainsExpressionFragment contains = new ContainsExpressionFragment();
                contains.setConditionType(typeKey(RuleConditionType.getTypeKeys(), element.getAttribute("conditionType")));
                contains.getConditionLines().addAll(readLines(element));
                return contains;
            // Any tag not matched above lands here: "count" gives a count fragment, while "sum"
            // and any unknown name give a sum fragment.
            default:
                FilteredIterableExpressionFragment filtered = element.getTagName().equals("count") ? new CountExpressionFragment() : new SumExpressionFragment();
                filtered.setIterable(element.getAttribute("iterable"));
                // parseBoolean, like valueOf above, treats missing or non-"true" text as false.
                filtered.setConditionDisabled(Boolean.parseBoolean(element.getAttribute("conditionDisabled")));
                if (filtered instanceof SumExpressionFragment) {
                    ((SumExpressionFragment) filtered).setNumericTransform(element.getAttribute("numericTransform"));
                }
                filtered.setConditionType(typeKey(RuleConditionType.getTypeKeys(), element.getAttribute("conditionType")));
                filtered.getConditionLines().addAll(readLines(element));
                return filtered;
        }
    }

    private static List<TypeKey> typeKeysOf(String typelist) {
        try {
            // Loads the typelist class by name and calls its static getTypeKeys with a null
            // receiver; for example "RuleStatus" loads typekey.RuleStatus, and an unknown name or
            // missing method becomes an IllegalArgumentException.
            return (List<TypeKey>) Class.forName("typekey." + typelist).getMethod("getTypeKeys").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown typelist " + typelist + ".", e);
        }
    }
}
