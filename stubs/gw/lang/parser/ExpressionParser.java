package gw.lang.parser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

// Stand-in for the Gosu parser (platform, not part of the product): a plain check of an expression's text,
// not a parse: it must not be empty, and its brackets and double quotes must be balanced.
public class ExpressionParser {

  public static List<String> check(String expression) {
    List<String> errors = new ArrayList<>();
    if (expression == null || expression.isBlank()) {
      errors.add("The expression is empty.");
      return errors;
    }
    Deque<Character> open = new ArrayDeque<>();
    boolean inString = false;
    for (char c : expression.toCharArray()) {
      if (c == '"') {
        inString = !inString;
      } else if (!inString && "([{".indexOf(c) >= 0) {
        open.push(c);
      } else if (!inString && ")]}".indexOf(c) >= 0) {
        if (open.isEmpty() || "([{".indexOf(open.pop()) != ")]}".indexOf(c)) {
          errors.add("Unexpected '" + c + "'.");
          return errors;
        }
      }
    }
    if (inString) {
      errors.add("A string is not closed.");
    } else if (!open.isEmpty()) {
      errors.add("'" + open.peek() + "' is not closed.");
    }
    return errors;
  }
}
