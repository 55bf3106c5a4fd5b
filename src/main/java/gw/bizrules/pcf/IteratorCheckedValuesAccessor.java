/*
 * Reads which rows of a named iterator on a page are checked, keeping only values of the element
 * class. It reads them at the moment getCheckedValues is called, not when the accessor is created.
 */
package gw.bizrules.pcf;

import com.guidewire.pl.web.codegen.LocationBase;

import java.util.List;
import java.util.stream.Collectors;

import pcf.api.Location;

// The rows checked in an iterator of a location, as they are when asked
public class IteratorCheckedValuesAccessor<T> {
    private final Location location;
    private final String iteratorId;
    private final Class<T> elementClass;

    private IteratorCheckedValuesAccessor(Location location, String iteratorId, Class<T> elementClass) {
        this.location = location;
        this.iteratorId = iteratorId;
        this.elementClass = elementClass;
    }

    public static <T> IteratorCheckedValuesAccessor<T> create(Location location, String iteratorId, Class<T> elementClass) {
        return new IteratorCheckedValuesAccessor<>(location, iteratorId, elementClass);
    }

    public List<T> getCheckedValues() {
        // Only a LocationBase exposes checked rows; any other location gives an empty list.
        List<?> rows = location instanceof LocationBase ? ((LocationBase) location).getCheckedRows(iteratorId) : List.of();
        // Rows of any other class are dropped instead of failing the cast.
        return rows.stream().filter(elementClass::isInstance).map(elementClass::cast).collect(Collectors.toList());
    }
}
