package entity;

import gw.pl.persistence.core.Bean;

public class RuleCommandParameter implements Bean {
    private String parameterName;
    private ExpressionFragment expression;

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public ExpressionFragment getExpression() {
        return expression;
    }

    public void setExpression(ExpressionFragment expression) {
        this.expression = expression;
    }

    // A new parameter with the same name and value; fragments are values, shared by the copies
    public RuleCommandParameter copy() {
        RuleCommandParameter copy = new RuleCommandParameter();
        copy.parameterName = parameterName;
        copy.expression = expression;
        return copy;
    }
}
