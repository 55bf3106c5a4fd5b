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
import entity.SumExpressionFragment;
import entity.TemplateExpressionFragment;
import entity.TypekeyExpressionFragment;

import gw.entity.TypeKey;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;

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

// The rules file that export writes and import reads: for each rule its name, whether it is available to run,
// and one version with its condition and actions, as XML
public class RulesFile {
    public static final String EXTENSION = "xml";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static byte[] write(List<RuleVersion> versions) {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element rules = (Element) document.appendChild(document.createElement("rules"));
            for (RuleVersion version : versions) {
                Rule rule = version.getRule();
                Element element = child(rules, "rule");
                element.setAttribute("name", rule.getName());
                element.setAttribute("availableToRun", String.valueOf(rule.isAvailableToRun()));
                element.setAttribute("status", version.getStatus().getCode());
                writeCondition(element, version.getConditionType().getCode(), version.getConditionLines());
                for (RuleCommandDefinition action : version.getCommandDefinitions()) {
                    Element actionElement = child(element, "action");
                    actionElement.setAttribute("key", action.getRuleActionKey() != null ? action.getRuleActionKey().getCode() : "");
                    for (RuleCommandParameter parameter : action.getRuleCommandParameters()) {
                        Element parameterElement = child(actionElement, "parameter");
                        parameterElement.setAttribute("name", parameter.getParameterName());
                        writeFragment(parameterElement, parameter.getExpression());
                    }
                }
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            transformer.transform(new DOMSource(document), new StreamResult(out));
            return out.toByteArray();
        } catch (ParserConfigurationException | TransformerException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Element child(Element parent, String name) {
        return (Element) parent.appendChild(parent.getOwnerDocument().createElement(name));
    }

    private static void writeCondition(Element parent, String conditionType, List<RuleConditionLine> lines) {
        parent.setAttribute("conditionType", conditionType);
        for (RuleConditionLine line : lines) {
            Element element = child(parent, "line");
            element.setAttribute("booleanOperator", code(line.getBooleanOperator()));
            element.setAttribute("leftParens", code(line.getLeftParens()));
            element.setAttribute("operator", code(line.getOperator()));
            element.setAttribute("rightParens", code(line.getRightParens()));
            writeFragment(child(element, "left"), line.getLeftOperand());
            writeFragment(child(element, "right"), line.getRightOperand());
        }
    }

    private static String code(TypeKey typeKey) {
        return typeKey != null ? typeKey.getCode() : "";
    }

    // A fragment is an element named by its kind; no fragment, no element
    private static void writeFragment(Element parent, ExpressionFragment fragment) {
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
            element.setAttribute("typelist", value.getClass().getSimpleName());
            element.setTextContent(value.getCode());
        } else if (fragment instanceof DateExpressionFragment) {
            child(parent, "date").setTextContent(new SimpleDateFormat(DATE_FORMAT).format(((DateExpressionFragment) fragment).getDateValue()));
        } else if (fragment != null) {
            child(parent, kindOf(fragment)).setTextContent(fragment.getDisplayText());
        }
    }

    private static String kindOf(ExpressionFragment fragment) {
        if (fragment instanceof CodeExpressionFragment) {
            return "code";
        }
        if (fragment instanceof TemplateExpressionFragment) {
            return "template";
        }
        return fragment instanceof PropertyReferenceExpressionFragment ? "property" : "boolean";
    }
}
