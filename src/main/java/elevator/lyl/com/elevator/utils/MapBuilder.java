/*
 * HashMap subclass with puts and putsAll, which return the map so that calls chain, e.g. new
 * MapBuilder().puts("a", 1).puts("b", 2).
 */
package elevator.lyl.com.elevator.utils;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder<K, V> extends HashMap {
    public MapBuilder(){

    }
    public MapBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    public MapBuilder(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public MapBuilder(Map map) {
        super(map);
    }

    /**
     * The superclass is a raw HashMap, so K and V are not checked on insert and any key or value
     * type is accepted.
     */
    public MapBuilder<K,V> puts(Object key, Object value){
        super.put(key,value);
        return this;
    }

    public MapBuilder<K,V> putsAll(Map<? extends K, ? extends V> m){
        super.putAll(m);
        return this;
    }

}
