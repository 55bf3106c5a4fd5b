/*
 * Builds a name-keyed map from an array of rule command parameters by walking the array with the
 * core array each helper, whose element type is resolved lazily from its full name.
 */
package gw.bizrules.pcf;

import entity.RuleCommandParameter;

import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.function.Function1;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;

import java.util.HashMap;
import java.util.Map;

public class GWRuleCommandParametersEnhancement {
    private static RuleCommandParameter[] enhancedType;
    
    public static Map getParameterMap(RuleCommandParameter[] target) {
        HashMap map = new HashMap();
        // A null array throws NullPointerException, while an empty array returns an empty map.
        if(target == null) {
            throw new NullPointerException();
        }
        // Index each parameter by its name
        CoreArrayEnhancement.each(target, new LazyTypeResolver(GWRuleCommandParametersEnhancement::ruleCommandParameterType), new Function1() {
            public final Object invoke(Object o) {
                RuleCommandParameter p = (RuleCommandParameter)o;
                // A later parameter with the same name replaces the earlier entry, and a null
                // element is stored under a null key, which HashMap allows.
                return map.put(p != null ? p.getParameterName() : null, p);
            }
        });
        return map;
    }
    
    private static IType ruleCommandParameterType() {
        // Looks up the parameter entity type by full name in the default module.
        return TypeSystem.getByFullName("entity.RuleCommandParameter", "_default_");
    }
    
    static {
        GosuClassPathThing.init();
    }
}
