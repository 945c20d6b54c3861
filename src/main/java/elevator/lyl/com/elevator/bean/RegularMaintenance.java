/*
 * Bundles a group name, its Description items and a type number, all set once at construction;
 * type is stored as given, with no check that it is 1 or 2.
 */
package elevator.lyl.com.elevator.bean;

import java.util.List;

/**
 * A group of template items: type 1 fixed, type 2 optional.
 */
public class RegularMaintenance {
    private String name;
    private List<Description> list;
    private int type;

    public RegularMaintenance(String name, List<Description> list, int type) {
        this.name = name;
        this.list = list;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public List<Description> getList() {
        return list;
    }

    public int getType() {
        return type;
    }
}
