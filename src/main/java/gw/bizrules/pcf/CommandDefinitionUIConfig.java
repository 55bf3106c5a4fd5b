package gw.bizrules.pcf;

// How a rule action's definition is laid out
public class CommandDefinitionUIConfig {
    public static final Integer ACTION_VALUE_WIDTH = 300;

    // How one parameter is laid out: the columns of a text, the width of a field, and whether it is shown
    public static class CommandParameterUIConfig {
        private final Integer numCols;
        private final Integer valueWidth;
        private final boolean visible;

        public CommandParameterUIConfig(Integer numCols, Integer valueWidth, boolean visible) {
            this.numCols = numCols;
            this.valueWidth = valueWidth;
            this.visible = visible;
        }

        public Integer getNumCols() {
            return numCols;
        }

        public Integer getValueWidth() {
            return valueWidth;
        }

        public boolean isVisible() {
            return visible;
        }
    }
}
